package app.ui.watchface;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.mivevel.watchfaceplatform.bean.Watchface;
import com.mivevel.watchfaceplatform.repository.WfListRepository;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every source this factory creates shares one cache built from the scope, type, tag and keyword.
 */
public final class WatchfaceDataSourceFactory extends DataSource.Factory<Integer, Watchface> {
    public final WfListDataCache dataCache;
    public final MutableLiveData<WatchfacePageSource> mutableSource;
    public final LiveData<WatchfacePageSource> source;


    public WatchfaceDataSourceFactory(CoroutineScope scope,
                                      WfListRepository.Type type, WfListRepository repo, int tagId, String keyword) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.dataCache = new WfListDataCache(scope, type, repo, tagId, keyword);
        this.mutableSource = new MutableLiveData<>();
        this.source = this.mutableSource;
    }

    /**
     * The names the view model and the list read the current source under.
     */
    public LiveData<WatchfacePageSource> getDataSource() {
        return source;
    }

    public LiveData<WatchfacePageSource> getPageSource() {
        return source;
    }

    @Override
    public DataSource<Integer, Watchface> create() {
        WatchfacePageSource pageSource = new WatchfacePageSource(this.dataCache);
        // Publishes each new source (create runs on the paging fetch thread, hence postValue) so
        // observers can follow its load state and retry action after
        // the list is invalidated.
        this.mutableSource.postValue(pageSource);
        return pageSource;
    }
}
