/*
 * Click listener that asks the bound loading cover's action view model to retry, and does nothing
 * when no view model is set.
 */
package app.ui.click;

import android.view.View;

import app.ui.binding.LoadingCoverBinding;
import app.request.adapter.Retryable;

public final class CoverClickListener implements View.OnClickListener {

	/**
	 * 遮罩绑定接口
	 */
	public interface CoverBindingContract {
	}

	public final CoverBindingContract binding;

	public CoverClickListener(CoverBindingContract binding, int index) {
		this.binding = binding;
	}

	@Override
	public void onClick(View v) {
		// binding must be a LoadingCoverBinding at runtime, or this cast throws
		// ClassCastException.
		Retryable retry = ((LoadingCoverBinding) this.binding).actionViewModel;
		if (retry != null) {
			retry.onRetry();
		}
	}
}
