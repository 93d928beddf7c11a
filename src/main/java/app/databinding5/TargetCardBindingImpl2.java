/*
 * Binds a target card layout with no variables. Its MaterialCardView root holds an inner
 * ConstraintLayout, two images, name, enrollment and preparing texts, and a
 * StudentsImgsCircleView. mapBindings returns an eight-slot array: the root in slot 0 plus seven
 * ids. The private constructor passes all eight slots to TargetCardBinding, untags the root
 * through its targetCard field and calls invalidateAll. The dirty flag is set there, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public class TargetCardBindingImpl2 extends TargetCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // holds the binding flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.constraintlayout is an inner ConstraintLayout, not the root; the root card is slot
        // 0 and needs no id entry.
        sViewsWithIds.put(R.id.constraintlayout, 1);
        sViewsWithIds.put(R.id.more_iv, 2);
        sViewsWithIds.put(R.id.target_iv, 3);
        sViewsWithIds.put(R.id.target_name_tv, 4);
        sViewsWithIds.put(R.id.students_iv, 5);
        sViewsWithIds.put(R.id.target_enroll_info_tv, 6);
        sViewsWithIds.put(R.id.students_preparing_tv, 7);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public TargetCardBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TargetCardBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: after slots 1 and 2 come slots 5,
        // 7, 6, 3 and 4. The root card in slot 0 comes last and becomes targetCard.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (StudentsImgsCircleView) bindings[5], (TextView) bindings[7], (TextView) bindings[6], (ImageView) bindings[3], (TextView) bindings[4], (MaterialCardView) bindings[0]);
        targetCard.setTag(null);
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
