/*
 * Binds a language choice row whose root is itself a MaterialCardView. mapBindings' slot 0, the
 * root, is passed to the base as cardView rather than kept in a private field, and slots 1 to 3
 * are the icon, the name text and the RadioButton. There are no variables or observed fields, so
 * only a dirty-flag word changes: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.test.R;

public class SelectLangItemBinding extends SelectLangItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no includes; three views with ids plus the root give the 4 slots requested
        // from mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_lang_iv, 1);
        sViewsWithIds.put(R.id.select_lang_name_tv, 2);
        sViewsWithIds.put(R.id.select_lang_tick_iv, 3);
    }

    private long mDirtyFlags = -1;

    public SelectLangItemBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectLangItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (RadioButton) bindings[3]
        );
        // Uses the inherited cardView to clear the root's tag. This works only because super has
        // already assigned that field.
        this.cardView.setTag(null);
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
        // Reports true until executeBindings runs once after the latest invalidateAll.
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
