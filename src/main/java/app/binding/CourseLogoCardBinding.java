/*
 * Binds item_our_previous_successful_batches as a CardBaseBinding, passing six views found by id
 * to the superclass and null for one view parameter. The public constructor maps the tree into
 * seven slots, and the private constructor hands slots 1 to 6 to CardBaseBinding. The static
 * inflate and bind helpers reach it through ViewDataBinding. Rebinding only resets a one-bit dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout item_our_previous_successful_batches: its views found by id.
 */
public class CourseLogoCardBinding extends app.binding.CardBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // card_view gets slot 1, detail_view 2, icon_view 3, subtitle_view 4, title_view 5 and
        // footer_view 6; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.detail_view, 2);
        sViewsWithIds.put(R.id.icon_view, 3);
        sViewsWithIds.put(R.id.subtitle_view, 4);
        sViewsWithIds.put(R.id.title_view, 5);
        sViewsWithIds.put(R.id.footer_view, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public CourseLogoCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CourseLogoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow CardBaseBinding's order, not slot order alone: the third view argument
        // is null because no id here fills it, so icon_view from slot 3 becomes the fourth. For
        // example, bindings[5], title_view, is cast to TextView and passed as the sixth view
        // argument.
        super(bindingComponent, root, 0, (com.google.android.material.card.MaterialCardView) bindings[1], (android.widget.TextView) bindings[2], null, (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 0x1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // No observables are registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag; the views keep whatever values the layout or callers set on them.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static CourseLogoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CourseLogoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_our_previous_successful_batches under root, adding the view to root only
        // when attachToRoot is true.
        return ViewDataBinding.<CourseLogoCardBinding>inflateInternal(inflater, R.layout.item_our_previous_successful_batches, root, attachToRoot, component);
    }

    @NonNull
    public static CourseLogoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CourseLogoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, leaving attachment to the caller.
        return ViewDataBinding.<CourseLogoCardBinding>inflateInternal(inflater, R.layout.item_our_previous_successful_batches, null, false, component);
    }

    public static CourseLogoCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CourseLogoCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding that bind produces for a view of this layout.
        return (CourseLogoCardBinding)bind(component, view, R.layout.item_our_previous_successful_batches);
    }
}
