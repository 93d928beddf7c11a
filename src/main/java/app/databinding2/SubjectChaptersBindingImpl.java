/*
 * Binds the subject-with-chapters row. It has no variables or observed fields, so its work is
 * mapping the five view slots once and keeping a single dirty flag. invalidateAll sets the flag
 * and schedules a rebind, and executeBindings only clears the flag without writing any view.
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

public class SubjectChaptersBindingImpl extends SubjectChaptersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 4 in checkbox, title, arrow, list order; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subject_cb, 1);
        sViewsWithIds.put(R.id.subject_tv, 2);
        sViewsWithIds.put(R.id.subject_down_arrow, 3);
        sViewsWithIds.put(R.id.chapter_rv, 4);
    }
    private long mDirtyFlags = -1L;

    public SubjectChaptersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SubjectChaptersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, so slot 4 comes first as chapterList and slot 0 third as
        // subjectRoot.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (AppCompatCheckBox) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the tag the root was matched by, then links this binding to the root.
        this.subjectRoot.setTag(null);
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
