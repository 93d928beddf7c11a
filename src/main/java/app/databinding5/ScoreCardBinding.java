/*
 * Maps a card layout of thirty-six child views whose ids fall into accuracy and speed groups, plus
 * an animation view, feedback text and action views. The child views are found by id into slots 1
 * to 36 and passed to DashboardCardsBinding, and the root CardView is kept here in slot 0. Nothing
 * is bound from data: invalidateAll leaves bit 0x1 pending, and executeBindings only clears it.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class ScoreCardBinding extends DashboardCardsBinding  {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Each slot from 1 to 36 is listed exactly once, and the constructor reads the views back
        // by these numbers. An id missing from the inflated layout leaves its slot null.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.thumbnail, 1);
        viewsWithIds.put(R.id.imageView21, 2);
        viewsWithIds.put(R.id.animationView, 3);
        viewsWithIds.put(R.id.titleTv, 4);
        viewsWithIds.put(R.id.guide_50, 5);
        viewsWithIds.put(R.id.materialCardView4, 6);
        viewsWithIds.put(R.id.score_card, 7);
        viewsWithIds.put(R.id.accuracy_tv, 8);
        viewsWithIds.put(R.id.accuracy_details, 9);
        viewsWithIds.put(R.id.accuracy_score_tv, 10);
        viewsWithIds.put(R.id.accuracy_chip1, 11);
        viewsWithIds.put(R.id.accuracy_chip2, 12);
        viewsWithIds.put(R.id.accuracy_chip3, 13);
        viewsWithIds.put(R.id.accuracy_target_tv, 14);
        viewsWithIds.put(R.id.accuracy_target_score_tv, 15);
        viewsWithIds.put(R.id.accuracy_score_info_iv, 16);
        viewsWithIds.put(R.id.accuracy_score_info_tooltip_ll, 17);
        viewsWithIds.put(R.id.accuracy_score_info_tooltip_tv, 18);
        viewsWithIds.put(R.id.materialCardView5, 19);
        viewsWithIds.put(R.id.score_card2, 20);
        viewsWithIds.put(R.id.speed_tv, 21);
        viewsWithIds.put(R.id.speed_details, 22);
        viewsWithIds.put(R.id.speed_score_tv, 23);
        viewsWithIds.put(R.id.speed_chip1, 24);
        viewsWithIds.put(R.id.speed_chip2, 25);
        viewsWithIds.put(R.id.speed_chip3, 26);
        viewsWithIds.put(R.id.speed_target_tv, 27);
        viewsWithIds.put(R.id.speed_target_score_t, 28);
        viewsWithIds.put(R.id.speed_score_info_iv, 29);
        viewsWithIds.put(R.id.speed_score_info_tooltip_ll, 30);
        viewsWithIds.put(R.id.imageView30, 31);
        viewsWithIds.put(R.id.speed_score_info_tooltip_tv, 32);
        viewsWithIds.put(R.id.feedback_tv, 33);
        viewsWithIds.put(R.id.smt_cta, 34);
        viewsWithIds.put(R.id.button_tv, 35);
        viewsWithIds.put(R.id.back_tv, 36);
    }
    @NonNull
    private final CardView mboundView0;
    private long mDirtyFlags = -1L;

    public ScoreCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array size: the root plus the 36 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, includes, viewsWithIds));
    }
    private ScoreCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters. For example, the first three arguments are
        // slots 11, 12 and 13, the accuracy chip cards, and the last two are slots 1 and 4. A view
        // whose type in the layout differs from its cast throws ClassCastException while the
        // binding is built.
        super(bindingComponent, root, 0
                , (CardView) bindings[11]
                , (CardView) bindings[12]
                , (CardView) bindings[13]
                , (RelativeLayout) bindings[9]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[10]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[8]
                , (LottieAnimationView) bindings[3]
                , (TextView) bindings[36]
                , (TextView) bindings[35]
                , (TextView) bindings[33]
                , (Guideline) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[31]
                , (MaterialCardView) bindings[6]
                , (MaterialCardView) bindings[19]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[20]
                , (CardView) bindings[34]
                , (CardView) bindings[24]
                , (CardView) bindings[25]
                , (CardView) bindings[26]
                , (RelativeLayout) bindings[22]
                , (ImageView) bindings[29]
                , (ConstraintLayout) bindings[30]
                , (TextView) bindings[32]
                , (TextView) bindings[23]
                , (TextView) bindings[28]
                , (TextView) bindings[27]
                , (TextView) bindings[21]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[4]
        );
        // The root is kept in this class, not in the parent, and its binding tag is cleared.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The switch is empty because no observable field is registered, so every call returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bit only; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces the initial all-ones value with bit 0x1, so hasPendingBindings stays true until
        // the next pass.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This layout has no variables; every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
