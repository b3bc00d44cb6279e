/*
 * Keeps the state behind the local watch face list: the face list from the repository's DAO, the
 * package name of the current watch face, and an installing flag. The list and the current face
 * are built lazily, so the DAO query and the preference read each happen once, on first use. The
 * constructor registers the object on the default EventBus and launches RefreshCoroutine in the
 * view model scope. onCleared unregisters it, and the two subscriber methods keep the current face
 * and the installing flag up to date from events.
 */
package app.elrenor;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.preference.PreferenceManager;

import app.event.message.EmptyMsg;
import app.event.message.WatchfaceChangedMsg;
import app.repository.LocalWatchFaceRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The context is held for the object's whole life, which is what the lint suppression covers. An
 * activity context passed here would stay reachable as long as this view model.
 */
@SuppressLint({"StaticFieldLeak"})
public final class LocalWatchFaceViewModel extends ViewModel {
    public final Lazy currentWatchFace$delegate;
    public final Context appContext;
    public final MutableLiveData<Boolean> installing;
    public final LocalWatchFaceRepository repository;
    public final Lazy watchFaces$delegate;

    public LocalWatchFaceViewModel(Context context, LocalWatchFaceRepository localWatchFaceRepository) {
        Intrinsics.checkNotNullParameter(context, "appCtx");
        Intrinsics.checkNotNullParameter(localWatchFaceRepository, "localWatchFaceRepository");
        this.appContext = context;
        this.repository = localWatchFaceRepository;
        final class WatchFacesLazyInit extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return LocalWatchFaceViewModel.this.repository.localWatchFaceDao.allLocalWatchFaces();
            }

            public WatchFacesLazyInit() {
                super(0);
            }
        }
        this.watchFaces$delegate = LazyKt.lazy(new WatchFacesLazyInit());
        // Current watch face package, read from the default preferences
        final class CurrentWatchFaceLazyInit extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Context ctx = LocalWatchFaceViewModel.this.appContext;
                Intrinsics.checkNotNullParameter(ctx, "context");
                // The preference is read only once, on the first getCurrentWatchFace call, and a
                // fixed default package name is used when the key is absent. Later changes arrive
                // through onWatchfaceChanged, not by reading the preference again.
                String string = PreferenceManager.getDefaultSharedPreferences(ctx).getString("current_watchface", "com.mivevel.pkg.default");
                Intrinsics.checkNotNull(string);
                return new MutableLiveData<>(string);
            }

            public CurrentWatchFaceLazyInit() {
                super(0);
            }
        }
        this.currentWatchFace$delegate = LazyKt.lazy(new CurrentWatchFaceLazyInit());
        this.installing = new MutableLiveData<>(Boolean.FALSE);
        // The isRegistered guard prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(this, null));
    }

    public final MutableLiveData<String> getCurrentWatchFace() {
        return (MutableLiveData) this.currentWatchFace$delegate.getValue();
    }

    @Override
    public void onCleared() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onWatchfaceChanged(WatchfaceChangedMsg watchfaceChangedMsg) {
        Intrinsics.checkNotNullParameter(watchfaceChangedMsg, "msg");
        // The value is set only on a real change, so observers are not notified with the value
        // they already hold. setValue is allowed here because ThreadMode.MAIN delivers the event
        // on the main thread.
        if (!Intrinsics.areEqual((String) getCurrentWatchFace().getValue(), watchfaceChangedMsg.currentPackageName)) {
            getCurrentWatchFace().setValue(watchfaceChangedMsg.currentPackageName);
        }
    }

    @Subscribe
    public final void onWatchFaceInstallComplete(EmptyMsg emptyMsg) {
        Intrinsics.checkNotNullParameter(emptyMsg, "msg");
        // With no thread mode, the event arrives on the posting thread, which may not be the main
        // thread. postValue is used instead of setValue for that reason.
        this.installing.postValue(Boolean.FALSE);
    }
}
