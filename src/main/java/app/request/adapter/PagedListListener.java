package app.request.adapter;

/**
 * PagedAdapter registers this on its differ. It holds a reference to that adapter.
 */
public final class PagedListListener<T> implements h.t.a.b_2<T> {
    public final PagedAdapter adapter;

    public PagedListListener(PagedAdapter pagedAdapter) {
        this.adapter = pagedAdapter;
    }

    @Override
    public final void a(h.t.i_2<T> previousList, h.t.i_2<T> currentList) {
        // Nothing else to do when the paged list changes.
    }
}
