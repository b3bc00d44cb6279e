/*
 * Reads a watch face's configurable values. A value saved in the SharedPreferences file
 * "watchface_config_" plus the package name wins; otherwise the def of the matching entry in the
 * face's Config.json is used; otherwise the caller's default. readDefaultValue streams Config.json
 * as an array of objects and stops at the first object whose id and type both match.
 * readConfigList and parseConfigs instead decode the whole file into WfBaseConfig objects with
 * Moshi. selectLocalized picks the Chinese or English string by the device's first locale.
 */
package app.engine.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.LocaleList;

import com.squareup.moshi.Types;
import app.common.util.AppUtils;
import app.watchface.moshi.NonNullListAdapter;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import kotlin.io.FilesKt;

import com.mivevel.watchfaceplatform.engine.bean.WfBaseConfig;
import com.mivevel.watchfaceplatform.engine.moshi.WfConfigAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import okio.Okio;
import kotlin.text.Charsets;
import okio.Source;
import kotlin.text.StringsKt;

/**
 * 获取表盘配置工具
 */
public final class WfConfigUtil {

    public static final WfConfigUtil instance = new WfConfigUtil();

    public final boolean getBooleanValue(
            final Context context,
            final String pkgName,
            final File wfDir,
            final String id,
            boolean defaultValue
    ) {
        // One preferences file per package, so two watch faces can use the same id without
        // clashing.
        final SharedPreferences prefs = context.getSharedPreferences(
                "watchface_config_" + pkgName, Context.MODE_PRIVATE
        );
        // contains is checked rather than comparing against a default, so a stored false still
        // overrides Config.json.
        if (!prefs.contains(id)) {
            // 读json中的默认值
            final String value = readDefaultValue(wfDir, id, "boole");
            if (value != null) {
                // Boolean.parseBoolean gives true only for "true" in any letter case, so a def of
                // "yes" or "1" gives false.
                defaultValue = Boolean.parseBoolean(value);
            }
        } else {
            defaultValue = prefs.getBoolean(id, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 读默认配置值
     * @param wfDir 表盘文件根目录
     * @param id config ID
     * @param type config type, ['boole', 'list']
     * @return 值
     */
    public final String readDefaultValue(
            final File wfDir,
            final String id,
            final String type
    ) {
        // A missing Config.json, unreadable JSON or a root that is not an array lands in the catch
        // and gives null, so callers keep their own default.
        try {
            final File file = new File(wfDir, "Config.json");
            final FileInputStream fis = new FileInputStream(file);
            final Source source = Okio.source(fis);

            final JsonReader.Options options = JsonReader.Options.of("id", "type", "def");

            // try-with-resources closes the reader, and through it the file stream, even when the
            // loop returns early.
            try (JsonReader reader = JsonReader.of(Okio.buffer(source))) {
                reader.beginArray();
                while (reader.hasNext()) {
                    reader.beginObject();

                    String value = null;
                    String fileId = null;
                    String fileType = null;
                    // id 不匹配时跳过该对象的其余字段
                    boolean idMatches = true;
                    while (reader.hasNext()) {
                        // Once the id is known not to match, the object's remaining fields are
                        // consumed without decoding. If id comes after type or def, those fields
                        // were already read but are discarded by the check below.
                        if (!idMatches) {
                            AppUtils.skipNameAndValue(reader);
                            continue;
                        }
                        switch (reader.selectName(options)) {
                            case 0 -> {
                                fileId = reader.nextString();
                                if (!Intrinsics.areEqual(fileId, id)) {
                                    idMatches = false;
                                }
                            }
                            case 1 -> fileType = reader.nextString();
                            // Boolean defs become "true" or "false". Moshi's nextString also
                            // returns numbers as text, so a numeric def of 3 reaches getIntValue
                            // as "3".
                            case 2 -> value = reader.peek() == JsonReader.Token.BOOLEAN ? String.valueOf(reader.nextBoolean()) : reader.nextString();
                            default -> AppUtils.skipNameAndValue(reader);
                        }
                    }

                    // Both the id and the requested type must match, so an entry with the right id
                    // but type "list" is passed over by a boolean lookup. The first matching
                    // object wins, and its value is null if it has no def.
                    if (Intrinsics.areEqual(fileId, id) && Intrinsics.areEqual(fileType, type)) {
                        return value;
                    }
                    reader.endObject();
                }
                reader.endArray();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return null;
    }

    public final int getIntValue(
            final Context context,
            final String pkgName,
            final File wfDir,
            final String id,
            int defaultValue
    ) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "watchface_config_" + pkgName, Context.MODE_PRIVATE
        );
        if (!prefs.contains(id)) {
            // 读json中的默认值
            final String value = readDefaultValue(wfDir, id, "list");
            if (value != null) {
                // A def that is not a plain integer string makes Integer.parseInt throw
                // NumberFormatException out of this method.
                defaultValue = Integer.parseInt(value);
            }
        } else {
            defaultValue = prefs.getInt(id, defaultValue);
        }
        return defaultValue;
    }

    public final String selectLocalized(final String en, final String zh) {
        if (zh != null) {
            // Only the first locale in the user's list counts: zh-CN or zh-TW selects zh, but
            // Chinese as a second choice does not.
            final Locale locale = LocaleList.getDefault().get(0);
            final String lang = locale.getLanguage().toLowerCase(locale);

            return StringsKt.startsWith(lang, "zh", false) ? zh : en != null ? en : "";
        } else {
            // Without zh the locale is never read, and a null en becomes an empty string, so this
            // method never returns null.
            return en != null ? en : "";
        }
    }

    /**
     * 读watchface配置数据
     * @param wfDir watchface目录
     * @return 配置数据
     */
    public static List<WfBaseConfig> readConfigList(final File wfDir) throws IOException {
        final String conf;
        {
            final File file = new File(wfDir, "Config.json");
            // Returns null, not an empty list, when the file is absent, is a directory or is
            // empty; only a failure while reading the text throws.
            if (file.exists() && file.isFile()) {
                conf = FilesKt.readText(file, Charsets.UTF_8);
            } else {
                conf = null;
            }
        }

        if (conf == null || conf.length() == 0) {
            return null;
        }

        return instance.parseConfigs(conf);
    }

    /**
     * 从Config.json的字符串内容转换为配置列表数据
     * @param conf Config.json的字符串内容
     * @return 配置列表
     */
    public final List<WfBaseConfig> parseConfigs(final String conf) throws IOException {
        final ParameterizedType dataType = Types.newParameterizedType(
                List.class, WfBaseConfig.class  // watchface config
        );
        // Moshi tries user-added adapters before its built-in ones, so List<WfBaseConfig> goes
        // through NonNullListAdapter. An element that fails with JsonDataException is dropped
        // instead of failing the whole parse.
        final WfConfigAdapter adapter = new WfConfigAdapter();

        final Moshi.Builder moshiBuilder = new Moshi.Builder()
                .add(adapter)
                .add(NonNullListAdapter.Factory.INSTANCE);

        final Moshi moshi = moshiBuilder.build();
        final JsonAdapter<List<WfBaseConfig>> adapterLB = moshi.adapter(dataType);
        return adapterLB.fromJson(conf);
    }

    /**
     * The engine's form: no caller default, so a key absent from both the prefs and Config.json
     * gives 0.
     */
    public static int getIntValue(final Context context, final String pkgName, final File wfDir, final String id) {
        return instance.getIntValue(context, pkgName, wfDir, id, 0);
    }

    /**
     * The engine's form: no caller default, so a key absent from both the prefs and Config.json
     * gives false.
     */
    public static boolean getBooleanValue(final Context context, final String pkgName, final File wfDir, final String id) {
        return instance.getBooleanValue(context, pkgName, wfDir, id, false);
    }
}
