/*
 * Binds the group card layout. The public constructor maps its tree into nine slots, and the
 * private one casts them into the base class parameters and keeps the ConstraintLayout root in its
 * own field. executeBindings sets no view values, so invalidateAll only marks the card dirty and
 * requests a rebind, and executeBindings clears the mark under the instance lock.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.ui.R;

public class GroupCardBinding extends GroupCardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * IDs take slots 1 to 8 and the root takes slot 0, which is why mapBindings is asked for nine
     * entries.
     */
    private static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.mainCard, 1);
        VIEWS.put(R.id.cardBg, 2);
        VIEWS.put(R.id.groupName_TV, 3);
        VIEWS.put(R.id.totalExams_TV, 4);
        VIEWS.put(R.id.selectedCardHolder, 5);
        VIEWS.put(R.id.selectedGroupName_TV, 6);
        VIEWS.put(R.id.selectedTotalExams_TV, 7);
        VIEWS.put(R.id.bottom_arrow, 8);
    }
    private final ConstraintLayout root;
    /**
     * -1 counts as pending, so the card reports pending bindings until the first pass resets the
     * flag to 0.
     */
    private long dirtyFlags = -1;
    public GroupCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS));
    }
    private GroupCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // slot 8 goes first as icon and slot 1 fourth as card, so reordering either list changes
        // which view each field refers to.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[3]
                , (MaterialCardView) bindings[1]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
        );
        // Slot 0 is the root ConstraintLayout, which the base class does not store.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // A first invalidation sets the flag to 1 and schedules the initial pass.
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
