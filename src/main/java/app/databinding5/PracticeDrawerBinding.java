/*
 * Binds a layout with a root ConstraintLayout holding two RecyclerViews, three TextViews, a
 * CardView, a nested ConstraintLayout and a plain View, all passed to the CardListBinding
 * superclass. The public constructor maps nine slots, and the private one reorders them for the
 * superclass. With no variables or observed fields, the only state is the dirty flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class PracticeDrawerBinding extends CardListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slot numbers index the array mapBindings returns. Slot 0 is the root, which is why nine
        // slots are requested.
        viewsWithIds.put(R.id.practice_revamp_drawer_questions_rv, 1);
        viewsWithIds.put(R.id.no_quesion_found_tv, 2);
        viewsWithIds.put(R.id.view7, 3);
        viewsWithIds.put(R.id.filter_cl, 4);
        viewsWithIds.put(R.id.filter_cta, 5);
        viewsWithIds.put(R.id.filter_tv, 6);
        viewsWithIds.put(R.id.cancel_btn, 7);
        viewsWithIds.put(R.id.filter_rv, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PracticeDrawerBinding(@Nullable DataBindingComponent data_binding, @NonNull View view) {
        this(data_binding, view, ViewDataBinding.mapBindings(data_binding, view, 9, includes, viewsWithIds));
    }
    private PracticeDrawerBinding(DataBindingComponent data_binding, View root, Object[] views) {
        // Arguments follow the superclass's parameter order rather than slot order: cancel_btn (7)
        // first, then filter_cl (4), filter_cta (5), filter_rv (8), filter_tv (6),
        // no_quesion_found_tv (2), practice_revamp_drawer_questions_rv (1) and view7 (3).
        super(data_binding, root, 0
            , (TextView) views[7], (ConstraintLayout) views[4], (CardView) views[5], (RecyclerView) views[8], (TextView) views[6], (TextView) views[2], (RecyclerView) views[1], (View) views[3]
        );
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Binds no expressions; a pass only clears the flags, so hasPendingBindings turns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Any id is reported as set, and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
