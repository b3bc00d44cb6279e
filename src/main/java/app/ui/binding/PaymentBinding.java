/*
 * Shows a payment order. It watches the result LiveData of the PayViewModel set as itemInfo and
 * formats the order amount into titleView. It draws a QR code for the order's code URL into
 * iconView and hands the whole Resource to an included loading_state layout. The Retryable set as
 * actionViewModel goes to that included binding as its retry handler. Bits 0x1 (result changed),
 * 0x2 (retry handler), 0x4 (view model) and 0x8 (invalidateAll) decide which parts are recomputed,
 * and the included binding then runs its pending work in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.pay.PayViewModel;
import app.request.adapter.Retryable;
import app.resource.Resource;
import app.text.render.ViewBindings;

import com.mivevel.watchfaceplatform.api.model.CreateOrderResp;
import com.mivevel.watchfaceplatform.wearos.R;

public class PaymentBinding extends ItemHeaderBinding {
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIds;

  static {
    includes = new ViewDataBinding.IncludedLayouts(5);
    // The loading_state include takes slot 3 inside the root at slot 0. Slot 4 is tvTitle, and
    // slots 1 and 2 are the title and icon views passed to the base.
    includes.setIncludes(0, new String[] {"loading_state"}, new int[] {3}, new int[] {R.layout.loading_state});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.tvTitle, 4);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final LoadingStateBinding loadingState;
  // values
  public long dirtyFlags;

  public PaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
  }

  private PaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, used for the result LiveData that executeBindings registers.
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        );
    this.dirtyFlags = -1L;
    this.iconView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.loadingState = (LoadingStateBinding) bindings[3];
    // Makes loadingState a child binding, so its rebind requests go through this binding.
    setContainedBinding(this.loadingState);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Resource<CreateOrderResp> dataGetActionEnableResult = null;
    String androidViewViewGetResourcesGetStringValueOf = null;
    Retryable actionViewModel = this.actionViewModel;
    PayViewModel itemInfo = this.itemInfo;
    String packageName = null;

    // 0xd: the view model or its order result changed, 0xa: the retry handler changed
    if ((dirtyFlags & 0xdL) != 0) {
      final LiveData<Resource<CreateOrderResp>> dataObservable_d1 = itemInfo != null ? itemInfo.result : null;
      // Replaces the LiveData observed in slot 0 with the current view model's result, or drops it
      // when itemInfo is null. A later change of that LiveData comes back through onFieldChange as
      // bit 0x1.
      this.updateLiveDataRegistration(0, dataObservable_d1);
      // Null when there is no view model, no LiveData or no value yet. Every later step then falls
      // back to an amount of zero and a null URL.
      dataGetActionEnableResult = dataObservable_d1 != null ? dataObservable_d1.getValue() : null;

      CreateOrderResp data_d21 = null;
      if (dataGetActionEnableResult != null) {
        CreateOrderResp dataDataCast = (CreateOrderResp) dataGetActionEnableResult.data;
        data_d21 = dataDataCast;
      }

      int packageName_3 = 0;
      if (data_d21 != null) {
        packageName_3 = data_d21.getAmount();
        packageName = data_d21.getCodeUrl();
      }
      // Divides the integer amount by 100 as a float: an amount of 1999 becomes 19.99f, and no
      // data gives 0.0f. The amount string then formats either value.
      float stringValueOf_1 = packageName_3 / 100f;

      androidViewViewGetResourcesGetStringValueOf = this.titleView.getResources().getString(R.string.amount, stringValueOf_1);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // With no data packageName is still null here. The drawable resource is passed to
      // setQrCodeImage along with the URL.
      ViewBindings.setQrCodeImage(this.iconView,
          packageName,
          AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_wechat));
      loadingState.setResource(dataGetActionEnableResult);
      TextViewBindingAdapter.setText(titleView,
          androidViewViewGetResourcesGetStringValueOf);
    }

    // Only a new retry handler or a full invalidation sets this; a new result alone leaves the
    // handler as it was.
    if ((dirtyFlags & 0xaL) != 0) {
      loadingState.setRetryable(actionViewModel);
    }
    executeBindingsOn(loadingState);
  }

  private boolean dataFieldChange(LiveData liveData, int id) {
    // Only id 0 marks the result as changed. Returning true asks ViewDataBinding to schedule a
    // rebind.
    if (id == 0) {
      synchronized(this) {
        this.dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 8;
    }
    // Also invalidates the included layout, so a full refresh covers its views too.
    loadingState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Still pending when only the included layout has work.
    if (loadingState.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int fieldId, Object var, int otherfieldId) {
    switch (fieldId) {
        case 0 :
          return dataFieldChange((LiveData) var, otherfieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Data binding observes LiveData only while a lifecycle owner is set, so the included binding
    // gets the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    loadingState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setActionViewModel(@Nullable Retryable actionViewModel) {
    // The field is declared in ItemHeaderBinding. Bit 0x2 feeds only the 0xa branch, so setting it
    // never recomputes the amount or the QR code.
    this.actionViewModel = actionViewModel;
    synchronized(this) {
      this.dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(19);
    requestRebind();
  }

  @Override
  public void setItemInfo(@Nullable PayViewModel itemInfo) {
    // Bit 0x4 falls in the 0xd mask. After setItemInfo, the next pass re-registers the LiveData
    // and recomputes the amount, the QR code and the resource.
    this.itemInfo = itemInfo;
    synchronized(this) {
      this.dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(23);
    requestRebind();
  }
}
