/*
 * Inflates or wraps the item_suggested_exam layout and fills the ten view fields of
 * StudentsCardBinding from it, keeping the root FrameLayout in a field of its own. A static table
 * maps each child id to a slot. The public constructor asks mapBindings to place the root and
 * those ten children into an eleven-slot array, and the private constructor casts each slot into
 * the parent's constructor. No value is ever written into the views; the single dirty flag only
 * records whether a rebind is pending, and a rebind clears it.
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
 * Binding of the layout item_suggested_exam: its views found by id, handed to StudentsCardBinding,
 * the binding SuggestedExamViewHolder inflates it as.
 */
public class ItemSuggestedExamBinding extends app.databinding5.StudentsCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to its slot in the bindings array, and mapBindings stores the
        // view with that id at that slot; for example, R.id.card goes to slot 9 and is cast to
        // MaterialCardView below.
        sViewsWithIds.put(R.id.constraintlayout, 1);
        sViewsWithIds.put(R.id.target_iv, 2);
        sViewsWithIds.put(R.id.students_iv, 3);
        sViewsWithIds.put(R.id.header_tv, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.plus_iv, 6);
        sViewsWithIds.put(R.id.target_name_tv, 7);
        sViewsWithIds.put(R.id.footer_tv, 8);
        sViewsWithIds.put(R.id.card, 9);
        sViewsWithIds.put(R.id.btn_add_exam, 10);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, with all bits set, and is narrowed to 0x1 by invalidateAll, then cleared to 0
     * by executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemSuggestedExamBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten mapped ids at 1 to 10. Adding an id needs a new
        // slot number and a larger count, or mapBindings has nowhere to put it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemSuggestedExamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the StudentsCardBinding constructor, so slot order here
        // must match that parameter order. An id the layout lacks leaves its slot null, and the
        // matching parent field null; a view of another type makes its cast throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.dornerio.tbapp.customviews.StudentsImgsCircleView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, which was read during mapping; setRootTag then stores this
        // binding on root so that view can later be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Puts the flag at 0x1 and schedules a rebind, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that hasPendingBindings and executeBindings use, so the flag
        // value is consistent across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending: -1 before construction finishes, 0x1 after
            // invalidateAll, and 0 only after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no observable fields, so this reports false for every change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind; none of the ten child views is touched here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemSuggestedExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; the root is attached to root only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSuggestedExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSuggestedExamBinding>inflateInternal(inflater, R.layout.item_suggested_exam, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSuggestedExamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSuggestedExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attachment, leaving the caller to place the returned
        // root.
        return ViewDataBinding.<ItemSuggestedExamBinding>inflateInternal(inflater, R.layout.item_suggested_exam, null, false, component);
    }

    public static ItemSuggestedExamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSuggestedExamBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result to this class, so the view should be the root of an inflated
        // item_suggested_exam.
        return (ItemSuggestedExamBinding)bind(component, view, R.layout.item_suggested_exam);
    }
}
