/*
 * Binds the subject list row, mapping six view slots into SubjectListBinding once at construction.
 * The layout has no variables, includes or observed fields. invalidateAll sets one dirty flag and
 * requests a rebind, executeBindings clears that flag, and hasPendingBindings reports whether it
 * is still set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.doubt.R;

public class SubjectListBindingImpl extends SubjectListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 hold the checkbox, title, doubt count, arrow and list; slot 0 is the root,
     * giving an array size of 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subject_cb, 1);
        sViewsWithIds.put(R.id.subject_tv, 2);
        sViewsWithIds.put(R.id.subject_doubt_count_tv, 3);
        sViewsWithIds.put(R.id.subject_down_arrow, 4);
        sViewsWithIds.put(R.id.chapter_rv, 5);
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public SubjectListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SubjectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes in first as chapterList and slot 0 second as rootLayout, following the field
        // order.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (AppCompatCheckBox) bindings[1]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every localFieldId returns false.
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
