/*
 * Binds a paper card layout whose root is a MaterialCardView. mapBindings fills 14 slots, with
 * slots 1 to 13 placed by the ids in sViewsWithIds. The private constructor passes those views to
 * the EmptyStateBinding base in its parameter order and keeps the card root. invalidateAll sets
 * pendingFlags and asks for a rebind; executeBindings only clears the flag, since no variables or
 * observed fields are stored.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.test.R;

public class PaperCardBinding extends EmptyStateBinding{



    /**
     * -1 sets every bit, so the binding counts as pending from creation until executeBindings
     * first runs.
     */
    private long pendingFlags = -1;

    private final MaterialCardView paperCard;


    public PaperCardBinding(DataBindingComponent bindingComponent, View view) {
        // 14 slots: the card root at 0 plus the 13 views with ids, the highest of which sits in
        // slot 13.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1;
        }
        requestRebind();
    }
    /**
     * With a field count of 0, no field change reaches a case, so the result is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paper_cta, 1);
        sViewsWithIds.put(R.id.btn_cta, 2);
        sViewsWithIds.put(R.id.arrow_cta, 3);
        sViewsWithIds.put(R.id.ques_title, 4);
        sViewsWithIds.put(R.id.ques_duration, 5);
        sViewsWithIds.put(R.id.frameLayout2, 6);
        sViewsWithIds.put(R.id.syllabus_text, 7);
        sViewsWithIds.put(R.id.language, 8);
        sViewsWithIds.put(R.id.syllabus_info_tooltip_ll, 9);
        sViewsWithIds.put(R.id.syllabus_info_tooltip_tv, 10);
        sViewsWithIds.put(R.id.language_info_tooltip_ll, 11);
        sViewsWithIds.put(R.id.language_info_tooltip_tv, 12);
        sViewsWithIds.put(R.id.pdf, 13);
    }

    private PaperCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: R.id.arrow_cta sits in
        // slot 3 and goes first as an ImageView, and R.id.btn_cta in slot 2 goes second as a
        // TextView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            );
        // The card root comes from slot 0; its tag is cleared and the root is then tagged with
        // this binding before the first rebind is requested.
        this.paperCard = (MaterialCardView) bindings[0];
        this.paperCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
