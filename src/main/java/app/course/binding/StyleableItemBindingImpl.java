/*
 * Concrete binding for a styleable item that maps its root LinearLayout into slot 0 and the
 * styleable image into slot 1, and hands both to AbstractStyleableBinding. setVariable routes the
 * model variable id to setModel and returns false for any other id. executeBindings only clears
 * the dirty flags.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel;

public class StyleableItemBindingImpl extends AbstractStyleableBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // The value of dirty flags should only be used once.
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image has an id entry; the root LinearLayout takes slot 0.
        sViewsWithIds.put(R.id.styleable_iv, 1);
    }

    public StyleableItemBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int id, Object data, int flag) {
        return false;
    }

    @Override
    public void setModel(StyleableViewModel model) {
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
            // One pending bit is enough to make hasPendingBindings report true until the first
            // pass clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private StyleableItemBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
        super(bindings, root, 0, (LinearLayout) objects[0], (ImageView) objects[1]);
        // rootLayout is the superclass field set by the super call just above, so it already
        // refers to slot 0's view here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type fails the cast with a ClassCastException before setModel is
        // reached.
        if (app.BR.model == variableId) {
            setModel((StyleableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
