/*
 * Headless activity that handles one incoming intent and then finishes. ACTION_WF_EXTERNAL_REQUEST
 * is relayed unchanged as a local broadcast carrying pkgName and content, but only when both
 * extras are present. ACTION_SET_WF_CONFIG writes one typed value, keyed by configId, into a
 * per-package SharedPreferences file named "watchface_config_" plus the package name, then
 * broadcasts ACTION_WF_CONFIG_CHANGED. readIntExtra and readBooleanExtra turn the loosely typed
 * configValue extra into a primitive and throw on anything they cannot convert.
 */
package com.mivevel.watchfaceplatform.engine.watchface.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * 接收外部 Intent：转发表盘请求或写入表盘配置，然后结束。
 */
public final class IntentAty extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntent may be null here, so the action is read defensively; a null action goes
        // straight to finish.
        String action = getIntent() != null ? getIntent().getAction() : null;
        if (action != null) {
            switch (action.hashCode()) {
                case -1169771038:
                    if (action.equals("ACTION_WF_EXTERNAL_REQUEST")) {
                        String pkgName = getIntent().getStringExtra("pkgName"); // 请求的表盘包名。
                        if (pkgName != null) {
                            String content = getIntent().getStringExtra("content");
                            if (content != null) {
                                Intent intent1 = new Intent("ACTION_WF_EXTERNAL_REQUEST");
                                intent1.putExtra("pkgName", pkgName);
                                intent1.putExtra("content", content);
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                            }
                        }
                    }
                    break;
                case -1092095828:
                    if (action.equals("ACTION_SET_WF_CONFIG")) {
                        // Any exception from the readers, such as "abc" for an int, is caught
                        // here. It is thrown before the put and before the broadcast, so nothing
                        // is written and ACTION_WF_CONFIG_CHANGED is not sent.
                        try {
                            Intent i = getIntent();
                            final String pkg = i.getStringExtra("pkgName"); // 目标表盘包名。
                            if (pkg != null) {
                                final String id = i.getStringExtra("configId");
                                if (id != null) {
                                    // 根据 valueType 读取 extra 中的 configValue 值，
                                    // 支持 "int" 和 "bool"。
                                    final String valueType = i.getStringExtra("valueType");
                                    if (valueType == null) {
                                        // 值类型无效。
                                    } else {
                                        String type = valueType;
                                        int hashCode = type.hashCode();
                                        // The equals calls decide the branch: "bool" stores a
                                        // boolean, "int" stores an int, and any other type falls
                                        // through without writing.
                                        if (hashCode != 104431) {
                                            if (hashCode == 3029738 && type.equals("bool")) {
                                                final boolean value = readBooleanExtra(i, "configValue");
                                                final SharedPreferences sf =
                                                        this.getSharedPreferences("watchface_config_" + pkg,
                                                                Context.MODE_PRIVATE);
                                                // apply updates the in-memory preferences at once
                                                // but writes to disk in the background, so the
                                                // broadcast below can arrive before the file is
                                                // saved.
                                                sf.edit().putBoolean(id, value).apply();
                                            } else {
                                                // 值类型无效。
                                            }
                                        }
                                        else if (type.equals("int")) {
                                            // int类型
                                            final int value = readIntExtra(i, "configValue");
                                            final SharedPreferences sf =
                                                    this.getSharedPreferences("watchface_config_" + pkg,
                                                            Context.MODE_PRIVATE);
                                            sf.edit().putInt(id, value).apply();
                                        } else {
                                            // 值类型无效。
                                        }
                                    }
                                    // Sent whenever pkgName and configId are present, even when
                                    // valueType is missing or unrecognised and nothing was stored.
                                    Intent intent = new Intent("ACTION_WF_CONFIG_CHANGED");
                                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
        // Runs for every action, matched or not, so the activity never stays open.
        finish();
    }

    /**
     * Accepts an Integer as is, or a String through Integer.parseInt, so "42" gives 42. Any other
     * type, such as Long, throws.
     */
    public final int readIntExtra(Intent i, String key) {
        Bundle extras = i.getExtras();
        if (extras == null) throw new IllegalArgumentException("No extras in Intent.");

        // hasExtra being true while get returns null means the key was stored with a null value,
        // which is reported separately from a missing key.
        if (i.hasExtra(key)) {
            Object v = extras.get(key);

            if (v instanceof String)
                return Integer.parseInt((String) v);
            else if (v instanceof Integer)
                return ((Number) v).intValue();
            else if (v == null)
                throw new IllegalArgumentException("Value must not be null. key=" + key);
            else
                throw new IllegalArgumentException(
                        "Unsupported type for <Int> value: " + v.getClass().getName());
        }
        throw new IllegalArgumentException(
                "Key " + key + " not exist in extra");
    }

    /**
     * A Boolean is returned as is. A String goes through Boolean.parseBoolean, so only "true" in
     * any letter case gives true and "1" gives false. An Integer is true when non-zero, so 2 gives
     * true and 0 gives false. Null values, other types and missing keys throw, as in readIntExtra.
     */
    public final boolean readBooleanExtra(Intent i, String key) {
        Bundle extras = i.getExtras();
        if (extras == null) throw new IllegalArgumentException("No extras in Intent.");

        if (i.hasExtra(key)) {
            Object v = extras.get(key);

            if (v instanceof String)
                return Boolean.parseBoolean((String) v);
            else if (v instanceof Boolean)
                return (boolean) (Boolean) v;
            else if (v instanceof Integer)
                return !Intrinsics.areEqual(v, 0);
            else if (v == null)
                throw new IllegalArgumentException("Value must not be null. key=" + key);
            else
                throw new IllegalArgumentException(
                        "Unsupported type for <Boolean> value: " + v.getClass().getName());
        }
        throw new IllegalArgumentException(
                "Key " + key + " not exist in extra");
    }
}
