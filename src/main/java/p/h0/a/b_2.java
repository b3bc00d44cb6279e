package p.h0.a;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import okhttp3.RequestBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Buffer;

import retrofit2.Converter;
import java.io.IOException;

public final class b_2<T> implements Converter<T, RequestBody> {

  public static final MediaType b = MediaType.get("application/json; charset=UTF-8");

  public final JsonAdapter<T> a;

  public b_2(JsonAdapter<T> adapter) {
    this.a = adapter;
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    JsonWriter jsonWriter = JsonWriter.of(buffer);
    // The value is serialized fully into memory first, so adapter errors surface here rather than
    // while the body is written out.
    a.toJson(jsonWriter, value);
    return RequestBody.create(b, buffer.readByteString());
  }
}
