/*
 * Wraps a MaterialCardView layout with two image views and a text view, and passes them and the
 * card itself to ItemCardBinding, which keeps the card as cardView. The class has no root field of
 * its own and reaches the root through cardView. No data is bound, and executeBindings only clears
 * the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class ScoreCardBinding extends ItemCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // sc_tick, sc_text and sc_cross fill slots 1 to 3, and slot 0 is the card root.
        sViewsWithIds.put(R.id.sc_tick, 1);
        sViewsWithIds.put(R.id.sc_text, 2);
        sViewsWithIds.put(R.id.sc_cross, 3);
    }

    private long mDirtyFlags = -1L;

    public ScoreCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScoreCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in alphabetical id order, sc_cross (slot 3) before sc_tick (slot 1), with
        // the root (slot 0) last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (MaterialCardView) bindings[0]
        );
        // cardView is the slot 0 root, set by the superclass constructor, so it can be used here
        // only after super returns. Its tag is then cleared.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
