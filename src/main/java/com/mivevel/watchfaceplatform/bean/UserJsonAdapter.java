/*
 * Converts a User to and from a JSON object with eight snake_case properties, using Moshi adapters
 * for int, String and boolean values that are looked up once in the constructor. fromJson walks
 * the object's names through a fixed option table, keeps each value in a local and tracks which
 * properties were present in a bit mask. It then builds the User through a reflective constructor
 * that takes the values, the mask and a marker argument; that constructor is cached after the
 * first call. toJson writes every property back in one fixed order.
 */
package com.mivevel.watchfaceplatform.bean;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.EmptySet;

public final class UserJsonAdapter extends JsonAdapter<User> {
  /**
   * The order of these names fixes the index selectName returns, so cases 0 to 7 in fromJson and
   * their mask bits depend on it; reordering the names means reordering both.
   */
  private final JsonReader.Options options;

  /**
   * A single int adapter serves id, status, created_at and updated_at, both when reading and when
   * writing.
   */
  private final JsonAdapter<Integer> intAdapter;

  /**
   * fromJson never checks what this adapter returns, so a JSON null for nickname, profile_picture
   * or phone is kept as null.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Stays null until the first fromJson call looks the constructor up; later calls reuse the
   * stored value.
   */
  private volatile Constructor<User> constructorRef;

  public UserJsonAdapter(Moshi moshi) {
    JsonReader.Options jsonNames = JsonReader.Options.of("id", "nickname", "profile_picture", "status", "created_at", "updated_at", "phone", "phone_verified");
    this.options = jsonNames;
    Class<Integer> intType = Integer.TYPE;
    EmptySet noAnnotations = EmptySet.INSTANCE;
    JsonAdapter<Integer> intJsonAdapter = moshi.adapter(intType, noAnnotations, "id");
    this.intAdapter = intJsonAdapter;
    JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, noAnnotations, "nickname");
    this.nullableStringAdapter = stringJsonAdapter;
    JsonAdapter<Boolean> booleanJsonAdapter = moshi.adapter(Boolean.TYPE, noAnnotations, "phone_verified");
    this.booleanAdapter = booleanJsonAdapter;
  }

  @Override
  public String toString() {
    // The capacity of 26 is exactly the length of "GeneratedJsonAdapter(User)".
    StringBuilder sb = new StringBuilder(26);
    sb.append("GeneratedJsonAdapter");
    sb.append('(');
    sb.append("User");
    sb.append(')');
    String text = sb.toString();
    return text;
  }

  @Override
  public User fromJson(JsonReader reader) throws java.io.IOException {
    try {
      // These starting values are only placeholders that fill constructor slots whose mask bit
      // stays set.
      Integer id = 0;
      Boolean phoneVerified = Boolean.FALSE;
      reader.beginObject();
      // Each property read from JSON clears its bit; bits still set tell the constructor to use defaults.
      int mask = -1;
      // The chained assignments start createdAt, updatedAt and status at the same 0 as id.
      Integer createdAt = id;
      Integer updatedAt = createdAt;
      Integer status = updatedAt;
      String nickname = null;
      String profilePicture = null;
      String phone = null;
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            // A name not in options yields -1; skipping both the name and its value keeps the
            // reader aligned on the next property.
            reader.skipName();
            reader.skipValue();
            continue;
          case 0:
            Integer readId = this.intAdapter.fromJson(reader);
            if (readId != null) {
              id = Integer.valueOf(readId.intValue());
              // Clears bit 0; for input {"id":5,"nickname":"a"} the mask goes -1, then -2, then
              // -4, so bits 2 to 7 remain set for the absent properties.
              mask &= -2;
            } else {
              // A null value for a required property fails at once with a JsonDataException that
              // names the property and the reader's path.
              JsonDataException error = Util.unexpectedNull("id", "id", reader);
              throw error;
            }
            break;
          case 1:
            nickname = this.nullableStringAdapter.fromJson(reader);
            // The bit is cleared even when the value read is null, so an explicit null differs
            // from an absent property.
            mask &= -3;
            break;
          case 2:
            profilePicture = this.nullableStringAdapter.fromJson(reader);
            mask &= -5;
            break;
          case 3:
            Integer readStatus = this.intAdapter.fromJson(reader);
            if (readStatus != null) {
              status = Integer.valueOf(readStatus.intValue());
              mask &= -9;
            } else {
              JsonDataException error = Util.unexpectedNull("status", "status", reader);
              throw error;
            }
            break;
          case 4:
            Integer readCreatedAt = this.intAdapter.fromJson(reader);
            if (readCreatedAt != null) {
              createdAt = Integer.valueOf(readCreatedAt.intValue());
              mask &= -17;
            } else {
              JsonDataException error = Util.unexpectedNull("created_at", "created_at", reader);
              throw error;
            }
            break;
          case 5:
            Integer readUpdatedAt = this.intAdapter.fromJson(reader);
            if (readUpdatedAt != null) {
              updatedAt = Integer.valueOf(readUpdatedAt.intValue());
              mask &= -33;
            } else {
              JsonDataException error = Util.unexpectedNull("updated_at", "updated_at",
                  reader);
              throw error;
            }
            break;
          case 6:
            phone = this.nullableStringAdapter.fromJson(reader);
            mask &= -65;
            break;
          case 7:
            Boolean readPhoneVerified = this.booleanAdapter.fromJson(reader);
            if (readPhoneVerified != null) {
              phoneVerified = Boolean.valueOf(readPhoneVerified.booleanValue());
              mask &= -129;
            } else {
              JsonDataException error = Util.unexpectedNull("phone_verified", "phone_verified",
                  reader);
              throw error;
            }
            break;
        }
      }
      reader.endObject();
      Constructor<User> constructor = this.constructorRef;
      if (constructor == null) {
        // The parameter list is the eight property types in options order, then an int for the
        // mask, then the marker type.
        constructor = User.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
      }
      // The arguments follow the same order, with the mask boxed and null passed for the marker
      // slot.
      Object instance = constructor.newInstance(id, nickname, profilePicture, status, createdAt, updatedAt, phone, phoneVerified, Integer.valueOf(mask), null);
      return (User) instance;
    } catch (Throwable thrown) {
      // Every failure, including the JsonDataException thrown above and reflection errors, is
      // rethrown unchanged rather than wrapped.
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, User value) throws IOException {
    // Null input fails here with a NullPointerException carrying this message.
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    // Properties are written in a fixed order, including nullable ones whose value is null.
    writer.name("id");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getId()));
    writer.name("nickname");
    this.nullableStringAdapter.toJson(writer, value.getNickname());
    writer.name("profile_picture");
    this.nullableStringAdapter.toJson(writer, value.getProfile_picture());
    writer.name("status");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getStatus()));
    writer.name("created_at");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getCreated_at()));
    writer.name("updated_at");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getUpdated_at()));
    writer.name("phone");
    this.nullableStringAdapter.toJson(writer, value.getPhone());
    writer.name("phone_verified");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getPhone_verified()));
    writer.endObject();
  }

  // Rethrows any throwable unchecked, so reflective exceptions pass through unchanged.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
