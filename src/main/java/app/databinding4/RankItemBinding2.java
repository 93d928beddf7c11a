/*
 * Binds a ranking row whose root is a MaterialCardView. The constructor resolves four child views
 * by id into RankItemBindingBase's fields and then keeps only a dirty-flag word. There are no
 * variables or observed fields, so invalidateAll just marks the binding dirty and requests a
 * rebind, and executeBindings clears the mark.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.test.R;

public class RankItemBinding2 extends RankItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set at the start. The constructor's invalidateAll overwrites this with 0x1, so
     * a new binding stays pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final MaterialCardView rootCard;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 4. mapBindings gets 5 slots because slot 0 holds the card root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank_tv, 1);
        sViewsWithIds.put(R.id.user_image_iv, 2);
        sViewsWithIds.put(R.id.user_name_tv, 3);
        sViewsWithIds.put(R.id.user_marks_tv, 4);
    }

    public RankItemBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RankItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed before slot 3 because the base constructor takes the marks view before
        // the name view.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.rootCard = (MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
