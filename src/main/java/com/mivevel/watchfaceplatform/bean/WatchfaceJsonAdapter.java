/*
 * Converts a Watchface to and from a JSON object with nineteen snake_case properties, using Moshi
 * adapters for int, String, boolean, long and List<String> values. fromJson selects names through
 * a fixed option table, rejects null for the required scalars and strings, and records in a bit
 * mask which of the first sixteen properties were present. img_repo must be present and non-null,
 * while img_repo, img_pl and img_pt never touch the mask. The Watchface is built through a
 * reflective constructor taking the values, the mask and a marker, cached after its first lookup.
 * toJson writes all nineteen properties in one fixed order.
 */
package com.mivevel.watchfaceplatform.bean;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptySet;

public final class WatchfaceJsonAdapter extends JsonAdapter<Watchface> {
  /**
   * Index positions 0 to 18 here match the switch cases in fromJson, and positions 0 to 15 also
   * match mask bits 0 to 15.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> intAdapter;

  /**
   * Built by the same String lookup as nullableStringAdapter; the two differ only in that fromJson
   * rejects a null result from this one, for package_name, name_en and img_repo.
   */
  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Serves all four image list properties; fromJson stores a JSON null from it without complaint.
   */
  private final JsonAdapter<List<String>> nullableListOfStringAdapter;

  /**
   * Used only for create_time.
   */
  private final JsonAdapter<Long> longAdapter;

  /**
   * Filled lazily by the first fromJson call and reused afterwards.
   */
  private volatile Constructor<Watchface> constructorRef;

  public WatchfaceJsonAdapter(Moshi moshi) {
    JsonReader.Options jsonNames = JsonReader.Options.of("id", "package_name", "name_zh", "name_en", "purchased", "favorite", "price", "download_count", "favorite_count", "version", "img_round", "img_round_dim", "img_rect", "img_rect_dim", "description", "create_time", "img_repo", "img_pl", "img_pt");
    this.options = jsonNames;
    Class<Integer> intType = Integer.TYPE;
    EmptySet noAnnotations = EmptySet.INSTANCE;
    JsonAdapter<Integer> intJsonAdapter = moshi.adapter(intType, noAnnotations, "id");
    this.intAdapter = intJsonAdapter;
    JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, noAnnotations, "package_name");
    this.stringAdapter = stringJsonAdapter;
    JsonAdapter<String> nullableStringJsonAdapter = moshi.adapter(String.class, noAnnotations, "name_zh");
    this.nullableStringAdapter = nullableStringJsonAdapter;
    JsonAdapter<Boolean> booleanJsonAdapter = moshi.adapter(Boolean.TYPE, noAnnotations, "purchased");
    this.booleanAdapter = booleanJsonAdapter;
    // Asks Moshi for an adapter of List<String> by building that parameterized type.
    JsonAdapter<List<String>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), noAnnotations, "imgRound");
    this.nullableListOfStringAdapter = listJsonAdapter;
    JsonAdapter<Long> longJsonAdapter = moshi.adapter(Long.TYPE, noAnnotations, "create_time");
    this.longAdapter = longJsonAdapter;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(29);
    sb.append("GeneratedJsonAdapter");
    sb.append('(');
    sb.append("Watchface");
    sb.append(')');
    String text = sb.toString();
    return text;
  }

  @Override
  public Watchface fromJson(JsonReader reader) throws java.io.IOException {
    try {
      // Placeholder values that fill constructor slots whose mask bit stays set.
      Integer id = 0;
      Boolean purchased = Boolean.FALSE;
      Long createTime = 0L;
      reader.beginObject();
      // version, favoriteCount, downloadCount and price all start at the 0 held by id, and
      // favorite starts at the false held by purchased.
      Integer version = id;
      // Each property read from JSON clears its bit; bits still set tell the constructor to use defaults.
      int mask = -1;
      Integer favoriteCount = version;
      Integer downloadCount = favoriteCount;
      Integer price = downloadCount;
      String packageName = null;
      String nameZh = null;
      String nameEn = null;
      List<String> imgRound = null;
      List<String> imgRoundDim = null;
      List<String> imgRect = null;
      List<String> imgRectDim = null;
      String description = null;
      String imgRepo = null;
      String imgPl = null;
      String imgPt = null;
      Boolean favorite = purchased;
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            // Unknown names are skipped together with their values so the next selectName starts
            // on a property name.
            reader.skipName();
            reader.skipValue();
            continue;
          case 0:
            Integer readId = this.intAdapter.fromJson(reader);
            if (readId != null) {
              id = Integer.valueOf(readId.intValue());
              mask &= -2;
            } else {
              JsonDataException error = Util.unexpectedNull("id", "id", reader);
              throw error;
            }
            break;
          case 1:
            packageName = this.stringAdapter.fromJson(reader);
            // A required string: null fails at once, otherwise bit 1 is cleared.
            if (packageName != null) {
              mask &= -3;
            } else {
              JsonDataException error = Util.unexpectedNull("package_name", "package_name", reader);
              throw error;
            }
            break;
          case 2:
            nameZh = this.nullableStringAdapter.fromJson(reader);
            // nameZh is nullable, so its bit is cleared even when the value read is null.
            mask &= -5;
            break;
          case 3:
            nameEn = this.stringAdapter.fromJson(reader);
            if (nameEn != null) {
              mask &= -9;
            } else {
              JsonDataException error = Util.unexpectedNull("name_en", "name_en", reader);
              throw error;
            }
            break;
          case 4:
            Boolean readPurchased = this.booleanAdapter.fromJson(reader);
            if (readPurchased != null) {
              purchased = Boolean.valueOf(readPurchased.booleanValue());
              mask &= -17;
            } else {
              JsonDataException error = Util.unexpectedNull("purchased", "purchased",
                  reader);
              throw error;
            }
            break;
          case 5:
            Boolean readFavorite = this.booleanAdapter.fromJson(reader);
            if (readFavorite != null) {
              favorite = Boolean.valueOf(readFavorite.booleanValue());
              mask &= -33;
            } else {
              JsonDataException error = Util.unexpectedNull("favorite", "favorite", reader);
              throw error;
            }
            break;
          case 6:
            Integer readPrice = this.intAdapter.fromJson(reader);
            if (readPrice != null) {
              price = Integer.valueOf(readPrice.intValue());
              mask &= -65;
            } else {
              JsonDataException error = Util.unexpectedNull("price", "price", reader);
              throw error;
            }
            break;
          case 7:
            Integer readDownloadCount = this.intAdapter.fromJson(reader);
            if (readDownloadCount != null) {
              downloadCount = Integer.valueOf(readDownloadCount.intValue());
              mask &= -129;
            } else {
              JsonDataException error = Util.unexpectedNull("download_count", "download_count", reader);
              throw error;
            }
            break;
          case 8:
            Integer readFavoriteCount = this.intAdapter.fromJson(reader);
            if (readFavoriteCount != null) {
              favoriteCount = Integer.valueOf(readFavoriteCount.intValue());
              mask &= -257;
            } else {
              JsonDataException error = Util.unexpectedNull("favorite_count", "favorite_count", reader);
              throw error;
            }
            break;
          case 9:
            Integer readVersion = this.intAdapter.fromJson(reader);
            if (readVersion != null) {
              version = Integer.valueOf(readVersion.intValue());
              mask &= -513;
            } else {
              JsonDataException error = Util.unexpectedNull("version", "version", reader);
              throw error;
            }
            break;
          case 10:
            imgRound = this.nullableListOfStringAdapter.fromJson(reader);
            // The image lists accept null and clear their bits, 10 to 13, either way.
            mask &= -1025;
            break;
          case 11:
            imgRoundDim = this.nullableListOfStringAdapter.fromJson(reader);
            mask &= -2049;
            break;
          case 12:
            imgRect = this.nullableListOfStringAdapter.fromJson(reader);
            mask &= -4097;
            break;
          case 13:
            imgRectDim = this.nullableListOfStringAdapter.fromJson(reader);
            mask &= -8193;
            break;
          case 14:
            description = this.nullableStringAdapter.fromJson(reader);
            mask &= -16385;
            break;
          case 15:
            Long readCreateTime = this.longAdapter.fromJson(reader);
            if (readCreateTime != null) {
              createTime = Long.valueOf(readCreateTime.longValue());
              // Bit 15 is the highest bit any property clears.
              mask &= -32769;
            } else {
              JsonDataException error = Util.unexpectedNull("create_time", "create_time",
                  reader);
              throw error;
            }
            break;
          case 16:
            // img_repo has no mask bit: null fails here, and absence is caught after the loop.
            imgRepo = this.stringAdapter.fromJson(reader);
            if (imgRepo == null) {
              JsonDataException error = Util.unexpectedNull("imgRepo", "img_repo", reader);
              throw error;
            }
            break;
          case 17:
            // img_pl and img_pt leave the mask alone and stay null when absent or null.
            imgPl = this.nullableStringAdapter.fromJson(reader);
            break;
          case 18:
            imgPt = this.nullableStringAdapter.fromJson(reader);
            break;
        }
      }
      reader.endObject();
      Constructor<Watchface> constructor = this.constructorRef;
      if (constructor == null) {
        // The parameter list is the nineteen property types in options order, then an int for the
        // mask, then the marker type.
        constructor = Watchface.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, List.class, List.class, List.class, List.class, String.class, Long.TYPE, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
      }
      // Reports a missing img_repo only after the whole object has been read, which the null check
      // in case 16 cannot detect.
      if (imgRepo == null) {
        JsonDataException error = Util.missingProperty("imgRepo", "img_repo", reader);
        throw error;
      }
      // For input with only id, package_name, name_en and img_repo, the mask is -1, then -2, then
      // -4, then -12, leaving bits 2 and 4 to 15 set.
      Object instance = constructor.newInstance(id, packageName, nameZh, nameEn, purchased, favorite, price, downloadCount, favoriteCount, version, imgRound, imgRoundDim, imgRect, imgRectDim, description, createTime, imgRepo, imgPl, imgPt, Integer.valueOf(mask), null);
      return (Watchface) instance;
    } catch (Throwable thrown) {
      // Any failure, including the JsonDataExceptions above and reflection errors, propagates
      // unchanged rather than wrapped.
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Watchface value) throws IOException {
    // Null input fails here with a NullPointerException carrying this message.
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("id");
    // The write order mirrors options; nullable properties are passed to their adapters even when
    // null.
    this.intAdapter.toJson(writer, Integer.valueOf(value.getId()));
    writer.name("package_name");
    this.stringAdapter.toJson(writer, value.getPackage_name());
    writer.name("name_zh");
    this.nullableStringAdapter.toJson(writer, value.getName_zh());
    writer.name("name_en");
    this.stringAdapter.toJson(writer, value.getName_en());
    writer.name("purchased");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getPurchased()));
    writer.name("favorite");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getFavorite()));
    writer.name("price");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getPrice()));
    writer.name("download_count");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getDownload_count()));
    writer.name("favorite_count");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getFavorite_count()));
    writer.name("version");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getVersion()));
    writer.name("img_round");
    this.nullableListOfStringAdapter.toJson(writer, value.getImgRound());
    writer.name("img_round_dim");
    this.nullableListOfStringAdapter.toJson(writer, value.getImgRoundDim());
    writer.name("img_rect");
    this.nullableListOfStringAdapter.toJson(writer, value.getImgRect());
    writer.name("img_rect_dim");
    this.nullableListOfStringAdapter.toJson(writer, value.getImgRectDim());
    writer.name("description");
    this.nullableStringAdapter.toJson(writer, value.getDescription());
    writer.name("create_time");
    this.longAdapter.toJson(writer, Long.valueOf(value.getCreate_time()));
    writer.name("img_repo");
    // img_repo is written with stringAdapter, the same adapter whose null result fromJson rejects
    // for this property.
    this.stringAdapter.toJson(writer, value.getImgRepo());
    writer.name("img_pl");
    this.nullableStringAdapter.toJson(writer, value.getImgPl());
    writer.name("img_pt");
    this.nullableStringAdapter.toJson(writer, value.getImgPt());
    writer.endObject();
  }

  // Rethrows any throwable unchecked, so reflective exceptions pass through unchanged.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
