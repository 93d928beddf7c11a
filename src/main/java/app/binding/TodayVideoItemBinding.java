/*
 * Wraps an inflated course_today_video_item_new tree and exposes seventeen child views as public
 * final fields. These run from the card background and live tag, through the subject, module,
 * teacher, time and date views, to the action button with its icons and label. The public
 * constructor asks mapBindings for an 18-slot array. The private one casts each slot to its field
 * type, keeps the root ConstraintLayout privately, registers this binding on the root and marks it
 * dirty. This class writes no values to these views, and it offers only the default-component
 * inflate and bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout course_today_video_item_new (a class card of today's schedule on the
 * course dashboard): its views found by id. It has no variables.
 */
public class TodayVideoItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets the slot that mapBindings fills, running 1 to 17 in order, with slot 0 for
        // the root. Adding a view needs a new id here, a larger count in the constructor and a
        // matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardBackground, 1);
        sViewsWithIds.put(R.id.liveTag, 2);
        sViewsWithIds.put(R.id.ivLiveTag, 3);
        sViewsWithIds.put(R.id.tvLiveTag, 4);
        sViewsWithIds.put(R.id.tvSubjectName, 5);
        sViewsWithIds.put(R.id.tvModuleTitle, 6);
        sViewsWithIds.put(R.id.ivTeacher, 7);
        sViewsWithIds.put(R.id.tvInstructorName, 8);
        sViewsWithIds.put(R.id.timeGroup, 9);
        sViewsWithIds.put(R.id.tvTime, 10);
        sViewsWithIds.put(R.id.dateTimeSeparator, 11);
        sViewsWithIds.put(R.id.tvDate, 12);
        sViewsWithIds.put(R.id.seenIndicator, 13);
        sViewsWithIds.put(R.id.actionButton, 14);
        sViewsWithIds.put(R.id.ivActionIcon, 15);
        sViewsWithIds.put(R.id.watchIcon, 16);
        sViewsWithIds.put(R.id.tvAction, 17);
    }

    @NonNull
    public final android.view.View cardBackground;

    @NonNull
    public final android.widget.LinearLayout liveTag;

    @NonNull
    public final android.widget.ImageView ivLiveTag;

    @NonNull
    public final android.widget.TextView tvLiveTag;

    @NonNull
    public final android.widget.TextView tvSubjectName;

    @NonNull
    public final android.widget.TextView tvModuleTitle;

    @NonNull
    public final android.widget.ImageView ivTeacher;

    @NonNull
    public final android.widget.TextView tvInstructorName;

    @NonNull
    public final android.widget.LinearLayout timeGroup;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.view.View dateTimeSeparator;

    @NonNull
    public final android.widget.TextView tvDate;

    @NonNull
    public final android.view.View seenIndicator;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionButton;

    @NonNull
    public final android.widget.ImageView ivActionIcon;

    @NonNull
    public final android.widget.ImageView watchIcon;

    @NonNull
    public final android.widget.TextView tvAction;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    public TodayVideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the 17 ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private TodayVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException. cardBackground, dateTimeSeparator and seenIndicator are typed only
        // as plain View.
        this.cardBackground = (android.view.View) bindings[1];
        this.liveTag = (android.widget.LinearLayout) bindings[2];
        this.ivLiveTag = (android.widget.ImageView) bindings[3];
        this.tvLiveTag = (android.widget.TextView) bindings[4];
        this.tvSubjectName = (android.widget.TextView) bindings[5];
        this.tvModuleTitle = (android.widget.TextView) bindings[6];
        this.ivTeacher = (android.widget.ImageView) bindings[7];
        this.tvInstructorName = (android.widget.TextView) bindings[8];
        this.timeGroup = (android.widget.LinearLayout) bindings[9];
        this.tvTime = (android.widget.TextView) bindings[10];
        this.dateTimeSeparator = (android.view.View) bindings[11];
        this.tvDate = (android.widget.TextView) bindings[12];
        this.seenIndicator = (android.view.View) bindings[13];
        this.actionButton = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.ivActionIcon = (android.widget.ImageView) bindings[15];
        this.watchIcon = (android.widget.ImageView) bindings[16];
        this.tvAction = (android.widget.TextView) bindings[17];
        // The root is read last and kept private. Its tag is cleared, and setRootTag then ties
        // this binding to root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 set with a rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues the pass that runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0, no observed field can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId without storing it, as the class has no variable fields.
        return true;
    }

    @NonNull
    public static TodayVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Only this default-component form exists here. attachToRoot adds the inflated tree to
        // root.
        return ViewDataBinding.<TodayVideoItemBinding>inflateInternal(inflater, R.layout.course_today_video_item_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TodayVideoItemBinding bind(@NonNull View view) {
        // The cast holds only if the binding created for course_today_video_item_new is this
        // class.
        return (TodayVideoItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.course_today_video_item_new);
    }
}
