/*
 * Binds the masterclass dashboard layout. That layout includes a no-classes layout, a no-network
 * empty state and two groups of three shimmer placeholder rows. The static tables assign 26 slots:
 * 0 to 3 hold the root and three linear layouts, 5 to 12 hold included layouts, and the rest are
 * views found by ID. The private constructor passes most slots up to ClassListBinding and keeps
 * the root, containers and six shimmer bindings itself. It registers each included binding as a
 * child, so invalidateAll, hasPendingBindings and executeBindings reach all eight of them. Changes
 * to the title card and the button container each set their own dirty bit.
 */
package app.masterclass.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerio.tbapp.masterclass.R;

import binding.BindingIds;
import app.binding3.ButtonContainerBaseBinding;

public class MasterclassDashboardBinding extends ClassListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 26 is the total slot count and must equal the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // Index 0 is the root view. Slots 5 and 12 are layouts included directly under it. Their
        // layout IDs come from this module's R and from the UI module's R.
        sIncludes.setIncludes(0, new String[]{"layout_no_classes", "empty_state_no_network"}, new int[]{5, 12}, new int[]{R.layout.layout_no_classes, com.dornerio.tbapp.ui.R.layout.empty_state_no_network});
        final String[] includeLayout3Names = {"shimmer_row_series_dashboard", "shimmer_row_series_dashboard", "shimmer_row_series_dashboard"};
        final int[] includeLayout3Ids = {
                6, 7, 8};
        final int[] includeLayout3LayoutIds = new int[3];
        includeLayout3LayoutIds[0] = R.layout.shimmer_row_series_dashboard;
        includeLayout3LayoutIds[1] = R.layout.shimmer_row_series_dashboard;
        includeLayout3LayoutIds[2] = R.layout.shimmer_row_series_dashboard;
        // Slots 6 to 8 are three copies of the same shimmer row included inside the view at slot
        // 1. Each copy gets its own binding.
        sIncludes.setIncludes(1, includeLayout3Names, includeLayout3Ids, includeLayout3LayoutIds);
        final String[] includeLayout4Names = {"shimmer_row_ongoing_series", "shimmer_row_ongoing_series", "shimmer_row_ongoing_series"};
        final int[] includeLayout4Ids = {
                9, 10, 11};
        final int[] includeLayout4LayoutIds = new int[3];
        includeLayout4LayoutIds[0] = R.layout.shimmer_row_ongoing_series;
        includeLayout4LayoutIds[1] = R.layout.shimmer_row_ongoing_series;
        includeLayout4LayoutIds[2] = R.layout.shimmer_row_ongoing_series;
        // Slots 9 to 11 are likewise three copies of the ongoing-series shimmer row, included
        // inside the view at slot 2.
        sIncludes.setIncludes(2, includeLayout4Names, includeLayout4Ids, includeLayout4LayoutIds);
        // Only views located by resource ID are listed here. Slots 0 to 3 and the included slots 5
        // to 12 are absent. Slot 4 is the toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.recycler_category, 13);
        sViewsWithIds.put(R.id.linear_upcoming, 14);
        sViewsWithIds.put(R.id.tv_upcoming_label, 15);
        sViewsWithIds.put(R.id.recycler_upcoming, 16);
        sViewsWithIds.put(R.id.shimmer_upcoming, 17);
        sViewsWithIds.put(R.id.linear_ongoing, 18);
        sViewsWithIds.put(R.id.recycler_ongoing, 19);
        sViewsWithIds.put(R.id.tv_view_more, 20);
        sViewsWithIds.put(R.id.progress_more, 21);
        sViewsWithIds.put(R.id.shimmer_ongoing, 22);
        sViewsWithIds.put(R.id.linear_past, 23);
        sViewsWithIds.put(R.id.recycler_past, 24);
        sViewsWithIds.put(R.id.shimmer_past, 25);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    private final android.widget.LinearLayout noClassesContainer;
    @NonNull
    private final LinearLayout sectionContainer;
    @NonNull
    private final LinearLayout pastContainer;

    /**
     * Each shimmer row has its own field because each must be invalidated, checked and executed
     * along with this binding.
     */
    @NonNull
    private final ShimmerRowBinding shimmerDashboardFirst;
    @NonNull
    private final ShimmerRowBinding shimmerDashboardSecond;
    @NonNull
    private final ShimmerRowBinding shimmerDashboardThird;
    @NonNull
    private final ShimmerRowOngoingSeriesBinding ongoingShimmerFirst;
    @NonNull
    private final ShimmerRowOngoingSeriesBinding ongoingShimmerSecond;
    @NonNull
    private final ShimmerRowOngoingSeriesBinding ongoingShimmerThird;

    // state
    private long mDirtyFlags = -1L;

    public MasterclassDashboardBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private MasterclassDashboardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 2 reserves observed-field IDs 0 and 1, which onFieldChange routes to the title card and
        // button container handlers.
        super(bindingComponent, root, 2
                , (TitleCardBaseBinding) bindings[5]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[14]
                , (ButtonContainerBaseBinding) bindings[12]
                , (android.widget.ProgressBar) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[24]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[22]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[25]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[17]
                , (View) bindings[4]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[20]
        );

        // noClassesBinding is a superclass field. Registering it as a contained binding ties its
        // rebinds to this one.
        setContainedBinding(this.noClassesBinding);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each view taken from slots 0 to 3 has its tag reset to null once found.
        this.constraintRoot.setTag(null);
        this.noClassesContainer = (android.widget.LinearLayout) bindings[1];
        this.noClassesContainer.setTag(null);
        this.shimmerDashboardFirst = (ShimmerRowBinding) bindings[6];
        setContainedBinding(this.shimmerDashboardFirst);
        this.shimmerDashboardSecond = (ShimmerRowBinding) bindings[7];
        setContainedBinding(this.shimmerDashboardSecond);
        this.shimmerDashboardThird = (ShimmerRowBinding) bindings[8];
        setContainedBinding(this.shimmerDashboardThird);
        this.sectionContainer = (android.widget.LinearLayout) bindings[2];
        this.sectionContainer.setTag(null);
        this.ongoingShimmerFirst = (ShimmerRowOngoingSeriesBinding) bindings[9];
        setContainedBinding(this.ongoingShimmerFirst);
        this.ongoingShimmerSecond = (ShimmerRowOngoingSeriesBinding) bindings[10];
        setContainedBinding(this.ongoingShimmerSecond);
        this.ongoingShimmerThird = (ShimmerRowOngoingSeriesBinding) bindings[11];
        setContainedBinding(this.ongoingShimmerThird);
        this.pastContainer = (android.widget.LinearLayout) bindings[3];
        this.pastContainer.setTag(null);
        // The included no-network binding, also a superclass field, is registered the same way.
        setContainedBinding(this.emptyStateBinding);
        setRootTag(root);
        // This must run after all six shimmer fields are assigned, because invalidateAll calls a
        // method on each of them.
        invalidateAll();
    }

    /**
     * Returns true if this binding's own flags are nonzero or any of the eight included bindings
     * has work. Only the own-flag check runs under the lock. The children are queried after it is
     * released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noClassesBinding.hasPendingBindings()) {
            return true;
        }
        if (shimmerDashboardFirst.hasPendingBindings()) {
            return true;
        }
        if (shimmerDashboardSecond.hasPendingBindings()) {
            return true;
        }
        if (shimmerDashboardThird.hasPendingBindings()) {
            return true;
        }
        if (ongoingShimmerFirst.hasPendingBindings()) {
            return true;
        }
        if (ongoingShimmerSecond.hasPendingBindings()) {
            return true;
        }
        if (ongoingShimmerThird.hasPendingBindings()) {
            return true;
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the bit just above the field bits 0x1 (title card) and 0x2 (button
            // container). Every child is invalidated before one rebind is requested for the whole
            // tree.
            mDirtyFlags = 0x4L;
        }
        noClassesBinding.invalidateAll();
        shimmerDashboardFirst.invalidateAll();
        shimmerDashboardSecond.invalidateAll();
        shimmerDashboardThird.invalidateAll();
        ongoingShimmerFirst.invalidateAll();
        ongoingShimmerSecond.invalidateAll();
        ongoingShimmerThird.invalidateAll();
        emptyStateBinding.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is one of the two IDs reserved in the constructor: 0 for the title card, 1
        // for the button container. Any other ID is reported as no change.
        switch (localFieldId) {
            case 0:
                return onChangeTitleCard((TitleCardBaseBinding) object, fieldId);
            case 1:
                return onChangeButtonContainer((ButtonContainerBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleCard(final TitleCardBaseBinding ViewModel, final int fieldId) {
        // Only a change under BindingIds.value counts. For example, a title card change ORs 0x1
        // into the flags, giving 0x5 if a full invalidation is still pending. It returns true,
        // which makes ViewDataBinding schedule a rebind.
        if (fieldId == BindingIds.value) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonContainer(final ButtonContainerBaseBinding ViewModel, final int fieldId) {
        // Button container changes work the same way but set bit 0x2.
        if (fieldId == BindingIds.value) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are zeroed before the children run, so a change that arrives during this
            // pass sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Children run in a fixed order. executeBindingsOn does work only for a child that has
        // pending bindings.
        executeBindingsOn(this.noClassesBinding);
        executeBindingsOn(this.shimmerDashboardFirst);
        executeBindingsOn(this.shimmerDashboardSecond);
        executeBindingsOn(this.shimmerDashboardThird);
        executeBindingsOn(this.ongoingShimmerFirst);
        executeBindingsOn(this.ongoingShimmerSecond);
        executeBindingsOn(this.ongoingShimmerThird);
        executeBindingsOn(this.emptyStateBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
