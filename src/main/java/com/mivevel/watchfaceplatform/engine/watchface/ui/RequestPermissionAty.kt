/*
 * Requests the runtime permissions passed in the "permission" string-array extra and reports the
 * outcome through a local broadcast. onCreate chooses between two request paths: a reflective path
 * used when getTicwearVersion finds its system property, and ActivityCompat otherwise. Both paths
 * use request code 100. onRequestPermissionsResult turns the grant state into a
 * "WfRequestPermissionResult" broadcast and finishes, so the activity lives for one request only.
 */
package com.mivevel.watchfaceplatform.engine.watchface.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.compat.activity.permission.PermissionDelegate
import app.compat.activity.permission.PermissionRunnable
import app.core.permission.reflect.AppScope
import java.lang.reflect.InvocationTargetException

class RequestPermissionAty : Activity(), PermissionDelegate {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing or empty extra finishes the activity at once, with no request and no broadcast.
    val permissions = intent.getStringArrayExtra("permission") ?: return finish()
    if(permissions.isEmpty()) {
      return finish()
    }
    // Any value other than "unknown" selects the reflective path, so a failed property lookup
    // falls through to ActivityCompat.
    val ticwearVersion = getTicwearVersion()
    if(ticwearVersion != "unknown") {
      // Ticwear 系统上通过反射调用 Activity 的权限请求方法。
      val requestPermsRationale = AppScope.requestPermissionsMethod
      val shouldShowRationale = AppScope.shouldShowRationaleMethod
      // The Method objects are cached in AppScope, so the lookups run only while a slot is still
      // null. A failed lookup is logged and leaves the slot null.
      if(shouldShowRationale == null) {
        try {
          AppScope.shouldShowRationaleMethod = Activity::class.java.getMethod("shouldShowRequestPermissionRationale", String::class.java)
        } catch (e: java.lang.NoSuchMethodException) {
          e.printStackTrace()
        }
      }
      if(requestPermsRationale == null) {
        try {
          AppScope.requestPermissionsMethod = Activity::class.java.getMethod("requestPermissions", Array<String>::class.java, Int::class.java)
        } catch (e: java.lang.NoSuchMethodException) {
          e.printStackTrace()
        }
      }
      val requestPermissions = AppScope.requestPermissionsMethod
      if(requestPermissions != null) {
        try {
          // Invocation errors are only logged, and the activity is not finished on this path.
          requestPermissions.invoke(this, permissions, 100)
        } catch (e: IllegalAccessException) {
          e.printStackTrace()
        } catch (e: InvocationTargetException) {
          e.printStackTrace()
        }
      } else if(this is PermissionDelegate) {
        // When no reflective method could be found, the request goes to a PermissionRunnable
        // posted on the main looper, with this activity as its delegate.
        val runnable = PermissionRunnable(permissions, this, 100)
        val handler = Handler(Looper.getMainLooper())
        handler.post(runnable)
      }
    } else {
      ActivityCompat.requestPermissions(this, permissions, 100)
    }
  }

  private fun getTicwearVersion(): String {
    return try {
      val c = Class.forName("android.os.SystemProperties")
      val get = c.getMethod("get", String::class.java, String::class.java)
      // SystemProperties.get is static, and the second argument is the default, so an absent
      // property returns "unknown". Any reflection exception also yields "unknown".
      get.invoke(c, "ticwear.version.name", "unknown") as String
    } catch (e: Exception) {
      e.printStackTrace()
      "unknown"
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                          grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if(requestCode == 100) {
      // An empty grantResults array makes all() true, so ok is true for a request that returned no
      // results.
      val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
      val alwaysDeny = BooleanArray(permissions.size)
      permissions.forEachIndexed { index, permission ->
        if( grantResults[index] != PackageManager.PERMISSION_GRANTED) {
          // A permission counts as always denied when it was refused and no rationale would be
          // shown. For [A, B] with results [GRANTED, DENIED] and no rationale for B, ok is false
          // and alwaysDenied is [false, true].
          if( !shouldShowRequestPermissionRationale(permission) ) {
            alwaysDeny[index] = true
          }
        }
      }
      val intent = Intent("WfRequestPermissionResult")
      intent.putExtra("ok", allGranted)
      intent.putExtra("permissions", permissions)
      intent.putExtra("results", grantResults)
      intent.putExtra("alwaysDenied", alwaysDeny)
      // Only receivers registered with LocalBroadcastManager in this process get this result.
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
      finish()
    }
  }
}
