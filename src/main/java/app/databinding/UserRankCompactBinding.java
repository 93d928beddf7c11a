/*
 * Binds a compact rank card, rooted at a CardView, to AbstractStatCardBinding's views using the
 * same ids and slot numbers as UserRankBinding. mapBindings fills seven slots, with the root card
 * in slot 0 and slots 1 to 6 found through viewIdMap. The private constructor casts them in the
 * base's parameter order. With no variables or observed fields, binding only records whether a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class UserRankCompactBinding extends AbstractStatCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Each id's slot is the index the private constructor reads back; for example, user_iv in
        // slot 2 is cast to an ImageView.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.root_cl, 1);
        viewIdMap.put(R.id.user_iv, 2);
        viewIdMap.put(R.id.username_tv, 3);
        viewIdMap.put(R.id.rank_tv, 4);
        viewIdMap.put(R.id.vertical_divider, 5);
        viewIdMap.put(R.id.exam_tv, 6);
    }
    private long dirtyFlags = -1L;

    public UserRankCompactBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private UserRankCompactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order 6, 4, 1, 0, 2, 3, 5 follows the base's parameters. Slots 3, 4, 5 and 6 share
        // the TextView type, so mixing them up would not fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0, the root card, loses its layout tag here, and setRootTag then records this
        // binding on the root.
        this.statCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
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
