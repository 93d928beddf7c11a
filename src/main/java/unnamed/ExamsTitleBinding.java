/*
 * Binds the exams title layout: mapBindings collects the root, an AppCompatTextView in slot 1 and
 * the your_exams_title_tv view in slot 2, and the private constructor passes slots 1 and 2 to the
 * base class. The only binding work is setting an arrow drawable as the background of
 * yourExamsTitleTv, guarded by dirty bit 0x2. invalidateAll sets exactly that bit and requests a
 * rebind. executeBindings copies and clears the flags under the lock, then acts on the copy.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerio.tbapp.base_test_series_module.R;

import androidx.databinding.adapters.ViewBindingAdapter;
import resources.ResourceHelper;

public class ExamsTitleBinding extends ExamsTitleBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 2 is found by id, and slot 1 is filled by mapBindings from the layout itself,
        // giving 3 slots with the root.
        sViewsWithIds.put(R.id.your_exams_title_tv, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The value -1L has bit 0x2 set too, so a pass that ran before invalidateAll would still apply
     * the background.
     */
    private long mDirtyFlags = -1L;

    public ExamsTitleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Preserve the current flags.
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change made while bindings run sets fresh bits for
            // the next pass instead of being lost.
            mDirtyFlags = 0L;
        }
        // Only a full invalidation sets 0x2. Flags 0x2 give 0x2 & 0x2 = 0x2 and the background is
        // applied, while flags 0 skip it.
        if ((dirtyFlags & 0x2L) != 0L) {
            // Bindings
            {TextView viewContext = this.yourExamsTitleTv;
                // The drawable is looked up through ResourceHelper with the view's own context, so
                // it follows that view's resources and theme.
                ViewBindingAdapter.setBackground(viewContext,
                         ResourceHelper.getDrawable(viewContext.getContext(), R.drawable.ic_arrow_right_blue));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    private ExamsTitleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag mapBindings used to locate this view.
        this.yourExamsTitleTv.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first pass, which applies the background.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
