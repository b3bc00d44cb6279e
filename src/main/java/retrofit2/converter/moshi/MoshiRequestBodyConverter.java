package retrofit2.converter.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Buffer;

import retrofit2.Converter;
import java.io.IOException;

/**
 * Turns a value into a JSON request body. The adapter writes the value through a JsonWriter into
 * an in-memory buffer, and the buffered bytes become a body tagged as UTF-8 JSON.
 */
public final class MoshiRequestBodyConverter<T> implements Converter<T, RequestBody> {

  public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

  public final JsonAdapter<T> adapter;

  public MoshiRequestBodyConverter(JsonAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    JsonWriter jsonWriter = JsonWriter.of(buffer);
    adapter.toJson(jsonWriter, value);
    // readByteString drains the buffer, so the body holds a fixed copy of the written JSON.
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
