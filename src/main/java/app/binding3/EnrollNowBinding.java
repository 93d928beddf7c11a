/*
 * Binds the enroll-now layout. Three IDs map into slots 1 to 3 and the LinearLayout root into slot
 * 0, and the private constructor hands the two buttons and the view in slot 1 to the base class.
 * Because executeBindings sets no view values, rebinding only clears a dirty flag under the
 * instance lock.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.ui.R;

public class EnrollNowBinding extends ButtonBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.include16, 1);
        VIEWS.put(R.id.enroll_now_tv, 2);
        VIEWS.put(R.id.start_demo_bt, 3);
    }
    private final LinearLayout root;
    /**
     * -1 leaves every bit set, so hasPendingBindings is true until the first pass.
     */
    private long dirtyFlags = -1;
    public EnrollNowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS));
    }
    private EnrollNowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must be the MaterialButton and slot 3 the Button, or these casts throw a
        // ClassCastException at construction.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[2]
                , (View) bindings[1]
                , (Button) bindings[3]
        );
        // The root LinearLayout is kept in this class rather than in the base class.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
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
        boolean variableSet = true;
            return variableSet;
    }
}
