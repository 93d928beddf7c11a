/*
 * Binds the banner card layout. The public constructor has mapBindings walk the root view and
 * collect eight views into an array: slot 0 is the root CardView and slots 1 to 7 are the
 * id-mapped views. The private constructor hands slots 1 to 7 to SuperGroupBannerBinding. No
 * variable or observable feeds this binding, so dirtyFlags is its only state: invalidateAll sets
 * it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class BannerCardBinding extends SuperGroupBannerBinding  {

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
        // Each entry maps a view id to its slot in the array built by mapBindings. For example,
        // timer_time_tv goes to slot 7, so the constructor reads it from bindings[7]; slot 0 is
        // kept for the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.alt_text, 1);
        viewIdMap.put(R.id.image_container, 2);
        viewIdMap.put(R.id.banner_image_iv, 3);
        viewIdMap.put(R.id.timer_container_ll, 4);
        viewIdMap.put(R.id.timer_text_tv, 5);
        viewIdMap.put(R.id.clock_icon_iv, 6);
        viewIdMap.put(R.id.timer_time_tv, 7);
    }
    private final CardView rootCard;

    // dirty flag
    private long dirtyFlags = -1;

    public BannerCardBinding(DataBindingComponent bindingComponent, View root) {
        // The count 8 is one more than the highest slot in viewIdMap (7), so every mapped view and
        // the root fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private BannerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        this.rootCard = (CardView) bindings[0];
        // Clears the tag that marked the root CardView for mapBindings. setRootTag then links this
        // binding to the root view.
        this.rootCard.setTag(null);
        this.setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules sees a fully built
        // binding.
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
            // dirtyFlags starts at -1, so this is true even before the constructor's
            // invalidateAll; it becomes false only after executeBindings sets it to 0.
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
        boolean variableSet = true;
            return variableSet;
    }
}
