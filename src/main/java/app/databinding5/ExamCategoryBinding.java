/*
 * Binds an exam category card. The icon and label go to TestCategoryBaseBinding, and the
 * MaterialCardView root stays private here. A category can be supplied through setVariable, which
 * routes the category id to setCategory. The dirty flags only record that a rebind is pending, and
 * executeBindings clears them.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData;

public class ExamCategoryBinding
extends TestCategoryBaseBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exam_category_iv, 1);
        sViewsWithIds.put(R.id.exam_category_tv, 2);
    }

    // views
    @NonNull
    private final MaterialCardView cardView;

    /**
     * -1 sets every bit, so a fresh binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the one invalidateAll raises here; any nonzero value makes
            // hasPendingBindings return true.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        switch (localFieldId) {
            default:
                break;
        }
        return false;
    }

    public ExamCategoryBinding(
            @Nullable final androidx.databinding.DataBindingComponent bindingComponent,
            final View root
    ) {
        // Size 3 holds the card root plus the icon and text slots.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        3,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private ExamCategoryBinding(
            @Nullable final androidx.databinding.DataBindingComponent bindingComponent,
            final View root,
            @NonNull final Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[1],
                (TextView) bindings[2]
        );
        // Slot 0 is the card root; its mapping tag is cleared before setRootTag attaches this
        // binding.
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCategory(TestCategoryData category) {}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the category id is accepted; any other id returns false, so the caller knows the
        // variable was not taken. A value of another type throws ClassCastException at the cast.
        if (app.BR.category == variableId) {
            setCategory((TestCategoryData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
