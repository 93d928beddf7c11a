/*
 * Holds direct references to the views of expanded_item_base so callers can set text and icons
 * without looking views up. The public constructor has the library walk the inflated tree once,
 * filling a seven-slot array (root at 0, the six ids at 1 to 6), and copies each slot into a
 * field. The protected constructor instead takes views a subclass has already found and leaves the
 * root field null. One dirty flag tracks whether a rebind is pending, but with no variables or
 * observable fields, executeBindings only clears it. The static inflate and bind methods create
 * instances.
 */
package app.payment.binding;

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
 * Binding of the layout expanded_item_base: its views found by id. Also the base of the EMI row's
 * binding (PayInPartsOptionBinding, which the payment mapper builds for pay_in_parts_item): that
 * row's price, rate, check icon and option layout are its description, action text, action icon
 * and container.
 */
public class ExpandedItemBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the
        // root, so ids start at 1, and the constructor's casts depend on these slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payInTv, 1);
        sViewsWithIds.put(R.id.descriptionText, 2);
        sViewsWithIds.put(R.id.frequencyTv, 3);
        sViewsWithIds.put(R.id.actionText, 4);
        sViewsWithIds.put(R.id.actionIcon, 5);
        sViewsWithIds.put(R.id.containerLayout, 6);
    }

    @NonNull
    public final android.widget.TextView payInTv;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView frequencyTv;
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.ImageView actionIcon;
    @NonNull
    public final android.view.ViewGroup containerLayout;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set so a fresh binding reports pending work; invalidateAll narrows it
     * to 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    public ExpandedItemBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, the root plus the six ids above, and it must stay one more than the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ExpandedItemBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.payInTv = (android.widget.TextView) bindings[1];
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.frequencyTv = (android.widget.TextView) bindings[3];
        this.actionText = (android.widget.TextView) bindings[4];
        this.actionIcon = (android.widget.ImageView) bindings[5];
        this.containerLayout = (android.view.ViewGroup) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the root carried for mapping, after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so DataBindingUtil can return it later for the same
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * For subclasses that find the views themselves and pass them in. It maps nothing, leaves
     * mboundView0 null and calls neither setRootTag nor invalidateAll, so the subclass must do
     * both.
     */
    protected ExpandedItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView payInTv, android.widget.TextView descriptionText, android.widget.TextView frequencyTv,
            android.widget.TextView actionText, android.widget.ImageView actionIcon, android.view.ViewGroup containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.payInTv = payInTv;
        this.descriptionText = descriptionText;
        this.frequencyTv = frequencyTv;
        this.actionText = actionText;
        this.actionIcon = actionIcon;
        this.containerLayout = containerLayout;
        this.mboundView0 = null;
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as hasPendingBindings and executeBindings so a reset and a
        // clear cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings, which runs later rather than inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means executeBindings has not run since
            // the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The public constructor registers no observable fields (it passes a local field count of
        // 0), so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag. With no variables there is nothing to write into the views, so
            // callers set all text and icons through the public fields.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, so a variable passed in never reaches
        // the views.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ExpandedItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExpandedItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates expanded_item_base into root, attaching only when attachToRoot is true, and
        // returns the binding the library builds for it.
        return ViewDataBinding.<ExpandedItemBaseBinding>inflateInternal(inflater, R.layout.expanded_item_base, root, attachToRoot, component);
    }

    @NonNull
    public static ExpandedItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExpandedItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attaching, the caller must add the returned root to a
        // hierarchy itself, and no parent layout params are applied.
        return ViewDataBinding.<ExpandedItemBaseBinding>inflateInternal(inflater, R.layout.expanded_item_base, null, false, component);
    }

    public static ExpandedItemBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExpandedItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from expanded_item_base; the cast assumes the library's
        // binding for that layout is this class or a subclass.
        return (ExpandedItemBaseBinding)bind(component, view, R.layout.expanded_item_base);
    }
}
