/*
 * Concrete binding for the post-note layout: it maps the note text by id into slot 1 and the root
 * layout into slot 0, and binds no variables. Its dirty flags only record whether a binding pass
 * is pending, and a pass just clears them.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class PostNoteBindingImpl extends AbstractPostNoteBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // The value of dirty flags should only be used once.
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.postnote, 1);
    }

    public PostNoteBindingImpl(DataBindingComponent bindings, View root) {
        // Two slots: the root layout at 0 and the postnote text at 1.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int id, Object data, int flag) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private PostNoteBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
        super(bindings, root, 0, (TextView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the tag on the root layout once it has been mapped; setRootTag then links the
        // root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with one pending bit and schedules the first pass.
        invalidateAll();
    }

    private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
