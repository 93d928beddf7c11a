/*
 * Serves both as a binding for the course_selling_skill_course_title layout and as a base for
 * subclasses. Built from a view, it maps the tree once into a five-slot array, reads titleTv and
 * topBannerIv from slots 3 and 4, and passes both to the protected constructor. Subclasses call
 * that constructor directly with their own views and included bindings, and it stores the two
 * included bindings twice, under each field name and its alias. A dirty flag follows
 * invalidateAll, requestRebind and executeBindings; no variables or observed fields exist, so a
 * pass only clears it.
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
 * Binding of the layout course_selling_skill_course_title, and base of the bindings that share its views.
 */
public class SkillCourseTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 3 and 4 get an id here. Slot 0 is the root, and slots 1 and 2 have no entry
        // in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.topBannerIv, 4);
    }

    @NonNull
    public final app.binding3.LayoutCourseRatingTagBinding ratingLayout;
    @NonNull
    public final app.binding3.LayoutVelviRaStatusTagBinding extraTagLayout;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.ImageView topBannerIv;
    /** The same included bindings as ratingLayout and extraTagLayout, under the names the subclasses use. */
    public final app.binding3.LayoutCourseRatingTagBinding courseRatingTag;
    public final app.binding3.LayoutVelviRaStatusTagBinding velviRaStatusTag;
    /**
     * Starts with all bits set, so the binding reads as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public SkillCourseTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Chains to the protected constructor so that every field is set in one place, and then tags
     * the root.
     */
    private SkillCourseTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0
            , null
            , null
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Slot 0 is the root: its tag is cleared just above, and setRootTag then links the root
        // back to this binding before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the given views as they are. ratingLayout and courseRatingTag refer to the same
     * object, as do extraTagLayout and velviRaStatusTag, so any change made to that object through
     * one name shows through the other.
     */
    protected SkillCourseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            app.binding3.LayoutCourseRatingTagBinding ratingLayout,
            app.binding3.LayoutVelviRaStatusTagBinding extraTagLayout,
            android.widget.TextView titleTv,
            android.widget.ImageView topBannerIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingLayout = ratingLayout;
        this.extraTagLayout = extraTagLayout;
        this.courseRatingTag = ratingLayout;
        this.velviRaStatusTag = extraTagLayout;
        this.titleTv = titleTv;
        this.topBannerIv = topBannerIv;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag; no view is given a value during a pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SkillCourseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SkillCourseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SkillCourseTitleBinding>inflateInternal(inflater, R.layout.course_selling_skill_course_title, root, attachToRoot, component);
    }

    @NonNull
    public static SkillCourseTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SkillCourseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SkillCourseTitleBinding>inflateInternal(inflater, R.layout.course_selling_skill_course_title, null, false, component);
    }

    public static SkillCourseTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SkillCourseTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (SkillCourseTitleBinding)bind(component, view, R.layout.course_selling_skill_course_title);
    }
}
