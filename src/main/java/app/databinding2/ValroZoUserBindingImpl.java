/*
 * Binds the user include layout. It maps seven slots, hands six views to ValroZoUserBinding and
 * keeps the root ConstraintLayout as mboundView0; there are no variables or observed fields.
 * QuestionWebViewBindingImpl forwards invalidateAll to its ValroZoUserBinding and runs that
 * binding's pending bindings. For this class, each of those calls only sets or clears the single
 * dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class ValroZoUserBindingImpl extends ValroZoUserBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 6 after the root; user_iv in slot 1 becomes userImageLayout, a
     * CoordinatorLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_iv, 1);
        sViewsWithIds.put(R.id.iv_name, 2);
        sViewsWithIds.put(R.id.menuImg, 3);
        sViewsWithIds.put(R.id.add_doubt_iv, 4);
        sViewsWithIds.put(R.id.default_name, 5);
        sViewsWithIds.put(R.id.subject_tv, 6);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ValroZoUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ValroZoUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 4 (add_doubt_iv) comes first and
        // slot 1 last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (CoordinatorLayout) bindings[1]
            );
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the rebind that clears it.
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
