/*
 * Binds an image card layout: a root MaterialCardView holding one AppCompatImageView. mapBindings
 * places the card in slot 0 and image_iv in slot 1, and the private constructor passes the image
 * view to BaseImageCardBinding. dirtyFlags is the only state; invalidateAll sets it to 1 and
 * schedules a rebind, and executeBindings clears it without updating the image.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class ImageCardBinding extends BaseImageCardBinding  {

    /**
     * The static includes map, used by the constructor calls.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * The static map declares all Views with IDs that are included in
     * this DataBinding class' output.
     */
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // image_iv takes slot 1, and slot 0 is left for the card root.
        viewIdMap.put(R.id.image_iv, 1);
    }
    private final MaterialCardView rootCard;

    // dirty flag
    private long dirtyFlags = -1;

    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 2 covers the root and image_iv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            );
        this.rootCard = (MaterialCardView) bindings[0];
        // Clears the root card's mapBindings marker tag, then attaches this binding to the root
        // with setRootTag.
        this.rootCard.setTag(null);
        this.setRootTag(root);
        // Last step, so the rebind it requests runs against a binding whose fields are all set.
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
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
