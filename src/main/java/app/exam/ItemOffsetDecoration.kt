/*
 * Sets the spacing around each RecyclerView row from the type of the item the row shows.
 * getItemOffsets looks up the row's adapter position and fetches its item from one of the known
 * ListAdapter subclasses. It then passes the item to setItemOffset, which fills the rect by item
 * type and stores the item in the view's tag. When a view no longer has an adapter position, the
 * item cached in the tag is used instead, so a row that is leaving keeps its spacing. Items of
 * unlisted types, or from unlisted adapters, get no extra offsets.
 */
package app.exam

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.courses.MixedContentAdapter
import app.examlist.ExamListAdapter
import app.image.UiUtils
import app.recycler.PromotionListAdapter
import app.testseries2.AttemptedTestCardViewHolder
import app.testseries3.TestSeriesViewHolder
import app.testseries4.SectionTitleViewHolder
import app.testseries4.TestSeriesSectionViewHolder
import app.testseriescard.TestSeriesCardItem
import util.DimenUtil as Dimens
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesPromotion
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesTitleHeader
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalParent
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType
import com.dornerio.tbapp.models.viewType.CoursesHorizontalViewType
import com.dornerio.tbapp.models.viewType.TorneTixItemViewType
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import exam.learn.LearnAdapter

/**
 * Holds the context only to resolve SectionTitleViewType2 titles for the text comparison below.
 */
class ItemOffsetDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Each listed adapter exposes getItem under its own type, so the call is dispatched per class;
     * any other ListAdapter yields null, which setItemOffset matches with no branch.
     */
    private fun getAdapterItem(adapter: ListAdapter<*, *>, position: Int): Any? {
        return when (adapter) {
            is ExamListAdapter -> adapter.getItem(position)
            is PromotionListAdapter -> adapter.getItem(position)
            is MixedContentAdapter -> adapter.getItem(position)
            is LearnAdapter -> adapter.getItem(position)
            is ExamItemAdapter -> {
                adapter.getItem(position)
            }
            else -> null
        }
    }

    /**
     * Sets only the sides each branch names; the others keep what the caller left in the rect,
     * which after the super call is zero. For example, a TorneTixItemViewType row gets 32dp on top
     * and nothing elsewhere. position is the adapter position, or negative for a view without one,
     * which sends position == 0 checks below to their other value.
     */
    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int?
    ) {
        // Shared dp values for the landing-screen branches, computed on every call whatever the
        // item type.
        val dp10 = UiUtils.dpToPx(10)
        val dp12 = UiUtils.dpToPx(12)
        val dp14 = UiUtils.dpToPx(14)
        val dp24 = UiUtils.dpToPx(24)

        when (item) {
            is SectionTitleViewType2 -> {
                // The match is on exact resolved text: only a title equal to "TEST SERIES" gets
                // the 6dp bottom, and any other text, including a different case, gets 18dp.
                if (item.getTitle(context) == "TEST SERIES") {
                    outRect.bottom = Dimens.dpToPx(6)
                } else {
                    outRect.bottom = Dimens.dpToPx(18)
                }
                outRect.top = Dimens.dpToPx(32)
                outRect.left = Dimens.dpToPx(20)
                outRect.right = Dimens.dpToPx(20)
            }
            is TestSeriesSectionTest, is TestSeriesSectionViewHolder -> {
                outRect.left = Dimens.dpToPx(16)
                outRect.right = Dimens.dpToPx(16)
                outRect.bottom = Dimens.dpToPx(12)
            }
            is TorneTixItemViewType -> {
                outRect.top = Dimens.dpToPx(32)
            }
            is TestSeries, is TestSeriesViewHolder -> {
                // Series rows get top and side insets but no bottom, so two stacked series are
                // 12dp apart through the lower one's top.
                outRect.top = Dimens.dpToPx(12)
                outRect.left = Dimens.dpToPx(20)
                outRect.right = Dimens.dpToPx(20)
            }
            is TestSeriesCardItem -> {
                outRect.top = Dimens.dpToPx(12)
                outRect.left = Dimens.dpToPx(20)
                outRect.right = Dimens.dpToPx(20)
            }
            is AttemptedTestSeriesViewType -> {
                outRect.top = Dimens.dpToPx(12)
                outRect.left = Dimens.dpToPx(20)
                outRect.right = Dimens.dpToPx(20)
            }
            is CoursesHorizontalViewType -> {
                // Negative insets on both sides pull the neighbouring rows 16dp into this row's
                // space above and below.
                outRect.top = Dimens.dpToPx(-16)
                outRect.bottom = Dimens.dpToPx(-16)
            }
            is ExamPassesPromotion -> {
                outRect.top = Dimens.dpToPx(10)
            }
            is VelviRaResponse -> {
                outRect.top = Dimens.dpToPx(20)
            }
            is TBPassBottomSheetCoupon -> {
                // A negative top makes the coupon row overlap the row above by 20dp.
                outRect.top = Dimens.dpToPx(-20)
            }
            is PassHeading -> {
                outRect.top = Dimens.dpToPx(14)
                // The 14dp top is combined with a 16dp negative bottom, so the next row starts
                // 16dp inside this one's bounds.
                outRect.bottom = Dimens.dpToPx(-16)
            }
            is ExamPassesTitleHeader -> {
                outRect.bottom = Dimens.dpToPx(20)
            }
            is LiveSectionTitleView -> {
                outRect.top = Dimens.dpToPx(32)
                outRect.left = Dimens.dpToPx(16)
                outRect.right = Dimens.dpToPx(16)
                outRect.bottom = Dimens.dpToPx(16)
            }
            is Course -> {
                outRect.top = Dimens.dpToPx(12)
                outRect.left = Dimens.dpToPx(16)
                outRect.right = Dimens.dpToPx(16)
                outRect.bottom = Dimens.dpToPx(0)
            }
            is LandingScreenTitle -> {
                outRect.left = dp14
                outRect.top = dp24
                outRect.right = dp14
            }
            is ViewPagerGridParentData -> {
                outRect.left = dp14
                outRect.top = dp10
                outRect.right = dp14
            }
            is HorizontalParent -> {
                outRect.top = dp10
            }
            is SimpleCard -> {
                outRect.left = dp14
                outRect.top = dp10
                outRect.right = dp14
            }
            is ViewAttemptedTestCard, is AttemptedTestCardViewHolder -> {
                outRect.top = Dimens.dpToPx(16)
                outRect.left = Dimens.dpToPx(14)
                outRect.right = Dimens.dpToPx(14)
                outRect.bottom = Dimens.dpToPx(16)
            }
            is ChapterPracticeCard, is EnrolledClassData -> {
                outRect.top = Dimens.dpToPx(12)
                outRect.left = Dimens.dpToPx(14)
                outRect.right = Dimens.dpToPx(14)
                outRect.bottom = Dimens.dpToPx(6)
            }
            is ViewAllModel -> {
                outRect.top = Dimens.dpToPx(10)
                outRect.left = Dimens.dpToPx(16)
                outRect.right = Dimens.dpToPx(16)
                outRect.bottom = Dimens.dpToPx(16)
            }
            is TestSeriesExploreSectionTitle, is SectionTitleViewHolder -> {
                outRect.top = Dimens.dpToPx(20)
                outRect.left = Dimens.dpToPx(16)
                outRect.right = Dimens.dpToPx(16)
                outRect.bottom = Dimens.dpToPx(14)
            }
            is LessonsModel.Data ->{
                // The first lesson gets 15dp on the left and every later one 7dp, with no right
                // inset, so consecutive lessons sit 7dp apart.
                outRect.left = if(position == 0) UiUtils.dpToPx(15) else UiUtils.dpToPx(7)
                outRect.top = UiUtils.dpToPx(0)
                outRect.right = UiUtils.dpToPx(0)
                outRect.bottom = UiUtils.dpToPx(10)
            }

            is ImgTitleViewAllModel -> {
                // The row at position 0 gets 30dp on top and every other row 35dp; a leaving view
                // with a negative position also gets 35dp.
                outRect.top = if(position == 0) Dimens.dpToPx(30) else Dimens.dpToPx(35)
                outRect.left = Dimens.dpToPx(16)
                outRect.right = Dimens.dpToPx(16)
                outRect.bottom = Dimens.dpToPx(4)
            }
            is ViewMoreModel -> {
                outRect.top = UiUtils.dpToPx(20)
                outRect.left = UiUtils.dpToPx(16)
                outRect.right = UiUtils.dpToPx(16)
                outRect.bottom = UiUtils.dpToPx(14)
            }
            is HeadingModel -> {
                // Same first-position rule as above with 15dp against 35dp, through UiUtils rather
                // than Dimens.
                outRect.top = if(position == 0) UiUtils.dpToPx(15) else UiUtils.dpToPx(35)
                outRect.left = UiUtils.dpToPx(16)
                outRect.right = UiUtils.dpToPx(16)
                outRect.bottom = UiUtils.dpToPx(4)
            }
        }

        // Caching the item lets setItemOffsetOnRemoval reuse it once the adapter position is gone;
        // a null item clears the tag, so such a view gets no offsets later either.
        view.tag = item
    }

    // A view without an adapter position falls back to the item cached in its tag
    private fun setItemOffsetOnRemoval(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, position: Int) {
        // The tag holds whatever setItemOffset last stored; a view never laid out by this
        // decoration has no item and gets no offsets.
        val tagItem = view.tag
        tagItem?.let {
            // position is negative here, so the first-position variants are never chosen for a
            // leaving view.
            setItemOffset(outRect, view, parent, state, tagItem, position)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call clears the rect to zero before the item-specific sides are set.
        super.getItemOffsets(outRect, view, parent, state)

        // A negative result means the view has no adapter position, as for a row being removed.
        val position: Int = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        if (position >= 0) {
            // The cast requires the attached adapter to be a ListAdapter; any other adapter, or
            // none, makes the cast throw.
            val item = getAdapterItem(adapter as ListAdapter<*, *>, position)
            setItemOffset(outRect, view, parent, state, item, position)
        } else {
            setItemOffsetOnRemoval(outRect, view, parent, state, position)
        }
    }

}
