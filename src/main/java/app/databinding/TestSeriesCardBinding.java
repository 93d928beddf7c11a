/*
 * Binds a test-series card of twelve views and passes them to TestSeriesBaseBinding, which keeps
 * only the two ConstraintLayouts. mapBindings fills slots 2 to 11 from view ids and slots 0 and 1
 * from binding tags. The private constructor casts each slot into the superclass parameter order,
 * clears the two tags and marks the binding dirty. No variables are bound, so executeBindings only
 * resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.tb_super.R;

public class TestSeriesCardBinding extends TestSeriesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ten ids take slots 2 to 11; the array size of 12 leaves slot 0 for the root and slot 1
        // for an inner layout, neither of which has an id listed here.
        sViewsWithIds.put(R.id.cross_iv, 2);
        sViewsWithIds.put(R.id.card_cv, 3);
        sViewsWithIds.put(R.id.ts_logo_iv, 4);
        sViewsWithIds.put(R.id.ts_name_tv, 5);
        sViewsWithIds.put(R.id.test_series_total_test_count_tv, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.test_series_section_stats_ll, 8);
        sViewsWithIds.put(R.id.divider2, 9);
        sViewsWithIds.put(R.id.included_in_coaching, 10);
        sViewsWithIds.put(R.id.join_coaching_btn, 11);
    }

    public TestSeriesCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private long mDirtyFlags = -1;

    private TestSeriesCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 becomes the includedInCoaching layout, while slot 10, the view with id
        // included_in_coaching, is passed as the TextView includedInCoaching2; slot 0 becomes
        // parentLayout.
        super(bindingComponent, view, 0
                , (MaterialCardView) bindings[3]
                , (ImageView) bindings[2]
                , (View) bindings[7]
                , (View) bindings[9]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[10]
                , (Button) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
        );
        // Both layouts came from the tagged slots 0 and 1, so their tags are cleared before the
        // root is tagged with this binding.
        this.seriesLayout.setTag(null);
        this.coachingLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
