/*
 * Builds the reattempt header binding from an eight-slot view map. The root LinearLayout stays in
 * this class, while the seven named header views go to ActionButtonBaseBinding's constructor.
 * There are no variables or observed fields, so the dirty flag set at construction is cleared by
 * executeBindings without any view update.
 */
package app.databinding4;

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
 * Binding of the layout reattempt_header (the reattempt screen's header, ActionButtonBaseBinding):
 * its views found by id.
 */
public class ReattemptHeaderBinding extends app.binding3.ActionButtonBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow the ids in this order. Slot 0 is the root, so mapBindings needs 8
        // slots.
        sViewsWithIds.put(R.id.backArrow, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.sectionFilterText, 3);
        sViewsWithIds.put(R.id.sectionFilterIcon, 4);
        sViewsWithIds.put(R.id.languageButton, 5);
        sViewsWithIds.put(R.id.promotionButton, 6);
        sViewsWithIds.put(R.id.drawerButton, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ReattemptHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ReattemptHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. Slot 6
        // (promotionButton) comes first, then slots 3, 4, 2, 7 and 5, and slot 1 (backArrow) comes
        // last. Reordering the ids above or the casts here without updating the other swaps views
        // or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]);
        // The root is kept only in this class and its tag is cleared here, since the superclass
        // receives just the seven child views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings stays true until
        // that rebind runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ReattemptHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This class offers only this three-argument inflate and the one-argument bind, and both
        // are tied to the default component.
        return ViewDataBinding.<ReattemptHeaderBinding>inflateInternal(inflater, R.layout.reattempt_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReattemptHeaderBinding bind(@NonNull View view) {
        return (ReattemptHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.reattempt_header);
    }
}
