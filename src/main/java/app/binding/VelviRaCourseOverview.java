/*
 * Binds course_selling_course_overview differently from its sibling bindings. mapBindings collects
 * only the root, and the base constructor gets null for every view slot. Eight inherited fields
 * are then filled by findViewById on the root. As elsewhere, no variables exist, so a bind only
 * clears the dirty bit.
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
 * Binding of the layout course_selling_course_overview: its views found by id.
 */
public class VelviRaCourseOverview extends ClassCardBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty, so mapping yields only the root; the card views are located by findViewById
        // instead.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public VelviRaCourseOverview(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private VelviRaCourseOverview(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every view argument is null because the views are assigned only after this call, so the
        // base constructor sees null for all of them.
        super(bindingComponent, root, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // findViewById searches the whole tree under root and returns null when an id is absent,
        // so each of these fields can be null even though mapping succeeded.
        this.liveClassTv = root.findViewById(R.id.live_class_tv);
        // The count view for live classes is found by the id count_tv, which does not follow the
        // *_count_tv pattern of the others.
        this.liveClassCountTv = root.findViewById(R.id.count_tv);
        // The drariRo pair is read from the notes ids; keep these id and field pairs aligned when
        // the layout changes.
        this.drariRoTv = root.findViewById(R.id.notes_title_tv);
        this.drariRoCountTv = root.findViewById(R.id.notes_count_tv);
        this.mockTestsTv = root.findViewById(R.id.tests_tv);
        this.mockTestsCountTv = root.findViewById(R.id.tests_count_tv);
        this.questionsTv = root.findViewById(R.id.questions_tv);
        this.questionsCountTv = root.findViewById(R.id.questions_count_tv);
        // Runs after the lookups, which do not depend on the root's tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, so every field is set before the first bind is scheduled.
        invalidateAll();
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
        // Returns false because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; the views found above receive no values from this binding.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static VelviRaCourseOverview inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VelviRaCourseOverview inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params.
        return ViewDataBinding.<VelviRaCourseOverview>inflateInternal(inflater, R.layout.course_selling_course_overview, root, attachToRoot, component);
    }

    @NonNull
    public static VelviRaCourseOverview inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VelviRaCourseOverview inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VelviRaCourseOverview>inflateInternal(inflater, R.layout.course_selling_course_overview, null, false, component);
    }

    public static VelviRaCourseOverview bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VelviRaCourseOverview bind(@NonNull View view, @Nullable Object component) {
        // Views must come from course_selling_course_overview for the layout id to select this
        // class.
        return (VelviRaCourseOverview)bind(component, view, R.layout.course_selling_course_overview);
    }
}
