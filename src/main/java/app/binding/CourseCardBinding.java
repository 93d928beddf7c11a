/*
 * Binds a course card whose root is a material card holding a constraint layout. mapBindings fills
 * an eleven-slot array: slots 0 and 1 are those two roots, and slots 2 to 10 are the views listed
 * in sViewsWithIds. The private constructor passes the array's views to AbstractCourseCardBinding
 * in that class's parameter order, with one argument given as null. There are no binding
 * variables, so a rebind only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class CourseCardBinding extends AbstractCourseCardBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Numbering starts at 2 because slots 0 and 1 hold the card and its inner layout. Those
        // two are read without an id mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeLiveTag, 2);
        sViewsWithIds.put(R.id.include15, 3);
        sViewsWithIds.put(R.id.course_logo_cv, 4);
        sViewsWithIds.put(R.id.courseLogoIV, 5);
        sViewsWithIds.put(R.id.courseLabelTv, 6);
        sViewsWithIds.put(R.id.courseTitleTV, 7);
        sViewsWithIds.put(R.id.liveClassesCountTv, 8);
        sViewsWithIds.put(R.id.questions_count_tv, 9);
        sViewsWithIds.put(R.id.notes_count_tv, 10);
    }

    private long mDirtyFlags = -1L;
    private final MaterialCardView rootCard;
    private final ConstraintLayout rootLayout;

    public CourseCardBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CourseCardBinding(DataBindingComponent dataBindingComponent, View root, Object[] array) {
        // Argument order differs from slot order. For example, the label text in slot 6 comes
        // first and the title in slot 7 comes fourth. The two include views are passed as plain
        // Views, slot 3 before slot 2.
        super(dataBindingComponent, root, 0
                , (TextView) array[6]
                , (MaterialCardView) array[4]
                , (ImageView) array[5]
                , (TextView) array[7]
                , null
                , (View) array[3]
                , (View) array[2]
                , (TextView) array[8]
                , (TextView) array[10]
                , (TextView) array[9]
        );
        // Both roots have their tags cleared, then setRootTag attaches this binding to the root
        // view.
        this.rootCard = (MaterialCardView) array[0];
        this.rootCard.setTag(null);
        this.rootLayout = (ConstraintLayout) array[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n1) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
