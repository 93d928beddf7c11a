/*
 * Holds typed references to the card, inner list, link icon and heading of one inflated
 * goals_categories_base tree. inflate and bind pass the layout id to ViewDataBinding, which calls
 * the public constructor. That constructor gathers the views into a five-slot array by id, and the
 * private one casts each slot to its field. The layout holds no expressions, so one dirty flag is
 * the only state: construction and invalidateAll set it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout goals_categories_base: its views found by id.
 */
public class GoalsCategoriesBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers tie ids to array positions: goalHeadingText, put at 4, is read back as
        // bindings[4]. Adding a view needs a new id here, a larger array size below and a matching
        // cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoriesCard, 1);
        sViewsWithIds.put(R.id.subRv, 2);
        sViewsWithIds.put(R.id.nextLinkIcon, 3);
        sViewsWithIds.put(R.id.goalHeadingText, 4);
    }

    @NonNull
    public final com.google.android.material.card.MaterialCardView categoriesCard;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView subRv;
    @NonNull
    public final android.widget.ImageView nextLinkIcon;
    @NonNull
    public final android.widget.TextView goalHeadingText;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public GoalsCategoriesBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root in slot 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GoalsCategoriesBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.categoriesCard = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.subRv = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.nextLinkIcon = (android.widget.ImageView) bindings[3];
        this.goalHeadingText = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root FrameLayout sits in slot 0. Its tag is cleared, and setRootTag then records
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, and 0x1 is the only bit used.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules an executeBindings pass; it does not run the pass at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static GoalsCategoriesBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GoalsCategoriesBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GoalsCategoriesBaseBinding>inflateInternal(inflater, R.layout.goals_categories_base, root, attachToRoot, component);
    }

    @NonNull
    public static GoalsCategoriesBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GoalsCategoriesBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching the new root.
        return ViewDataBinding.<GoalsCategoriesBaseBinding>inflateInternal(inflater, R.layout.goals_categories_base, null, false, component);
    }

    public static GoalsCategoriesBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoalsCategoriesBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (GoalsCategoriesBaseBinding)bind(component, view, R.layout.goals_categories_base);
    }
}
