/*
 * Exposes cimport, which lets a script load another script by name. The name gets a .js suffix and
 * is looked up first in the watch face folder wfPath, then in its core subfolder, and the first
 * match is executed in the same runtime. Candidates that resolve outside wfPath, are missing or
 * are not regular files are skipped. Execution errors are caught so the importing script keeps
 * running.
 */
package app.jsbridge.api;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.io.File;
import java.io.IOException;

import app.util.Strings;
import app.watchface.script.ScriptRuntime;
import kotlin.jvm.internal.Intrinsics;

public final class ImportScriptApi extends VoidApi {
    /**
     * Root folder for every script lookup, fixed at construction.
     */
    public final String wfPath;

    public ImportScriptApi(ScriptRuntime jsWf, String wfPath) {
        super(jsWf);
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
        Intrinsics.checkNotNullParameter(wfPath, "wfPath");
        this.wfPath = wfPath;
    }

    @Override
    public String apiName() {
        return "cimport";
    }

    @Override
    public void invoke(V8Object receiver, V8Array args) {
        Intrinsics.checkNotNull(args);
        if (args.getType(0) != V8Value.STRING) {
            logWrongParameter();
        } else {
            // For example, cimport("utils") looks for utils.js in wfPath, then in wfPath/core.
            String fileName = args.getString(0) + ".js";
            File file = new File(wfPath, fileName);
            // fall back to the "core" folder of the watch face
            if (!isInsideWfPath(file) || !file.exists() || !file.isFile()) {
                file = new File(Strings.buildWithStrings(new StringBuilder().append(wfPath), File.separator, "core"), fileName);
                if (!isInsideWfPath(file) || !file.exists() || !file.isFile()) {
                    file = null;
                }
            }

            if (file != null) {
                try {
                    // Runs synchronously inside this callback, so the imported code finishes
                    // before cimport returns to its caller.
                    jsWf.executeScriptFile(file);
                } catch (Exception e) {
                    String tag = "JSB";
                    String log = "Import error: " + fileName;
                    Intrinsics.checkNotNullParameter(tag, "tag");
                    Intrinsics.checkNotNullParameter(log, "log");
                }

            } else {
                String tag = "JSB";
                String log = "Import error. Js file " + fileName + " not exist";
                Intrinsics.checkNotNullParameter(tag, "tag");
                Intrinsics.checkNotNullParameter(log, "log");
            }
        }
    }

    /**
     * Uses the same canonical-path prefix test as LoadScaledBitmapApi, always measured against
     * wfPath. The core fallback passes because it lies under wfPath.
     */
    private boolean isInsideWfPath(File file) {
        try {
            String base = new File(wfPath, "").getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
