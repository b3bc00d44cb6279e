package app.request.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import g.a.b.e.f_2;

/**
 * Subclasses supply the layout through createView. Its root is wrapped in an f_2 that is kept in
 * contentView while the view exists.
 */
public abstract class BaseFragment extends Fragment {
  public f_2 contentView;

  /**
   * Does nothing when the fragment has no view.
   */
  public void startTransition() {
    View view = getView();
    if (view != null) {
      h.h.b.e.n(view).i();
    }
  }

  /**
   * The animation is cancelled first so it cannot overwrite the reset translation and alpha.
   */
  public void resetView() {
    f_2 contentView2 = this.contentView;
    if (contentView2 != null) {
      contentView2.animate().cancel();
      contentView2.setTranslationX(0.0f);
      contentView2.setAlpha(1.0f);
      contentView2.E = false;
    }
  }

  public abstract h.e0.a createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View root = createView(layoutInflater, viewGroup, bundle).a();
    f_2 contentLayout = new f_2(getActivity());
    // The listener runs startTransition when f_2 reports through a.
    contentLayout.e(new ContentListener());
    contentLayout.addView(root);
    this.contentView = contentLayout;
    return contentLayout;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropped with the view, so resetView becomes a no-op until the next onCreateView.
    this.contentView = null;
  }

  public final class ContentListener extends f_2.b_2 {

    @Override
    public void a(f_2 contentLayout) {
      startTransition();
    }
  }
}
