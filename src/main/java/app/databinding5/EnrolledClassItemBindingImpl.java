/*
 * Concrete binding for an enrolled-class item. mapBindings fills a six-slot array from the id
 * table; the constructor then stores the views, registers on the root and builds one click
 * callback, and invalidateAll schedules the first binding pass. The two setters only mark dirty
 * bits and request a rebind. executeBindings attaches the click callback to the root only when the
 * invalidate bit is set. A click reads the current listener and class data at that moment, so
 * later setter calls take effect without a rebind.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import com.dornerio.tbapp.R;

import valtara.BR;

public class EnrolledClassItemBindingImpl extends EnrolledClassItemBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_circle_progress, 1);
        sViewsWithIds.put(R.id.course_title_tv, 2);
        sViewsWithIds.put(R.id.view_course_iv, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.live_class_tv, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public EnrolledClassItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EnrolledClassItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.dornerio.tbapp.base.NumberCircleProgress) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickHandler(this, 1);
        // Must come after clickCallback is created, because the first executeBindings passes that
        // field to setOnClickListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 bit is the one that makes executeBindings attach the click callback; the
                // assignment replaces any earlier bits rather than adding to them.
                mDirtyFlags = 0x4L;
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

    public void setActions(@Nullable app.allcourses.EnrolledClassClickListener Actions) {
        this.actions = Actions;
        synchronized(this) {
            // Bit 0x1 marks actions as changed, but executeBindings does not test it, because
            // onCallbackClick reads the field when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actions);
        super.requestRebind();
    }
    public void setEnrolledClass(@Nullable com.dornerio.tbapp.models.course.allCourses.EnrolledClassData EnrolledClass) {
        this.enrolledClass = EnrolledClass;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enrolledClass);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // actions
        app.allcourses.EnrolledClassClickListener actions = this.actions;
        // enrolledClass
        com.dornerio.tbapp.models.course.allCourses.EnrolledClassData enrolledClass = this.enrolledClass;

        boolean actionsJavaLangObjectNull = false;
        // actions != null
        actionsJavaLangObjectNull = (actions) != (null);
        // With no listener the click is dropped; otherwise enrolledClass is passed even when it is
        // null.
        if (actionsJavaLangObjectNull) {



            actions.onEnrolledClassClicked(enrolledClass);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // pass sets a fresh bit and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x4 is nonzero, so the
        // listener is set; after only setActions the flags are 0x1, the test fails and no view
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.root.setOnClickListener(clickCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actions
        flag 1 (0x2L): enrolledClass
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id falls through to false, telling the caller the variable does not belong to
        // this layout.
        if (app.BR.actions == variableId) {
            setActions((app.allcourses.EnrolledClassClickListener) variable);
        }
        else if (app.BR.enrolledClass == variableId) {
            setEnrolledClass((com.dornerio.tbapp.models.course.allCourses.EnrolledClassData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
