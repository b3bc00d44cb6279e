/*
 * Listener attached to a PagedAdapter's differ; it keeps a reference to the adapter but takes no
 * action when the paged list changes.
 */
package app.request.adapter;

import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;

public final class PagedListListener<T> implements AsyncPagedListDiffer.PagedListListener<T> {
    public final PagedAdapter adapter;

    public PagedListListener(PagedAdapter pagedAdapter) {
        this.adapter = pagedAdapter;
    }

    @Override
    public final void onCurrentListChanged(PagedList<T> previousList, PagedList<T> currentList) {
        // Nothing else to do when the paged list changes.
    }
}
