package p.h0.a;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;

import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;
import java.io.IOException;

public final class c<T> implements Converter<ResponseBody, T> {
  // UTF-8 BOM
  public static final okio.ByteString b_4 = okio.ByteString.decodeHex("EFBBBF");

  public final JsonAdapter<T> a;

  public c(JsonAdapter<T> adapter) {
    this.a = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    BufferedSource source = value.source();
    try {
      // A leading UTF-8 byte order mark is skipped before parsing, since it is not valid JSON.
      if (source.rangeEquals(0, b_4)) {
        source.skip(b_4.size());
      }
      JsonReader jsonReader = JsonReader.of(source);
      T result = a.fromJson(jsonReader);
      // Content left after the first value fails the conversion instead of being ignored.
      if (jsonReader.peek() != JsonReader.Token.END_DOCUMENT) {
        throw new JsonDataException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      value.close();
    }
  }
}
