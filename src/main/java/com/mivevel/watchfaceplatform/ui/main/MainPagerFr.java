/*
 * Hosts a three-page ViewPager2 (home, tag list, settings) and decides from LoginViewModel's auth
 * state whether to show it or navigate away. The view model comes lazily from Koin through
 * ViewModelFactoryProvider, which uses StoreOwnerProvider to take the host activity's store, so
 * fragments of that activity share it. A PagerIndicatorCounter gets a 1000 ms value and a callback
 * that animates the page indicator in on true and out on false. Its countdown is reset once at
 * setup and again on every scroll-state change.
 */
package com.mivevel.watchfaceplatform.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.ViewKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.BannerBinding;
import app.request.adapter.PagerIndicatorCounter;
import app.bind.LoginViewModel;
import app.home.HomeFragment;
import app.settings.SettingsFragment;
import app.taglist.TagListFragment;
import kotlin.LazyKt;

import com.mivevel.watchfaceplatform.wearos.R;
import com.zhpan.indicator.IndicatorView;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

public final class MainPagerFr extends Fragment {

    public BannerBinding binding;
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first read must stay on one thread; here
     * that read happens in onViewCreated on the main thread.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactoryProvider(this, null,
        null, new StoreOwnerProvider(this), null));
    /**
     * Assigned in the same onViewCreated call that registers the page callback, before control
     * returns to the main loop, so it is set before any scroll event reaches that callback.
     */
    public PagerIndicatorCounter indicatorCounter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = BannerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager2 viewPager = binding.viewPager;
        // The default limit keeps no extra offscreen pages and leaves caching to the RecyclerView
        // inside the pager.
        viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int position) {
                indicatorCounter.resetVisibilityCountdown();
            }
        });
        Context context = requireContext();
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // The scope belongs to the fragment's lifecycle, not its view's, so it outlives a
        // destroyed view until the fragment itself is destroyed.
        indicatorCounter = new PagerIndicatorCounter(context, scope, 1000L, (visibility) -> {
            Boolean isVisible = (Boolean) visibility;
            if (isVisible) {
                // The field is read again here rather than captured, so the callback always uses
                // the counter current at the time it fires.
                PagerIndicatorCounter indicatorCounter = this.indicatorCounter;
                IndicatorView indicatorView = binding.indicator;
                indicatorCounter.showWithAnimation(indicatorView);
            } else {
                PagerIndicatorCounter indicatorCounter = this.indicatorCounter;
                IndicatorView indicatorView = binding.indicator;
                indicatorCounter.hideWithAnimation(indicatorView);
            }
            return Unit.INSTANCE;
        });
        indicatorCounter.resetVisibilityCountdown();

        LoginViewModel viewModel = (LoginViewModel) this.viewModel.getValue();
        // Observing with the view lifecycle owner removes the observer when the view is destroyed;
        // a null state is ignored.
        viewModel.authState.observe(getViewLifecycleOwner(), (auth) -> {
            LoginViewModel.AuthState state = (LoginViewModel.AuthState) auth;
            if (state == null) {
                return;
            }

            // The branches follow the declaration order of AuthState constants, so reordering that
            // enum changes which branch runs; any ordinal above 2 does nothing.
            switch (state.ordinal()) {
                case 0:
                    // Show the pages
                    viewPager.setAdapter(new MainPagerAdapter());
                    binding.indicator.setupWithViewPager(binding.viewPager);
                    break;
                case 1:
                    // Go to login
                    viewPager.setAdapter(null);
                    ViewKt.findNavController(view).navigate(R.id.loginFr, null);
                    break;
                case 2:
                    // Go to phone binding
                    ViewKt.findNavController(view).navigate(R.id.nestedBindPhone, null);
                    break;
            }
        });
    }

    /**
     * The adapter is an inner class so it can use this fragment's child fragment manager and
     * lifecycle; the pages are child fragments whose state the adapter saves and restores.
     */
    public final class MainPagerAdapter extends FragmentStateAdapter {

        public MainPagerAdapter() {
            super(MainPagerFr.this.getChildFragmentManager(), MainPagerFr.this.getLifecycle());
        }

        @Override
        public int getItemCount() {
            // Must match the cases in createFragment, which cover positions 0 to 2.
            return 3;
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new HomeFragment();
                case 1:
                    return new TagListFragment();
                case 2:
                    return new SettingsFragment();
            }

            throw new IllegalArgumentException("Unknown position <" + position + ">");
        }
    }
}
