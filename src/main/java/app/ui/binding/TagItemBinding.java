/*
 * Abstract binding for a tag item. It exposes the name view and the nullable Tag variable whose
 * setter subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivevel.watchfaceplatform.bean.Tag;

public abstract class TagItemBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public final TextView nameView;


    @Nullable
    public Tag tag;

    /**
     * imageView is accepted but not stored.
     */
    public TagItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
    }


    public abstract void setTag(@Nullable Tag tag);

}
