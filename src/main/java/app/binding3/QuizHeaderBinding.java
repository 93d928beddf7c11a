/*
 * Binds a fourteen-slot header layout whose root is a Toolbar at slot 0 and whose thirteen
 * id-mapped views fill slots 1 to 13. The public constructor builds the slot array from
 * sViewsWithIds; the private one casts each slot and passes it to QuizHeaderBaseBinding in
 * parameter order, then clears the toolbar's layout tag, attaches this binding to the root and
 * requests a rebind. No variables or observed fields exist, so the dirty flags only mark whether
 * executeBindings has run since the last invalidation.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class QuizHeaderBinding extends QuizHeaderBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;


    private long dirtyFlags = -1L;

    public QuizHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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

    private QuizHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: calculator_icon (slot 9) comes first, the
        // Toolbar root (slot 0) last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ConstraintLayout) bindings[11]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (ProgressBar) bindings[2]
                , (ImageView) bindings[13]
                , (TextView) bindings[12]
                , (CardView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[4]
                , (Toolbar) bindings[0]
        );
        // toolbar is the root and is assigned in the superclass constructor, so its layout marker
        // is cleared only after the fields exist.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the observed-field count is 0, so no observable is ever
        // registered.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_ll, 1);
        sViewsWithIds.put(R.id.progress_pb, 2);
        sViewsWithIds.put(R.id.pause_iv, 3);
        sViewsWithIds.put(R.id.text_views_ll, 4);
        sViewsWithIds.put(R.id.test_timer_tv, 5);
        sViewsWithIds.put(R.id.test_name_tv, 6);
        // The taq_count ids feed the tag-count views: slot 7 becomes tagCountCv and slot 8 becomes
        // tagCountTv.
        sViewsWithIds.put(R.id.taq_count_cv_toolbar, 7);
        sViewsWithIds.put(R.id.taq_count_tv_toolbar, 8);
        sViewsWithIds.put(R.id.calculator_icon, 9);
        sViewsWithIds.put(R.id.change_lang_icon, 10);
        sViewsWithIds.put(R.id.ending_items_cl, 11);
        sViewsWithIds.put(R.id.submit_quiz_btn, 12);
        sViewsWithIds.put(R.id.side_navigation_iv, 13);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
