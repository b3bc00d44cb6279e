/*
 * Shows a pager of watch face previews with a shape indicator and a download/purchase button, all
 * driven by LiveData from two view models. The preview view model is shared through the nested
 * navigation graph's back stack entry and the local watch face map view model through the
 * activity. onCreateView binds the layout; onViewCreated then builds the button controller and the
 * adapter and wires the observers. Swipes write pageIndex, previews feed the adapter, and
 * currentPreviewPosition moves the pager or refreshes the indicator icon. purchased fades the
 * button and the indicator, and the button is rebound whenever the map or the watch face changes
 * once both are present.
 */
package com.mivevel.watchfaceplatform.ui.drasanor;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.resource.Resource;
import app.ui.binding.ViewPagerBinding;
import app.localmap.LocalWatchFaceMapViewModel;
import app.drasanor.HideOnAnimEndListener;
import app.drasanor.RoundPreviewAdapter;
import app.drasanor.DrasaNorViewModel;

import kotlin.LazyKt;
import org.koin.androidx.viewmodel.koin.KoinExtKt;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import com.mivevel.watchfaceplatform.DownloadBtnController;
import com.mivevel.watchfaceplatform.bean.WatchFacePreviewItem;
import com.mivevel.watchfaceplatform.bean.Watchface;
import com.mivevel.watchfaceplatform.wearos.R;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.ViewKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final
class DrasaNorPreviewFr extends Fragment {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Created in onViewCreated and null before that, which onDestroyView checks.
     */
    public RoundPreviewAdapter adapter;
    /**
     * Assigned in onCreateView; every observer reaches its views through it.
     */
    public ViewPagerBinding binding;
    /**
     * Created in onViewCreated; updateDownloadButton binds the multi-purpose button through it.
     */
    public DownloadBtnController downloadBtnController;


    public DrasaNorPreviewFr() {
        // The preview view model is shared through the nested detail graph's back stack entry
        final Lazy nestedNavLazy = LazyKt.lazy(() -> FragmentKt.findNavController(this).getBackStackEntry(R.id.nestedDrasaNor));
        // Nothing is looked up here: the back stack entry is found on first access, so by then the
        // fragment must be hosted by a NavController with nestedDrasaNor on its back stack.
        previewViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(DrasaNorViewModel.class), () -> ((NavBackStackEntry) nestedNavLazy.getValue()).getViewModelStore(),
                () -> ((NavBackStackEntry) nestedNavLazy.getValue()).getDefaultViewModelProviderFactory());
    }

    public final Lazy previewViewModelLazy;

    /**
     * Resolves the shared view model on first call and returns the same instance afterwards.
     */
    public final
    DrasaNorViewModel getPreviewViewModel() {
        return (DrasaNorViewModel) previewViewModelLazy.getValue();
    }

    // Scoped to the hosting activity
    public final Lazy detailViewModelLazy =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> KoinExtKt.getViewModel(ComponentCallbackExtKt.getKoin(this), null, null,
                    () -> new ViewModelOwner(requireActivity().getViewModelStore(), requireActivity()),
                    Reflection.getOrCreateKotlinClass(LocalWatchFaceMapViewModel.class), null));


    /**
     * Koin creates this against the activity's view model store on first call, so fragments of the
     * same activity share one instance; the lazy is unsynchronized and relies on main-thread
     * access.
     */
    public final
    LocalWatchFaceMapViewModel getDetailViewModel() {
        return (LocalWatchFaceMapViewModel) detailViewModelLazy.getValue();
    }

    /**
     * Read from resources on the first animation, so the fragment must be attached by then.
     */
    public final Lazy shortAnimTimeLazy =
            LazyKt.lazy(() -> getResources().getInteger(android.R.integer.config_shortAnimTime));

    private
    void setViewVisibilityAnimated(View view, boolean z) {
        // Showing sets alpha to 0 before making the view visible, so it fades in instead of
        // flashing at full opacity. A view that is still visible (a fade-out may be running) fades
        // back in from its current alpha, its hide listener dropped before the fade-out is cancelled.
        if (z) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().setListener(null).alpha(1f).setDuration(((Number) shortAnimTimeLazy.getValue()).intValue());
        } else if (view.getVisibility() != View.GONE) {
            // A view already GONE is left alone, so repeated hides start no animation; the
            // listener set here is the one the show branch clears.
            view.animate().alpha(0f).setDuration(((Number) shortAnimTimeLazy.getValue()).intValue())
                    .setListener(new HideOnAnimEndListener(view));
        }
    }

    /**
     * Only onChanged is overridden, so range notifications from the adapter do not refresh the
     * icon.
     */
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public
        void onChanged() {
            updateIndicatorShape();
        }
    };

    @Override
    public
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the fragment manager adds the returned view.
        View view = inflater.inflate(R.layout.fr_wf_detail_preview, container, false);
        // Binds the layout, reporting the first required view that is missing
        int missingId = R.id.previewIndicator;
        TextView previewIndicator = (TextView) view.findViewById(R.id.previewIndicator);
        if (previewIndicator != null) {
            missingId = R.id.previewsPager;
            ViewPager2 previewsPager = (ViewPager2) view.findViewById(R.id.previewsPager);
            if (previewsPager != null) {
                missingId = R.id.tvMultiBtn;
                TextView tvMultiBtn = (TextView) view.findViewById(R.id.tvMultiBtn);
                if (tvMultiBtn != null) {
                    // The layout's root must be a FrameLayout or this cast fails.
                    binding = new ViewPagerBinding((FrameLayout) view, previewIndicator, previewsPager,
                            tvMultiBtn);
                    return binding.rootView;
                }
            }
        }
        // For example, with the pager missing, missingId is previewsPager and the message carries
        // that view's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public
    void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter from calling updateIndicatorShape after the view it draws into is
        // gone.
        if (adapter != null) adapter.unregisterAdapterDataObserver(adapterObserver);
    }


    @Override
    public
    void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The callback receives a package name and navigates to the purchase destination with it
        // as the "pkgName" argument.
        downloadBtnController = new DownloadBtnController(this, getDetailViewModel().localWatchFaceMap,
                (pkgName) -> {
                    NavController nestedNav = ViewKt.findNavController(view);
                    Bundle args = new Bundle();
                    args.putString("pkgName", (String) pkgName);
                    nestedNav.navigate(R.id.action_global_nestedPurchase, args);
                    return Unit.INSTANCE;
                });

        // Swipes are only reported to the view model; the pager is moved from code only through
        // currentPreviewPosition below.
        binding.previewsPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public
            void onPageSelected(int position) {
                getPreviewViewModel().pageIndex.setValue(position);
            }
        });

        adapter = new RoundPreviewAdapter(this, () -> {
            // Toggles the flag on every preview click
            MutableLiveData<Boolean> purchasedMutable = getPreviewViewModel().purchasedMutable;
            Boolean current = purchasedMutable.getValue();
            // A missing value counts as false, so the first click sets the flag to true.
            if (current == null) current = false;
            purchasedMutable.setValue(!current);
            return Unit.INSTANCE;
        });
        // Registered here and removed in onDestroyView.
        adapter.registerAdapterDataObserver(adapterObserver);

        binding.previewsPager.setAdapter(adapter);

        // The button is bound only once both the local watch face map and the watch face are known
        getDetailViewModel().localWatchFaceMap.observe(this.getViewLifecycleOwner(),
                (m) -> {
                    if (m != null)
                        updateDownloadButton((Resource) getPreviewViewModel().watchface.getValue());
                });

        getPreviewViewModel().watchface.observe(getViewLifecycleOwner(), (resource) -> {
            // Mirrors the observer above: whichever value arrives second triggers the first
            // binding, and later changes to either rebind.
            if (getDetailViewModel().localWatchFaceMap.getValue() != null) updateDownloadButton((Resource) resource);
        });

        getPreviewViewModel().purchased.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public
            void onChanged(Object o) {
                // The value is unboxed, so purchased is expected never to emit null; true shows
                // the button and the indicator, false fades both out.
                boolean mainButtonVisible = (boolean) o;

                setViewVisibilityAnimated(binding.tvMultiBtn, mainButtonVisible);
                setViewVisibilityAnimated(binding.previewIndicator, mainButtonVisible);
            }
        });


        getPreviewViewModel().previews.observe(this.getViewLifecycleOwner(),
                (l) -> adapter.submitList((List) l, null));
        getPreviewViewModel().currentPreviewPosition.observe(this.getViewLifecycleOwner(), (i) -> {
            int previewPosition = (int) i;
            // Positions at or beyond the item count are ignored, for example position 3 with 3
            // previews, until the list is long enough.
            if (previewPosition < adapter.getItemCount()) {
                // When the pager already shows this page no page change follows, so the icon is
                // refreshed directly; otherwise the jump, made without animation, fires
                // onPageSelected, which writes pageIndex.
                if (binding.previewsPager.getCurrentItem() != previewPosition) {
                    ViewPager2 pager = binding.previewsPager;
                    if (pager.isFakeDragging()) {
                        throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
                    }
                    pager.setCurrentItem(previewPosition, false);
                } else {
                    updateIndicatorShape();
                }
            }
        });
        getPreviewViewModel().indicatorText.observe(getViewLifecycleOwner(),
                (s) -> binding.previewIndicator.setText((String) s)
        );
    }

    private
    void updateIndicatorShape() {

        // Uses the view model's position, not the pager's current item, so the icon follows the
        // value the pager is being moved to.
        Integer integer = (Integer) getPreviewViewModel().currentPreviewPosition.getValue();
        if (integer == null) return;
        int position = integer.intValue();

        // Guards both bounds before indexing; an empty list gives a count of 0 and returns here.
        if (position >= adapter.getItemCount() || position < 0) return;
        WatchFacePreviewItem item = (WatchFacePreviewItem) adapter.getCurrentList().get(position);
        // Three outcomes: true picks the round icon, false the rectangular one, and null passes 0,
        // which clears the icon.
        Boolean round = item.isRound();
        if (Boolean.TRUE.equals(round)) {
            setIndicatorIcon(binding.previewIndicator, R.drawable.ic_wf_detail_preview_round);
        } else if (Boolean.FALSE.equals(round)) {
            setIndicatorIcon(binding.previewIndicator, R.drawable.ic_wf_detail_preview_rect);
        } else if (round == null) {
            setIndicatorIcon(binding.previewIndicator, 0);
        }
    }

    public final
    void setIndicatorIcon(TextView view, int iconRes) {
        // Index 0 of the relative drawables is the start drawable, the only slot this method sets.
        Drawable old = view.getCompoundDrawablesRelative()[0];
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);

        // When the first icon is set, hide the view and show it again on the next frame
        if (old == null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            view.post(new Runnable() {
                @Override
                public
                void run() {
                    view.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private
    void updateDownloadButton(Resource r) {
        // A missing resource or missing data leaves the button as it was last bound.
        if (r == null) return;
        Watchface data = (Watchface) r.data;
        if (data == null) return;

        downloadBtnController.bindButton(binding.tvMultiBtn, data);
    }

}
