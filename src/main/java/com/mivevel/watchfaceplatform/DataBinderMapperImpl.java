/*
 * Maps layout resource ids to binding classes for the data binding library. A static table turns
 * each supported layout id into a small local number. getDataBinder then checks the root view's
 * tag, which names the layout file and its variant, and constructs the matching binding class.
 * Layouts that are not in the table return null, so other mappers, such as the one
 * collectDependencies adds, can be asked instead. The view-array form only checks the tag and
 * binds nothing.
 */
package com.mivevel.watchfaceplatform;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AboutBinding;
import app.ui.binding.CodeFormBinding;
import app.ui.binding.CodeInputBinding;
import app.ui.binding.CouponFragmentBinding;
import app.ui.binding.CouponReceiveBinding;
import app.ui.binding.DescriptionBinding;
import app.ui.binding.FrameListBinding;
import app.ui.binding.HelpBinding;
import app.ui.binding.LoadingCoverBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.PagerBinding;
import app.ui.binding.PaymentBinding;
import app.ui.binding.ScrollDetailBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.SimpleTextBinding;
import app.ui.binding.SwipeRecyclerBinding;
import app.ui.binding.TagDetailBinding;
import app.ui.binding.TagListContentBinding;
import app.ui.binding.TextRowBinding;
import app.ui.binding.WatchfaceCardBinding;
import app.ui.binding.WatchfaceDetailBinding;
import app.ui.binding.WatchfaceDetailBinding2;
import app.ui.binding.WatchfaceItemBinding;
import app.ui.binding.WatchfaceSummaryBinding;
import app.ui.binding.WearListBlockBinding;

import com.mivevel.watchfaceplatform.wearos.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Holds local numbers 1 to 24 with no gaps, and the switch cases in getDataBinder must match
     * them. A layout added here without a matching case falls through the switch and returns null.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(24);

    static {
        layoutIds.put(R.layout.aty_emergency, 1);
        layoutIds.put(R.layout.aty_local_watchface, 2);
        layoutIds.put(R.layout.fr_about, 3);
        layoutIds.put(R.layout.fr_bind_phone_1, 4);
        layoutIds.put(R.layout.fr_bind_phone_2, 5);
        layoutIds.put(R.layout.fr_help, 6);
        layoutIds.put(R.layout.fr_home, 7);
        layoutIds.put(R.layout.fr_login, 8);
        layoutIds.put(R.layout.fr_notification, 9);
        layoutIds.put(R.layout.fr_purchase_coupon, 10);
        layoutIds.put(R.layout.fr_purchase_main, 11);
        layoutIds.put(R.layout.fr_purchase_pay, 12);
        layoutIds.put(R.layout.fr_tag_list, 13);
        layoutIds.put(R.layout.fr_watchface_list, 14);
        layoutIds.put(R.layout.fr_wf_detail, 15);
        layoutIds.put(R.layout.fr_wf_detail_info, 16);
        layoutIds.put(R.layout.fr_wf_detail_info_description, 17);
        layoutIds.put(R.layout.item_home_block, 18);
        layoutIds.put(R.layout.item_local_watchface, 19);
        layoutIds.put(R.layout.item_purchase_coupon, 20);
        layoutIds.put(R.layout.item_tag, 21);
        layoutIds.put(R.layout.item_watchface, 22);
        layoutIds.put(R.layout.loading_state, 23);
        layoutIds.put(R.layout.wear_list_block, 24);
    }

    /**
     * Adds the data binding library's base adapters mapper so its layouts are resolved too. The
     * list holds just that one mapper, built fresh on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id it does not hold, and 0 is never a local number
        // here.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Any layout outside this table skips straight to null without reading the tag.
        if (localizedLayoutId > 0) {
            // The tag is read once before the switch, so the null check below covers every case.
            final Object tag = view.getTag();
            // The root tag is the only way the layout variant is told apart. A view without one
            // throws instead of returning null, because null would send the lookup on to other
            // mappers.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact tag for its layout. The right layout id with any
            // other tag string throws IllegalArgumentException naming the layout and the tag
            // received.
            switch (localizedLayoutId) {
                case 1: {
                    // Tags take the form "layout/", then the file name, then "_0".
                    if ("layout/aty_emergency_0".equals(tag)) {
                        return new DescriptionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for aty_emergency is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/aty_local_watchface_0".equals(tag)) {
                        return new SwipeRecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for aty_local_watchface is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/fr_about_0".equals(tag)) {
                        return new AboutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_about is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/fr_bind_phone_1_0".equals(tag)) {
                        return new CodeInputBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_bind_phone_1 is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/fr_bind_phone_2_0".equals(tag)) {
                        return new CodeFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_bind_phone_2 is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/fr_help_0".equals(tag)) {
                        return new HelpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_help is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/fr_home_0".equals(tag)) {
                        return new SearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_home is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/fr_login_0".equals(tag)) {
                        return new LoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_login is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/fr_notification_0".equals(tag)) {
                        return new ScrollDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_notification is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/fr_purchase_coupon_0".equals(tag)) {
                        return new CouponFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_purchase_coupon is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/fr_purchase_main_0".equals(tag)) {
                        return new WatchfaceDetailBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_purchase_main is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/fr_purchase_pay_0".equals(tag)) {
                        return new PaymentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_purchase_pay is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/fr_tag_list_0".equals(tag)) {
                        return new TagListContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_tag_list is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/fr_watchface_list_0".equals(tag)) {
                        return new FrameListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_watchface_list is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/fr_wf_detail_0".equals(tag)) {
                        return new PagerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_wf_detail is invalid. Received: " + tag);
                }
                case 16: {
                    // Two resource variants share this id and are told apart by tag. The copy from
                    // the notround-qualified folder, used on screens that are not round, gets
                    // WatchfaceSummaryBinding. The default copy gets WatchfaceDetailBinding. So
                    // the binding class depends on which variant was inflated.
                    if ("layout-notround/fr_wf_detail_info_0".equals(tag)) {
                        return new WatchfaceSummaryBinding(bindingComponent, view);
                    }
                    // Checked second, so a notround tag never reaches this branch.
                    if ("layout/fr_wf_detail_info_0".equals(tag)) {
                        return new WatchfaceDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_wf_detail_info is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/fr_wf_detail_info_description_0".equals(tag)) {
                        return new TextRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fr_wf_detail_info_description is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/item_home_block_0".equals(tag)) {
                        return new WearListBlockBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_block is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/item_local_watchface_0".equals(tag)) {
                        return new WatchfaceItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_local_watchface is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/item_purchase_coupon_0".equals(tag)) {
                        return new CouponReceiveBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_purchase_coupon is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/item_tag_0".equals(tag)) {
                        return new TagDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/item_watchface_0".equals(tag)) {
                        return new WatchfaceCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_watchface is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/loading_state_0".equals(tag)) {
                        return new LoadingCoverBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for loading_state is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/wear_list_block_0".equals(tag)) {
                        return new SimpleTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for wear_list_block is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids missing from the table, since every listed number either returns a
        // binding or throws above.
        return null;
    }

    /**
     * The multi-view form, used when a layout is bound across several root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        // Uses the same lookup as the single-view form: for a listed layout, the first view's tag
        // must be set or the call throws.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path ends here with null, so no layout in this table is bound from a view array.
        // Callers get null even when the tag is present and valid.
        return null;
    }
}
