/*
 * Maps a card-rooted layout onto the views of SeekBarPanelBinding. The public constructor has
 * mapBindings walk the view tree into a seven-slot array, and the private constructor casts the
 * slots and passes them up. Only a dirty flag is kept, and nothing is bound to any view, so
 * executeBindings just clears that flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.test.R;

public class AnalysisRankMarksBinding extends SeekBarPanelBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // The values are slots in the bindings array, and slot 0 holds the root card, so six ids
        // need an array of size 7.
        viewIds.put(R.id.analysis_rank_marks_rank_container, 1);
        viewIds.put(R.id.analysis_rank_marks_rank, 2);
        viewIds.put(R.id.test_analysis_rank_kink, 3);
        viewIds.put(R.id.analysis_rank_marks_seek_bar, 4);
        viewIds.put(R.id.analysis_rank_marks_student_marks, 5);
        viewIds.put(R.id.analysis_rank_marks_max_marks, 6);
    }

    private final MaterialCardView rootCard;
    /**
     * Begins at -1, with all bits set. The constructor's invalidateAll sets it to 1, and
     * executeBindings resets it to 0, after which hasPendingBindings returns false.
     */
    private long dirtyFlags = -1L;

    public AnalysisRankMarksBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private AnalysisRankMarksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go up in the superclass's parameter order, not in slot order: 6, 2, 1, 4, 5,
        // then 3.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[2], (android.widget.LinearLayout) bindings[1], (android.widget.SeekBar) bindings[4], (android.widget.TextView) bindings[5], (com.dornerio.tbapp.base.ui.customViews.TriangleView) bindings[3]
        );
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
