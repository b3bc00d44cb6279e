/*
 * Declares the data-binding base for the login screen, holding the avatar, QR code, status and
 * settings views. It also holds the LiveData of a UUID request and a retryable view model. Two
 * more text views are found by id from the root rather than from the binding array. The settings
 * click listener is applied at once, while the other two setters are left to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.mivevel.watchfaceplatform.api.model.UuidResp;

import app.request.adapter.Retryable;
import app.resource.Resource;

public abstract class LoginBaseBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public LoginBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ImageView imageView1, TextView textView, TextView textView1, TextView textView2, TextView textView3) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = imageView;
        this.ivQrCode = imageView1;
        this.tvStatus = textView;
        this.tvLoginSettings = textView2;
        // findViewById returns null when the inflated layout lacks these ids, so code that reads
        // these fields must allow for null.
        this.tvScanHint = root.findViewById(com.mivevel.watchfaceplatform.wearos.R.id.tvScanHint);
        this.tvCountDown = root.findViewById(com.mivevel.watchfaceplatform.wearos.R.id.tvCountDown);
    }

    /** Views LoginFr reads that the binding maps by id only. */
    public final TextView tvScanHint;
    public final TextView tvCountDown;

    /** Clicks on the settings link go to this listener (LoginFr handles tvLoginSettings). */
    public View.OnClickListener clickListener;

    /**
     * Unlike the abstract setters, this one attaches the listener to the settings view
     * immediately, without touching dirty flags or requesting a rebind.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.tvLoginSettings.setOnClickListener(clickListener);
    }

    public LiveData<Resource<UuidResp>> uuidData;
    public Retryable viewModel;

    public abstract void setUuidData(LiveData<Resource<UuidResp>> uuidData);
    public abstract void setViewModel(Retryable viewModel);

    public final ImageView ivAvatar;
    public final ImageView ivQrCode;
    public final TextView tvStatus;
    public final TextView tvLoginSettings;
}
