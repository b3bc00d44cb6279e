/*
 * Sets up process-wide services when the app starts: crash and analytics reporting, Koin
 * dependency injection, and an EventBus subscription that this application object keeps for its
 * whole life. On startup it compares the installed version code with the one stored in default
 * preferences and runs a one-time migration. It then starts the engine and schedules a daily
 * update worker in a background coroutine. The three subscriber methods react to bus messages:
 * they open the emergency screen, clear login state on logout, and show the switch guide after a
 * watch face change.
 */
package com.mivevel.watchfaceplatform

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.engine.EngineHost
import app.data.watchface.LocalWatchfaceDao
import app.di.AppModules
import app.event.message.EmergencyMsg
import app.event.message.LogoutMsg
import app.event.message.WatchfaceChangedMsg
import app.prefs.CotLog
import app.prefs.RetrofitUtils
import app.prefs.WatchFaceManager
import app.prefs.WatchFacePaths
import com.mivevel.watchfaceplatform.service.WfUpdateWorker
import com.mivevel.watchfaceplatform.ui.AtySwitchGuide
import com.mivevel.watchfaceplatform.ui.main.EmergencyAty
import com.mivevel.watchfaceplatform.wearos.R
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class MyApplication : Application(), KoinComponent {

    override fun onCreate() {
        super.onCreate()
        AppCenter.setLogLevel(Log.VERBOSE)
        AppCenter.start(
            this, "<APP_CENTER_SECRET>", Analytics::class.java, Crashes::class.java
        )
        Analytics.setEnabled(true)
        Crashes.setEnabled(true)

        // Koin has to start before anything resolves dependencies, for example the `get()` call in
        // onLogout.
        startKoin {
            // Koin 3.0 times module loading at INFO with a kotlin.time API that the Kotlin 1.9
            // runtime no longer has (IncompatibleClassChangeError), so it logs errors only.
            androidLogger(Level.ERROR)
            androidContext(this@MyApplication)
            modules(
                listOf(
                    AppModules.databaseModule,
                    AppModules.repositoryModule,
                    AppModules.useCaseModule
                )
            )
        }

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Perform some version specific operations.
        val currentVersion = getVersionCode()
        // The default of 0 means a fresh install counts as an upgrade and takes the first
        // migration branch.
        val savedVersion = PreferenceManager.getDefaultSharedPreferences(this).getLong("version", 0L)
        if (currentVersion > savedVersion) {
            // The branches exclude each other. A saved code of 5_000 only clears the package
            // directory, 20_000 only migrates the language setting, and 1_040_000 or above just
            // stores the new version.
            if (savedVersion < 10_000L) {
                // Clear the watch face package directory left by older versions.
                val rootDir: File = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    // getExternalFilesDir can return null, so the internal files directory is used
                    // as a fallback.
                    getExternalFilesDir(WatchFacePaths.PACKAGE_DIR) ?: File(filesDir, WatchFacePaths.PACKAGE_DIR)
                } else {
                    File(filesDir, WatchFacePaths.PACKAGE_DIR)
                }
                rootDir.deleteRecursively()
                // Resets the current selection so it no longer points into the directory that was
                // just deleted.
                WatchFaceManager.setCurrentWatchFace(this, null)
            } else if (savedVersion < 1_040_000L) {
                // Upgrade language preference
                WatchFaceManager.getPrefs(this).also { sp ->
                    sp.getInt("watch_face_language", -1).also { saved ->
                        if (saved >= 0) {
                            // Copies the int preference into a string key. The old int key is left
                            // in place.
                            sp.edit {
                                putString("watch_face_language_s", saved.toString())
                            }
                        }
                    }
                }
            }
            // Save version code
            PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("version", getVersionCode()).apply()
        }

        // The engine starts 500 ms after launch, and the worker is enqueued about ten seconds
        // after that, all off the main thread.
        GlobalScope.launch(Dispatchers.Default) {
            delay(500L)
            EngineHost.initialize(this@MyApplication)
            delay(10_000L)
            // Register the periodic watch face update worker.
            val workRequest = PeriodicWorkRequestBuilder<WfUpdateWorker>(1, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder().apply {
                    setRequiredNetworkType(NetworkType.NOT_ROAMING)
                    setRequiresBatteryNotLow(true)
                    setRequiresDeviceIdle(true)
                }.build())
                .build()

            // KEEP leaves an existing "UpdateWatchFace" schedule alone, so each launch does not
            // restart the one-day period.
            WorkManager.getInstance(this@MyApplication)
                .enqueueUniquePeriodicWork("UpdateWatchFace", ExistingPeriodicWorkPolicy.KEEP, workRequest)
            CotLog.debug("App", "Watch face update worker has registered.")
        }
    }

    /**
     * Returns 0 when the package lookup fails. Then `currentVersion > savedVersion` is false, so
     * no migration runs and no version is stored.
     */
    private fun getVersionCode(): Long = try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // longVersionCode exists only from API 28. Older releases fall back to the int
        // versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        0L
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmergency(msg: EmergencyMsg) {
        if (null != msg.message) {
            CotLog.info("App", "Start emergency activity.")
            // The flag is needed because an activity is started from the application context
            // rather than from an activity.
            startActivity(Intent(this, EmergencyAty::class.java).apply {
                putExtra("message", msg.message)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } else {
            CotLog.info("App", "Receive emergency msg but message is null, ignore.")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(msg: LogoutMsg) {
        // Removes the stored uid and token, then clears the in-memory token and the analytics user
        // id so later requests and reports are anonymous.
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("uid").apply()
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("token").apply()
        RetrofitUtils.accessToken = null
        AppCenter.setUserId(null)

        // The stored authorizations are revoked on the IO dispatcher so the database call stays
        // off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val dao: LocalWatchfaceDao = get()
            dao.revokeAuthorizations()
        }

        // Type 0 is a user-initiated logout and type 1 is an HTTP 401. Any other type shows no
        // toast.
        when (msg.type) {
            // Login initiative.
            0 -> Toast.makeText(this, R.string.re_login_initiative, Toast.LENGTH_SHORT).show()
            // Http 401
            1 -> Toast.makeText(this, R.string.re_login_401, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Without a threadMode this runs on the posting thread. Because the preference defaults to
     * true, the guide opens whenever "show_switch_guide" has not been stored.
     */
    @Subscribe
    fun onWatchfaceChanged(msg: WatchfaceChangedMsg) {
        val showGuide = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_switch_guide", true)
        if (showGuide) {
            val intent = Intent(this, AtySwitchGuide::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

}
