/*
 * Shows a watch face detail screen as a two-page horizontal pager, with a preview page, an info
 * page and a page indicator that is shown and hidden through a countdown helper. Navigation
 * arguments supply the preview items and a package name. onCreate pushes the previews into a view
 * model that is resolved from the nested detail graph's back stack entry, and onViewCreated uses
 * the package name to start a fetch coroutine. createView stores the binding that onViewCreated,
 * onResume and every listener later read, so it must run before them. The pager and the view model
 * talk both ways: a page selection writes selectedPage, while changes to currentPage move the
 * pager.
 */
package com.mivevel.watchfaceplatform.ui.drasanor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.IndicatorBinding;
import app.request.adapter.BaseFragment;
import app.request.adapter.PagerIndicatorCounter;
import app.drasanor.FetchWatchFaceCoroutine;
import app.drasanor.DrasaNorFrArgs;
import app.drasanor.DrasaNorViewModel;

import com.mivevel.watchfaceplatform.bean.WatchFacePreviewItem;
import com.mivevel.watchfaceplatform.wearos.R;
import com.zhpan.indicator.IndicatorView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import java.util.Arrays;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;

public final class DrasaNorFr extends BaseFragment {
    
    /**
     * Index of the preview page; selecting it puts focus back on the pager.
     */
    public static final int defaultPage = 0;
    /**
     * Set in createView; every later callback reaches the pager and the indicator through it.
     */
    public IndicatorBinding binding;
    /**
     * Reads DrasaNorFrArgs from the fragment's argument bundle on the first getValue call, which
     * happens in onCreate.
     */
    public final NavArgsLazy<DrasaNorFrArgs> navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DrasaNorFrArgs.class), new ArgumentsProvider(this));
    /**
     * Created in onViewCreated; it receives the show and hide calls for the indicator view.
     */
    public PagerIndicatorCounter indicatorCounter;
    /**
     * Resolves a DrasaNorViewModel whose store and default factory both come from the nested
     * graph's back stack entry, so any fragment scoped to that entry gets the same instance.
     */
    public final Lazy viewModel;
    
    public DrasaNorFr() {
        // The view model is scoped to the back stack entry of the nested detail graph
        Lazy backStackEntry = LazyKt.lazy(new NavControllerProvider(this, R.id.nestedDrasaNor));
        // The entry is looked up lazily, on first access to the view model, and the store and
        // factory producers share this single lookup.
        BackStackOwnerProvider storeProducer = new BackStackOwnerProvider(backStackEntry, null);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DrasaNorViewModel.class), storeProducer, new ViewModelFactoryProvider(null, backStackEntry, null));
    }
    
    public static final IndicatorBinding access$getBinding$p(DrasaNorFr fr) {
        return fr.binding;
    }
    
    public static final PagerIndicatorCounter access$getIndicatorCounter$p(DrasaNorFr fr) {
        return fr.indicatorCounter;
    }
    
    /**
     * The first call triggers the back stack entry lookup, so the fragment must sit in a
     * navigation host whose back stack holds the nested graph.
     */
    public final DrasaNorViewModel getViewModel() {
        return (DrasaNorViewModel)viewModel.getValue();
    }
    
    @Override
    public ViewBinding createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fr_wf_detail, container, false, null);
        this.binding = (IndicatorBinding)binding;
        // LiveData expressions in the layout then follow the view's lifecycle rather than the
        // fragment's.
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        Context context = getContext();
        // The platform move transition animates shared elements from the previous screen into
        // their places here.
        Transition transition = TransitionInflater.from(context).inflateTransition(android.R.transition.move);
        setSharedElementEnterTransition(transition);
        return this.binding;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null when the arguments carry no preview array, and the view model then receives
        // null.
        List<WatchFacePreviewItem> previewList = null;
        DrasaNorViewModel viewModel = getViewModel();
        WatchFacePreviewItem[] previews = ((DrasaNorFrArgs)navArgs.getValue()).previews;
        MutableLiveData<List<WatchFacePreviewItem>> previewsSource = viewModel.previewsSource;
        if (previews != null) {
            List<WatchFacePreviewItem> list;
            // The array length picks the list form: 0 items give an empty list, 1 item gives a
            // single-element list, and 3 items give a new ArrayList holding all three.
            switch (previews.length) {
                case 0 :
                    list = CollectionsKt.emptyList();
                    break;
                case 1 :
                    list = CollectionsKt.listOf(previews[0]);
                    break;
                default :
                    list = new ArrayList<>(Arrays.asList(previews));
            }
            previewList = list;
        }
        // Set even when null, replacing any value the view model already held.
        previewsSource.setValue(previewList);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        IndicatorBinding binding = this.binding;
        // Posted so that the focus request runs after pending layout, leaving the pager focused
        // for rotary scroll events each time the screen resumes.
        binding.viewPager2.post(new Runnable() {
            @Override
            public final void run() {
                DrasaNorFr.access$getBinding$p(DrasaNorFr.this).viewPager2.requestFocus();
            }
        });
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IndicatorBinding binding = this.binding;
        // Rotary input moves forward to the next page while one is left
        binding.viewPager2.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public final boolean onGenericMotion(View v, MotionEvent ev) {
                // Only rotary ACTION_SCROLL events are handled, and the axis value is negated so
                // that a positive scaled delta means forward.
                if (ev.getAction() == MotionEvent.ACTION_SCROLL && android.support.wearable.input.RotaryEncoder.isFromRotaryEncoder(ev)) {
                    float delta = -android.support.wearable.input.RotaryEncoder.getRotaryAxisValue(ev);
                    float scaledDelta = delta * android.support.wearable.input.RotaryEncoder.getScaledScrollFactor(DrasaNorFr.this.getContext());
                    // Backward rotation is ignored, so rotary input never goes back a page.
                    if (scaledDelta > (float)0) {
                        ViewPager2 viewPager = DrasaNorFr.access$getBinding$p(DrasaNorFr.this).viewPager2;
                        int currentPage = viewPager.getCurrentItem();
                        int nextPage = currentPage + 1;
                        RecyclerView.Adapter adapter = DrasaNorFr.access$getBinding$p(DrasaNorFr.this).viewPager2.getAdapter();
                        int pagesNum = adapter != null ? adapter.getItemCount() : 0;
                        // With the two-page adapter, page 0 gives nextPage 1, which is below 2, so
                        // the pager advances; page 1 gives 2, which is not below 2, so it stays.
                        if (nextPage < pagesNum) {
                            DrasaNorFr.access$getBinding$p(DrasaNorFr.this).viewPager2.setCurrentItem(nextPage);
                        }
                    }
                }
                
                // Returns true for every generic motion event, rotary or not, so the pager
                // consumes them all.
                return true;
            }
        });
        IndicatorBinding callbackBinding = this.binding;
        ViewPager2 viewPager = callbackBinding.viewPager2;
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Calls resetVisibilityCountdown on every scroll state change, whether dragging,
                // settling or idle.
                DrasaNorFr.access$getIndicatorCounter$p(DrasaNorFr.this).resetVisibilityCountdown();
            }
            
            @Override
            public void onPageSelected(int position) {
                // Publishes the selection to the view model before the focus handling below.
                DrasaNorFr.this.getViewModel().selectedPage.setValue(position);
                // Returning to the preview page restores focus to the pager after layout, so
                // rotary scrolling works again.
                if (position == DrasaNorFr.defaultPage) {
                    DrasaNorFr.access$getBinding$p(DrasaNorFr.this).viewPager2.post(new Runnable() {
                        @Override
                        public final void run() {
                            DrasaNorFr.access$getBinding$p(DrasaNorFr.this).viewPager2.requestFocus();
                        }
                    });
                }
                
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        Context context = this.requireContext();
        // Turns the counter's Boolean visibility signal into show or hide calls on the bound
        // indicator view; the boxed invoke unwraps the argument and returns Unit.
        final class VisibilityCallback extends Lambda implements Function1 {
            VisibilityCallback() {
                super(1);
            }
            
            @Override
            public Object invoke(Object visible) {
                this.invoke(((Boolean)visible).booleanValue());
                return Unit.INSTANCE;
            }
            
            public final void invoke(boolean visible) {
                if (visible) {
                    DrasaNorFr.access$getIndicatorCounter$p(DrasaNorFr.this).show(DrasaNorFr.access$getBinding$p(DrasaNorFr.this).indicator);
                } else {
                    DrasaNorFr.access$getIndicatorCounter$p(DrasaNorFr.this).hide(DrasaNorFr.access$getBinding$p(DrasaNorFr.this).indicator);
                }
                
            }
        }
        VisibilityCallback visibilityCallback = new VisibilityCallback();
        // Built once the visibility callback exists and tied to the fragment's lifecycle scope;
        // the countdown is started right away on the next line.
        this.indicatorCounter = new PagerIndicatorCounter(context, LifecycleOwnerKt.getLifecycleScope(this), 0L, visibilityCallback, 4);
        this.indicatorCounter.resetVisibilityCountdown();
        // Follow page changes requested through the view model
        this.getViewModel().currentPage.observe(this.getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer page) {
                int pageIndex = page;
                ViewPager2 pager = DrasaNorFr.access$getBinding$p(DrasaNorFr.this).viewPager2;
                RecyclerView.Adapter adapter = pager.getAdapter();
                // The adapter is set further down in this method, and LiveData delivers to this
                // observer only once the view lifecycle has started, so the adapter is in place by
                // the first call.
                Intrinsics.checkNotNull(adapter);
                int pagesNum = adapter.getItemCount();
                // Out-of-range pages are ignored; for example, page 5 with 2 pages does nothing.
                if (pageIndex < pagesNum) {
                    int currentItem = DrasaNorFr.access$getBinding$p(DrasaNorFr.this).viewPager2.getCurrentItem();
                    // Skips the current page, so setCurrentItem is not repeated for the selection
                    // the pager already shows.
                    if (page.intValue() != currentItem) {
                        DrasaNorFr.access$getBinding$p(DrasaNorFr.this).viewPager2.setCurrentItem(page);
                    }
                }
                
            }
        });
        IndicatorBinding pagerBinding = this.binding;
        ViewPager2 pager = pagerBinding.viewPager2;
        // A new adapter is built on every view creation, backed by the child fragment manager.
        pager.setAdapter(new DrasaNorFr.PreviewPagerAdapter());
        pagerBinding = this.binding;
        IndicatorView indicator = pagerBinding.indicator;
        ViewPager2 indicatorPager = pagerBinding.viewPager2;
        // Runs after setAdapter, so the indicator is linked to a pager that already has its pages.
        indicator.setupWithViewPager(indicatorPager);
        DrasaNorViewModel viewModel = this.getViewModel();
        String pkgName = ((DrasaNorFrArgs)this.navArgs.getValue()).pkgName;
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        // Runs on the main dispatcher in the view model's scope, so the fetch for pkgName is tied
        // to the view model rather than to this view, and it starts again on each view creation.
        BuildersKt.launch(viewModelScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FetchWatchFaceCoroutine(viewModel, pkgName, null));
    }
    
    /**
     * Supplies the view model store of the lazily resolved back stack entry; the KProperty
     * argument is not kept.
     */
    public static final class BackStackOwnerProvider extends Lambda implements Function0 {
        public final Lazy backStackEntry;
        
        @Override
        public ViewModelStore invoke() {
            NavBackStackEntry entry = (NavBackStackEntry)this.backStackEntry.getValue();
            ViewModelStore viewModelStore = entry.getViewModelStore();
            return viewModelStore;
        }
        
        public BackStackOwnerProvider(Lazy backStackEntry, kotlin.reflect.KProperty property) {
            super(0);
            this.backStackEntry = backStackEntry;
        }
    }
    
    /**
     * Has a fixed two pages: position 0 builds the preview fragment, and any other position builds
     * the info fragment.
     */
    public final class PreviewPagerAdapter extends FragmentStateAdapter {
        @Override
        public int getItemCount() {
            return 2;
        }
        
        @Override
        public Fragment createFragment(int position) {
            return position == 0 ? new DrasaNorPreviewFr() : new DrasaNorInfoFr();
        }
        
        public PreviewPagerAdapter() {
            // Using the child fragment manager and this fragment's lifecycle keeps the page
            // fragments nested under this screen.
            super(DrasaNorFr.this.getChildFragmentManager(), DrasaNorFr.this.getLifecycle());
        }
    }
    
    /**
     * Supplies the back stack entry's default factory; the factory producer and KProperty
     * arguments are not kept.
     */
    public static final class ViewModelFactoryProvider extends Lambda implements Function0 {
        public final Lazy backStackEntry;
        
        @Override
        public ViewModelProvider.Factory invoke() {
            NavBackStackEntry entry = (NavBackStackEntry)this.backStackEntry.getValue();
            ViewModelProvider.Factory factory = entry.getDefaultViewModelProviderFactory();
            return factory;
        }
        
        public ViewModelFactoryProvider(Function0 factoryProducer, Lazy backStackEntry, kotlin.reflect.KProperty property) {
            super(0);
            this.backStackEntry = backStackEntry;
        }
    }
    
    /**
     * invoke asks this fragment's nav controller for the entry of R.id.nestedDrasaNor, and
     * getBackStackEntry throws IllegalArgumentException when that entry is not on the back stack.
     */
    public static final class NavControllerProvider extends Lambda implements Function0 {
        public final Fragment fragment;
        
        public NavControllerProvider(Fragment fragment, int navGraphId) {
            super(0);
            this.fragment = fragment;
        }
        
        @Override
        public NavBackStackEntry invoke() {
            NavController navController = FragmentKt.findNavController(this.fragment);
            return navController.getBackStackEntry(R.id.nestedDrasaNor);
        }
    }
    
    /**
     * Supplies the argument bundle to navArgs and throws IllegalStateException naming the fragment
     * when there is none, so opening this screen without arguments fails at the first navArgs read
     * in onCreate.
     */
    public static final class ArgumentsProvider extends Lambda implements Function0 {
        public final Fragment fragment;
        
        @Override
        public Bundle invoke() {
            Bundle arguments = this.fragment.getArguments();
            if (arguments == null) {
                StringBuilder message = new StringBuilder();
                message.append("Fragment ");
                message.append(fragment);
                message.append(" has null arguments");
                throw new IllegalStateException(message.toString());
            } else {
                return arguments;
            }
        }
        
        public ArgumentsProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }
}
