/*
 * Binds the series dashboard layout, which nests four child bindings: one skill_book_now include
 * and three shimmer_row_series_dashboard includes. mapBindings fills ten slots: 0 the root, 1 a
 * ConstraintLayout, 2 a LinearLayout, 3 the book-now binding, 4 to 6 the shimmer rows, and 7 to 9
 * id-mapped views. The constructor registers every child with setContainedBinding. dirtyFlags uses
 * bit 0x2 for a full invalidation and bit 0x1 for a BR._all change reported on local field 0.
 * executeBindings, hasPendingBindings and invalidateAll each act on this binding and then on
 * contentBinding and the three shimmer rows.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bindingids.BR;
import app.masterclass.databinding.ShimmerRowBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.select.R;

public class SeriesDashboardBinding extends BaseSeriesDashboardBinding  {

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
        // Sized 10 to match the mapBindings slot count. setIncludes(1, ...) records that the
        // ConstraintLayout in slot 1 contains the skill_book_now include, whose binding fills slot
        // 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(1,
            new String[] {"skill_book_now"},
            new int[] {3},
            new int[] {R.layout.skill_book_now});
        // The three shimmer includes sit inside the LinearLayout in slot 2 and fill slots 4, 5 and
        // 6; the same layout is inflated three times, one binding per row.
        includedLayouts.setIncludes(2,
            new String[] {"shimmer_row_series_dashboard", "shimmer_row_series_dashboard", "shimmer_row_series_dashboard"},
            new int[] {4, 5, 6},
            new int[] {com.dornerio.tbapp.masterclass.R.layout.shimmer_row_series_dashboard, com.dornerio.tbapp.masterclass.R.layout.shimmer_row_series_dashboard, com.dornerio.tbapp.masterclass.R.layout.shimmer_row_series_dashboard});
        viewIdMap = new SparseIntArray();
        // Slots 7 to 9 are the only id-mapped views; slots 1 to 6 are filled through the include
        // table above.
        viewIdMap.put(R.id.categoryRv, 7);
        viewIdMap.put(R.id.programRv, 8);
        viewIdMap.put(R.id.shimmer_upcoming, 9);
    }
    private final ShimmerRowBinding shimmerRowOne;
    private final ShimmerRowBinding shimmerRowTwo;
    private final ShimmerRowBinding shimmerRowThree;
    private final LinearLayout linearLayout;
    private final ConstraintLayout rootContainer;

    // dirty flag
    private long dirtyFlags = -1;

    public SeriesDashboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private SeriesDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: local field 0 is the book-now binding that onFieldChange
        // handles. Arguments follow the base constructor's order: slot 7, 3, 1, 8, then 9.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[7]
            , (SkillBookNowBinding) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[8]
            , (ShimmerFrameLayout) bindings[9]
            );
        // Registers contentBinding as a child before invalidateAll, which invalidates it.
        this.setContainedBinding(contentBinding);
        // rootLayout is an inherited field. Its tag is cleared together with those of the root and
        // the LinearLayout, which are the three plain views in slots 0 to 2.
        this.rootLayout.setTag(null);
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.linearLayout = (LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        this.shimmerRowOne = (ShimmerRowBinding) bindings[4];
        // Each shimmer row is registered as a child right after it is read, so all three exist
        // before invalidateAll reaches them.
        this.setContainedBinding(shimmerRowOne);
        this.shimmerRowTwo = (ShimmerRowBinding) bindings[5];
        this.setContainedBinding(shimmerRowTwo);
        this.shimmerRowThree = (ShimmerRowBinding) bindings[6];
        this.setContainedBinding(shimmerRowThree);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // After this binding's flags are cleared, the children run in a fixed order: book-now,
        // then the shimmer rows one to three.
        executeBindingsOn(contentBinding);
        executeBindingsOn(shimmerRowOne);
        executeBindingsOn(shimmerRowTwo);
        executeBindingsOn(shimmerRowThree);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock in the same order as executeBindings; the first child with
        // pending work ends the check with true.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (shimmerRowOne.hasPendingBindings()) {
            return true;
        }
        if (shimmerRowTwo.hasPendingBindings()) {
            return true;
        }
        if (shimmerRowThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is kept apart from bit 0x1, which onChangeModel sets. Every child is
                // invalidated as well, so the single requestRebind refreshes the whole tree.
                dirtyFlags = 2;
        }
        contentBinding.invalidateAll();
        shimmerRowOne.invalidateAll();
        shimmerRowTwo.invalidateAll();
        shimmerRowThree.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the book-now binding, is observed; any other id returns
                // false.
                return onChangeModel((SkillBookNowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(SkillBookNowBinding Model, int fieldId) {
        // A BR._all notification sets bit 0x1 and returns true. Any other fieldId returns false
        // with dirtyFlags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
