/*
 * Maps the views of a chapter row onto the fields of DoubtChapterOnlyItemBinding and keeps one
 * dirty flag for the data-binding cycle. The public constructor runs mapBindings over the inflated
 * tree. The private constructor hands the found views to the base class and then calls
 * invalidateAll, which marks the binding dirty and asks for a rebind. executeBindings later only
 * clears that flag, because this class writes no data into the views.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

/**
 * Binding of the layout doubt_chapter_only_item: the views of DoubtChapterOnlyItemBinding found by id.
 */
public class DoubtChapterOnlyItemBindingImpl extends DoubtChapterOnlyItemBinding {
    /**
     * No included layouts, so mapBindings looks only at this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array, and slot 0 is kept for the root, so
        // the array needs five entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chapter_cb, 1);
        sViewsWithIds.put(R.id.subject_tv, 2);
        sViewsWithIds.put(R.id.chapter_tv, 3);
        sViewsWithIds.put(R.id.chapter_doubt_count_tv, 4);
    }

    /**
     * The value -1 sets every bit, so the binding counts as pending from creation; invalidateAll
     * narrows it to the single bit 0x1 this class uses.
     */
    private long mDirtyFlags = -1;

    public DoubtChapterOnlyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DoubtChapterOnlyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor: bindings[1] is the checkbox,
        // bindings[3] and bindings[2] the chapter and subject text views, bindings[4] the doubt
        // count and bindings[0] the root; the other five arguments are null here.
        super(bindingComponent, root, 0
                , null
                , null
                , (android.widget.TextView) bindings[4]
                , null
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
                , null
                , null
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tag that mapBindings read on the root; setRootTag then stores this binding on
        // the root view so DataBindingUtil.getBinding can find it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only touched under this lock, so a check in hasPendingBindings and a reset
        // in executeBindings never interleave.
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
        // The local field count is 0, so no observable is registered and no change ever triggers a
        // rebind.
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
        // Accepts any variable id and value without storing either, so the result is always true.
        boolean variableSet = true;
            return variableSet;
    }
}
