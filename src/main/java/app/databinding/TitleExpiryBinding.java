/*
 * Binds a layout of five TextViews under a ConstraintLayout root, passing the five to
 * TextPairBinding and keeping the root in a private field. mapBindings fills a 6-slot array: ids
 * supply slots 1 to 5 and the root's binding tag supplies slot 0. The constructor then tags the
 * root and marks the binding dirty, and executeBindings clears that mark without writing to any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class TitleExpiryBinding extends TextPairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.subTitle1Tv, 2);
        sViewsWithIds.put(R.id.expiryTimeTv, 3);
        sViewsWithIds.put(R.id.subTitle2Tv, 4);
        // renewBtn is cast to TextView below, so the layout view with this id must be a TextView
        // or a subclass of it, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.renewBtn, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TitleExpiryBinding(@NonNull DataBindingComponent rootBindingComponent, @NonNull View root) {
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TitleExpiryBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The base parameter order is expiryTimeTv (3), renewBtn (5), subTitle1Tv (2), subTitle2Tv
        // (4), then titleTv (1).
        super(_bindingComponent, _root, 0
                , (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }

    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and discards the value, since the binding declares no variables.
        boolean variableSet = true;
            return variableSet;
    }
}
