/*
 * Concrete topic card binding that finds the card's views by id and passes them to
 * TopicCardBinding. mapBindings walks the root and fills a 28-slot array using viewIdMap. The
 * private constructor casts each slot in the parent's argument order. A lock-guarded dirtyFlags
 * value tracks whether a rebind is pending. executeBindings only clears it because no values are
 * bound.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_study_module.R;

public class TopicCardBindingImpl extends TopicCardBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each id to its slot in the bindings array; slot 0, the root, is not listed.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // R.id.title at 2, for example, is cast as a TextView and becomes titleTv.
        viewIdMap.put(R.id.topic_cv, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.last_module_name, 3);
        viewIdMap.put(R.id.progressPb, 4);
        viewIdMap.put(R.id.ic_practice_number, 5);
        viewIdMap.put(R.id.ic_practice_number_iv, 6);
        viewIdMap.put(R.id.subtitleTv, 7);
        viewIdMap.put(R.id.body_view, 8);
        viewIdMap.put(R.id.accuracy_tv, 9);
        viewIdMap.put(R.id.accuracy_score_tv, 10);
        viewIdMap.put(R.id.speed_tv, 11);
        viewIdMap.put(R.id.speed_score_tv, 12);
        viewIdMap.put(R.id.user_image_view, 13);
        viewIdMap.put(R.id.image1, 14);
        viewIdMap.put(R.id.user_image1, 15);
        viewIdMap.put(R.id.image2, 16);
        viewIdMap.put(R.id.user_image2, 17);
        viewIdMap.put(R.id.image3, 18);
        viewIdMap.put(R.id.user_image3, 19);
        viewIdMap.put(R.id.number_cleared, 20);
        viewIdMap.put(R.id.footer, 21);
        viewIdMap.put(R.id.view3, 22);
        viewIdMap.put(R.id.emoji_iv, 23);
        viewIdMap.put(R.id.remark_tv, 24);
        viewIdMap.put(R.id.reattempt_cta, 25);
        viewIdMap.put(R.id.reattempt_tv, 26);
        viewIdMap.put(R.id.reattempt_iv, 27);
    }

    private long dirtyFlags;

    public TopicCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 slots hold the root plus 27 mapped ids, indices 1 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28,
        includes, viewIdMap));
    }
    private TopicCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow TopicCardBinding's parameter order, not slot order. bindings[0] is the
        // root, stored as topicCard, and bindings[1] is passed as the topicCv argument.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[8], (android.widget.ImageView) bindings[23], (androidx.constraintlayout.widget.ConstraintLayout) bindings[21], (androidx.cardview.widget.CardView) bindings[5], (android.widget.ImageView) bindings[6], (com.google.android.material.card.MaterialCardView) bindings[14], (com.google.android.material.card.MaterialCardView) bindings[16], (com.google.android.material.card.MaterialCardView) bindings[18], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[20], (android.widget.ProgressBar) bindings[4], (android.widget.RelativeLayout) bindings[25], (android.widget.ImageView) bindings[27], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[24], (androidx.cardview.widget.CardView) bindings[0], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[2], (androidx.cardview.widget.CardView) bindings[1], (android.widget.ImageView) bindings[15], (android.widget.ImageView) bindings[17], (android.widget.ImageView) bindings[19], (android.widget.RelativeLayout) bindings[13], (android.view.View) bindings[22]);
        // All bits set until invalidateAll narrows the flag to 1.
        this.dirtyFlags = -1L;
        // The root is the topicCard field, so its locating tag is cleared through it. setRootTag
        // then ties this binding to the root view.
        this.topicCard.setTag(null);
        setRootTag(root);
        // Queues the first rebind, leaving hasPendingBindings true until it runs.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a rebind only marks the binding clean.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll until executeBindings resets the flag to
            // 0.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under the lock before requestRebind, so the scheduled rebind always finds
            // the flag set.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Zero observable fields are registered, so a change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Treats any variable id as set without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }
}
