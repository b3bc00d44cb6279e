/*
 * Moshi adapter that reads and writes BindPhoneFailedResp as a JSON object with a single code
 * field. The constructor builds the name lookup options and obtains the String adapter from the
 * Moshi instance it is given. fromJson and toJson both hand the value to that adapter, so a JSON
 * null code gives a null field and a null field is written as null.
 */
package com.mivevel.watchfaceplatform.ui.bindphone;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import kotlin.collections.EmptySet;

public final class BindPhoneInputFr_BindPhoneFailedRespJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<String> nullableStringAdapter;

    @Override
    public Object fromJson(JsonReader reader) throws java.io.IOException {
        reader.beginObject();
        String code = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means the name is not in options; unknown keys are skipped with their values,
                // so {"code":"A","extra":1} yields code "A".
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If code appears twice, the later value wins.
                    code = (String) this.nullableStringAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        // A missing code leaves the field null rather than failing.
        return new BindPhoneInputFr.BindPhoneFailedResp(code);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws java.io.IOException {
        BindPhoneInputFr.BindPhoneFailedResp resp = (BindPhoneInputFr.BindPhoneFailedResp) value;
        if (resp == null) {
            throw new NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("code");
            this.nullableStringAdapter.toJson(writer, resp.code);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        String result = new StringBuilder(58).append("GeneratedJsonAdapter(")
                .append("BindPhoneInputFr.BindPhoneFailedResp").append(')').toString();
        return result;
    }

    public BindPhoneInputFr_BindPhoneFailedRespJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"code"});
        this.options = readerOptions;
        JsonAdapter stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "code");
        this.nullableStringAdapter = stringAdapter;
    }
}
