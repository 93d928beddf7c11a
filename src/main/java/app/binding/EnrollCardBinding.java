/*
 * Binds the enroll-card layout. mapBindings fills a twelve-slot array: slot 0 is the root
 * constraint layout, slot 1 a second constraint layout, and slots 2 to 11 are the ids in
 * sViewsWithIds. The private constructor passes slot 0 and the ten id-mapped views to
 * EnrollCardBaseBinding, and keeps slot 1 as rootLayout2. The base already uses the name
 * rootLayout, so the two layouts stay separate under different names. There are no variables, so a
 * rebind only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class EnrollCardBinding extends EnrollCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Numbering starts at 2 because slots 0 and 1 are the two constraint layouts, which are
        // not in this id map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include16, 2);
        sViewsWithIds.put(R.id.syllabus_co_tv, 3);
        sViewsWithIds.put(R.id.enroll_now_tv, 4);
        sViewsWithIds.put(R.id.quizzesCountTv, 5);
        sViewsWithIds.put(R.id.course_logo_cv, 6);
        sViewsWithIds.put(R.id.courseLogoIV, 7);
        sViewsWithIds.put(R.id.startsInTv, 8);
        sViewsWithIds.put(R.id.tb_select_iv, 9);
        sViewsWithIds.put(R.id.courseTitleTV, 10);
        sViewsWithIds.put(R.id.enroll_now_button, 11);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout2;

    public EnrollCardBinding(final DataBindingComponent dataBindingComponent, final View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private EnrollCardBinding(final DataBindingComponent dataBindingComponent, final View root, final Object[] array) {
        // Example of the reordering: slot 6 (the logo card) is passed first and slot 7 (the logo
        // image) second, while slot 0 is passed eighth and becomes the base's rootLayout.
        super(dataBindingComponent, root, 0, (MaterialCardView) array[6], (ImageView) array[7], (TextView) array[10]
                , (Button) array[11], (TextView) array[4], (View) array[2], (TextView) array[5], (ConstraintLayout) array[0]
                , (TextView) array[8], (TextView) array[3], (ImageView) array[9]);
        this.rootLayout2 = (ConstraintLayout) array[1];
        // Both layouts have their tags cleared before setRootTag attaches this binding to the root
        // view.
        this.rootLayout2.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
