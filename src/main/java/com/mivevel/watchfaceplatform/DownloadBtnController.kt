/*
 * Drives the label and click action of each watch face button from a per-package UiState. Each
 * bound TextView gets a PackageListener registered with ListenerRegistry. The listener rewrites
 * the label and stores the state as a tag, and the click handler reads that tag to pick an action.
 * getStatus maps the face to a state: Failed means unpaid, Cancelled not installed, Paused
 * outdated, Stopped in use, and Idle installed but not current. Lifecycle callbacks observe the
 * installed map between resume and pause and unregister every listener on destroy.
 */
package com.mivevel.watchfaceplatform

import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.preference.PreferenceManager
import app.request.ListenerRegistry
import app.request.ListenerRegistry.PackageListener
import app.watchface.model.LocalWatchFace
import app.ui.state.UiState
import app.prefs.WatchFaceManager
import com.mivevel.watchfaceplatform.bean.Watchface
import com.mivevel.watchfaceplatform.wearos.R

/**
 * Single button state management.
 */
class DownloadBtnController(
    lifecycleOwner: LifecycleOwner,
    private val installedLiveData: LiveData<MutableMap<String, LocalWatchFace>>,
    private val purchaseCallback: (packageName: String) -> Unit
) : LifecycleObserver {

    /**
     * Added with observeForever, so it is not tied to a lifecycle and has to be removed explicitly
     * in removeLiveDataObserver.
     */
    private val installedObserver = Observer<MutableMap<String, LocalWatchFace>> {
        // Nothing to do; observing only keeps the installed list active.
    }

    /**
     * Every listener this controller registered, keyed by package, so removeAllListener can
     * unregister them; one package can hold several listeners when several buttons show it.
     */
    private val listenersByPackage = mutableMapOf<String, MutableList<PackageListener>>()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * A reused button first drops its previous listener, found through its tags; otherwise that
     * listener would keep rewriting this button for another watch face.
     */
    fun bindButton(btn: TextView, watchface: Watchface) {
        (btn.getTag(R.id.tag_wf_pkg_name) as? String)?.let { packageName ->
            val listener = btn.getTag(R.id.tag_wf_listener) as PackageListener
            ListenerRegistry.unregister(packageName, listener)
            listenersByPackage[packageName]?.remove(listener)
        }

        val listener = object : PackageListener {
            override fun onEvent(state: UiState) {
                btn.setTag(R.id.tag_wf_status, state)
                when (state) {
                    UiState.Idle -> btn.setText(R.string.multi_button_apply)
                    UiState.Stopped -> btn.setText(R.string.multi_button_using)

                    UiState.Failed -> btn.setText(
                        btn.context.getString(
                            R.string.multi_button_buy,
                            watchface.price / 100.0f
                        )
                    )
                    UiState.Cancelled -> btn.setText(R.string.multi_button_download)
                    UiState.Paused -> btn.setText(R.string.multi_button_update)
                    UiState.Queued -> btn.setText(R.string.multi_button_retry)

                    UiState.Completed -> btn.setText(R.string.multi_button_prepare)
                    UiState.Pending -> btn.setText(R.string.multi_button_waiting_unzip)
                    UiState.Verifying -> btn.setText(R.string.multi_button_unzipping)

                    UiState.Installing -> btn.text = ""
                    is UiState.Downloading -> btn.text =
                        btn.context.getString(R.string.progress, state.progress * 100)
                }
            }

            override fun onCleared() {
                // Recomputes the state with purchased forced to true, so the buy label is skipped
                // and the install state decides.
                onEvent(getStatus(btn.context, watchface.copy(purchased = true)))
            }
        }

        btn.setTag(R.id.tag_wf_pkg_name, watchface.package_name)
        btn.setTag(R.id.tag_wf_listener, listener)

        btn.setOnClickListener {
            // The status tag is set by the first onEvent call at the end of bindButton, before any
            // click can happen.
            when (it.getTag(R.id.tag_wf_status) as UiState) {
                UiState.Idle -> {
                    WatchFaceManager.setCurrentWatchFace(btn.context, watchface.package_name)
                }
                UiState.Failed -> {
                    purchaseCallback(watchface.package_name)
                }
                UiState.Cancelled, UiState.Paused, UiState.Queued -> {
                    ListenerRegistry.installWatchface(btn.context, watchface.package_name, watchface.name_zh!!)
                }
                else -> {
                    // Do nothing
                }
            }
        }
        // Registration comes before the first onEvent, so later registry events reach the label.
        ListenerRegistry.register(watchface.package_name, listener)
        listenersByPackage.getOrPut(watchface.package_name) { mutableListOf() }.add(listener)
        // Init State.
        listener.onEvent(getStatus(btn.context, watchface))
    }

    /**
     * Checks run in order: unpaid faces return Failed even before the installed list has loaded,
     * otherwise a null list throws; e.g. installed version 3 against version 4 gives Paused, and
     * equal versions give Stopped when the face is current_watchface.
     */
    fun getStatus(context: Context, watchface: Watchface): UiState = when {

        watchface.price > 0 && !watchface.purchased -> UiState.Failed

        installedLiveData.value == null -> {
            throw IllegalArgumentException("Installed watch face list must have be loaded.")
        }

        installedLiveData.value!!.containsKey(watchface.package_name) -> {
            val localWatchface = installedLiveData.value!!.getValue(watchface.package_name)
            when {
                localWatchface.version >= watchface.version -> {
                    val currentWatchface = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("current_watchface", "com.mivevel.pkg.default")!!
                    when (currentWatchface) {
                        watchface.package_name -> UiState.Stopped
                        else -> UiState.Idle
                    }
                }
                else -> UiState.Paused
            }
        }
        else -> UiState.Cancelled
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun observeLiveData() {
        installedLiveData.observeForever(installedObserver)
        Log.d("DownloadBtnController", "Observe installed watch faces.")
    }

    @OnLifecycleEvent(
        value = Lifecycle.Event.ON_DESTROY
    )
    fun removeAllListener() {
        // Unregisters each recorded listener from the registry, then clears the map so a second
        // call does nothing.
        listenersByPackage.entries.forEach { entry ->
            entry.value.forEach { listener ->
                ListenerRegistry.unregister(entry.key, listener)
            }
        }
        listenersByPackage.clear()
    }

    @OnLifecycleEvent(
        value = Lifecycle.Event.ON_PAUSE
    )
    fun removeLiveDataObserver() {
        installedLiveData.removeObserver(installedObserver)
        Log.d("DownloadBtnController", "Remove installed watch faces Observer.")
    }
}
