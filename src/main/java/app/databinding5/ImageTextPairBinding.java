/*
 * Binds the image_text_pair layout with no data: at construction it finds the root FrameLayout and
 * three children by id, and exposes the children as fields. Its dirty flag goes through the
 * library's rebind cycle, but executeBindings writes nothing to the views, so the binding serves
 * as a typed view lookup.
 */
package app.databinding5;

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
 * Binding of the layout image_text_pair: its views found by id.
 */
public class ImageTextPairBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Puts textOne, imageOne and textTwo in slots 1 to 3 of the mapBindings array. The
        // constructor reads them back at those same indexes, so a new id needs a new slot and a
        // matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textOne, 1);
        sViewsWithIds.put(R.id.imageOne, 2);
        sViewsWithIds.put(R.id.textTwo, 3);
    }

    @NonNull
    public final android.widget.TextView textOne;
    @NonNull
    public final android.widget.ImageView imageOne;
    @NonNull
    public final android.widget.TextView textTwo;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ImageTextPairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is slot 0 for the root plus the three id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageTextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textOne = (android.widget.TextView) bindings[1];
        this.imageOne = (android.widget.ImageView) bindings[2];
        this.textTwo = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on it;
        // invalidateAll then schedules the first rebind, which binds nothing.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method here sets or reads the flag under this object's lock, since a long write
        // isn't atomic in Java.
        synchronized(this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding watches no observable fields; the constructor
        // registered 0 of them.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, so a caller setting a variable gets true
        // even though no view changes.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImageTextPairBinding>inflateInternal(inflater, R.layout.image_text_pair, root, attachToRoot, component);
    }

    @NonNull
    public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so no container supplies layout params
        // for the returned root.
        return ViewDataBinding.<ImageTextPairBinding>inflateInternal(inflater, R.layout.image_text_pair, null, false, component);
    }

    public static ImageTextPairBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextPairBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails with ClassCastException if the lookup for this view returns some other
        // binding class.
        return (ImageTextPairBinding)bind(component, view, R.layout.image_text_pair);
    }
}
