/*
 * Binds a rank card rooted at a CardView to AbstractStatCardBinding's views. mapBindings fills
 * seven slots: slot 0 is the root card, and slots 1 to 6 come from viewIdMap. The private
 * constructor casts each slot and passes the views in the base's order. No variables or observed
 * fields exist, so the binding only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class UserRankBinding extends AbstractStatCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slot numbers are the indexes read back in the private constructor; rank_tv is slot 4 and
        // is cast to a TextView.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.root_cl, 1);
        viewIdMap.put(R.id.user_iv, 2);
        viewIdMap.put(R.id.username_tv, 3);
        viewIdMap.put(R.id.rank_tv, 4);
        viewIdMap.put(R.id.vertical_divider, 5);
        viewIdMap.put(R.id.exam_tv, 6);
    }
    private long dirtyFlags = -1L;

    public UserRankBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private UserRankBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 6, 4, 1, 0, 2, 3, 5. Four of them are cast to TextView, so a swapped
        // index among those would still compile and run but show the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // statCard is the root card from slot 0; its layout tag is cleared before setRootTag puts
        // this binding on the root.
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
