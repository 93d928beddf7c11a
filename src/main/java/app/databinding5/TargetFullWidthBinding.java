/*
 * Inflates or attaches target_full_width and binds five child views by id plus the root
 * FrameLayout, with no data to bind into them. The static map sViewsWithIds gives each id a slot
 * number. The public constructor has mapBindings fill a six-slot array from the view tree, and the
 * private constructor casts each slot to its field. After the root is tagged and invalidateAll is
 * called, the only pending work is the reset of mDirtyFlags in executeBindings.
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
 * Binding of the layout target_full_width: its views found by id.
 */
public class TargetFullWidthBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root. A new id needs the next free
        // number and a larger count in the public constructor's mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.targetIv, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.studentImages, 5);
    }

    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView targetIv;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final com.dornerio.tbapp.customviews.StudentsImgsCircleView studentImages;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public TargetFullWidthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five mapped ids; a smaller count would leave no slot for
        // index 5, studentImages.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TargetFullWidthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each index matches the map. For example, R.id.title was given 3, so bindings[3] is the
        // view with that id, cast here to TextView; a view of another class under that id fails
        // this cast.
        this.image = (android.widget.ImageView) bindings[1];
        this.targetIv = (android.widget.ImageView) bindings[2];
        this.title = (android.widget.TextView) bindings[3];
        this.subtitle = (android.widget.TextView) bindings[4];
        this.studentImages = (com.dornerio.tbapp.customviews.StudentsImgsCircleView) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so that bind and later lookups from the view return
        // this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reads true until
        // executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with hasPendingBindings and executeBindings when
        // they run on different threads.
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
        // With zero local fields passed to the base class there is nothing observed, so no change
        // ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply; clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static TargetFullWidthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TargetFullWidthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TargetFullWidthBinding>inflateInternal(inflater, R.layout.target_full_width, root, attachToRoot, component);
    }

    @NonNull
    public static TargetFullWidthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TargetFullWidthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the caller must add the returned root to a container.
        return ViewDataBinding.<TargetFullWidthBinding>inflateInternal(inflater, R.layout.target_full_width, null, false, component);
    }

    public static TargetFullWidthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TargetFullWidthBinding bind(@NonNull View view, @Nullable Object component) {
        return (TargetFullWidthBinding)bind(component, view, R.layout.target_full_width);
    }
}
