/*
 * Fills a header's two TextViews from the getTitle and getSubtitle of a ValneTroHeaderItem.
 * setItem, also reached through setVariable, stores the item and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. Either bit makes executeBindings read the item and push both strings
 * into the views. The flags are read and cleared under the lock, and the views are updated outside
 * it.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.valtara.DataBindingIds;

import com.dornerio.tbapp.models.viewType.ValneTroHeaderItem;

/**
 * Binds a header whose title and subtitle come from a ValneTroHeaderItem.
 */
public class ValneTroHeaderBinding extends ValneTroHeaderBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id lookup is used: mapBindings finds all three views through their binding tags, with
     * slot 0 the root, slot 1 the title and slot 2 the subtitle.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ValneTroHeaderBinding(@Nullable DataBindingComponent data_binding, @NonNull View view) {
        this(data_binding, view, ViewDataBinding.mapBindings(data_binding, view, 3, includes, viewsWithIds));
    }
    private ValneTroHeaderBinding(DataBindingComponent data_binding, View root, Object[] views) {
        // The subtitle (slot 2) is passed before the title (slot 1) to match the base
        // constructor's order.
        super(data_binding, root, 0
            , (TextView) views[2], (TextView) views[1]
        );
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        // Binding tags on the two bound views are cleared once they have been mapped.
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and is separate from the item bit, so both can be
                // pending at once. For example, the flags are 0x3 after construction followed by
                // setItem.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    public void setItem(@Nullable ValneTroHeaderItem Item) {
        // The item is stored before the flag is set under the lock, so a bind pass that sees bit
        // 0x1 also reads the new item.
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of the item property are notified before the rebind is requested.
        notifyPropertyChanged(DataBindingIds.ITEM_FIELD);
        super.requestRebind();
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
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setItem during the pass sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ValneTroHeaderItem Item = mItem;
        String subtitleViewJavaLangStringItemGetSubtitle = null;
        java.lang.String titleViewJavaLangStringItemGetTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, so setText clears both views. Example: the
                // flags are 0x3 after setItem on a new binding; 0x3 & 0x3 is nonzero, so the title
                // and subtitle are read and both views are updated.
                if (Item != null) {
                    // read Item.title
                    titleViewJavaLangStringItemGetTitle = Item.getTitle();
                    // read Item.subtitle
                    subtitleViewJavaLangStringItemGetSubtitle = Item.getSubtitle();
                }
        }
        // Uses the same 0x3 mask, so either a new item or a full invalidation rewrites both views.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, subtitleViewJavaLangStringItemGetSubtitle);
            TextViewBindingAdapter.setText(this.titleView, titleViewJavaLangStringItemGetTitle);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the item id is handled. The value is cast to ValneTroHeaderItem, so a value of
        // another type throws ClassCastException. Any other id returns false.
        if (app.BR.item == variableId) {
            setItem((ValneTroHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
