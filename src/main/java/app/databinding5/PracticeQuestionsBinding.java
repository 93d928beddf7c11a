/*
 * Binds question statistics into four count text views of a ConstraintLayout whose other views are
 * only located by id. setStats stores the value, sets bit 0 of mDirtyFlags, notifies observers and
 * requests a rebind, while invalidateAll sets bit 1. executeBindings takes a snapshot of the flags
 * and clears them under the lock, then, if either bit is set, reads the four counts and writes
 * each one as a decimal string. The stats field and the view fields belong to
 * PracticeStatsBinding, which this class fills.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.valtara.DataBindingIds;

/**
 * Binds four question counts from CytaNoQuestionsStats into text views, showing zero for
 * every count when stats is null.
 */
public class PracticeQuestionsBinding extends PracticeStatsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 13 are found by id and passed by position to the base constructor as the
        // includes, the divider and the label views; slots 0 to 5 are the root, the inner layout
        // and the four count views.
        PracticeQuestionsBinding.sViewsWithIds.put(R.id.include5, 6);
        PracticeQuestionsBinding.sViewsWithIds.put(R.id.include6, 7);
        PracticeQuestionsBinding.sViewsWithIds.put(R.id.include7, 8);
        PracticeQuestionsBinding.sViewsWithIds.put(R.id.vertical_divider, 9);
        PracticeQuestionsBinding.sViewsWithIds.put(R.id.correct_tv, 10);
        PracticeQuestionsBinding.sViewsWithIds.put(R.id.partial_correct_tv, 11);
        PracticeQuestionsBinding.sViewsWithIds.put(R.id.incorrect_tv, 12);
        PracticeQuestionsBinding.sViewsWithIds.put(R.id.skipped_tv, 13);
    }

    public PracticeQuestionsBinding(final DataBindingComponent bindingComponent, final View root) {
        // 14 is the highest slot index, 13, plus one, so it has to grow with any slot added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, PracticeQuestionsBinding.sIncludes, PracticeQuestionsBinding
          .sViewsWithIds));
    }

    private PracticeQuestionsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[10], (View) bindings[6], (View) bindings[7],
            (View) bindings[8], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[11],
            (TextView) bindings[5], (TextView) bindings[13], (ConstraintLayout) bindings[1], (View) bindings[9]);
        this.mDirtyFlags = -1L;
        // Views located through their binding tags have those tags cleared once they are mapped;
        // views located by id keep theirs.
        this.correctTv.setTag((Object) null);
        this.incorrectTv.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.partialCorrectTv.setTag((Object) null);
        this.skippedTv.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setStats(final CytaNoQuestionsStats stats) {
        this.stats = stats;
        synchronized (this) {
            // Bit 0 marks stats as changed; using OR keeps a pending full invalidation (bit 1) in
            // place.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(DataBindingIds.stats);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setStats that arrives during
            // this pass marks a new rebind and is not lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CytaNoQuestionsStats stats = this.stats;
        // bit 0: stats changed, bit 1: full invalidation
        final long statsDirty = mDirtyFlags & 0x3L;
        // The texts stay null only when neither bit is set, and in that case they are not applied
        // either.
        String correctText = null;
        String wrongText = null;
        String skippedText = null;
        String partialText = null;
        if (statsDirty != 0x0L) {
            int wrongQuestionCount = 0;
            int skippedQuestionCount = 0;
            int partialCorrectQuestionCount = 0;
            int correctQuestionCount = 0;
            // Example: stats with 5 correct, 2 wrong, 1 partial and 0 skipped questions gives the
            // texts "5", "2", "1" and "0".
            if (stats != null) {
                partialCorrectQuestionCount = stats.getPartialCorrectQuestionCount();
                skippedQuestionCount = stats.getSkippedQuestionCount();
                wrongQuestionCount = stats.getWrongQuestionCount();
                correctQuestionCount = stats.getCorrectQuestionCount();
            }
            partialText = String.valueOf(partialCorrectQuestionCount);
            skippedText = String.valueOf(skippedQuestionCount);
            wrongText = String.valueOf(wrongQuestionCount);
            correctText = String.valueOf(correctQuestionCount);
        }
        if (statsDirty != 0x0L) {
            TextViewBindingAdapter.setText(this.correctTv, correctText);
            TextViewBindingAdapter.setText(this.incorrectTv, wrongText);
            TextViewBindingAdapter.setText(this.partialCorrectTv, partialText);
            TextViewBindingAdapter.setText(this.skippedTv, skippedText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than OR, so any pending bit 0 is absorbed into the full
            // invalidation, which the 0x3 mask handles the same way.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the stats id is accepted, and the cast throws ClassCastException when the value is
        // of another type; any other id returns false.
        if (app.BR.stats == variableId) {
            setStats((CytaNoQuestionsStats) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
