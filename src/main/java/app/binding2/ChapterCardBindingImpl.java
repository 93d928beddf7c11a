/*
 * Concrete chapter card binding that finds the card's views by resource id and passes them to
 * ChapterCardBinding. The public constructor has mapBindings walk the root and fill a 32-slot
 * array using viewIdMap. The private constructor then casts each slot to its view type in the
 * parent's argument order. A single dirtyFlags value, guarded by this object's lock, tracks
 * whether a rebind is pending. executeBindings only clears that value because the layout binds no
 * values.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_study_module.R;

public class ChapterCardBindingImpl extends ChapterCardBinding {
    /**
     * Null because the layout pulls in no included layouts that need their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and is not listed,
     * so R.id.accuracy_score_tv, mapped to 11, ends up as accuracyScoreTv.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.topic_cv, 1);
        viewIdMap.put(R.id.chapter_title, 2);
        viewIdMap.put(R.id.mainImageCv, 3);
        viewIdMap.put(R.id.mainIv, 4);
        viewIdMap.put(R.id.titleTv, 5);
        viewIdMap.put(R.id.menuIv, 6);
        viewIdMap.put(R.id.progressPb, 7);
        viewIdMap.put(R.id.subtitleTv, 8);
        viewIdMap.put(R.id.body_view, 9);
        viewIdMap.put(R.id.accuracy_tv, 10);
        viewIdMap.put(R.id.accuracy_score_tv, 11);
        viewIdMap.put(R.id.speed_tv, 12);
        viewIdMap.put(R.id.speed_score_tv, 13);
        viewIdMap.put(R.id.language_info, 14);
        viewIdMap.put(R.id.syllabus_info_tooltip_ll, 15);
        viewIdMap.put(R.id.syllabus_info_tooltip_tv, 16);
        viewIdMap.put(R.id.user_image_view, 17);
        viewIdMap.put(R.id.image1, 18);
        viewIdMap.put(R.id.user_image1, 19);
        viewIdMap.put(R.id.image2, 20);
        viewIdMap.put(R.id.user_image2, 21);
        viewIdMap.put(R.id.image3, 22);
        viewIdMap.put(R.id.user_image3, 23);
        viewIdMap.put(R.id.number_cleared, 24);
        viewIdMap.put(R.id.footer, 25);
        viewIdMap.put(R.id.view3, 26);
        viewIdMap.put(R.id.emoji_iv, 27);
        viewIdMap.put(R.id.remark_tv, 28);
        viewIdMap.put(R.id.reattempt_cta, 29);
        viewIdMap.put(R.id.reattempt_tv, 30);
        viewIdMap.put(R.id.reattempt_iv, 31);
    }

    /**
     * Nonzero while a rebind is pending; every read and write happens inside a block synchronized
     * on this object.
     */
    private long dirtyFlags;

    public ChapterCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 32 is the root slot plus the 31 mapped ids, so every index from 0 to 31 fits in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32,
        includes, viewIdMap));
    }
    private ChapterCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The final 0 means no observable fields are tracked. bindings[0], the root, is passed as
        // rootCard.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[27], (androidx.constraintlayout.widget.ConstraintLayout) bindings[25], (com.google.android.material.card.MaterialCardView) bindings[18], (com.google.android.material.card.MaterialCardView) bindings[20], (com.google.android.material.card.MaterialCardView) bindings[22], (android.widget.TextView) bindings[14], (androidx.cardview.widget.CardView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[24], (android.widget.ProgressBar) bindings[7], (android.widget.RelativeLayout) bindings[29], (android.widget.ImageView) bindings[31], (android.widget.TextView) bindings[30], (android.widget.TextView) bindings[28], (androidx.cardview.widget.CardView) bindings[0], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[8], (android.widget.LinearLayout) bindings[15], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[5], (androidx.cardview.widget.CardView) bindings[1], (android.widget.ImageView) bindings[19], (android.widget.ImageView) bindings[21], (android.widget.ImageView) bindings[23], (android.widget.RelativeLayout) bindings[17], (android.view.View) bindings[26]);
        // Starts with all bits set, so a pending rebind is reported even before invalidateAll
        // narrows the flag to 1.
        this.dirtyFlags = -1L;
        // Clears the tag that marked the root for mapBindings. setRootTag then records this
        // binding on the root view so it can be looked up from that view.
        this.rootCard.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings returns true until executeBindings
        // runs.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only marks the binding clean.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set under the lock before requestRebind, so a rebind that runs at once
            // sees it and clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports any variable id as handled without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
}
