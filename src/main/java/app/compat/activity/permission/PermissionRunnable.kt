package app.compat.activity.permission

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reports the current grant state of the permissions to the delegate, for systems with no
 * permission request method.
 */
class PermissionRunnable(
    private val permissions: Array<String>,
    private val delegate: PermissionDelegate,
    private val requestCode: Int
) : Runnable {
    override fun run() {
        val context = delegate as? Context
        val results = IntArray(permissions.size) { index ->
            if (context != null) context.packageManager.checkPermission(permissions[index], context.packageName)
            else PackageManager.PERMISSION_DENIED
        }
        delegate.onRequestPermissionsResult(requestCode, permissions, results)
    }
}
