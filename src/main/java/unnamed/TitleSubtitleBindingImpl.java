/*
 * Concrete binding for a layout with two text views inside a ConstraintLayout root. mapBindings
 * fills three slots: the root at 0 and the two ids at 1 and 2. The text views go to
 * TwoTextBinding, and the root stays in a private field. No variables exist, so a rebind only
 * clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.study_module.R;

public class TitleSubtitleBindingImpl extends TwoTextBinding {

    /**
     * Despite the names, this field holds the null IncludedLayouts and sIncludes holds the
     * id-to-slot map. mapBindings takes them in that order.
     */
    private static final ViewDataBinding.IncludedLayouts sViewsWithIds = null;
    private static final SparseIntArray sIncludes = new SparseIntArray();
    static {
        sIncludes.put(R.id.titleTv, 1);
        sIncludes.put(R.id.subtitle_tv, 2);
    }
    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sViewsWithIds, sIncludes));
    }
    private TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // True for any id, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
