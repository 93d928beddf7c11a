/*
 * Exposes the divider, icon, title and subtitle views of the why_scholarship_item layout, plus a
 * private reference to its root FrameLayout. mapBindings reads the inflated tree once into a
 * five-slot array; slot 0 becomes the root and slots 1 to 4 the four views in the order of
 * sViewsWithIds. The binding sets no image or text, so callers fill the views through the public
 * fields. mDirtyFlags is raised by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, all under the instance lock.
 */
package app.scholarship.binding;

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
 * Binding of the layout why_scholarship_item: its views found by id.
 */
public class WhyScholarshipItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 in this order; the constructor reads them back by the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }

    /**
     * Typed as a plain View because only its position and visibility matter to a caller; it has no
     * text or image.
     */
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 means every bit set; invalidateAll narrows it to 0x1 and executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public WhyScholarshipItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WhyScholarshipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are registered, matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        this.divider = (android.view.View) bindings[1];
        this.icon = (android.widget.ImageView) bindings[2];
        this.title = (android.widget.TextView) bindings[3];
        this.subtitle = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        // Stores the binding on root so binding that view again reuses this object.
        setRootTag(root);
        // Requests a first pass by marking the binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locked with hasPendingBindings and executeBindings, the other two users of these
                // flags.
                mDirtyFlags = 0x1L;
        }
        // Lets the library run executeBindings later.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass resets the flags only; icon, title and subtitle keep what the caller put in
            // them.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static WhyScholarshipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes through the default component; with attachToRoot false the view comes back
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WhyScholarshipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WhyScholarshipItemBinding>inflateInternal(inflater, R.layout.why_scholarship_item, root, attachToRoot, component);
    }

    @NonNull
    public static WhyScholarshipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WhyScholarshipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the view is detached and lacks parent layout params.
        return ViewDataBinding.<WhyScholarshipItemBinding>inflateInternal(inflater, R.layout.why_scholarship_item, null, false, component);
    }

    public static WhyScholarshipItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WhyScholarshipItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of a why_scholarship_item layout.
        return (WhyScholarshipItemBinding)bind(component, view, R.layout.why_scholarship_item);
    }
}
