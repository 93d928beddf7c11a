/*
 * Concrete data binding for the lesson-details screen. It maps 68 slots of the layout, including
 * one included header layout bound as its own CourseDetailBaseBinding2, and hands them to
 * BaseLessonDetailsBinding. The public constructor has mapBindings fill the slot array from
 * sIncludes and sViewsWithIds. The private constructor casts each slot into the superclass's
 * parameter order, adopts the header binding as a child, clears the tags on three tagged container
 * views and requests a first pass. invalidateAll, executeBindings and hasPendingBindings each also
 * act on headerModel, keeping the child in step.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

import app.binding.vars.BindingIds;

public class LessonDetailsBinding extends BaseLessonDetailsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 68 slots passed to mapBindings; one setIncludes call declares the only
        // include.
        sIncludes = new IncludedLayouts(68);
        // Inside the view at slot 1, the include tagged layout_lesson_details_header_masterclass
        // is bound with that layout and its binding stored at slot 5, which the constructor casts
        // to CourseDetailBaseBinding2.
        sIncludes.setIncludes(1,
            new String[]{"layout_lesson_details_header_masterclass"},
            new int[]{5},
            new int[]{R.layout.layout_lesson_details_header_masterclass});
        // Ids cover slots 3, 4 and 6 through 67, 64 in all; slots 0, 1 and 2 are tagged views and
        // slot 5 is the include, which makes 68.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include9, 3);
        sViewsWithIds.put(R.id.course_nav_layout, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.collapsing_toolbar, 7);
        sViewsWithIds.put(R.id.header_cv, 8);
        sViewsWithIds.put(R.id.header_cl, 9);
        sViewsWithIds.put(R.id.items_cl, 10);
        sViewsWithIds.put(R.id.tags_cl, 11);
        sViewsWithIds.put(R.id.lesson_tag, 12);
        sViewsWithIds.put(R.id.chapter_tag, 13);
        sViewsWithIds.put(R.id.live_tag, 14);
        sViewsWithIds.put(R.id.was_live_tag, 15);
        sViewsWithIds.put(R.id.lesson_heading_tv, 16);
        sViewsWithIds.put(R.id.streaming_iv, 17);
        sViewsWithIds.put(R.id.student_enrolled_tv, 18);
        sViewsWithIds.put(R.id.lesson_was_live_tv, 19);
        sViewsWithIds.put(R.id.lesson_was_live_date_tv, 20);
        sViewsWithIds.put(R.id.rounded_corner_rectangle_cl, 21);
        sViewsWithIds.put(R.id.lesson_live_status, 22);
        sViewsWithIds.put(R.id.lessonHeaderShimmer, 23);
        sViewsWithIds.put(R.id.lesson_tag_shimmer, 24);
        sViewsWithIds.put(R.id.lesson_heading_tv_shimmer, 25);
        sViewsWithIds.put(R.id.student_enrolled_tv_shimmer, 26);
        sViewsWithIds.put(R.id.toolbar_lessons, 27);
        sViewsWithIds.put(R.id.toolbar_navigation_iv, 28);
        sViewsWithIds.put(R.id.toolbar_tv, 29);
        sViewsWithIds.put(R.id.share_lesson_iv, 30);
        sViewsWithIds.put(R.id.save_lesson_iv, 31);
        sViewsWithIds.put(R.id.lessons_nested_sv, 32);
        sViewsWithIds.put(R.id.explore_lessons_rv, 33);
        sViewsWithIds.put(R.id.rv_shimmer, 34);
        sViewsWithIds.put(R.id.constraintLayout, 35);
        sViewsWithIds.put(R.id.number_oval_iv, 36);
        sViewsWithIds.put(R.id.timeline_iv, 37);
        sViewsWithIds.put(R.id.item_cv, 38);
        sViewsWithIds.put(R.id.backdrop_iv, 39);
        sViewsWithIds.put(R.id.duration_tv, 40);
        sViewsWithIds.put(R.id.module_name_tv, 41);
        sViewsWithIds.put(R.id.download_state_view, 42);
        sViewsWithIds.put(R.id.start_activity_cl, 43);
        sViewsWithIds.put(R.id.constraintLayout2, 44);
        sViewsWithIds.put(R.id.number_oval_iv_2, 45);
        sViewsWithIds.put(R.id.timeline_iv_2, 46);
        sViewsWithIds.put(R.id.practice_item_cv, 47);
        sViewsWithIds.put(R.id.practice_logo_cv, 48);
        sViewsWithIds.put(R.id.practice_logo_cl, 49);
        sViewsWithIds.put(R.id.practice_logo_iv, 50);
        sViewsWithIds.put(R.id.practice_name_tv, 51);
        sViewsWithIds.put(R.id.practice_count_time_tv, 52);
        sViewsWithIds.put(R.id.start_activity_cl_3, 53);
        sViewsWithIds.put(R.id.constraintLayout_2, 54);
        sViewsWithIds.put(R.id.number_oval_iv_3, 55);
        sViewsWithIds.put(R.id.timeline_iv_3, 56);
        sViewsWithIds.put(R.id.item_cv_2, 57);
        sViewsWithIds.put(R.id.backdrop_iv_2, 58);
        sViewsWithIds.put(R.id.duration_tv_2, 59);
        sViewsWithIds.put(R.id.module_name_tv_2, 60);
        sViewsWithIds.put(R.id.download_state_view_2, 61);
        sViewsWithIds.put(R.id.start_activity_cl_2, 62);
        sViewsWithIds.put(R.id.greeting_rl, 63);
        sViewsWithIds.put(R.id.greeting_cl, 64);
        sViewsWithIds.put(R.id.dancing_star, 65);
        sViewsWithIds.put(R.id.thanks_note, 66);
        sViewsWithIds.put(R.id.bottom_text, 67);
    }

    /**
     * Slot 0, the layout root, found by its tag rather than by id.
     */
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    /**
     * Slot 2, the other tagged container; neither root field is exposed to callers.
     */
    @NonNull
    private final ConstraintLayout constraintRoot;

    /**
     * Bit 0x1 means the header binding reported a change and 0x2 a full invalidation; -1 sets
     * every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public LessonDetailsBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }

    /**
     * Reacts only to the id BindingIds.headerModel: it sets bit 0x1 and returns true, which makes
     * the data-binding runtime request a rebind. Any other field id is ignored and returns false.
     */
    private boolean onChangeHeaderModel(CourseDetailBaseBinding2 HeaderModel, int fieldId) {
        if (fieldId == BindingIds.headerModel) {
            synchronized (this) {
                // ORs rather than assigns, so a pending 0x2 is kept, giving 0x3 until the next
                // pass.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the one observable slot declared by passing 1 to the superclass; its
     * changes go to onChangeHeaderModel, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderModel((CourseDetailBaseBinding2) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the work begins, so a change arriving mid-pass
        // sets a fresh bit and gets its own pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

        // Runs the header binding's pending pass within this one, so the included layout is
        // brought up to date in the same call.
        executeBindingsOn(headerModel);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, under the lock; the child is asked only
        // after the lock is released, so the two locks are never held together.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the header binding counts as pending for the whole screen, even when
        // this binding's own flags are 0.
        if (headerModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 outright and drops any 0x1 bit, since a full pass covers a header change
            // too.
            dirtyFlags = 0x2L;
        }
        // The header binding is invalidated as well, so a full pass also rebinds the included
        // layout.
        headerModel.invalidateAll();
        requestRebind();
    }


    /**
     * The slot array must come from mapBindings with 68 entries laid out as sIncludes and
     * sViewsWithIds describe; a slot holding a view of the wrong type throws ClassCastException
     * here.
     */
    private LessonDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
        Object[] bindings) {
        // The 1 declares one observable local field, headerModel. The casts follow the
        // superclass's parameter order, not slot order: for example chapterTag is slot 13,
        // headerCl slot 9 and masterclassHeaderLayout slot 1.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[6]
                , (com.google.android.material.card.MaterialCardView) bindings[39]
                , (com.google.android.material.card.MaterialCardView) bindings[58]
                , (android.widget.TextView) bindings[67]
                , (android.widget.TextView) bindings[13]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
                , (android.view.View) bindings[4]
                , (com.airbnb.lottie.LottieAnimationView) bindings[65]
                , (android.view.View) bindings[42]
                , (android.view.View) bindings[61]
                , (android.view.View) bindings[40]
                , (android.view.View) bindings[59]
                , (androidx.recyclerview.widget.RecyclerView) bindings[33]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
                , (android.widget.RelativeLayout) bindings[63]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (com.google.android.material.card.MaterialCardView) bindings[8]
                , (CourseDetailBaseBinding2) bindings[5]
                , (android.view.View) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[38]
                , (com.google.android.material.card.MaterialCardView) bindings[57]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[23]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (androidx.core.widget.NestedScrollView) bindings[32]
                , (android.widget.TextView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.view.View) bindings[41]
                , (android.view.View) bindings[60]
                , (android.view.View) bindings[36]
                , (android.view.View) bindings[45]
                , (android.view.View) bindings[55]
                , (android.view.View) bindings[52]
                , (com.google.android.material.card.MaterialCardView) bindings[47]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
                , (com.google.android.material.card.MaterialCardView) bindings[48]
                , (android.view.View) bindings[50]
                , (android.view.View) bindings[51]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[34]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[30]
                , (android.view.View) bindings[43]
                , (android.view.View) bindings[62]
                , (android.view.View) bindings[53]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.TextView) bindings[66]
                , (android.view.View) bindings[37]
                , (android.view.View) bindings[46]
                , (android.view.View) bindings[56]
                , (androidx.appcompat.widget.Toolbar) bindings[27]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[15]
        );
        // Makes this binding the child's container, so the header binding's rebind requests go
        // through this one; it is done before invalidateAll so the first pass already covers the
        // child.
        setContainedBinding(this.headerModel);
        // itemsLayout (slot 1) was found by its tag, so the tag is cleared now that mapping is
        // done; the same holds for slots 0 and 2 below.
        this.itemsLayout.setTag(null);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintRoot.setTag(null);
        // Tags the root with this binding so it can be looked up from the view; invalidateAll then
        // sets 0x2 and invalidates the header before the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
