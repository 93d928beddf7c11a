/*
 * Gives a typed handle on the item_buy_tb_pass_widget layout. Seven views are found by id, six
 * TextViews and a StudentsImgsCircleView, and are handed to the superclass, while the FrameLayout
 * root is kept here. No data is bound. The dirty flag exists only for the library's rebind cycle:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it under the
 * instance lock.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding5.StudentsCircleBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout item_buy_tb_pass_widget: its views found by id.
 */
public class ItemBuyTbPassWidgetBinding extends StudentsCircleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are passed to the superclass constructor in the same order; slot 0 is the
        // FrameLayout root.
        sViewsWithIds.put(R.id.buy_pass_btn, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.course_user_purchased_tv, 3);
        sViewsWithIds.put(R.id.mock_test_count, 4);
        sViewsWithIds.put(R.id.exam_counts, 5);
        sViewsWithIds.put(R.id.pyp_count, 6);
        sViewsWithIds.put(R.id.claimed_users_iv, 7);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemBuyTbPassWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemBuyTbPassWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout; a mismatch fails with
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.dornerio.tbapp.customviews.StudentsImgsCircleView) bindings[7]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's lookup tag so setRootTag can record this binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Nothing observable is bound, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no views to update, a bind pass only clears the flag that keeps
            // hasPendingBindings true.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id and value count as set, though none is stored.
            return variableSet;
    }

    @NonNull
    public static ItemBuyTbPassWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBuyTbPassWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBuyTbPassWidgetBinding>inflateInternal(inflater, R.layout.item_buy_tb_pass_widget, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBuyTbPassWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBuyTbPassWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the root is created detached and without parent
        // layout params.
        return ViewDataBinding.<ItemBuyTbPassWidgetBinding>inflateInternal(inflater, R.layout.item_buy_tb_pass_widget, null, false, component);
    }

    public static ItemBuyTbPassWidgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBuyTbPassWidgetBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from item_buy_tb_pass_widget; the cast assumes
        // the view came from that layout.
        return (ItemBuyTbPassWidgetBinding)bind(component, view, R.layout.item_buy_tb_pass_widget);
    }
}
