/*
 * Binds a layout with an entity image, a bottom LinearLayout, a LottieAnimationView and an entity
 * text. It hands those four views to LottieBinding and keeps the ConstraintLayout root in a
 * private field. It defines no variables, so the only state is the dirty flag that the constructor
 * and invalidateAll set and executeBindings resets without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.tb_super.R;

public class LiveEntityBinding extends LottieBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 come from these ids and slot 0 from the root's binding tag, hence the size
        // 5 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.entity_iv, 1);
        sViewsWithIds.put(R.id.bottom_section_ll, 2);
        sViewsWithIds.put(R.id.live_dot_iv, 3);
        sViewsWithIds.put(R.id.entity_tv, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LiveEntityBinding(@NonNull DataBindingComponent rootBindingComponent, @NonNull View root) {
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LiveEntityBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Arguments follow the base's parameter order: bottom_section_ll (2), entity_iv (1),
        // entity_tv (4), then live_dot_iv (3) as a LottieAnimationView.
        super(_bindingComponent, _root, 0
                , (LinearLayout) bindings[2], (ImageView) bindings[1], (TextView) bindings[4], (LottieAnimationView) bindings[3]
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

    /**
     * Sets the flag under the lock before requestRebind, so hasPendingBindings reports true until
     * the scheduled executeBindings clears it.
     */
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
