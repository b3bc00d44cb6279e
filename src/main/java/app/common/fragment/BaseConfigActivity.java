package app.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import app.engine.util.WfConfigUtil;

import b.i.a.e0;

import com.mivevel.watchfaceplatform.engine.bean.Manifest;
import com.mivevel.watchfaceplatform.engine.bean.WfBaseConfig;
import com.mivevel.watchfaceplatform.engine.watchface.ui.WatchFaceConfigFragment;
import com.mivevel.watchfaceplatform.wearos.R;

import h.m.b.a0;
import h.m.b.o_2;

import java.io.File;
import java.util.List;

/**
 * Subclasses supply the watch face directory and the config fragment. onCreate is final, so setup
 * order cannot be changed.
 */
public abstract class BaseConfigActivity extends o_2 {
    public String packageName;
    public List<? extends WfBaseConfig> configs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.engine_wf_aty_config);

        // getWatchFaceDir is called twice, so it must return the same directory each time.
        Manifest manifest = this.readManifest(this.getWatchFaceDir());
        // packageName stays null when there is no usable Manifest.json.
        this.packageName = manifest != null ? manifest.getPackage_name() : null;
        this.configs = WfConfigUtil.readConfigList(this.getWatchFaceDir());
        WatchFaceConfigFragment fragment = this.createConfigFragment();
        a0 fragmentManager = this.r();
        h.m.b.a trans = new h.m.b.a(fragmentManager);
        trans.f(R.id.frame, fragment,
                null, 1);
        trans.d();
    }

    public abstract File getWatchFaceDir();

    public abstract WatchFaceConfigFragment createConfigFragment();

    /**
     * Returns null when Manifest.json is missing, is not a regular file, or is empty.
     */
    public final Manifest readManifest(File dir) {
        File jsonFile = new File(dir, "Manifest.json");
        if (jsonFile.exists() && jsonFile.isFile()) {
            String json = b.e.b.a.b_2.b(jsonFile, "utf8");
            if (TextUtils.isEmpty(json)) {
                return null;
            } else {
                e0.a builder = new e0.a();
                Object parsed = new e0(builder).a(Manifest.class).fromJson(json);
                Manifest manifest = (Manifest) parsed;
                return manifest;
            }
        } else {
            return null;
        }
    }
}
