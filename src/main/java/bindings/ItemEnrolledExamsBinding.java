/*
 * Exposes the icon, name, test-count, progress text and progress bar views of the
 * item_enrolled_exams layout as public final fields, filled once from the array that mapBindings
 * builds over the inflated tree. It declares no variables and binds no expressions. One dirty bit,
 * guarded by the instance monitor, is set at construction and by invalidateAll and cleared by
 * executeBindings, which is scheduled through requestRebind. The static inflate overloads and bind
 * are how callers get an instance.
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
 * Binding of the layout item_enrolled_exams: its views found by id.
 */
public class ItemEnrolledExamsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id is given a slot from 1 to 6; slot 0 is reserved for the root FrameLayout.
        sViewsWithIds.put(R.id.iconImage, 1);
        sViewsWithIds.put(R.id.nameText, 2);
        sViewsWithIds.put(R.id.totalTestsText, 3);
        sViewsWithIds.put(R.id.freeTestsText, 4);
        sViewsWithIds.put(R.id.progressText, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView totalTestsText;
    @NonNull
    public final android.widget.TextView freeTestsText;
    @NonNull
    public final android.widget.TextView progressText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    private long mDirtyFlags = -1;

    public ItemEnrolledExamsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six ids above (1 + 6 = 7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemEnrolledExamsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange never has work.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, which only served to put it in slot 0.
        this.mboundView0.setTag(null);
        // These casts depend on the slot numbers in the map: changing one number without the
        // matching index here hands the wrong view to a field.
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.nameText = (android.widget.TextView) bindings[2];
        this.totalTestsText = (android.widget.TextView) bindings[3];
        this.freeTestsText = (android.widget.TextView) bindings[4];
        this.progressText = (android.widget.TextView) bindings[5];
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // Marks the binding dirty so a first executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag this class uses; the lock keeps it in step with the reads
                // in hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the flag is set, from invalidateAll until executeBindings clears it.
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
            // Clearing the flags is all the rebind does; the views keep whatever the caller sets
            // on them.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemEnrolledExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEnrolledExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is inflated and bound in one call; with attachToRoot false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ItemEnrolledExamsBinding>inflateInternal(inflater, R.layout.item_enrolled_exams, root, attachToRoot, component);
    }

    @NonNull
    public static ItemEnrolledExamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEnrolledExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the returned root is detached.
        return ViewDataBinding.<ItemEnrolledExamsBinding>inflateInternal(inflater, R.layout.item_enrolled_exams, null, false, component);
    }

    public static ItemEnrolledExamsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEnrolledExamsBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view already inflated from item_enrolled_exams.
        return (ItemEnrolledExamsBinding)bind(component, view, R.layout.item_enrolled_exams);
    }
}
