/*
 * Binds the full subject page, including a nested layout whose changes it observes. mapBindings
 * walks the tree into 37 slots and builds the included content binding into slot 4, inside the
 * frame at slot 1. The private constructor casts every slot for SubjectPageBaseBinding.
 * setContainedBinding then registers pageContent as local field 0, so the child's change
 * notifications reach onFieldChange, which sets bit 0x1 through onPageChanged. invalidateAll,
 * hasPendingBindings and executeBindings each also act on pageContent, which keeps parent and
 * child in step.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import binding.FieldIds;

public class SubjectPageBinding extends SubjectPageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for 37 slots, the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        // The view in slot 1 contains one include, tagged include_subject_page_content; its
        // binding goes to slot 4 and is inflated from that layout id.
        sIncludes.setIncludes(
                1
                , new String[]{"include_subject_page_content"}
                , new int[]{4}
                , new int[]{com.dornerio.study_module.R.layout.include_subject_page_content});
        // Slots 3 and 5 through 36 are found by id, slots 0, 1 and 2 by binding tag, and slot 4
        // through the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.study_module.R.id.loading_items, 3);
        sViewsWithIds.put(com.dornerio.study_module.R.id.appbar, 5);
        sViewsWithIds.put(com.dornerio.study_module.R.id.headerCtl, 6);
        sViewsWithIds.put(com.dornerio.study_module.R.id.bannerBackgroundIv, 7);
        sViewsWithIds.put(com.dornerio.study_module.R.id.subjectHeaderCl, 8);
        sViewsWithIds.put(com.dornerio.study_module.R.id.groupTagTv, 9);
        sViewsWithIds.put(com.dornerio.study_module.R.id.pageTitleTv, 10);
        sViewsWithIds.put(com.dornerio.study_module.R.id.subTitleCl, 11);
        sViewsWithIds.put(com.dornerio.study_module.R.id.practiceQuestionTv, 12);
        sViewsWithIds.put(com.dornerio.study_module.R.id.subTitleDividerView, 13);
        sViewsWithIds.put(com.dornerio.study_module.R.id.lessonsCompletedTv, 14);
        sViewsWithIds.put(com.dornerio.study_module.R.id.subTitleDividerView2, 15);
        sViewsWithIds.put(com.dornerio.study_module.R.id.drariRoTv, 16);
        sViewsWithIds.put(com.dornerio.study_module.R.id.students_pic_rl, 17);
        sViewsWithIds.put(com.dornerio.study_module.R.id.students_pic_iv_1, 18);
        sViewsWithIds.put(com.dornerio.study_module.R.id.students_pic_iv_2, 19);
        sViewsWithIds.put(com.dornerio.study_module.R.id.students_pic_iv_3, 20);
        sViewsWithIds.put(com.dornerio.study_module.R.id.enrolledStudentsTv, 21);
        sViewsWithIds.put(com.dornerio.study_module.R.id.subjectHeaderShimmer, 22);
        sViewsWithIds.put(com.dornerio.study_module.R.id.pageTitleTv2, 23);
        sViewsWithIds.put(com.dornerio.study_module.R.id.subTitleCl2, 24);
        sViewsWithIds.put(com.dornerio.study_module.R.id.lessonsCompletedTv2, 25);
        sViewsWithIds.put(com.dornerio.study_module.R.id.students_pic_rl2, 26);
        sViewsWithIds.put(com.dornerio.study_module.R.id.toolbar_actionbar, 27);
        sViewsWithIds.put(com.dornerio.study_module.R.id.toolbarCL, 28);
        sViewsWithIds.put(com.dornerio.study_module.R.id.toolbarNavigationIv, 29);
        sViewsWithIds.put(com.dornerio.study_module.R.id.toolbarNavigationIv1, 30);
        sViewsWithIds.put(com.dornerio.study_module.R.id.toolbar_texts, 31);
        sViewsWithIds.put(com.dornerio.study_module.R.id.titleLl, 32);
        sViewsWithIds.put(com.dornerio.study_module.R.id.toolbar_title_tv, 33);
        sViewsWithIds.put(com.dornerio.study_module.R.id.toolbar_sub_title, 34);
        sViewsWithIds.put(com.dornerio.study_module.R.id.searchIv, 35);
        sViewsWithIds.put(com.dornerio.study_module.R.id.subjectBodyShimmer, 36);
    }

    private final LinearLayout rootLayout;
    // bit 0x1: included page content changed, bit 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public SubjectPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private SubjectPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 as the local field count reserves the single observed field that
        // setContainedBinding uses for pageContent.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (com.dornerio.tbapp.base.AspectRatioImageView) bindings[7]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[9]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
                , (TabPagerBinding) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[25]
                , (android.view.View) bindings[3]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[35]
                , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[18]
                , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[19]
                , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[20]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.TextView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[15]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[32]
                , (androidx.appcompat.widget.Toolbar) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.TextView) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
                , (android.widget.TextView) bindings[33]
        );
        // These tags were used only for mapping. The base constructor has already run, so
        // contentFrame and coordinator are assigned by this point.
        this.contentFrame.setTag(null);
        // Must come after the super call because pageContent is a base field. It makes this
        // binding the child's parent and its observer at local field 0.
        setContainedBinding(pageContent);
        this.coordinator.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[2];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, invalidates the child as well, and schedules the first rebind.
        invalidateAll();
    }

    // Marks the included page content dirty when any of its fields change.
    private boolean onPageChanged(TabPagerBinding binding, int fieldId) {
        // Only the catch-all field id marks the page dirty. A notification for any specific field
        // returns false and leaves the flags unchanged.
        if (fieldId == FieldIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library that this change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, set up by setContainedBinding; any other id is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onPageChanged((TabPagerBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the child runs, so a change reported while the child
        // executes is kept as a new bit instead of being wiped.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the included binding's pending work synchronously, so one executeBindings on the
        // page also refreshes its content.
        ViewDataBinding.executeBindingsOn(this.pageContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: after executeBindings the flags are 0, but if pageContent was later
            // invalidated on its own, the child check below still returns true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Done outside this binding's lock, so its monitor is not held while the child's own
        // method runs.
        if (pageContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment rather than OR: any earlier 0x1 bit is dropped, which is enough
            // because 0x2 already covers the whole page.
            this.mDirtyFlags = 0x2L;
        }
        // The child is invalidated before requestRebind, so the scheduled pass finds it dirty and
        // executeBindingsOn refreshes it.
        pageContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared; the method returns true for any id and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }
}
