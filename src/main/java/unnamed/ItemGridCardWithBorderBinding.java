/*
 * Binds item_grid_card_with_border and exposes seven views of a bordered card as public fields: a
 * separator, a bottom area, two dividers, an icon, a title and an inner root layout. No data is
 * bound to them. mapBindings fills an eight-slot array, with the root frame at 0 and views 1 to 7
 * keyed by sViewsWithIds. The private constructor casts each slot to its field, tags the root and
 * sets the single dirty flag, so one empty binding pass runs. The inflate and bind factories reach
 * the same layout id through the framework.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.study_module.R;

/**
 * Binding of the layout item_grid_card_with_border: its views found by id.
 */
public class ItemGridCardWithBorderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each index fixes the bindings slot the constructor reads. For example, iconIv is 5, so
        // bindings[5] is cast to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sepView, 1);
        sViewsWithIds.put(R.id.bottomView, 2);
        sViewsWithIds.put(R.id.bottomDividerView, 3);
        sViewsWithIds.put(R.id.topDividerView, 4);
        sViewsWithIds.put(R.id.iconIv, 5);
        sViewsWithIds.put(R.id.titleTv, 6);
        sViewsWithIds.put(R.id.rootLayout, 7);
    }

    @NonNull
    public final android.widget.LinearLayout sepView;
    @NonNull
    public final android.widget.LinearLayout bottomView;
    @NonNull
    public final android.widget.LinearLayout bottomDividerView;
    @NonNull
    public final android.widget.LinearLayout topDividerView;
    @NonNull
    public final android.widget.ImageView iconIv;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ItemGridCardWithBorderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the seven ids above, and the highest index, 7, must stay below
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemGridCardWithBorderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view under that id is not the declared widget
        // type, for example if sepView were not a LinearLayout.
        this.sepView = (android.widget.LinearLayout) bindings[1];
        this.bottomView = (android.widget.LinearLayout) bindings[2];
        this.bottomDividerView = (android.widget.LinearLayout) bindings[3];
        this.topDividerView = (android.widget.LinearLayout) bindings[4];
        this.iconIv = (android.widget.ImageView) bindings[5];
        this.titleTv = (android.widget.TextView) bindings[6];
        // rootLayout is the inner layout at slot 7, separate from the outer frame mboundView0 at
        // slot 0.
        this.rootLayout = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag the root carried now that it has been matched to slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit stands for the whole layout because no variables or observed
                // fields exist.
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
        // The local field count is 0, so no observed change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions apply to views, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemGridCardWithBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGridCardWithBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attached only if attachToRoot is true, and returns the
        // binding created for it.
        return ViewDataBinding.<ItemGridCardWithBorderBinding>inflateInternal(inflater, R.layout.item_grid_card_with_border, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGridCardWithBorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGridCardWithBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGridCardWithBorderBinding>inflateInternal(inflater, R.layout.item_grid_card_with_border, null, false, component);
    }

    public static ItemGridCardWithBorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGridCardWithBorderBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding by layout id, and the cast throws if a binding of another class comes
        // back.
        return (ItemGridCardWithBorderBinding)bind(component, view, R.layout.item_grid_card_with_border);
    }
}
