/*
 * Wraps a selection layout and hands its root and eleven id-tagged views, found by one mapBindings
 * scan, to SelectionBaseBinding, which keeps the root as rootLayout. The class holds no view field
 * itself and touches the root only through that inherited field. No variables or observed fields
 * exist, so a rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.customviews.StudentsImgsCircleView;
import com.dornerio.tbapp.select.R;

public class SelectionBinding extends SelectionBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 11 in entry order, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.selection_title_tv, 1);
        sViewsWithIds.put(R.id.selection_subtitle_tv, 2);
        sViewsWithIds.put(R.id.selection_images_siv, 3);
        sViewsWithIds.put(R.id.selected_cl, 4);
        sViewsWithIds.put(R.id.leaf_left_iv, 5);
        sViewsWithIds.put(R.id.selected_count_tv, 6);
        sViewsWithIds.put(R.id.selected_tv, 7);
        sViewsWithIds.put(R.id.leaf_right_iv, 8);
        sViewsWithIds.put(R.id.linear1, 9);
        sViewsWithIds.put(R.id.download_tv, 10);
        sViewsWithIds.put(R.id.download_iv, 11);
    }

    private long mDirtyFlags = -1L;

    public SelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root (slot 0) comes first, then the other views in alphabetical id order, from
        // download_iv (slot 11) through selection_title_tv (slot 1).
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[11]
                , (TextView) bindings[10]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[9]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (StudentsImgsCircleView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // The superclass set rootLayout from slot 0, so its tag can be cleared only after super
        // returns.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and asks for a rebind, so the binding starts with work pending.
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
        // No field is observed, so every id returns false and no rebind is triggered.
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
