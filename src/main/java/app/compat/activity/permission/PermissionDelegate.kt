package app.compat.activity.permission

/**
 * An activity that takes permission results itself when the system cannot ask.
 */
interface PermissionDelegate {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
