package app.request.adapter;

import app.resource.LoadState;

import k.m_2;
import k.s.a.p_2;

public final class RetryHandler extends k.s.b.g_2 implements p_2 {
  public final PagedAdapter pagedAdapter;

  public RetryHandler(PagedAdapter pagedAdapter) {
    super(2);
    this.pagedAdapter = pagedAdapter;
  }

  /**
   * Runs the retry callback only when the view type is the footer's and loadState is ERROR. It
   * always returns m_2.a, even when the callback is unset.
   */
  @Override
  public Object h(Object lifecycleViewHolder, Object viewType) {
    int intValue = ((Number) viewType).intValue();
    Integer num = this.pagedAdapter.footerViewType;
    if (num != null && intValue == num.intValue() && this.pagedAdapter.loadState == LoadState.ERROR) {
      PagedAdapter pagedAdapter2 = this.pagedAdapter;
      k.s.a.a<m_2> callback = pagedAdapter2.retryCallback;
      if (callback != null) {
        callback.invoke();
      }
    }
    return m_2.a;
  }
}
