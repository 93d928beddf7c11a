/*
 * Shows a category picker as a PopupWindow near an anchor view and passes the chosen category to
 * TestAnalysisViewModel. open shows the popup once, then makes each later tap on the anchor call
 * showPopup again. Each showPopup inflates a fresh layout, stores a new PopupWindow in
 * popupWindow, registers on the lifecycle and wires the four category rows. The row matching
 * selectedCategory is highlighted, and tapping another row runs selectCategory and then dismisses.
 * selectedCategory is read again on every show, so a choice made in one popup sets the highlight
 * in the next, and ON_STOP dismisses the popup built last.
 */
package com.dornerio.tbapp.test.analysis2.cutoffDropDown

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.testanalysis.TestAnalysisViewModel
import app.image.UiUtils
import com.dornerio.tbapp.test.R
import kotlin.math.roundToInt

/**
 * A plain lifecycle observer that owns the popup. persistSelection only decides whether
 * selectCategory makes an extra setCategory call before the calls both paths share.
 */
class TestAnalysisCutOffDropDownFragment(
    private val viewModel: TestAnalysisViewModel,
    private var selectedCategory: String,
    private val lifecycle: Lifecycle,
    private val highlightColor: Int,
    private val persistSelection: Boolean
) : LifecycleObserver {

    /**
     * Holds only the most recently built popup. positionPopup assigns it, so stop and the row
     * handlers act on that instance and need showPopup to have run first.
     */
    private lateinit var popupWindow: PopupWindow

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun start() {
    }

    /**
     * Dismisses on ON_STOP so the popup is not left showing over a screen that is no longer
     * visible.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun stop() {
        popupWindow.dismiss()
    }

    /**
     * Shows the picker at once, then replaces the anchor's click listener so every later tap
     * rebuilds and reshows it.
     */
    fun open(view: View) {
        showPopup(view)
        view.setOnClickListener { showPopupOnClick(this, view, it) }
    }


    /**
     * The tapped view argument is unused, and the popup is always anchored to the view captured in
     * open.
     */
    private fun showPopupOnClick(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        view: View,
        it: View
    ) {
        analysisCutOffDropDownFragment.showPopup(view)
    }

    private fun registerObserver() {
        lifecycle.addObserver(this)
    }

    /**
     * Compares selectedCategory with each row's text to choose the highlight, and a value matching
     * none of the general, obc or sc rows falls to the last branch and highlights st. The
     * highlighted row gets no click listener, except the general row, whose listener only
     * dismisses.
     */
    private fun bindCategoryViews(contentView: View) {
        val generalTv = contentView.findViewById<TextView>(R.id.general_tv)
        val obcTv = contentView.findViewById<TextView>(R.id.obc_tv)
        val scTv = contentView.findViewById<TextView>(R.id.sc_tv)
        val stTv = contentView.findViewById<TextView>(R.id.st_tv)


        if (selectedCategory == generalTv.text) {
            generalTv.setBackgroundColor(highlightColor)
            generalTv.setOnClickListener { dismissPopup(this, it) }
            scTv.setOnClickListener { selectScWhenGeneral(this, scTv, it) }
            stTv.setOnClickListener { selectStWhenGeneral(this, stTv, it) }
            obcTv.setOnClickListener { selectObcWhenGeneral(this, obcTv, it) }

        } else if (selectedCategory == obcTv.text) {
            obcTv.setBackgroundColor(highlightColor)
            generalTv.setOnClickListener { selectGeneralWhenObc(this, generalTv, it) }
            scTv.setOnClickListener { selectScWhenObc(this, scTv, it) }
            stTv.setOnClickListener { selectStWhenObc(this, stTv, it) }

        } else if (selectedCategory == scTv.text) {
            scTv.setBackgroundColor(highlightColor)
            stTv.setOnClickListener { selectStWhenSc(this, stTv, it) }
            generalTv.setOnClickListener { selectGeneralWhenSc(this, generalTv, it) }
            obcTv.setOnClickListener { selectObcWhenSc(this, obcTv, it) }
        } else {
            stTv.setBackgroundColor(highlightColor)
            scTv.setOnClickListener { selectScWhenSt(this, scTv, it) }
            generalTv.setOnClickListener { selectGeneralWhenSt(this, generalTv, it) }
            obcTv.setOnClickListener { selectObcWhenSt(this, obcTv, it) }
        }
    }

    /**
     * The null root means the layout's own root params are ignored, so the PopupWindow's
     * WRAP_CONTENT sizes decide.
     */
    private fun inflatePopupLayout(view: View): View {
        val inflater =
            view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(R.layout.fragment_analysis_cutoff, null)
    }

    /**
     * positionPopup must run before bindCategoryViews, because the row listeners dismiss the
     * popupWindow it creates.
     */
    private fun showPopup(view: View) {
        val contentView = inflatePopupLayout(view)
        positionPopup(contentView, view)
        registerObserver()
        bindCategoryViews(contentView)
    }

    private fun positionPopup(contentView: View, view: View) {
        popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.animationStyle = com.dornerio.tbapp.resource_module.R.style.ScaleInOutTransition
        // Reads the anchor's top-left in window coordinates, then moves left by the anchor width
        // plus 120 px and down by 70 px. For example, an anchor at (400, 300) that is 100 px wide
        // gives x = 400 - 100 - 120 = 180 and y = 370.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        var x = location[0]
        var y = location[1]
        // Offset the popup from the anchor's position in the window
        x = (x - view.width.toFloat() - 120).roundToInt()
        y += 70
        // NO_GRAVITY makes x and y the popup's top-left, in the same window coordinates that
        // getLocationInWindow returned.
        popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, x, y)
        popupWindow.showAsDropDown(contentView)
    }

    /**
     * Each select helper below has the same shape: the tapped row's text goes through
     * selectCategory, then the popup built last is dismissed. The view argument is unused, and the
     * name only records which row was highlighted when the listener was set.
     */
    private fun selectGeneralWhenSc(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        generalTv: TextView,
        view: View
    ) {
        analysisCutOffDropDownFragment.selectCategory(generalTv.text.toString())
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }

    private fun selectObcWhenSc(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        obcTv: TextView,
        view: View
    ) {
        analysisCutOffDropDownFragment.selectCategory(obcTv.text.toString())
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }

    private fun selectStWhenSc(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        stTv: TextView,
        it: View
    ) {
        analysisCutOffDropDownFragment.selectCategory(stTv.text.toString())
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }

    private fun selectObcWhenSt(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        obcTv: TextView,
        it: View
    ) {
        analysisCutOffDropDownFragment.selectCategory(obcTv.text.toString())
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }

    private fun selectGeneralWhenSt(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        generalTv: TextView,
        it: View
    ) {
        analysisCutOffDropDownFragment.selectCategory(generalTv.text.toString())
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }

    private fun selectScWhenSt(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        scTv: TextView,
        it: View
    ) {
        analysisCutOffDropDownFragment.selectCategory(scTv.text.toString())
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }

    private fun selectObcWhenGeneral(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        obcTv: TextView,
        it: View
    ) {
        analysisCutOffDropDownFragment.selectCategory(obcTv.text.toString())
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }

    private fun selectScWhenGeneral(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        scTv: TextView,
        it: View
    ) {
        analysisCutOffDropDownFragment.selectCategory(scTv.text.toString())
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }

    private fun selectStWhenGeneral(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        stTv: TextView,
        it: View
    ) {
        analysisCutOffDropDownFragment.selectCategory(stTv.text.toString())
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }

    private fun selectGeneralWhenObc(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        generalTv: TextView,
        it: View
    ) {
        analysisCutOffDropDownFragment.selectCategory(generalTv.text.toString())
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }

    private fun selectScWhenObc(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        scTv: TextView,
        it: View
    ) {
        analysisCutOffDropDownFragment.selectCategory(scTv.text.toString())
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }

    private fun selectStWhenObc(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        stTv: TextView,
        it: View
    ) {
        analysisCutOffDropDownFragment.selectCategory(stTv.text.toString())
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }


    /**
     * Used for the general row when it is already selected, and it closes the popup without
     * changing any state.
     */
    private fun dismissPopup(
        analysisCutOffDropDownFragment: TestAnalysisCutOffDropDownFragment,
        it: View
    ) {
        analysisCutOffDropDownFragment.popupWindow.dismiss()
    }


    /**
     * Both branches store the choice for the next highlight. With persistSelection, setCategory
     * runs here and again below, and setSubject and setCategory always get the same category text.
     */
    private fun selectCategory(category: String) {
        if (persistSelection) {
            selectedCategory = category
            viewModel.setCategory(category)
        } else {
            selectedCategory = category
        }
        viewModel.setSubject(category)
        viewModel.setCategory(category)
    }
}
