/*
 * Binds the item_analysis2_rating_item layout to app.databinding4.ScoreCardBinding, so callers
 * reach the views through that base's fields. Those views are the rating_tv and rating_text_tv
 * text views, the stars_cl container, the five star images and thankYouMessage_tv. The public
 * constructor maps nine ids plus the root into a ten-slot array. It then hands the views to the
 * base in the positional order the base constructor expects. There are no variables or observed
 * fields. A dirty flag under the instance lock only tracks whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it. The static inflate and bind methods create
 * instances through the data binding library.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout item_analysis2_rating_item (the analysis' rating card): its title and
 * subtitle, the row of five stars (rating_star_1 the lowest), and the caption shown once rated.
 */
public class ItemAnalysis2RatingItemBinding extends app.databinding4.ScoreCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its array slot: rating_tv is 1, rating_text_tv is 2, stars_cl is 3,
        // rating_star_1 through rating_star_5 take slots 4 through 8, and thankYouMessage_tv is 9.
        sViewsWithIds.put(R.id.rating_tv, 1);
        sViewsWithIds.put(R.id.rating_text_tv, 2);
        sViewsWithIds.put(R.id.stars_cl, 3);
        sViewsWithIds.put(R.id.rating_star_1, 4);
        sViewsWithIds.put(R.id.rating_star_2, 5);
        sViewsWithIds.put(R.id.rating_star_3, 6);
        sViewsWithIds.put(R.id.rating_star_4, 7);
        sViewsWithIds.put(R.id.rating_star_5, 8);
        sViewsWithIds.put(R.id.thankYouMessage_tv, 9);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemAnalysis2RatingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are needed: the root at 0 plus the nine mapped ids at 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemAnalysis2RatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional for the base constructor and are not in slot order. Slot 2
        // comes before slot 1, and star 5 (slot 8) comes before star 4 (slot 7). Each null fills a
        // base slot for which this layout has no view. Moving an argument or a null binds a view
        // to the wrong base field.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], null,
            (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1],
            (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[7], null,
            (android.widget.ImageView) bindings[4], null, null,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
            (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[5], null,
            (android.widget.TextView) bindings[9]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping. setRootTag then ties this binding to the root
        // view so that a later lookup finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned so that the scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers so that a flag set on another thread is
            // visible.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observable fields, so no change notice is acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because the layout binds no expressions to its views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any variable id, keeps nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemAnalysis2RatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAnalysis2RatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.item_analysis2_rating_item selects the layout to inflate. The component object
        // is handed to the library unchanged.
        return ViewDataBinding.<ItemAnalysis2RatingItemBinding>inflateInternal(inflater, R.layout.item_analysis2_rating_item, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAnalysis2RatingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAnalysis2RatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must attach the
        // returned root.
        return ViewDataBinding.<ItemAnalysis2RatingItemBinding>inflateInternal(inflater, R.layout.item_analysis2_rating_item, null, false, component);
    }

    public static ItemAnalysis2RatingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAnalysis2RatingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by layout id and casts it. The cast holds only when that id maps to
        // this class.
        return (ItemAnalysis2RatingItemBinding)bind(component, view, R.layout.item_analysis2_rating_item);
    }
}
