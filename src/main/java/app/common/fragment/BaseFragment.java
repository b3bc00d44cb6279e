/*
 * Base fragment that builds its view once, reuses it after the fragment's view is destroyed, and
 * calls loadData on the first resume only.
 */
package app.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public boolean hasLoaded;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives onDestroyView, so a fragment returning from the back stack gets the
        // same view back without createView running again.
        if (this.rootView == null) {
            this.rootView = this.createView(inflater, container, savedInstanceState);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = this.getView();
        ViewParent parent = view != null ? view.getParent() : null;
        ViewGroup parentGroup;
        if (parent instanceof ViewGroup) {
            parentGroup = (ViewGroup)parent;
        } else {
            parentGroup = null;
        }

        ViewGroup vp = parentGroup;
        // The cached view is detached from its old container here, because a view that still has a
        // parent cannot be added to a new one.
        if (vp != null) {
            vp.removeView(this.getView());
        }

    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onResume() {
        super.onResume();
        if (!this.hasLoaded) {
            this.hasLoaded = true;
            this.loadData();
        }

    }

    public void loadData() {
    }
}
