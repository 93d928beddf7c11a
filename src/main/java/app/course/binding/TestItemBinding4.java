/*
 * Connects an inflated test row layout to TestItemBaseBinding3. The public constructor asks
 * mapBindings for a 7-slot array built from viewsWithIds. The private constructor casts slots 0 to
 * 6 into the base constructor, so the root ends up in the base class's rootLayout. setVariable
 * accepts only the bundle id and forwards it to setBundle. A dirty-flag word, guarded by the
 * instance lock, is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

public class TestItemBinding4 extends TestItemBaseBinding3 {
  private static final ViewDataBinding.IncludedLayouts includedLayouts =null;

  private static final SparseIntArray viewsWithIds;

  private long mDirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.bottom_divider, 1);
    viewsWithIds.put(R.id.item_cl, 2);
    viewsWithIds.put(R.id.imageView7, 3);
    viewsWithIds.put(R.id.test_title_tv, 4);
    viewsWithIds.put(R.id.test_date_tv, 5);
    viewsWithIds.put(R.id.type_text, 6);
  }

  public TestItemBinding4(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 and the six views with ids at 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
  }
  @Override
  public void setBundle(UnpurchasedCourseModuleListBundle bundle) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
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
        mDirtyFlags = 4;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  private TestItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in parameter order: 0 is the root, then 1 (bottom_divider), 3 (imageView7), 2
    // (item_cl), 5 (test_date_tv), 4 (test_title_tv) and 6 (type_text). Slots 5 and 4 appear
    // reversed because the date parameter comes before the title parameter.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (View) bindings[1]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        );
    // rootLayout was already assigned by the base constructor from slot 0, so this class needs no
    // field of its own for the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (app.BR.bundle == variableId) {
            // A value that is not an UnpurchasedCourseModuleListBundle throws ClassCastException
            // here, while null passes the cast.
            setBundle((UnpurchasedCourseModuleListBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
