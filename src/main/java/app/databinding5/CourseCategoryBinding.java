/*
 * Binds a course category row to a CategoryData value and a CategoryClickListener. Each of the two
 * setters stores its value, marks its own dirty bit and schedules a rebind. The root's click
 * listener is built once in the constructor with this binding as its callback, and it is attached
 * only on a full rebind. Clicks reach onClick, which reads the current data and listener at click
 * time, so later setter calls take effect without attaching anything again.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.allcourses.CategoryClickListener;
import app.valtara.DataBindingIds;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.course.allCourses.CategoryData;
import callback.ClickHandler;

public class CourseCategoryBinding extends CategoryBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Four ids take slots 1 to 4 and the root takes slot 0, so mapBindings is asked for five
     * slots.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.course_name_tv, 1);
        VIEW_IDS.put(R.id.course_count_tv, 2);
        VIEW_IDS.put(R.id.view_more_iv, 3);
        VIEW_IDS.put(R.id.divider, 4);
    }

    /**
     * Bit 1 marks the action, bit 2 the data and bit 4 a full rebind. Starting at -1 sets every
     * bit, so the binding is pending from construction.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;

    private final android.view.View.OnClickListener clickListener;


    public CourseCategoryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_IDS));
    }

    @Override
    public void setCategoryData(CategoryData categoryData) {
        this.categoryData = categoryData;
        synchronized (this) {
            // The OR keeps bits that are already pending. For example, flags of 4 become 6, so a
            // queued full rebind is not lost.
            mDirtyFlags = mDirtyFlags | 2L;
        }
        notifyPropertyChanged(DataBindingIds.categoryData);
        super.requestRebind();
    }

    @Override
    public void setCategoryAction(CategoryClickListener categoryAction) {
        this.categoryAction = categoryAction;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 1L;
        }
        // Notifies property listeners of the change before the rebind is scheduled.
        notifyPropertyChanged(DataBindingIds.categoryAction);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // data
        CategoryData categoryDataCallbackClickHandlerCategoryAction = categoryData;
        // event
        CategoryClickListener eventCallbackClickHandlerCategoryAction = categoryAction;

        // is event null
        boolean eventCallbackClickHandlerCategoryActionJavaLangObjectNull = (eventCallbackClickHandlerCategoryAction) != (null);
        // Nothing happens when no action has been set. The data is passed to the action even when
        // it is null.
        if (eventCallbackClickHandlerCategoryActionJavaLangObjectNull) {
            eventCallbackClickHandlerCategoryAction.onCategoryClicked(categoryDataCallbackClickHandlerCategoryAction);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Only bit 4 attaches the listener. After invalidateAll the flags are 4, and 4 & 4 is
        // non-zero. A later setCategoryData leaves the flags at 2, and 2 & 4 is 0, so the listener
        // is not set again.
        if ((dirtyFlags & 4L) != 0L) {
            this.root.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because executeBindings tests only bit 4, so the other
            // bits would have no effect.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CourseCategoryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the count text, slot 1 the name, slot 4 the divider and slot 3 the arrow icon.
        // This order must follow VIEW_IDS.
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1], (View) bindings[4], (ImageView) bindings[3]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        // Built once and kept in a final field. The id 1 passed here is never checked by onClick.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any id it does not handle. A variable of the wrong type throws
        // ClassCastException from the cast, while null is stored as it is.
        if (app.BR.categoryData == variableId) {
            setCategoryData((CategoryData) variable);
        }
        else if (app.BR.categoryAction == variableId) {
            setCategoryAction((CategoryClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
