/*
 * Concrete binding for a purchase-confirmation layout that has an animation, a list and a button,
 * and no bound variables. mapBindings collects four views, and the private constructor passes all
 * of them to the parent. A single dirty-flag long is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;

public class FreeCoursePurchaseBindingImpl extends FreeCoursePurchaseLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Ids fill slots 1 to 3: the animation, the RecyclerView and the call-to-action button.
        // Slot 0 holds the root.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.course_tick_av, 1);
        VIEW_ID_MAP.put(R.id.free_course_purchase_rv, 2);
        VIEW_ID_MAP.put(R.id.start_preparing_cta_btn, 3);
    }

    /**
     * Every bit starts set, so the binding is pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    public FreeCoursePurchaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 4 covers root slot 0 plus the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private FreeCoursePurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[1]
                , (RecyclerView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (Button) bindings[3]
        );
        // Clears the tag that mapBindings read on the root, tags the root with this binding, then
        // marks it dirty and schedules the first bind.
        this.purchaseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();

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
