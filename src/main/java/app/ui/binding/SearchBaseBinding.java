/*
 * Declares the data-binding base for a search screen: the search field, app bar, results list and
 * coordinator layout. It also holds a retryable search view model and a list view model. A
 * subclass implements the two setters and forwards the models to an included loading-state view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.belnetra.wearvision.widget.VisionCoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.home.HomeViewModel2;
import app.request.adapter.Retryable;

public abstract class SearchBaseBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public SearchBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText editText, AppBarLayout appBarLayout, RecyclerView view, VisionCoordinatorLayout visionCoordinatorLayout, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.etSearch = editText;
        this.appBarLayout = appBarLayout;
        this.recyclerView = view;
        this.coordinatorLayout = visionCoordinatorLayout;
    }


    /**
     * Both model fields are read by the subclass during executeBindings. Setting them directly
     * skips the dirty bits, so no rebind follows.
     */
    public Retryable searchViewModel;
    public abstract void setSearchViewModel(Retryable searchViewModel);
    public HomeViewModel2 listViewModel;
    public abstract void setListViewModel(HomeViewModel2 listViewModel);

    public final EditText etSearch;
    public final AppBarLayout appBarLayout;
    public final RecyclerView recyclerView;
    public final VisionCoordinatorLayout coordinatorLayout;
}
