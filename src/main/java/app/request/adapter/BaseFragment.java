/*
 * Wraps each subclass's layout in a SwipeDismissFrameLayout whose dismiss callback calls
 * startTransition. startTransition then asks the view's NavController to navigate up. resetView
 * puts a partly swiped layout back at rest, and contentView is set in onCreateView and cleared in
 * onDestroyView.
 */
package app.request.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import android.support.wearable.view.SwipeDismissFrameLayout;

import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBinding;

/**
 * Subclasses supply the layout through createView. Its root is wrapped in a
 * SwipeDismissFrameLayout that is kept in contentView while the view exists.
 */
public abstract class BaseFragment extends Fragment {
  /**
   * Null before onCreateView and after onDestroyView; resetView checks for that.
   */
  public SwipeDismissFrameLayout contentView;

  /**
   * Does nothing once the fragment's view is gone.
   */
  public void startTransition() {
    View view = getView();
    if (view != null) {
      Navigation.findNavController(view).navigateUp();
    }
  }

  /**
   * Cancels any running animation before it resets translation and alpha, so the animation cannot
   * overwrite them afterwards; mStarted is cleared as well.
   */
  public void resetView() {
    SwipeDismissFrameLayout contentView2 = this.contentView;
    if (contentView2 != null) {
      contentView2.animate().cancel();
      contentView2.setTranslationX(0.0f);
      contentView2.setAlpha(1.0f);
      contentView2.mStarted = false;
    }
  }

  public abstract ViewBinding createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View root = createView(layoutInflater, viewGroup, bundle).getRoot();
    SwipeDismissFrameLayout contentLayout = new SwipeDismissFrameLayout(getActivity());
    // The listener runs startTransition when the layout reports onDismissed.
    contentLayout.addCallback(new ContentListener());
    contentLayout.addView(root);
    this.contentView = contentLayout;
    return contentLayout;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the reference so the destroyed layout is not held, and resetView becomes a no-op until
    // the view is created again.
    this.contentView = null;
  }

  public final class ContentListener extends SwipeDismissFrameLayout.Callback {

    @Override
    public void onDismissed(SwipeDismissFrameLayout contentLayout) {
      startTransition();
    }
  }
}
