/*
 * Binds a course card whose only dynamic part is a click on the root layout; the click is passed,
 * together with the bound Course, to the bound CourseClickListener. Twelve child views are found
 * by id into slots 1 to 12 and passed to the parent binding, and the root sits in slot 0. The
 * setters store their value, set a dirty bit (0x1 for the course, 0x2 for the listener) and
 * request a rebind. executeBindings acts only on the full-refresh bit 0x4, which attaches the
 * listener. Because onClick reads both fields when the click happens, later changes take effect
 * without a rebind.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.coursesCategory.Course;

import app.allcourses.CourseClickListener;
import app.valtara.DataBindingIds;
import callback.ClickHandler;

public class CourseItemBinding3 extends CourseItemBinding2 implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot of the 13-entry bindings array, and the constructor reads
        // the views back by these slot numbers, so a slot changed here must also change there.
        viewsWithIds.put(R.id.course_iv_container, 1);
        viewsWithIds.put(R.id.course_iv, 2);
        viewsWithIds.put(R.id.course_info_cl, 3);
        viewsWithIds.put(R.id.free_demo_tv, 4);
        viewsWithIds.put(R.id.live_classes_tv, 5);
        viewsWithIds.put(R.id.free_tv, 6);
        viewsWithIds.put(R.id.barrier_horizontal, 7);
        viewsWithIds.put(R.id.course_name_tv, 8);
        viewsWithIds.put(R.id.course_user_purchased_tv, 9);
        viewsWithIds.put(R.id.course_user_purchased_iv, 10);
        viewsWithIds.put(R.id.new_course, 11);
        viewsWithIds.put(R.id.border, 12);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public CourseItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private CourseItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. Each cast
        // must match the view type in the layout, or a ClassCastException is thrown here. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (Barrier) bindings[7]
                , (View) bindings[12]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[2]
                , (MaterialCardView) bindings[1]
                , (TextView) bindings[8]
                , (ImageView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (ImageView) bindings[11]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Id 1 is the only source; onClick ignores it and always reports a course click.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x2 is tested by no branch of executeBindings; onClick reads the listener fresh on each
     * click instead.
     */
    @Override
    public void setCategoryItem(@Nullable CourseClickListener CategoryItem) {
        this.mCategoryItem = CategoryItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.listener);
        super.requestRebind();
    }
    @Override
    public void setCourse(@Nullable Course Course) {
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.course);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    /**
     * A click with no listener is dropped; the course is passed on even when it is null.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        CourseClickListener categoryItem = mCategoryItem;
        Course course = mCourse;
        boolean categoryItemJavaLangObjectNull = false;

        categoryItemJavaLangObjectNull = (categoryItem) != (null);
        if (categoryItemJavaLangObjectNull) {
            categoryItem.onCourseClicked(course);
        }
    }

    /**
     * Only a full refresh (bit 0x4) does any work, attaching the single ClickHandler to the root.
     * Course and listener changes have their bits cleared without any view being touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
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
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (app.BR.categoryItem == variableId) {
            setCategoryItem((CourseClickListener) variable);
        }
        else if (app.BR.course == variableId) {
            setCourse((Course) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
