/*
 * Binds a text value into an included wear_list_block layout inside a frame. setText stores the
 * text, sets bit 2 and requests a rebind. executeBindings pushes the text into the included
 * binding when bit 2 or the full-invalidation bit 4 is set, then runs that binding's own pending
 * work. The text and the included binding are held by the base class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivevel.watchfaceplatform.wearos.R;

public class WearListBlockBinding extends HelpBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Two slots: the frame root in slot 0 and the included binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"wear_list_block"}, new int[]{1}, new int[]{R.layout.wear_list_block});
    }


    public long mDirtyFlags = -1L;
    public final FrameLayout frameLayout;

    public WearListBlockBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private WearListBlockBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
        // onFieldChange treats local field 0 as the included binding, and a change with field id 0
        // there sets bit 1.
        super(bindingComponent, root, 1, (SingleTextBinding) binds[1]);
        setContainedBinding(this.contentView);
        this.frameLayout = (FrameLayout) binds[0];
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String text = this.text;
        // Mask 6 is bits 2 and 4. Example: after setText only bit 2 is set, 2 & 6 is nonzero, and
        // the text is copied across.
        if ((dirty & 6L) != 0L) {
            this.contentView.setText(text);
        }

        executeBindingsOn(this.contentView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.contentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // The included binding is invalidated too, so a full rebind refreshes its views as well.
        this.contentView.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentView((SingleTextBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeContentView(SingleTextBinding singleTextBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(20);

        this.requestRebind();
    }
}
