package retrofit2.converter.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;
import java.io.IOException;

/**
 * Parses a JSON response body into one value with the adapter. A leading UTF-8 byte order mark is
 * skipped, and content after the value is rejected. The body is closed whether parsing succeeds or
 * throws.
 */
public final class MoshiResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  // UTF-8 BOM
  public static final okio.ByteString UTF8_BOM = okio.ByteString.decodeHex("EFBBBF");

  public final JsonAdapter<T> adapter;

  public MoshiResponseBodyConverter(JsonAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    BufferedSource source = value.source();
    try {
      // rangeEquals compares without consuming, and a body shorter than the mark simply does not
      // match.
      if (source.rangeEquals(0, UTF8_BOM)) {
        source.skip(UTF8_BOM.size());
      }
      JsonReader jsonReader = JsonReader.of(source);
      T result = adapter.fromJson(jsonReader);
      // Anything after the first complete value, such as a second object, ends in an exception
      // instead of being silently ignored.
      if (jsonReader.peek() != JsonReader.Token.END_DOCUMENT) {
        throw new JsonDataException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // Closing in finally releases the body even when parsing throws.
      value.close();
    }
  }
}
