/*
 * Wraps one scholarship test list item and exposes its nine child views as public final fields:
 * five TextViews, three ImageViews and one LinearLayout. The public constructor has mapBindings
 * walk the inflated tree into a ten-slot array, with the root in slot 0 and the rest placed by the
 * static id table. The private constructor casts each slot to its field's type. There are no
 * variables or observables, so binding state is one dirty bit that invalidateAll sets and
 * executeBindings clears. The inflate overloads build a new item view, and bind wraps one that
 * already exists.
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
 * Binding of the layout scholarship_test_item: its views found by id.
 */
public class ScholarshipTestItemBinding extends ViewDataBinding {
    /**
     * Null means mapBindings handles no included binding layouts, only ids and the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 must match the private constructor's casts one for one. For instance,
        // scholarshipTestIv sits at slot 6 and is read as bindings[6] into an ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scholarshipRegisterTv, 1);
        // This slot is cast to LinearLayout below, so the view with this id must be a
        // LinearLayout.
        sViewsWithIds.put(R.id.scholarshipTestItemCardCl, 2);
        sViewsWithIds.put(R.id.scholarshipRegisterIv, 3);
        sViewsWithIds.put(R.id.scholarshipTestTitleTv, 4);
        sViewsWithIds.put(R.id.scholarshipTestMetaTv, 5);
        sViewsWithIds.put(R.id.scholarshipTestIv, 6);
        sViewsWithIds.put(R.id.scholarshipTestTimerTv, 7);
        sViewsWithIds.put(R.id.scholarshipUserCountTv, 8);
        // Slot 9 is the highest, so the array passed to mapBindings needs at least ten entries.
        sViewsWithIds.put(R.id.scholarshipUserCountIcon, 9);
    }

    @NonNull
    public final android.widget.TextView scholarshipRegisterTv;
    @NonNull
    public final android.widget.LinearLayout scholarshipTestItemCardCl;
    @NonNull
    public final android.widget.ImageView scholarshipRegisterIv;
    @NonNull
    public final android.widget.TextView scholarshipTestTitleTv;
    @NonNull
    public final android.widget.TextView scholarshipTestMetaTv;
    @NonNull
    public final android.widget.ImageView scholarshipTestIv;
    @NonNull
    public final android.widget.TextView scholarshipTestTimerTv;
    @NonNull
    public final android.widget.TextView scholarshipUserCountTv;
    @NonNull
    public final android.widget.ImageView scholarshipUserCountIcon;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Initially -1, then set to 0x1 by the constructor's invalidateAll. Only executeBindings
     * brings it to 0.
     */
    private long mDirtyFlags = -1;

    public ScholarshipTestItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids above. Raising the largest slot number without
        // raising this count would put that slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ScholarshipTestItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are registered, so onFieldChange below never receives a change to
        // handle.
        super(bindingComponent, root, 0);
        this.scholarshipRegisterTv = (android.widget.TextView) bindings[1];
        this.scholarshipTestItemCardCl = (android.widget.LinearLayout) bindings[2];
        this.scholarshipRegisterIv = (android.widget.ImageView) bindings[3];
        this.scholarshipTestTitleTv = (android.widget.TextView) bindings[4];
        this.scholarshipTestMetaTv = (android.widget.TextView) bindings[5];
        this.scholarshipTestIv = (android.widget.ImageView) bindings[6];
        this.scholarshipTestTimerTv = (android.widget.TextView) bindings[7];
        this.scholarshipUserCountTv = (android.widget.TextView) bindings[8];
        this.scholarshipUserCountIcon = (android.widget.ImageView) bindings[9];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the marker tag left on the root so that setRootTag can record this binding on
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so a freshly built item reports pending bindings until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the monitor that executeBindings and hasPendingBindings also take.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library; it does not bind synchronously here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True between any invalidateAll and the next completed pass.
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
            // Only the flag is reset. The views keep whatever text and images callers set on them.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing, as this class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ScholarshipTestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScholarshipTestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates scholarship_test_item, optionally under root, and returns its
        // binding.
        return ViewDataBinding.<ScholarshipTestItemBinding>inflateInternal(inflater, R.layout.scholarship_test_item, root, attachToRoot, component);
    }

    @NonNull
    public static ScholarshipTestItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the item root's layout_ attributes are ignored by LayoutInflater.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScholarshipTestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ScholarshipTestItemBinding>inflateInternal(inflater, R.layout.scholarship_test_item, null, false, component);
    }

    public static ScholarshipTestItemBinding bind(@NonNull View view) {
        // Wraps an item view that is already inflated, for example one being reused, without
        // inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScholarshipTestItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a scholarship_test_item layout for the cast to hold.
        return (ScholarshipTestItemBinding)bind(component, view, R.layout.scholarship_test_item);
    }
}
