/*
 * Sets up a watch-face configuration screen from files in a directory that a subclass supplies.
 * onCreate inflates the layout, reads Manifest.json for the package name, loads the config list,
 * and then adds the subclass's fragment to the frame container. packageName and configs are
 * assigned before createConfigFragment is called, so the subclass can read them while building its
 * fragment. Read and parse failures surface as unchecked exceptions, while a missing or empty
 * manifest only leaves packageName null.
 */
package app.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import app.engine.util.WfConfigUtil;

import com.squareup.moshi.Moshi;

import com.mivevel.watchfaceplatform.engine.bean.Manifest;
import com.mivevel.watchfaceplatform.engine.bean.WfBaseConfig;
import com.mivevel.watchfaceplatform.engine.watchface.ui.WatchFaceConfigFragment;
import com.mivevel.watchfaceplatform.wearos.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public abstract class BaseConfigActivity extends FragmentActivity {
    public String packageName;
    public List<? extends WfBaseConfig> configs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.engine_wf_aty_config);

        // getWatchFaceDir is called once for each read, so both reads use the same directory only
        // if the implementation returns the same one each time.
        Manifest manifest = this.readManifest(this.getWatchFaceDir());
        this.packageName = manifest != null ? manifest.getPackage_name() : null;
        this.configs = readConfigs(this.getWatchFaceDir());
        WatchFaceConfigFragment fragment = this.createConfigFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // The fragment is added without a tag into the R.id.frame container, so
        // engine_wf_aty_config must contain that id.
        trans.add(R.id.frame, fragment,
                null);
        trans.commit();
    }

    public abstract File getWatchFaceDir();

    public abstract WatchFaceConfigFragment createConfigFragment();

    public final Manifest readManifest(File dir) {
        File jsonFile = new File(dir, "Manifest.json");
        if (jsonFile.exists() && jsonFile.isFile()) {
            String json = FilesKt.readText(jsonFile, Charsets.UTF_8);
            // An empty file yields null rather than being handed to the parser.
            if (TextUtils.isEmpty(json)) {
                return null;
            } else {
                Moshi.Builder builder = new Moshi.Builder();
                // Malformed JSON makes Moshi throw an IOException, which fromJson rethrows
                // unchecked and which escapes onCreate.
                Object parsed = fromJson(builder.build().adapter(Manifest.class), json);
                Manifest manifest = (Manifest) parsed;
                return manifest;
            }
        } else {
            return null;
        }
    }

    /** The face's package name, read from its Manifest.json; null without one. */
    public final String getPkgName() {
        return this.packageName;
    }

    public final void setPkgName(String pkgName) {
        this.packageName = pkgName;
    }

    /** The Kotlin original had no checked exceptions: an unreadable Config.json throws unchecked. */
    private static List<? extends WfBaseConfig> readConfigs(File dir) {
        try {
            return WfConfigUtil.readConfigList(dir);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static <T> T fromJson(com.squareup.moshi.JsonAdapter<T> adapter, String json) {
        try {
            return adapter.fromJson(json);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
