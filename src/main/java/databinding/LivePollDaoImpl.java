/*
 * Builds the binding for fragment_series_details_tab, whose views are handed to
 * FragmentSeriesDetailsTabBinding's constructor. Static tables tell mapBindings which ids go to
 * which slot, and that an included layout_no_classes becomes a nested binding. The constructor
 * then makes that nested binding a contained child. Invalidation, the pending check and each
 * binding pass are all forwarded to the child after this binding's own dirty flag is handled.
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

import com.dornerio.tbapp.masterclass.R;

/**
 * Binding of the layout fragment_series_details_tab: the views of FragmentSeriesDetailsTabBinding found by id.
 */
public class LivePollDaoImpl extends app.masterclass.databinding.FragmentSeriesDetailsTabBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Inside the view at slot 0, the include named layout_no_classes is inflated as
        // R.layout.layout_no_classes and its binding is stored at slot 3.
        sIncludes.setIncludes(0,
            new String[] {"layout_no_classes"},
            new int[] {3},
            new int[] {R.layout.layout_no_classes});
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 1, 2, 4, 5 and 6; slot 3 is filled by the include instead.
        sViewsWithIds.put(R.id.linearEnroll, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.shimmerLesson, 4);
        sViewsWithIds.put(R.id.tvEnroll, 5);
        sViewsWithIds.put(R.id.enrollProgress, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public LivePollDaoImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LivePollDaoImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observable slot; argument order must match the slot
        // tables, so slot 4, for example, is cast to ShimmerFrameLayout.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (app.masterclass.databinding.TitleCardBaseBinding) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            );
        // Makes this binding the parent of the nested one, so the nested binding's rebinds run
        // through this binding's passes.
        setContainedBinding(this.layoutNoData);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the nested binding too, so a full refresh reaches its views.
        layoutNoData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, even when this binding's own flag is
        // clear.
        if (layoutNoData.hasPendingBindings()) {
            return true;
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
        // Runs the nested binding's pending pass after this binding's flag is cleared.
        executeBindingsOn(layoutNoData);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
