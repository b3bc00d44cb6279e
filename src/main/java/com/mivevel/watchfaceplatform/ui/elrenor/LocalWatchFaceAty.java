/*
 * Shows the locally stored watch faces in a swipe-to-refresh list with a title header and a
 * placeholder footer. The binding and the view model are both lazy, and the first getBinding()
 * call in onCreate is what sets the content view. onCreate wires the adapter's handlers: a tap
 * makes a face current, a long press asks to delete it, and five quick taps on the title ask to
 * delete all. Three LiveData observers drive the screen: the face list is diffed into the adapter,
 * a change of current face rebinds the rows, and the installing flag drives the refresh spinner.
 * Pulling to refresh launches RefreshCoroutine in the view model's scope.
 */
package com.mivevel.watchfaceplatform.ui.elrenor;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivevel.watchfaceplatform.wearos.R;

import lib.wear.ui.dialog.WearDialog;
import app.ui.binding.SwipeListBinding;
import app.ui.binding.SingleTextBinding;
import app.watchface.model.LocalWatchFace;
import app.prefs.WatchFaceManager;
import app.request.adapter.BaseAdapter;
import app.request.adapter.DiffAdapter;
import app.elrenor.LocalWatchFaceAtyCallback;
import app.elrenor.LocalWatchFaceDeleteDialogListener;
import app.elrenor.LocalWatchFaceDeleteAllDialogListener;
import app.elrenor.LocalWatchFaceViewModel;
import app.elrenor.RefreshCoroutine;
import app.elrenor.WatchFaceListAdapter;
import app.common.util.AppUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LocalWatchFaceAty extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
   /**
    * Times of the last five title taps, in uptime milliseconds, with the oldest at index 0. Unused
    * slots stay 0 until enough taps have happened.
    */
   public long[] clickTimes = new long[5];
   /**
    * Resolved through Koin by ViewModelFactory. LazyThreadSafetyMode.NONE means it has no locking,
    * so read it only from the main thread.
    */
   public final Lazy viewModel$delegate;
   public final Lazy binding$delegate;
   public WatchFaceListAdapter adapter;

   /**
    * The first call sets the activity's content view, so it must not come before super.onCreate.
    */
   public final SwipeListBinding getBinding() {
      return (SwipeListBinding) this.binding$delegate.getValue();
   }

   public final LocalWatchFaceViewModel getViewModel() {
      return (LocalWatchFaceViewModel) this.viewModel$delegate.getValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Giving the binding a lifecycle owner lets the layout's LiveData expressions update while
      // the activity is active.
      this.getBinding().setLifecycleOwner(this);
      this.getBinding().swipeRefresh.setOnRefreshListener(this);
      AppUtils.enableRsbSupport(this.getBinding().recyclerView);
      this.adapter = new WatchFaceListAdapter();
      SingleTextBinding titleBinding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.wear_list_block, null, false);
      titleBinding.setText(this.getString(R.string.watchface_collection_local));
      // The index is captured as final so the header click listener can tell the title apart from
      // any other header.
      final int headerIndex = this.adapter.addHeader(titleBinding.getRoot(), 0);

      View root = this.getBinding().getRoot();
      // The root is passed only for layout parameters; attachToRoot is false because the adapter,
      // not the root, holds the footer view.
      View placeHolder = this.getLayoutInflater().inflate(R.layout.place_holder, root instanceof ViewGroup ? (ViewGroup) root : null, false);
      BaseAdapter.addFooter(this.adapter, placeHolder, 0, 2, null);
      this.getBinding().recyclerView.setAdapter(this.adapter);

      // Five taps on the title within one second offer to delete all local watch faces.
      this.adapter.addHeaderClickListener(new LocalWatchFaceAtyCallback(LocalWatchFaceAty.this) {
         @Override
         public Unit invoke(BaseAdapter.LifecycleViewHolder holder, Integer index, Integer viewType) {
            if (index == headerIndex) {
               long[] times = LocalWatchFaceAty.this.clickTimes;
               // Shifts every slot one place left, dropping the oldest tap so the newest can go in
               // the last slot.
               System.arraycopy(times, 1, times, 0, times.length - 1);
               times = LocalWatchFaceAty.this.clickTimes;
               times[times.length - 1] = SystemClock.uptimeMillis();
               // Holds when the fifth-latest tap came within one second. For example, taps at 0,
               // 200, 400, 600 and 800 ms leave 0 in slot 0, and 0 ≥ 800 − 1000 is true, so the
               // dialog opens.
               if (LocalWatchFaceAty.this.clickTimes[0] >= SystemClock.uptimeMillis() - 1000) {
                  WearDialog dialog = new WearDialog(LocalWatchFaceAty.this);
                  dialog.setTitle(R.string.tip);
                  dialog.setMessage(R.string.local_delete_all);
                  // The listener receives the anonymous callback, not the activity.
                  dialog.setPositiveButton(R.drawable.ic_dialog_confirm, new LocalWatchFaceDeleteAllDialogListener(this));
                  dialog.setNegativeButton(R.drawable.ic_dialog_close, null);
                  dialog.show();
                  // Clearing the times means another five fresh taps are needed before the dialog
                  // can open again.
                  LocalWatchFaceAty.this.clickTimes = new long[5];
               }
            }

            return Unit.INSTANCE;
         }
      });

      // A tap only records the package as the current watch face; this handler does not update the
      // adapter itself.
      this.adapter.onItemClick = new Function2<Integer, LocalWatchFace, Unit>() {
         @Override
         public Unit invoke(Integer position, LocalWatchFace localWatchFace) {
            LocalWatchFaceViewModel viewModel = LocalWatchFaceAty.this.getViewModel();
            String pkgName = localWatchFace.pkgName;
            WatchFaceManager.setCurrentWatchFace(viewModel.appContext, pkgName);
            return Unit.INSTANCE;
         }
      };

      // Returning TRUE reports the long press as handled. The delete listener is given this row's
      // face.
      this.adapter.onItemLongClick = new Function2<Integer, LocalWatchFace, Boolean>() {
         @Override
         public Boolean invoke(Integer position, LocalWatchFace localWatchFace) {
            WearDialog dialog = new WearDialog(LocalWatchFaceAty.this);
            dialog.setTitle(R.string.confirm);
            dialog.setMessage(R.string.local_watchface_delete_confirm);
            dialog.setPositiveButton(R.drawable.ic_dialog_confirm, new LocalWatchFaceDeleteDialogListener(LocalWatchFaceAty.this, localWatchFace));
            dialog.setNegativeButton(R.drawable.ic_dialog_close, null);
            dialog.show();
            return Boolean.TRUE;
         }
      };

      ((LiveData<List<LocalWatchFace>>) this.getViewModel().watchFaces$delegate.getValue()).observe(this, new Observer<List<LocalWatchFace>>() {
         @Override
         public void onChanged(List<LocalWatchFace> watchFaces) {
            DiffAdapter.submitList(LocalWatchFaceAty.this.adapter, watchFaces, null, 2, null);
         }
      });
      // Rebinds every row whenever the current-watch-face value changes.
      this.getViewModel().getCurrentWatchFace().observe(this, new Observer<String>() {
         @Override
         public void onChanged(String currentWatchFace) {
            LocalWatchFaceAty.this.adapter.notifyDataSetChanged();
         }
      });
      // The spinner follows the installing flag, so after a pull-to-refresh it stays visible until
      // the view model sets the flag to false.
      this.getViewModel().installing.observe(this, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean refreshing) {
            SwipeRefreshLayout refreshLayout = LocalWatchFaceAty.this.getBinding().swipeRefresh;
            refreshLayout.setRefreshing(refreshing);
         }
      });
   }

   @Override
   public void onResume() {
      super.onResume();
      // Focus is requested again on every resume, so the list has focus whenever the screen comes
      // back.
      AppUtils.postRequestFocus(this.getBinding().recyclerView);
   }

   @Override
   public void onRefresh() {
      LocalWatchFaceViewModel viewModel = this.getViewModel();
      // A coroutine in viewModelScope is cancelled when the view model is cleared. This method
      // never hides the spinner itself.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(viewModel, null));
   }

   /**
    * Both lazies are only built here; nothing is resolved before its first access.
    */
   public LocalWatchFaceAty() {
      StoreOwnerFactory storeOwner = new StoreOwnerFactory(this);
      // Passing StoreOwnerFactory as the owner keeps the view model in this activity's
      // ViewModelStore.
      this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory(this, null, null, storeOwner, null));
      // Sets the layout on first access and binds it.
      this.binding$delegate = LazyKt.lazy(new Function0<SwipeListBinding>() {
         @Override
         public SwipeListBinding invoke() {
            return DataBindingUtil.setContentView(LocalWatchFaceAty.this, R.layout.aty_local_watchface);
         }
      });
   }
}
