/*
 * Finds the 23 id'd views of item_select under a FrameLayout root and exposes them as fields: info
 * icons, rank and score containers, text and hint views, and a watch-log section wrapped in
 * SelectWatchLogsBinding. No data is bound. setVariable stores nothing, no fields are observed,
 * and executeBindings only clears the dirty flag, so callers set the view contents through these
 * fields. The static inflate and bind overloads create the binding for item_select.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout item_select: its views found by id.
 */
public class SelectRankScoreBinding extends ViewDataBinding {
    /**
     * No layouts are included; the watch-log section is mapped as a plain view and wrapped in the
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 23, and slot 0 is the root, which is why mapBindings is given 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attendanceInfoIv, 1);
        sViewsWithIds.put(R.id.totalStudyHoursInfoIv, 2);
        sViewsWithIds.put(R.id.testScoreInfoIv, 3);
        sViewsWithIds.put(R.id.batchRankInfoIv, 4);
        sViewsWithIds.put(R.id.rankContainer, 5);
        sViewsWithIds.put(R.id.scoreContainer, 6);
        sViewsWithIds.put(R.id.myRankText, 7);
        sViewsWithIds.put(R.id.myTestScoreText, 8);
        sViewsWithIds.put(R.id.totalRankText, 9);
        sViewsWithIds.put(R.id.testScoreComparisonText, 10);
        sViewsWithIds.put(R.id.bestBatchTestScoreText, 11);
        sViewsWithIds.put(R.id.myStudyHoursText, 12);
        sViewsWithIds.put(R.id.studyHoursComparisonText, 13);
        sViewsWithIds.put(R.id.bestBatchStudyHoursText, 14);
        sViewsWithIds.put(R.id.myAttendanceText, 15);
        sViewsWithIds.put(R.id.weeklyAverageText, 16);
        sViewsWithIds.put(R.id.watchLogsSection, 17);
        sViewsWithIds.put(R.id.studyHoursText, 18);
        sViewsWithIds.put(R.id.studyHoursSubtext, 19);
        sViewsWithIds.put(R.id.attendanceHint, 20);
        sViewsWithIds.put(R.id.attendanceSubtext, 21);
        sViewsWithIds.put(R.id.testScoreHint, 22);
        sViewsWithIds.put(R.id.batchRankHint, 23);
    }

    @NonNull
    public final android.widget.ImageView attendanceInfoIv;
    @NonNull
    public final android.widget.ImageView totalStudyHoursInfoIv;
    @NonNull
    public final android.widget.ImageView testScoreInfoIv;
    @NonNull
    public final android.widget.ImageView batchRankInfoIv;
    @NonNull
    public final android.widget.LinearLayout rankContainer;
    @NonNull
    public final android.widget.LinearLayout scoreContainer;
    @NonNull
    public final android.widget.TextView myRankText;
    @NonNull
    public final android.widget.TextView myTestScoreText;
    @NonNull
    public final android.widget.TextView totalRankText;
    @NonNull
    public final android.widget.TextView testScoreComparisonText;
    @NonNull
    public final android.widget.TextView bestBatchTestScoreText;
    @NonNull
    public final android.widget.TextView myStudyHoursText;
    @NonNull
    public final android.widget.TextView studyHoursComparisonText;
    @NonNull
    public final android.widget.TextView bestBatchStudyHoursText;
    @NonNull
    public final android.widget.TextView myAttendanceText;
    @NonNull
    public final android.widget.TextView weeklyAverageText;
    @NonNull
    public final SelectWatchLogsBinding watchLogsSection;
    @NonNull
    public final android.widget.TextView studyHoursText;
    @NonNull
    public final android.widget.TextView studyHoursSubtext;
    @NonNull
    public final android.widget.TextView attendanceHint;
    @NonNull
    public final android.widget.TextView attendanceSubtext;
    @NonNull
    public final android.widget.TextView testScoreHint;
    @NonNull
    public final android.widget.TextView batchRankHint;
    /**
     * The root FrameLayout in slot 0, kept only to clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 sets every bit, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public SelectRankScoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root plus the 23 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private SelectRankScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields, matching onFieldChange's constant
        // false.
        super(bindingComponent, root, 0);
        // Each cast follows the slot number given to that id in the static block, so reordering
        // there requires the same change here.
        this.attendanceInfoIv = (android.widget.ImageView) bindings[1];
        this.totalStudyHoursInfoIv = (android.widget.ImageView) bindings[2];
        this.testScoreInfoIv = (android.widget.ImageView) bindings[3];
        this.batchRankInfoIv = (android.widget.ImageView) bindings[4];
        this.rankContainer = (android.widget.LinearLayout) bindings[5];
        this.scoreContainer = (android.widget.LinearLayout) bindings[6];
        this.myRankText = (android.widget.TextView) bindings[7];
        this.myTestScoreText = (android.widget.TextView) bindings[8];
        this.totalRankText = (android.widget.TextView) bindings[9];
        this.testScoreComparisonText = (android.widget.TextView) bindings[10];
        this.bestBatchTestScoreText = (android.widget.TextView) bindings[11];
        this.myStudyHoursText = (android.widget.TextView) bindings[12];
        this.studyHoursComparisonText = (android.widget.TextView) bindings[13];
        this.bestBatchStudyHoursText = (android.widget.TextView) bindings[14];
        this.myAttendanceText = (android.widget.TextView) bindings[15];
        this.weeklyAverageText = (android.widget.TextView) bindings[16];
        // Wraps the view from slot 17 with SelectWatchLogsBinding.bind, which looks up the list
        // and the marks by id. That view must be a LinearLayout or the cast in bind throws. An
        // empty slot leaves the field null.
        this.watchLogsSection = (bindings[17] != null) ? SelectWatchLogsBinding.bind((View) bindings[17]) : null;
        this.studyHoursText = (android.widget.TextView) bindings[18];
        this.studyHoursSubtext = (android.widget.TextView) bindings[19];
        this.attendanceHint = (android.widget.TextView) bindings[20];
        this.attendanceSubtext = (android.widget.TextView) bindings[21];
        this.testScoreHint = (android.widget.TextView) bindings[22];
        this.batchRankHint = (android.widget.TextView) bindings[23];
        // The root is cast to FrameLayout, so the layout's root must be one.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's tag now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so bind() on that view finds it later.
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while the flag is non-zero; there are no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is the whole pass and ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, and the call returns true for any id without storing
        // anything.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SelectRankScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component for the deprecated four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectRankScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_select under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<SelectRankScoreBinding>inflateInternal(inflater, R.layout.item_select, root, attachToRoot, component);
    }

    @NonNull
    public static SelectRankScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectRankScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false returns the view unattached.
        return ViewDataBinding.<SelectRankScoreBinding>inflateInternal(inflater, R.layout.item_select, null, false, component);
    }

    public static SelectRankScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectRankScoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of item_select.
        return (SelectRankScoreBinding)bind(component, view, R.layout.item_select);
    }
}
