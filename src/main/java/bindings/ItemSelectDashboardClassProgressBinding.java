/*
 * Binds the item_select_dashboard_class_progress layout on ViewDataBinding itself. It exposes six
 * public view fields filled from a 7-slot array that mapBindings builds in a single scan of the
 * tree. Slot 0 is the FrameLayout root, whose tag is cleared before setRootTag links it to this
 * binding. No data is bound, so a dirty flag is the whole state. invalidateAll raises it and posts
 * a rebind, and executeBindings clears it.
 */
package bindings;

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
 * Binding of the layout item_select_dashboard_class_progress: its views found by id.
 */
public class ItemSelectDashboardClassProgressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 6. The constructor reads each slot with a fixed cast, so the numbers
     * here and there must stay in step.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.statusIcon, 2);
        sViewsWithIds.put(R.id.badgeIcon, 3);
        sViewsWithIds.put(R.id.subtitleLabel, 4);
        sViewsWithIds.put(R.id.nameLabel, 5);
        sViewsWithIds.put(R.id.userImage, 6);
    }

    /**
     * Each view field is set once from its slot and never reassigned. An id absent from the layout
     * would leave its field null.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.ImageView badgeIcon;
    @NonNull
    public final android.widget.TextView subtitleLabel;
    @NonNull
    public final android.widget.TextView nameLabel;
    @NonNull
    public final android.widget.ImageView userImage;
    /**
     * The root group, kept to clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits are set at first, and the constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemSelectDashboardClassProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSelectDashboardClassProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence the 0.
        super(bindingComponent, root, 0);
        // Slot 1 must hold a ProgressBar, slots 2, 3 and 6 ImageViews, and slots 4 and 5
        // TextViews, or the casts throw.
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.statusIcon = (android.widget.ImageView) bindings[2];
        this.badgeIcon = (android.widget.ImageView) bindings[3];
        this.subtitleLabel = (android.widget.TextView) bindings[4];
        this.nameLabel = (android.widget.TextView) bindings[5];
        this.userImage = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the layout tag that mapBindings matched, so setRootTag can attach this binding to
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, once every field is set, and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because hasPendingBindings and executeBindings use the same flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Outside the lock. It only schedules the rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing watched, this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only marks the binding clean. No view gets a value here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemSelectDashboardClassProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectDashboardClassProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root lends layout params, and it also receives the view only when attachToRoot is true.
        return ViewDataBinding.<ItemSelectDashboardClassProgressBinding>inflateInternal(inflater, R.layout.item_select_dashboard_class_progress, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSelectDashboardClassProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectDashboardClassProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no container layout params.
        return ViewDataBinding.<ItemSelectDashboardClassProgressBinding>inflateInternal(inflater, R.layout.item_select_dashboard_class_progress, null, false, component);
    }

    public static ItemSelectDashboardClassProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectDashboardClassProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from item_select_dashboard_class_progress.
        return (ItemSelectDashboardClassProgressBinding)bind(component, view, R.layout.item_select_dashboard_class_progress);
    }
}
