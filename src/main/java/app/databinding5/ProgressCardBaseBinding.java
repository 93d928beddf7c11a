/*
 * Binds the progress_card_base layout, whose ten id'd views (text views, image views, a
 * LinearLayout container and a ProgressBar) become public fields, with no expressions or
 * variables. mapBindings fills an eleven-slot array from the view tree, and the constructor casts
 * slot 0 to the private root FrameLayout and slots 1 to 10 to the fields. The flag methods follow
 * the usual invalidate, request rebind and execute cycle, but the execute step only resets the
 * flag. Static factories inflate the layout or attach to an existing view of it.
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
 * Binding of the layout progress_card_base: its views found by id.
 */
public class ProgressCardBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here are the indices read back in the constructor. For example,
     * R.id.container maps to 8, and bindings[8] is cast to LinearLayout, so changing one side
     * alone breaks the cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.duration, 5);
        sViewsWithIds.put(R.id.badge, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.icon, 9);
        sViewsWithIds.put(R.id.progress, 10);
    }

    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView duration;
    @NonNull
    public final android.widget.TextView badge;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The initial value of -1 is nonzero, so the binding counts as pending from construction.
     * invalidateAll narrows it to the single bit 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public ProgressCardBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: index 0 for the root and indices 1 to 10 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProgressCardBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, since the layout has nothing observable to track.
        super(bindingComponent, root, 0);
        this.label = (android.widget.TextView) bindings[1];
        this.thumbnail = (android.widget.ImageView) bindings[2];
        this.price = (android.widget.TextView) bindings[3];
        this.subtitle = (android.widget.TextView) bindings[4];
        this.duration = (android.widget.TextView) bindings[5];
        this.badge = (android.widget.TextView) bindings[6];
        this.title = (android.widget.TextView) bindings[7];
        this.container = (android.widget.LinearLayout) bindings[8];
        this.icon = (android.widget.ImageView) bindings[9];
        this.progress = (android.widget.ProgressBar) bindings[10];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on it.
        // invalidateAll then schedules the first, empty, rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock, then asks the framework to schedule executeBindings.
     * The flag is set first, so a check made in between already sees pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use, so it never
     * sees a half-finished update.
     */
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ProgressCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProgressCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates progress_card_base into the optional parent. With attachToRoot true, the new
        // views are added to root, and the binding is returned either way.
        return ViewDataBinding.<ProgressCardBaseBinding>inflateInternal(inflater, R.layout.progress_card_base, root, attachToRoot, component);
    }

    @NonNull
    public static ProgressCardBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProgressCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ProgressCardBaseBinding>inflateInternal(inflater, R.layout.progress_card_base, null, false, component);
    }

    public static ProgressCardBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressCardBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from progress_card_base and casts it
        // to this class.
        return (ProgressCardBaseBinding)bind(component, view, R.layout.progress_card_base);
    }
}
