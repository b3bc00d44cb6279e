/*
 * Looks up the running app's own version name through the package manager, giving an empty string
 * when the lookup fails.
 */
package app.info;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersion {

    public static final String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On a failed lookup, callers get empty text instead of the checked exception.
            return "";
        }
    }
}
