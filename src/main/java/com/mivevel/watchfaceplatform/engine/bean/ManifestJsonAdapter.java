/*
 * Converts between a JSON object with twelve snake_case keys and a Manifest through Moshi. The
 * constructor fetches one delegate adapter per value type from the Moshi instance. `fromJson`
 * reads keys in any order into locals and records in a bitmask which optional arguments were
 * supplied. It then calls a reflectively found Manifest constructor that takes the values, the
 * mask and a marker. `toJson` writes every key back from the getters in a fixed order. The
 * reflected constructor is looked up on the first read and cached for later calls.
 */
package com.mivevel.watchfaceplatform.engine.bean;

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

@SuppressWarnings("unused")
public final class ManifestJsonAdapter extends JsonAdapter<Manifest> {

    /**
     * The order of these names defines the indexes selectName returns, so switch cases 0 to 11 in
     * fromJson must keep the same order.
     */
    private final JsonReader.Options options;

    /**
     * Used for package_name and name_en; a null it returns is rejected in fromJson, while name_zh
     * goes through nullableStringAdapter and may be null.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Adapter for primitive int, shared by version, min_api_version, target_api_version and
     * protection, so a JSON null from it is turned into an error.
     */
    private final JsonAdapter<Integer> intAdapter;

    /**
     * One adapter for List<String>, shared by all five preview keys; a null result is accepted for
     * each of them.
     */
    private final JsonAdapter<List<String>> nullableListOfStringAdapter;

    /**
     * Null until the first fromJson call finds the constructor; volatile so a constructor cached
     * by one thread is visible to others.
     */
    private volatile Constructor<Manifest> constructorRef;

    public ManifestJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("package_name", "name_en", "name_zh", "version", "preview", "preview_round", "preview_round_dim", "preview_rect", "preview_rect_dim", "min_api_version", "target_api_version", "protection");
        this.options = options;
        Class cls = String.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        JsonAdapter<String> stringAdapter = moshi.adapter(cls, emptySet, "package_name");
        this.stringAdapter = stringAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, emptySet, "name_zh");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, emptySet, "version");
        this.intAdapter = intAdapter;
        JsonAdapter<List<String>> nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "preview");
        this.nullableListOfStringAdapter = nullableListOfStringAdapter;
    }

    @Override
    public String toString() {
        String description = "GeneratedJsonAdapter(" + "Manifest" + ')';
        return description;
    }

    @Override
    public Manifest fromJson(JsonReader reader) throws java.io.IOException {
        try {
            // 0 is only a placeholder, chained into the three ints below; when a key is absent its
            // mask bit stays set and this 0 is passed in its place.
            Integer version = 0;
            reader.beginObject();
            // Bit n cleared means the n-th constructor argument was present in the JSON.
            int mask = -1;
            String packageName = null;
            String nameEn = null;
            String nameZh = null;
            List<String> preview = null;
            List<String> previewRound = null;
            List<String> previewRoundDim = null;
            List<String> previewRect = null;
            List<String> previewRectDim = null;
            Integer minApiVersion = version;
            Integer targetApiVersion = minApiVersion;
            Integer protection = targetApiVersion;
            // A repeated key is read again and the later value overwrites the earlier one.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON are ignored.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        String packageNameValue = this.stringAdapter.fromJson(reader);
                        if (packageNameValue != null) {
                            packageName = packageNameValue;
                            break;
                        } else {
                            // An explicit null for a required key fails at once, and the error
                            // names the JSON key.
                            JsonDataException exception = Util.unexpectedNull("package_name", "package_name", reader);
                            throw exception;
                        }
                    case 1:
                        String nameEnValue = this.stringAdapter.fromJson(reader);
                        if (nameEnValue != null) {
                            nameEn = nameEnValue;
                            break;
                        } else {
                            JsonDataException exception = Util.unexpectedNull("name_en", "name_en", reader);
                            throw exception;
                        }
                    case 2:
                        nameZh = this.nullableStringAdapter.fromJson(reader);
                        // (int) 4294967291L is 0xFFFFFFFB, which is -5, or ~4, so only bit 2
                        // (third argument, nameZh) is cleared; this happens even when the value is
                        // null, so an explicit null counts as supplied.
                        mask &= (int) 4294967291L;
                        break;
                    case 3:
                        Integer versionValue = this.intAdapter.fromJson(reader);
                        if (versionValue != null) {
                            version = versionValue;
                            // 4294967287L is 0xFFFFFFF7 = -9, clearing bit 3, the fourth argument;
                            // version's bit is cleared only after the null check passes.
                            mask &= (int) 4294967287L;
                            break;
                        } else {
                            JsonDataException exception = Util.unexpectedNull("version", "version", reader);
                            throw exception;
                        }
                    case 4:
                        List<String> previewValue = this.nullableListOfStringAdapter.fromJson(reader);
                        // 0xFFFFFFEF clears bit 4 for preview; the next four cases clear bits 5 to
                        // 8 for the other lists in argument order, whether or not the value is
                        // null.
                        mask &= (int) 4294967279L;
                        preview = previewValue;
                        break;
                    case 5:
                        List<String> previewRoundValue = this.nullableListOfStringAdapter.fromJson(reader);
                        mask &= (int) 4294967263L;
                        previewRound = previewRoundValue;
                        break;
                    case 6:
                        List<String> previewRoundDimValue = this.nullableListOfStringAdapter.fromJson(reader);
                        mask &= (int) 4294967231L;
                        previewRoundDim = previewRoundDimValue;
                        break;
                    case 7:
                        List<String> previewRectValue = this.nullableListOfStringAdapter.fromJson(reader);
                        mask &= (int) 4294967167L;
                        previewRect = previewRectValue;
                        break;
                    case 8:
                        List<String> previewRectDimValue = this.nullableListOfStringAdapter.fromJson(reader);
                        mask &= (int) 4294967039L;
                        previewRectDim = previewRectDimValue;
                        break;
                    case 9:
                        Integer minApiVersionValue = this.intAdapter.fromJson(reader);
                        if (minApiVersionValue != null) {
                            minApiVersion = minApiVersionValue;
                            // -513 is ~512, so bit 9 is cleared; masking with 4294967295L and
                            // casting back to int leaves -513 unchanged, and the next two cases
                            // clear bits 10 and 11 the same way.
                            mask &= (int) (((long) (-513)) & 4294967295L);
                            break;
                        } else {
                            JsonDataException exception = Util.unexpectedNull("min_api_version", "min_api_version", reader);
                            throw exception;
                        }
                    case 10:
                        Integer targetApiVersionValue = this.intAdapter.fromJson(reader);
                        if (targetApiVersionValue != null) {
                            targetApiVersion = targetApiVersionValue;
                            mask &= (int) (((long) (-1025)) & 4294967295L);
                            break;
                        } else {
                            JsonDataException exception = Util.unexpectedNull("target_api_version", "target_api_version", reader);
                            throw exception;
                        }
                    case 11:
                        Integer protectionValue = this.intAdapter.fromJson(reader);
                        if (protectionValue != null) {
                            protection = protectionValue;
                            mask &= (int) (((long) (-2049)) & 4294967295L);
                            break;
                        } else {
                            JsonDataException exception = Util.unexpectedNull("protection", "protection", reader);
                            throw exception;
                        }
                }
            }
            reader.endObject();
            // Read once into a local so the volatile field is not re-read; the lookup type list is
            // the twelve values, then the int mask, then the marker.
            Constructor<Manifest> constructor = this.constructorRef;
            if (constructor == null) {
                Constructor<Manifest> declaredConstructor = Manifest.class.getDeclaredConstructor(String.class, String.class, String.class, Integer.TYPE, List.class, List.class, List.class, List.class, List.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                constructor = declaredConstructor;
            }
            // Checked after endObject, once the whole object is read; bits 0 and 1 are never
            // cleared because these two values must always be present. Example: an object with
            // only package_name, name_en and version ends with mask -1 & -9 = -9.
            if (packageName == null) {
                JsonDataException exception = Util.missingProperty("package_name", "package_name", reader);
                throw exception;
            }
            if (nameEn == null) {
                JsonDataException exception = Util.missingProperty("name_en", "name_en", reader);
                throw exception;
            }
            // The trailing null fills the marker parameter, and the boxed mask goes into the int
            // slot just before it.
            Manifest newInstance = constructor.newInstance(new Object[]{packageName, nameEn, nameZh, version, preview, previewRound, previewRoundDim, previewRect, previewRectDim, minApiVersion, targetApiVersion, protection, Integer.valueOf(mask), null});
            return newInstance;
        } catch (Throwable thrown) {
            // Every failure, including JsonDataException and reflection errors from newInstance,
            // is rethrown as is without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Manifest manifest) throws IOException {
        // A null Manifest is rejected; callers must use nullSafe() for nullable values.
        Objects.requireNonNull(manifest, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // All twelve keys are always written in this fixed order; nullable values go through the
        // nullable adapters.
        writer.name("package_name");
        this.stringAdapter.toJson(writer, manifest.getPackage_name());
        writer.name("name_en");
        this.stringAdapter.toJson(writer, manifest.getName_en());
        writer.name("name_zh");
        this.nullableStringAdapter.toJson(writer, manifest.getName_zh());
        writer.name("version");
        this.intAdapter.toJson(writer, Integer.valueOf(manifest.getVersion()));
        writer.name("preview");
        this.nullableListOfStringAdapter.toJson(writer, manifest.getPreview());
        writer.name("preview_round");
        // The four preview_round/rect keys come from the getImg getters, so JSON keys and getter
        // names differ here.
        this.nullableListOfStringAdapter.toJson(writer, manifest.getImgRound());
        writer.name("preview_round_dim");
        this.nullableListOfStringAdapter.toJson(writer, manifest.getImgRoundDim());
        writer.name("preview_rect");
        this.nullableListOfStringAdapter.toJson(writer, manifest.getImgRect());
        writer.name("preview_rect_dim");
        this.nullableListOfStringAdapter.toJson(writer, manifest.getImgRectDim());
        writer.name("min_api_version");
        this.intAdapter.toJson(writer, Integer.valueOf(manifest.getMin_api_version()));
        writer.name("target_api_version");
        this.intAdapter.toJson(writer, Integer.valueOf(manifest.getTarget_api_version()));
        writer.name("protection");
        this.intAdapter.toJson(writer, Integer.valueOf(manifest.getProtection()));
        writer.endObject();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked exception pass through a method that declares none; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
