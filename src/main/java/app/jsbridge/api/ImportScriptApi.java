package app.jsbridge.api;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import java.io.File;
import java.io.IOException;

import app.util.Strings;
import app.watchface.script.ScriptRuntime;

/**
 * Implements cimport(name). It runs name + ".js" from the watch face folder, or else from its
 * "core" subfolder. A non-string first argument only logs.
 */
public final class ImportScriptApi extends VoidApi {
    public final String wfPath;

    public ImportScriptApi(ScriptRuntime jsWf, String wfPath) {
        super(jsWf);
        k.s.b.f_2.e(jsWf, "jsWf");
        k.s.b.f_2.e(wfPath, "wfPath");
        this.wfPath = wfPath;
    }

    @Override
    public String apiName() {
        return "cimport";
    }

    @Override
    public void invoke(V8Object receiver, V8Array args) {
        k.s.b.f_2.c(args);
        if (args.getType(0) != 4) {
            logWrongParameter();
        } else {
            String fileName = args.getString(0) + ".js";
            File file = new File(wfPath, fileName);
            // fall back to the "core" folder of the watch face
            if (!isInsideWfPath(file) || !file.exists() || !file.isFile()) {
                // Both candidates must pass isInsideWfPath, so a name such as "../x" that resolves
                // outside wfPath is not read from either place.
                file = new File(Strings.buildWithStrings(new StringBuilder().append(wfPath), File.separator, "core"), fileName);
                if (!isInsideWfPath(file) || !file.exists() || !file.isFile()) {
                    file = null;
                }
            }

            if (file != null) {
                try {
                    // Errors from the imported script are caught here, so invoke returns normally
                    // to the calling script.
                    jsWf.executeScriptFile(file);
                } catch (Exception e) {
                    String tag = "JSB";
                    String log = "Import error: " + fileName;
                    k.s.b.f_2.e(tag, "tag");
                    k.s.b.f_2.e(log, "log");
                }

            } else {
                String tag = "JSB";
                String log = "Import error. Js file " + fileName + " not exist";
                k.s.b.f_2.e(tag, "tag");
                k.s.b.f_2.e(log, "log");
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. The added separator
     * keeps a sibling like "/wf2" from matching the base "/wf". An IOException counts as outside.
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
