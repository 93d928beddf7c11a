/*
 * Binds a course top banner that embeds two included tag layouts, a rating tag and a status tag,
 * next to a banner image and a title. Each included layout gets its own binding, held by the
 * superclass. This class keeps its own dirty bits in step with both: invalidateAll and
 * executeBindings pass through to them, and hasPendingBindings checks all three. Changes reported
 * by an included binding set one bit each through onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding3.LayoutCourseRatingTagBinding;
import app.binding3.LayoutVelviRaStatusTagBinding;
import app.fieldids.FieldIds;

import com.dornerio.tbapp.ui.R;

public class CourseTopBannerBinding extends SkillCourseTitleBinding {
  /**
   * Sized for the five binding slots: the root, the two includes and the two plain views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

  // the two tag layouts are included into the root (index 0) as bindings 1 and 2
  static {
    // Layout resources come from the imported ui R class, while the view ids below are named
    // through the select R class.
    sIncludes.setIncludes(0, new String[]{"layout_course_rating_tag", "layout_course_selling_status_tag"}, new int[]{1, 2}, new int[] {R.layout.layout_course_rating_tag, R.layout.layout_course_selling_status_tag});
  }

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Plain views take slots 3 and 4, after the two included bindings.
    sViewsWithIds.put(com.dornerio.tbapp.select.R.id.top_banner_iv, 3);
    sViewsWithIds.put(com.dornerio.tbapp.select.R.id.title_tv, 4);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public CourseTopBannerBinding(DataBindingComponent bindingComponent, View root) {
    // 5 slots in total: root 0, includes 1 and 2, views 3 and 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private boolean onChangeTopItem(LayoutCourseRatingTagBinding ratingTag, int fieldId) {
    // Only a whole-binding change (FieldIds.ALL) marks bit 0x1; any other field id returns false
    // and leaves the flags alone.
    if (fieldId == FieldIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule as the rating tag handler, but it sets bit 0x2 for the status tag binding.
   */
  private boolean onChangeTitle(LayoutVelviRaStatusTagBinding sellingStatusTag, int fieldId) {
    if (fieldId == FieldIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 belongs to the rating tag and 1 to the status tag, matching the local field
    // count of 2 passed to super. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeTopItem((LayoutCourseRatingTagBinding) object, fieldId);
      case 1 :
        return onChangeTitle((LayoutVelviRaStatusTagBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    // After the flags are cleared, each included binding runs its own pending bindings, so one
    // pass on this binding also refreshes both tags.
    ViewDataBinding.executeBindingsOn(courseRatingTag);
    ViewDataBinding.executeBindingsOn(velviRaStatusTag);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work if either included binding still has some, even when this binding's own
    // flags are clear.
    if (courseRatingTag.hasPendingBindings()) {
      return true;
    }
    if (velviRaStatusTag.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is separate from the two per-include bits, for example 0x4, not 0x1 or 0x2, so a
        // full invalidation can be told apart from a change in one tag.
        mDirtyFlags = 0x4L;
    }
    courseRatingTag.invalidateAll();
    velviRaStatusTag.invalidateAll();
    requestRebind();
  }

  private CourseTopBannerBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    // The local field count is 2 because two included bindings are watched. Slots 1 and 2 are cast
    // to their binding types, and slots 4 and 3 are the title TextView and the banner ImageView,
    // in the base constructor's order.
    super(bindingComponent, root, 2
        , (LayoutCourseRatingTagBinding) bindings[1]
        , (LayoutVelviRaStatusTagBinding) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        );
    // Registers each included binding as contained by this one. This must come after super,
    // because the fields are only set there.
    setContainedBinding(courseRatingTag);
    setContainedBinding(velviRaStatusTag);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
