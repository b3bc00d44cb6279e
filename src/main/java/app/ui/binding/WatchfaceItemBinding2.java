/*
 * Abstract binding for a watchface item card. It exposes image, title, subtitle and tag views
 * together with a nullable Watchface variable that WatchfaceCardBinding binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.mivevel.watchfaceplatform.bean.Watchface;

public abstract class WatchfaceItemBinding2 extends ViewDataBinding  {

    public static final int ZERO = 0;

    public final ImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView tagView;

    @Nullable
    public Watchface watchface;

    /**
     * The guideline is accepted but not stored; the other four views are kept in fields.
     */
    public WatchfaceItemBinding2(Object bindingComponent, View root, int localFieldCount, Guideline guideline,
                                    ImageView imageView, TextView titleView, TextView subtitleView, TextView tagView) {

        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.tagView = tagView;
    }

    public abstract void setWatchface(@Nullable Watchface watchface);
}
