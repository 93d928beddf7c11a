/*
 * Robolectric tests that inflate data-binding layouts in a bare AppCompatActivity and check that
 * the generated bindings find and hold the right views. The first test walks every layout resource
 * by reflection and keeps only those the binder mapper knows. It inflates each one and reads the
 * static SparseIntArray id maps on the binding's class, checking that each id resolves under the
 * root. Failures are gathered into one list and asserted once at the end. The other tests each
 * take one layout or view holder and compare named binding fields, or bound text, with the views
 * of the expected ids.
 */
package androidx.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.TestSeriesCardBinding
import app.databinding4.TitleSubtitleContentBinding
import app.masterclass.databinding.CustomToastBaseBinding
import app.payment.binding.PaymentCheckoutBaseBinding
import app.study.card.SimpleCardViewHolder
import app.ui.states.SkillLandingTitleViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

/** Each app layout the root mapper knows inflates through DataBindingUtil (its binding casts every view and include to a
 *  type the layout gives) and holds every view that its binding looks up by id. Library layouts are skipped. */
@RunWith(RobolectricTestRunner::class)
class EveryBindingFindsItsViewsTest {
    /**
     * A layout whose name starts with any of these is skipped before the mapper is asked; for
     * example, a layout named abc_action_bar never reaches inflation.
     */
    private val libraryPrefixes = listOf("abc_", "design_", "mtrl_", "m3_", "material_", "exo_", "preference_")

    @Test
    fun everyBindingFindsItsViews() {
        // The mapper answers 0 from getLayoutId for a tag it has no binding for, which is how
        // non-binding layouts are filtered out below.
        val mapper = DataBinderMapperImpl()
        // Faults are collected rather than thrown, so one broken layout does not hide the others
        // in the same run.
        val faults = mutableListOf<String>()
        // This is a var because a fragment-id clash replaces it with a fresh activity, and the
        // inflate lambda reads it at each call.
        var activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // Each public static field of R.layout is one layout id, and field.getInt(null) reads its
        // value.
        for (field in R.layout::class.java.fields) {
            val name = field.name
            // The tag is built from the field name; for a layout named item_card it is
            // "layout/item_card_0".
            if (libraryPrefixes.any(name::startsWith) || mapper.getLayoutId("layout/${name}_0") == 0) continue
            // This is kept as a lambda so that the retry below can rerun the same inflation
            // against the replacement activity. The FrameLayout only supplies layout params, since
            // attachToParent is false.
            val inflate = { DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), field.getInt(null), FrameLayout(activity), false) }
            // The inner catch retries once, in a new activity, only on IllegalArgumentException.
            // The outer catch records any exception, including one from that retry, and moves on
            // to the next layout.
            val binding = try {
                try { inflate() } catch (e: IllegalArgumentException) {
                    // a <fragment> tag's id may be held by an earlier layout's fragment in the same activity
                    activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get(); inflate()
                }
            } catch (e: Exception) { faults += "$name: $e"; continue }
            // the id map the binding reads: its own class's, else (a subclass that only calls its parent's constructor) the nearest parent's
            val maps = generateSequence<Class<*>>(binding.javaClass) { it.superclass }.takeWhile { it != ViewDataBinding::class.java }
                .map { type -> type.declaredFields.filter { it.type == SparseIntArray::class.java && Modifier.isStatic(it.modifiers) } }
                .firstOrNull { it.isNotEmpty() }.orEmpty()
            // Each static SparseIntArray field of the chosen class is read in turn. They are made
            // accessible first because reflection cannot otherwise read non-public fields.
            for (ids in maps) {
                ids.isAccessible = true
                // A map field that is still null adds no faults.
                val map = ids.get(null) as SparseIntArray? ?: continue
                // Only the keys, which are view ids, are checked. findViewById searches the root
                // and all its descendants, so an id missing anywhere in the tree is a fault.
                for (i in 0 until map.size()) if (binding.root.findViewById<View>(map.keyAt(i)) == null)
                    faults += "$name: no view ${activity.resources.getResourceEntryName(map.keyAt(i))} for ${binding.javaClass.simpleName}"
            }
        }
        // The joined fault lines are the failure message, so a failing run prints one "name: ..."
        // line per missing view or failed inflation.
        assertEquals(faults.joinToString("\n"), 0, faults.size)
    }

    @Test
    fun thePreSuperLandingTextFieldsHoldTheViewsOfTheirNames() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The layout comes from the tb_super module's R, while the ids compared below come from
        // the app's R.
        val binding = DataBindingUtil.inflate<app.databinding.ElviLiaBaseBinding>(LayoutInflater.from(activity),
            com.dornerio.tbapp.tb_super.R.layout.fragment_pre_super_landing, FrameLayout(activity), false)
        // Comparing lists reports all three ids in one failure instead of stopping at the first.
        assertEquals(listOf(R.id.intro_tv, R.id.prompt_tv, R.id.goal_tv), listOf(binding.introTv.id, binding.promptTv.id, binding.goalTv.id))
    }

    @Test
    fun testSeriesCardHoldsItsCoachingLayoutApartFromTheCard() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // This binding is inflated from dialog_doubt_resolution.
        val b = DataBindingUtil.inflate<TestSeriesCardBinding>(LayoutInflater.from(activity), R.layout.dialog_doubt_resolution, FrameLayout(activity), false)
        // seriesLayout must be the root itself, and coachingLayout must be the root's first child,
        // not the same view.
        assertEquals(listOf(b.root, (b.root as ViewGroup).getChildAt(0)), listOf<View>(b.seriesLayout, b.coachingLayout))
    }

    @Test
    fun titleSubtitleContentHoldsTheTitleInTitleView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The views are built by hand with ids from the test R, instead of being inflated from a
        // layout.
        val title = TextView(activity).apply { id = com.dornerio.tbapp.test.R.id.title_tv }
        val subTitle = TextView(activity).apply { id = com.dornerio.tbapp.test.R.id.sub_title_tv }
        // The root carries the tag a layout named title_subtitle would get, and the two TextViews
        // are its only children.
        val root = ConstraintLayout(activity).apply { tag = "layout/title_subtitle_0"; addView(title); addView(subTitle) }
        // The binding is constructed directly on that root, with null as its first argument.
        val b = TitleSubtitleContentBinding(null, root)
        assertEquals(listOf(title, subTitle), listOf(b.titleView, b.subTitleView))
    }

    @Test
    fun customToastHoldsItsImageInImageAndItsCrossInClose() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val b = DataBindingUtil.inflate<CustomToastBaseBinding>(LayoutInflater.from(activity),
            com.dornerio.tbapp.masterclass.R.layout.custom_toast_layout, FrameLayout(activity), false)
        // The binding's image field must hold iv_img, and its close field must hold iv_close.
        assertEquals(listOf(R.id.iv_img, R.id.iv_close), listOf(b.image.id, b.close.id))
    }

    @Test
    fun paymentCheckoutHoldsTheOtherPaymentsTitleAndSubtitleInTheirViews() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val b = DataBindingUtil.inflate<PaymentCheckoutBaseBinding>(LayoutInflater.from(activity),
            com.dornerio.tbapp.payment.R.layout.fragment_all_payment, FrameLayout(activity), false)
        // The checkout binding's titleTv and subtitleTv must hold the other_payments views.
        assertEquals(listOf(R.id.other_payments_title, R.id.other_payments_subtitle), listOf(b.titleTv.id, b.subtitleTv.id))
    }

    @Test
    fun savedSubjectGridCellHoldsItsTitleAndCountViewsUnderTheirNames() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val b = DataBindingUtil.inflate<saved.databinding.TitleCountBinding>(LayoutInflater.from(activity),
            com.dornerio.tbapp.saved_module.R.layout.item_subject_grid, FrameLayout(activity), false)
        // The ids titleTv and itemCountTv must land in the fields titleText and itemCountText.
        assertEquals(listOf(R.id.titleTv, R.id.itemCountTv), listOf(b.titleText.id, b.itemCountText.id))
    }

    @Test
    fun simpleCardWithIconShowsTheTitleInTheTitleView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The holder is created with an inflater, a parent and the activity's fragment manager,
        // then bound with a card model.
        val holder = SimpleCardViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), activity.supportFragmentManager)
        holder.bind(SimpleCardWithIcon(title = "Daily news", subTitle = "Today's headlines"))
        // Text is read back by id from the holder's item view, so the check covers which view bind
        // wrote to, not just that bind ran.
        assertEquals(listOf("Daily news", "Today's headlines"),
            listOf(R.id.titleTv, R.id.subTitleTv).map { holder.itemView.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun skillLandingTitleShowsTheTitleInTheTitleView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val holder = SkillLandingTitleViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))
        holder.bind(SkillLandingScreenTitle(titleText = "FAQs"))
        // The title text must appear in the view with id title.
        assertEquals("FAQs", holder.itemView.findViewById<TextView>(R.id.title).text.toString())
    }
}
