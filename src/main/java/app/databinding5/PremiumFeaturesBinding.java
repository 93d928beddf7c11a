/*
 * Binds a premium-features layout with no binding variables, made of a ConstraintLayout root and
 * one ImageView. mapBindings fills two slots: the root at 0 and the image at 1, taken from the
 * static id table. The image goes to IconBinding and the root is kept in a private field.
 * Construction ends with invalidateAll, which sets dirtyFlags to 1 and schedules a rebind;
 * executeBindings answers by clearing the flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class PremiumFeaturesBinding extends IconBinding {

    private static final IncludedLayouts BINDING_DEFAULT = null;

    private static final SparseIntArray BINDING_IDS = new SparseIntArray();

    private long dirtyFlags = -1;
    
    /**
     * Holds slot 0 of the mapped array. Inside the private constructor, root without this refers
     * to the View parameter instead.
     */
    private final ConstraintLayout root;

    static {
        BINDING_IDS.put(R.id.premium_features_for_free_iv, 1);
    }

    public PremiumFeaturesBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 for the root plus the one id registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, BINDING_DEFAULT, BINDING_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var, int var2) {
        // Returns false for any field id, so observable changes never cause a rebind here.
        return false;
    }
    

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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }


    private PremiumFeaturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        
        // Slot 0 is cast to ConstraintLayout. If the layout's root is any other type, this cast
        // throws ClassCastException.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
