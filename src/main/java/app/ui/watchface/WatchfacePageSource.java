/*
 * Loads the watch face list page by page for the paging library, fetching each page through the
 * shared WfListDataCache and reporting progress as a LoadState through LiveData. Pages are
 * numbered from 1: loadInitial fetches page 1, loadAfter fetches the key it is given, and nothing
 * is ever loaded before the first page. Each result callback records the reported total, posts
 * SUCCESS or ERROR, and hands the list to paging along with the next key. It posts END once the
 * last page is reached. On failure it stores a retry action that repeats the same load with the
 * same paging callback.
 */
package app.ui.watchface;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import app.resource.LoadState;

import com.mivevel.watchfaceplatform.bean.Watchface;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WatchfacePageSource extends PageKeyedDataSource<Integer, Watchface> {
    public final WfListDataCache dataCache;
    public final MutableLiveData<LoadState> mutableState;
    public final LiveData<LoadState> state;
    /**
     * This value is compared against page numbers. It starts at Integer.MAX_VALUE so that no page
     * is refused before the first total is known.
     */
    public int totalCount;
    // Repeats the last failed load.
    public Function0<?> retryAction;

    public WatchfacePageSource(WfListDataCache dataCache) {
        Intrinsics.checkNotNullParameter(dataCache, "dataCache");
        this.dataCache = dataCache;
        // Starts as LOADING, so observers see progress before the first request posts anything.
        this.mutableState = new MutableLiveData<>(LoadState.LOADING);
        this.state = this.mutableState;
        this.totalCount = Integer.MAX_VALUE;
    }

    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Watchface> callback) {
        // Nothing is loaded before the first page.
    }

    @Override
    public void loadAfter(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Watchface> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A key past totalCount returns without calling the callback or changing the state; for
        // example, with a total of 5, key 6 is refused.
        if (Intrinsics.compare(params.key, totalCount) > 0) {
            return;
        }
        mutableState.postValue(LoadState.LOADING);
        WfListDataCache wfListDataCache = dataCache;
        Integer pageNum = params.key;
        Intrinsics.checkNotNullExpressionValue(pageNum, "params.key");
        int pageNum2 = pageNum;
        int pageSize = params.requestedLoadSize;
        AfterLoadCallback loadCallback = new AfterLoadCallback(this, params, callback);
        wfListDataCache.loadPage(pageNum2, pageSize, loadCallback);
    }

    @Override
    public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, Watchface> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        mutableState.postValue(LoadState.LOADING);
        WfListDataCache wfListDataCache = dataCache;
        // Keys start at 1, and the page size comes from the paging configuration.
        int pageNum = 1;
        int pageSize = params.requestedLoadSize;
        InitialLoadCallback loadCallback = new InitialLoadCallback(this, params, callback);
        wfListDataCache.loadPage(pageNum, pageSize, loadCallback);
    }

    /**
     * Updates state with postValue, so onLoaded may run on any thread.
     */
    public static final class InitialLoadCallback implements WfListDataCache.LoadCallback {
        /**
         * These fields are kept so a retry can rerun exactly the same load.
         */
        public final WatchfacePageSource pageSource;
        public final PageKeyedDataSource.LoadInitialParams<Integer> params;
        public final PageKeyedDataSource.LoadInitialCallback<Integer, Watchface> callback;

        @Override
        public final void onLoaded(boolean success, List<Watchface> list, Integer total) {
            // On failure the paging callback is not called, so this load stays pending until
            // retryAction runs it again.
            if (!success) {
                pageSource.mutableState.postValue(LoadState.ERROR);
                pageSource.retryAction = new InitialRetryAction(this);
                return;
            }
            // A null total keeps the previous count.
            pageSource.totalCount = total != null ? total : pageSource.totalCount;
            pageSource.mutableState.postValue(LoadState.SUCCESS);
            PageKeyedDataSource.LoadInitialCallback<Integer, Watchface> loadCallback = callback;
            // A successful result must carry a list; a null list throws here.
            Intrinsics.checkNotNull(list);
            // The first page is 1, so the next key is 2 and there is no previous key.
            Integer nextPage = 2;
            loadCallback.onResult(list, null, nextPage);

            // With a total of 1 or less, page 1 is the last page. Because postValue keeps only the
            // newest pending value, observers may see END without ever seeing the SUCCESS posted
            // just before it.
            if (1 >= pageSource.totalCount) {
                pageSource.mutableState.postValue(LoadState.END);
            }
        }

        public InitialLoadCallback(WatchfacePageSource pageSource, PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, Watchface> callback) {
            this.pageSource = pageSource;
            this.params = params;
            this.callback = callback;
        }

        public static final class InitialRetryAction extends Lambda<Unit> implements Function0<Unit> {
            public final InitialLoadCallback initialLoadCallback;

            @Override
            public Unit invoke() {
                // Reruns loadInitial with the original params and callback, so paging receives the
                // first page through the callback it is still waiting on.
                this.initialLoadCallback.pageSource.loadInitial(this.initialLoadCallback.params, this.initialLoadCallback.callback);
                return Unit.INSTANCE;
            }

            public InitialRetryAction(InitialLoadCallback $outer) {
                super(0);
                this.initialLoadCallback = $outer;
            }
        }


    }

    public static final class AfterLoadCallback implements WfListDataCache.LoadCallback {
        public final WatchfacePageSource pageSource;
        /**
         * Holds the key that was requested, which is used both to compute the next key and to
         * detect the end.
         */
        public final PageKeyedDataSource.LoadParams<Integer> params;
        public final PageKeyedDataSource.LoadCallback <Integer, Watchface> callback;

        @Override
        public final void onLoaded(boolean success, List<Watchface> list, Integer total) {
            if (!success) {
                // The paging callback is not called, so this page stays pending until the stored
                // retry runs.
                pageSource.mutableState.postValue(LoadState.ERROR);
                pageSource.retryAction = new AfterRetryAction(this);
                return;
            }

            pageSource.totalCount = total != null ? total : pageSource.totalCount;
            pageSource.mutableState.postValue(LoadState.SUCCESS);
            PageKeyedDataSource.LoadCallback<Integer, Watchface> loadCallback = callback;


            Intrinsics.checkNotNull(list);
            // The next key is one past the current one; for example, page 3 hands on key 4.
            Integer nextPage = params.key + 1;
            loadCallback.onResult(list, nextPage);
            // A key at or beyond the total ends the list. With a total of 5, loading page 5 posts
            // END, and the later key 6 is then refused by the guard in loadAfter.
            if (Intrinsics.compare(params.key, pageSource.totalCount) >= 0) {
                pageSource.mutableState.postValue(LoadState.END);
            }
        }

        public AfterLoadCallback(WatchfacePageSource pageSource, PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Watchface> callback) {
            this.pageSource = pageSource;
            this.params = params;
            this.callback = callback;
        }

        public static final class AfterRetryAction extends Lambda<Unit> implements Function0<Unit> {
            public final AfterLoadCallback afterLoadCallback;
            @Override
            public Unit invoke() {
                // Repeats loadAfter with the same key and callback, which posts LOADING again
                // before fetching.
                this.afterLoadCallback.pageSource.loadAfter(this.afterLoadCallback.params, this.afterLoadCallback.callback);
                return Unit.INSTANCE;
            }

            public AfterRetryAction(AfterLoadCallback $outer) {
                super(0);
                this.afterLoadCallback = $outer;
            }
        }


    }
}
