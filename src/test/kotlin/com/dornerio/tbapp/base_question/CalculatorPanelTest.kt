/*
 * Inflates the test screen's layout under the light theme, takes its calculator card and wraps it
 * in a CalculatorPanel. Clicks on the header, maximize, help and close views then drive the panel.
 * Each check reads which HTML page the calculator WebView last loaded, by its title tag. The tests
 * cover showing and minimizing, toggling help and closing, and basic mode with its plainer page
 * and header.
 */
package com.dornerio.tbapp.base_question

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The calculator of the test screen, as TestQuestionsActivity builds and shows it. */
@RunWith(RobolectricTestRunner::class)
class CalculatorPanelTest {
    /**
     * The theme wrapper lets the layout's themed attributes resolve when it is inflated outside an
     * activity.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(), com.dornerio.tbapp.R.style.LightTheme
    )
    private val card: View = LayoutInflater.from(context)
        .inflate(com.dornerio.tbapp.R.layout.activity_test, null)
        .findViewById(R.id.calculator_include)
    private val panel = CalculatorPanel(card, context)

    private fun view(id: Int): View = card.findViewById(id)
    /**
     * Reads the data of the last loadDataWithBaseURL call, so each assertion sees only the page
     * most recently loaded.
     */
    private fun page(): String =
        shadowOf(card.findViewById<WebView>(R.id.calculator_webview)).lastLoadDataWithBaseURL.data

    @Test
    fun shownCalculatorLoadsTheScientificPageAndMinimizesToItsHeader() {
        // The card starts hidden and shows only after setVisible(true).
        assertEquals(View.GONE, card.visibility)
        panel.setVisible(true)
        panel.bindEvents()
        assertEquals(View.VISIBLE, card.visibility)
        assertTrue(page().contains("<title>Scientific calculator</title>"))

        view(R.id.calculator_header_text).performClick()
        assertEquals(View.GONE, view(R.id.calculator_webview).visibility)
        assertEquals(View.VISIBLE, view(R.id.calculator_maximize).visibility)
        view(R.id.calculator_maximize).performClick()
        assertEquals(View.VISIBLE, view(R.id.calculator_webview).visibility)
        assertEquals(View.GONE, view(R.id.calculator_maximize).visibility)
    }

    @Test
    fun helpTogglesWithTheCalculatorAndClosingLeavesTheCalculatorPage() {
        view(R.id.calculator_help).performClick()
        assertTrue(page().contains("<title>Calculator help</title>"))
        view(R.id.calculator_help).performClick()
        assertTrue(page().contains("<title>Scientific calculator</title>"))

        // Help is opened again before closing, so the check below shows that closing leaves the
        // scientific page loaded rather than help.
        view(R.id.calculator_help).performClick()
        view(R.id.calculator_close).performClick()
        assertEquals(View.GONE, card.visibility)
        assertTrue(page().contains("<title>Scientific calculator</title>"))
    }

    @Test
    fun basicModeLoadsTheBasicPageUnderAPlainHeader() {
        // Basic mode is set before bindEvents, and the header text changes with the page title to
        // plain "Calculator".
        panel.setBasicMode(true)
        panel.bindEvents()
        assertTrue(page().contains("<title>Calculator</title>"))
        assertEquals("Calculator", card.findViewById<TextView>(R.id.calculator_header_text).text.toString())
    }
}
