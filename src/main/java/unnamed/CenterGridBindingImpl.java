/*
 * Concrete binding for a card with a top image, title, subtitle, a ConstraintLayout, three
 * LinearLayouts and a close button. mapBindings fills nine slots: the root card at 0 and the eight
 * listed ids at 1 to 8. The constructor passes them to LinearCardBinding in that class's parameter
 * order, not slot order. Nothing is bound from data, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.study_module.R;

public class CenterGridBindingImpl extends LinearCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 8 and slot 0 holds the root, which is why mapBindings is asked for 9
     * entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topIv, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.subTitleTv, 3);
        sViewsWithIds.put(R.id.centerGridCl, 4);
        sViewsWithIds.put(R.id.firstLl, 5);
        sViewsWithIds.put(R.id.secondLl, 6);
        sViewsWithIds.put(R.id.thirdLl, 7);
        sViewsWithIds.put(R.id.closeBtn, 8);
    }
    private long mDirtyFlags = -1L;

    public CenterGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CenterGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: slot 4, the centerGridCl view, is the first view argument,
        // and slot 0, the root card, is the fourth.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (Button) bindings[8]
            , (LinearLayout) bindings[5]
            , (CardView) bindings[0]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        // Clears the layout tag on the root card before setRootTag stores this binding on it.
        this.cardView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings runs once after
        // construction.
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
        // Returns true for any id, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
