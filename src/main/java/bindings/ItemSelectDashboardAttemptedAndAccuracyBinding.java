/*
 * Binds the item_select_dashboard_attempted_and_accuracy layout directly on ViewDataBinding, so it
 * declares its own public fields for the twelve identified views. mapBindings fills a 13-slot
 * array once, and the private constructor copies slots 1 to 12 into those fields and slot 0 into
 * the FrameLayout root. The binding evaluates no values, so its only state is a dirty flag.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set. Static inflate and bind overloads create the binding, with the
 * default component unless one is passed.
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
 * Binding of the layout item_select_dashboard_attempted_and_accuracy: its views found by id.
 */
public class ItemSelectDashboardAttemptedAndAccuracyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot number must match the constructor line that reads that slot, for example
     * headerText in slot 1 and ratingText in slot 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerText, 1);
        sViewsWithIds.put(R.id.arrowImage, 2);
        sViewsWithIds.put(R.id.footerText, 3);
        sViewsWithIds.put(R.id.infoLayout, 4);
        sViewsWithIds.put(R.id.accuracyInfoIv, 5);
        sViewsWithIds.put(R.id.questionAttemptedInfoIv, 6);
        sViewsWithIds.put(R.id.priceText, 7);
        sViewsWithIds.put(R.id.countText, 8);
        sViewsWithIds.put(R.id.durationText, 9);
        sViewsWithIds.put(R.id.nameText, 10);
        sViewsWithIds.put(R.id.dateText, 11);
        sViewsWithIds.put(R.id.ratingText, 12);
    }

    /**
     * Each public view field is assigned once in the constructor and never replaced. The layout
     * must contain the id, or mapBindings leaves the slot null despite the annotation.
     */
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.ImageView arrowImage;
    @NonNull
    public final android.widget.TextView footerText;
    /**
     * Cast to LinearLayout, so the view with id infoLayout must be one or a subclass.
     */
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.ImageView accuracyInfoIv;
    @NonNull
    public final android.widget.ImageView questionAttemptedInfoIv;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView ratingText;
    /**
     * The root group, kept so that its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemSelectDashboardAttemptedAndAccuracyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 and the twelve table entries at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemSelectDashboardAttemptedAndAccuracyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // Slots 1 to 12 are copied in table order. Each cast throws if the view found for that id
        // has another type.
        this.headerText = (android.widget.TextView) bindings[1];
        this.arrowImage = (android.widget.ImageView) bindings[2];
        this.footerText = (android.widget.TextView) bindings[3];
        this.infoLayout = (android.widget.LinearLayout) bindings[4];
        this.accuracyInfoIv = (android.widget.ImageView) bindings[5];
        this.questionAttemptedInfoIv = (android.widget.ImageView) bindings[6];
        this.priceText = (android.widget.TextView) bindings[7];
        this.countText = (android.widget.TextView) bindings[8];
        this.durationText = (android.widget.TextView) bindings[9];
        this.nameText = (android.widget.TextView) bindings[10];
        this.dateText = (android.widget.TextView) bindings[11];
        this.ratingText = (android.widget.TextView) bindings[12];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings matched, so setRootTag can tie the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first rebind sees them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock shares mDirtyFlags safely with hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. It posts the rebind for later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is watched, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag only. The views keep values set by the layout or by callers through
            // the public fields.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemSelectDashboardAttemptedAndAccuracyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectDashboardAttemptedAndAccuracyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root. Otherwise root only supplies layout
        // params.
        return ViewDataBinding.<ItemSelectDashboardAttemptedAndAccuracyBinding>inflateInternal(inflater, R.layout.item_select_dashboard_attempted_and_accuracy, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSelectDashboardAttemptedAndAccuracyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectDashboardAttemptedAndAccuracyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching.
        return ViewDataBinding.<ItemSelectDashboardAttemptedAndAccuracyBinding>inflateInternal(inflater, R.layout.item_select_dashboard_attempted_and_accuracy, null, false, component);
    }

    public static ItemSelectDashboardAttemptedAndAccuracyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectDashboardAttemptedAndAccuracyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from
        // item_select_dashboard_attempted_and_accuracy.
        return (ItemSelectDashboardAttemptedAndAccuracyBinding)bind(component, view, R.layout.item_select_dashboard_attempted_and_accuracy);
    }
}
