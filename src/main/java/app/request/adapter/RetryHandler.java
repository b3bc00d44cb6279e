package app.request.adapter;

import app.resource.LoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RetryHandler extends Lambda implements Function2 {
  public final PagedAdapter pagedAdapter;

  public RetryHandler(PagedAdapter pagedAdapter) {
    super(2);
    this.pagedAdapter = pagedAdapter;
  }

  /**
   * Runs the retry callback only when the view type is the footer's and loadState is ERROR. It
   * always returns Unit.INSTANCE, even when the callback is unset.
   */
  @Override
  public Object invoke(Object lifecycleViewHolder, Object viewType) {
    int intValue = ((Number) viewType).intValue();
    Integer num = this.pagedAdapter.footerViewType;
    if (num != null && intValue == num.intValue() && this.pagedAdapter.loadState == LoadState.ERROR) {
      PagedAdapter pagedAdapter2 = this.pagedAdapter;
      Function0<Unit> callback = pagedAdapter2.retryCallback;
      if (callback != null) {
        callback.invoke();
      }
    }
    return Unit.INSTANCE;
  }
}
