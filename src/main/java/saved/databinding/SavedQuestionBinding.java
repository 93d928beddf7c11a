/*
 * Binds the layout item_saved_questi: an item with an icon, text views, an options view and an
 * included options menu. mapBindings fills eight slots. Slot 0 is the root FrameLayout, slots 1 to
 * 4 and 6 to 7 are views found by id, and slot 5 is the binding of the included
 * remove_question_pop_up_layout described by sIncludes. That included binding is attached with
 * setContainedBinding, so its rebind requests go through this binding. The static inflate and bind
 * methods pass the layout id to the library.
 */
package saved.databinding;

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
 * Binding of the layout item_saved_questi: its views found by id.
 */
public class SavedQuestionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The options menu is the included remove_question_pop_up_layout, in slot 5 under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The 0 names the parent's slot; the three arrays run in parallel, one entry per include,
        // here a single entry giving layout name, target slot and layout resource.
        sIncludes.setIncludes(0,
            new String[] {"remove_question_pop_up_layout"},
            new int[] {5},
            new int[] {R.layout.remove_question_pop_up_layout});
        // Slot 5 is left out because the include fills it, so the id slots jump from 4 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.question, 3);
        sViewsWithIds.put(R.id.options, 4);
        sViewsWithIds.put(R.id.titleTv, 6);
        sViewsWithIds.put(R.id.questionTv, 7);
    }

    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView question;
    @NonNull
    public final android.view.View options;
    @NonNull
    public final saved.databinding.RemoveQuestionPopUpLayoutBinding optionsMenu;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView questionTv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public SavedQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must match the IncludedLayouts size and cover every slot from 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SavedQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.icon = (android.widget.ImageView) bindings[1];
        this.title = (android.widget.TextView) bindings[2];
        this.question = (android.widget.TextView) bindings[3];
        this.options = (android.view.View) bindings[4];
        // mapBindings stores a binding object rather than a view in this slot, hence the cast to
        // RemoveQuestionPopUpLayoutBinding.
        this.optionsMenu = (saved.databinding.RemoveQuestionPopUpLayoutBinding) bindings[5];
        // Links the included binding to this one; from here on its requestRebind calls are
        // forwarded to this binding.
        setContainedBinding(this.optionsMenu);
        this.titleTv = (android.widget.TextView) bindings[6];
        this.questionTv = (android.widget.TextView) bindings[7];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings; setRootTag then keeps this binding
        // on the root under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock because invalidation may come from another thread than the
                // one running bindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The count passed to super is 0, so no observable fields reach this callback.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id but keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SavedQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SavedQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The Object component is checked and cast by the library before the layout is inflated.
        return ViewDataBinding.<SavedQuestionBinding>inflateInternal(inflater, R.layout.item_saved_questi, root, attachToRoot, component);
    }

    @NonNull
    public static SavedQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SavedQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root is returned unattached and its layout params are not applied.
        return ViewDataBinding.<SavedQuestionBinding>inflateInternal(inflater, R.layout.item_saved_questi, null, false, component);
    }

    public static SavedQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SavedQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_saved_questi layout.
        return (SavedQuestionBinding)bind(component, view, R.layout.item_saved_questi);
    }
}
