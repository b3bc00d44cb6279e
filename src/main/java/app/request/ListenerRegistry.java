/*
 * Keeps, per package name, a list of listeners and a download task in static maps that all callers
 * share. register appends a listener, unregister removes it and drops the package's entry once its
 * list is empty, and dispatch hands a UiState to each listener of that package in registration
 * order. After an Idle or Queued state has been dispatched, that package's download task entry is
 * removed.
 */
package app.request;

import android.content.Context;

import app.ui.state.UiState;

import com.liulishuo.okdownload.DownloadTask;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListenerRegistry implements KoinComponent {
  public static final ListenerRegistry INSTANCE = new ListenerRegistry();
  public static final HashMap<String, DownloadTask> downloadTasks = new HashMap<>();
  public static final HashMap<String, ArrayList<PackageListener>> listeners = new HashMap<>();

  public static void dispatch(String pkgName, UiState uiState) {
    ArrayList<PackageListener> arrayList = listeners.get(pkgName);
    // A package with no listeners skips straight to the task cleanup.
    if (arrayList != null) {
      for (PackageListener next : arrayList) {
        next.onEvent(uiState);
      }
    }
    // This runs after the listeners, so they still find the task entry while they handle the
    // state.
    if (uiState instanceof UiState.Idle || (uiState instanceof UiState.Queued)) {
      downloadTasks.remove(pkgName);
    }
  }

  public static void unregister(String pkgName, PackageListener listener) {
    if (listeners.containsKey(pkgName)) {
      ArrayList<PackageListener> arrayList = listeners.get(pkgName);
      // ArrayList.remove drops only the first match, so a listener registered twice stays
      // registered once.
      arrayList.remove(listener);
      if (arrayList.isEmpty()) {
        listeners.remove(pkgName);
      }
    }
  }

  /**
   * Adds the listener after those already registered for the package; it hears every later state
   * of that package until it is unregistered.
   */
  public static void register(String pkgName, PackageListener listener) {
    ArrayList<PackageListener> list = listeners.get(pkgName);
    if (list == null) {
      list = new ArrayList<>();
      listeners.put(pkgName, list);
    }
    list.add(listener);
  }

  /**
   * Starts installing a face (download, then unzip) in the background; its listeners hear each
   * state through dispatch.
   */
  public static void installWatchface(Context context, String pkgName, String name) {
    InstallTaskCoroutineKt.launchInstallTask(context.getApplicationContext(), pkgName, name);
  }

  @Override
  public Koin getKoin() {
    return KoinComponent.DefaultImpls.getKoin(this);
  }

  public interface PackageListener {
    void onCleared();

    void onEvent(UiState uiState);
  }
}
