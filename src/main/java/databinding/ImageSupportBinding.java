/*
 * Binds the image_support layout: a root FrameLayout holding one ImageView, exposed as image. The
 * public constructor maps both views and passes the image through the protected constructor, which
 * subclasses also use. After that it sets up the root and requests a rebind. The layout has no
 * variables, so a rebind only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout image_support: its views found by id.
 */
public class ImageSupportBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ImageView goes to slot 1, and the private constructor casts that slot.
        sViewsWithIds.put(R.id.image, 1);
    }

    @NonNull
    public final android.widget.ImageView image;
    /**
     * Not final, because the private constructor assigns it after delegating with this(...). When
     * the protected constructor is used alone, it stays null.
     */
    private android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ImageSupportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageSupportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegates with zero local fields and the image from slot 1; the root is handled after
        // the call returns.
        this(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind only after the root is stored and tagged.
        invalidateAll();
    }

    /** For the bindings of layouts that hold this image (item_image_support's). */
    protected ImageSupportBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock matches the one in executeBindings, so a reset and a new invalidation
                // cannot interleave.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no children, the flag is the only source of pending work.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions; the pass just clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is accepted and ignored.
            return variableSet;
    }

    @NonNull
    public static ImageSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.image_support and returns its binding.
        return ViewDataBinding.<ImageSupportBinding>inflateInternal(inflater, R.layout.image_support, root, attachToRoot, component);
    }

    @NonNull
    public static ImageSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ImageSupportBinding>inflateInternal(inflater, R.layout.image_support, null, false, component);
    }

    public static ImageSupportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageSupportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from image_support.
        return (ImageSupportBinding)bind(component, view, R.layout.image_support);
    }
}
