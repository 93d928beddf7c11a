/*
 * Binds a filter chip: the root FrameLayout, a subjectName TextView, and four variables (the
 * selected flag, course id, subject id and click listener). Each setter stores its value, sets the
 * shared dirty bit and asks for a rebind. executeBindings then installs a click handler that
 * passes the chip's state and ids to the listener. setVariable recognizes only the listener, so
 * the other three values must go through their own setters.
 */
package itembinding;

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
 * Binding of the layout subject_filter_item_binding: its views found by id.
 */
public class SubjectFilterItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Places subjectName in slot 1 of the array that mapBindings fills; the root takes slot 0.
        sViewsWithIds.put(R.id.subjectName, 1);
    }

    @NonNull
    public final android.widget.TextView subjectName;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private Object mSelected;
    @Nullable
    private Object mCourseId;
    @Nullable
    private Object mSubjectId;
    @Nullable
    private Object mListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 1.
     */
    private long mDirtyFlags = -1;

    public SubjectFilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, one for the root and one for subjectName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SubjectFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.subjectName = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout's tag on the root so that setRootTag can tie this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag first makes hasPendingBindings false once this pass runs.
            mDirtyFlags = 0;
        }
        // The chip reports its click to the listener with its state and ids.
        final Object listener = mListener;
        // The listener is fixed at bind time, so a new listener works only after the next rebind.
        // The selected flag and ids are read from the fields at click time. A null listener
        // removes the handler. A null or non-Boolean selected counts as false. The ids must be
        // Strings or null and the listener a FilterListener, or the click throws
        // ClassCastException. For example, selected true, subject "s1" and course "c1" give
        // onFilterClicked(true, "s1", "c1").
        mboundView0.setOnClickListener(listener == null ? null : v -> ((com.dornerio.tbapp.base.FilterListener) listener).onFilterClicked(Boolean.TRUE.equals(mSelected), (String) mSubjectId, (String) mCourseId));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.listener returns false and changes nothing.
        if (app.BR.listener == variableId) {
            setListener(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(@Nullable Object selected) {
        this.mSelected = selected;
        synchronized(this) {
            // All four variables share this one bit, so changing any of them reruns the whole of
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Schedules the binding pass instead of running it now.
        requestRebind();
    }

    @Nullable
    public Object getSelected() {
        return mSelected;
    }

    public void setCourseId(@Nullable Object courseId) {
        this.mCourseId = courseId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getCourseId() {
        return mCourseId;
    }

    public void setSubjectId(@Nullable Object subjectId) {
        this.mSubjectId = subjectId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getSubjectId() {
        return mSubjectId;
    }

    public void setListener(@Nullable Object listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getListener() {
        return mListener;
    }

    @NonNull
    public static SubjectFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubjectFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies the layout parameters.
        return ViewDataBinding.<SubjectFilterItemBinding>inflateInternal(inflater, R.layout.subject_filter_item_binding, root, attachToRoot, component);
    }

    @NonNull
    public static SubjectFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubjectFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SubjectFilterItemBinding>inflateInternal(inflater, R.layout.subject_filter_item_binding, null, false, component);
    }

    public static SubjectFilterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubjectFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was inflated from subject_filter_item_binding.
        return (SubjectFilterItemBinding)bind(component, view, R.layout.subject_filter_item_binding);
    }
}
