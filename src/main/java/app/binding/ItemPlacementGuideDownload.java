/*
 * Binds item_placement_guide_download onto LottieBaseBinding and provides inflate and bind
 * factories for the layout. mapBindings fills five slots: slot 0 is the root FrameLayout, and the
 * ids container, title_text, animation_view and footer_layout fill slots 1 to 4. The private
 * constructor casts slots 1 to 4 to a ConstraintLayout, a TextView, a LottieAnimationView and a
 * second ConstraintLayout, in the order the base constructor expects, then tags the root and calls
 * invalidateAll. The rebind that call requests runs executeBindings, which only resets
 * mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout item_placement_guide_download: its views found by id.
 */
public class ItemPlacementGuideDownload extends app.binding.LottieBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number must line up with the cast applied at that index in the private
        // constructor; for example, animation_view at 3 becomes the LottieAnimationView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.animation_view, 3);
        sViewsWithIds.put(R.id.footer_layout, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ItemPlacementGuideDownload(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemPlacementGuideDownload(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[2], (com.airbnb.lottie.LottieAnimationView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root so it can
        // be looked up from that view.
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

    /**
     * Returns false because zero observed fields were registered in the base constructor call.
     */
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

    /**
     * Uses the default binding component and forwards root and attachToRoot unchanged.
     */
    @NonNull
    public static ItemPlacementGuideDownload inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlacementGuideDownload inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPlacementGuideDownload>inflateInternal(inflater, R.layout.item_placement_guide_download, root, attachToRoot, component);
    }

    /**
     * Produces a binding whose root has no parent and is not attached.
     */
    @NonNull
    public static ItemPlacementGuideDownload inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlacementGuideDownload inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPlacementGuideDownload>inflateInternal(inflater, R.layout.item_placement_guide_download, null, false, component);
    }

    /**
     * Finds or creates the binding for a view inflated from item_placement_guide_download.
     */
    public static ItemPlacementGuideDownload bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPlacementGuideDownload bind(@NonNull View view, @Nullable Object component) {
        return (ItemPlacementGuideDownload)bind(component, view, R.layout.item_placement_guide_download);
    }
}
