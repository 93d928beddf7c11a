/*
 * Shows a full-screen dialog that describes a masterclass series from a view model shared with the
 * host activity, and starts a coaching purchase when the join button is tapped. onCreateView sets
 * up the window and inflates the binding, then onViewCreated gets the view model, fills the views
 * from its series and wires the clicks, in that order. The series features are HTML, so buildHtml
 * wraps them in a page for the WebView. That page uses a stylesheet and scripts, and loadColors
 * fills in the theme colors as hex strings.
 */
package app.lorsarix

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.CoachingBaseBinding
import app.home2.SyriLinSharedViewModel
import app.image.ImageUtils
import app.image.ThemeUtils
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.tb_super.R
import java.util.regex.Pattern

class SuperMasterclassDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, so it may only be read from onViewCreated onward.
     */
    lateinit var binding: CoachingBaseBinding
    private lateinit var viewModel: SyriLinSharedViewModel

    /**
     * Hex colors interpolated into getStyleSheet; null until loadColors runs.
     */
    private var backgroundColor: String? = null
    private var textColor: String? = null
    private var dividerColor: String? = null
    private var linkColor: String? = null

    companion object{
        fun newInstance(): SuperMasterclassDialog {
            return SuperMasterclassDialog()
        }
    }

    private fun loadSeries() {
        viewModel.masterclassSeries?.let {
            populateSeries(it)
        }
    }

    private fun init() {
        // The view model must come first, because loadSeries and the click handlers read the
        // lateinit viewModel and would throw if it were unset.
        initViewModel()
        loadSeries()
        initClickListeners()
    }

    private fun initClickListeners() {
        with(binding) {
            crossIv.setOnClickListener(::onCloseClick)
            joinCoachingBtn.setOnClickListener(::onJoinClick)
            // The root fills the screen (see onStart), so a tap outside the card dismisses the
            // dialog, while cardView swallows its own taps.
            rootLayout.setOnClickListener(::onDismissClick)
            cardView.setOnClickListener(::onEmptyClick)
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so this dialog shares the instance other fragments of that
        // activity hold, including the series and goal they set.
        viewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onJoinClick(view: View) {
        // With no context, for example after detach, the tap does nothing.
        context?.let {
            viewModel.startCoachingPurchase(viewModel.goalId, viewModel.goalTitle, it)
        }


    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    // Consumes clicks on the card so they don't reach the dismissing root layout.
    private fun onEmptyClick(view: View) {

    }

    private fun populateSeries(series: MasterclassSeries) {

        val coachingName = viewModel.goalTitle

        with(binding) {

            // A null series image becomes an empty string before normalizeUrl is called.
            ImageUtils
                .loadImageInto(
                    requireContext(),
                    msLogoIv,
                    ImageUtils.normalizeUrl(series.marketingDetails.seriesImage ?: "")
                )

            // Null or empty features leave the WebView unloaded.
            series.properties.features?.takeIf { it.isNotEmpty() }?.let {
                // Strips attributes from tags that start with "<li", so `<li class="a">` becomes
                // `<li>` and the stylesheet's li rule styles each item; a bare `<li>` does not
                // match, because the group needs at least one character.
                val replaced =
                    Pattern.compile("<li([^>]+)>", Pattern.MULTILINE)
                        .matcher(it)
                        .replaceAll("<li>")
                val loadHtml = buildHtml(context = webView.context, data = replaced)
                // The empty base URL and null history URL mean the page keeps no navigation
                // history entry.
                webView.loadDataWithBaseURL("", loadHtml, "text/html", "utf-8", null)
            }

            includedInCoaching.text = "Included in $coachingName ZalteTia"

            // With goalTitle "X" the button reads "Join X ZalteTia"; the live variant adds a
            // ₹-prefixed value from the view model.
            joinCoachingBtn.text = if (viewModel.isMasterclassLive)
                "Join $coachingName ZalteTia @ ₹${viewModel.currentLanguageCode}"
            else "Join $coachingName ZalteTia"

        }

    }

    private fun configureWindow() {
        // requestFeature only works before the window gets its content, which is why this runs in
        // onCreateView ahead of inflation.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /*
     * Builds HTML required for showing the content in the webview.
    */
    fun buildHtml(
        context: Context?,
        data: String,
        body: String = "<body style=\"min-height: 100%\" >"
    ): String {
        // Colors are refreshed before the stylesheet is built. With a null context the fields keep
        // their earlier values, which are null on first use.
        context?.let {
            loadColors(it)
        }
        val head = "<head>${getStyleSheet()}${getCtaScript()}${getImageClickScript()}</head>"
        // MathJax is injected only when the data has a "math-tex" marker, and the table script
        // only for a case-sensitive "<table". Plain content gets neither.
        var myBody = body + if (hasMathTex(data)) getMathJaxScript() else ""
        myBody += if (data.contains("<table", false)) getTableScrollScript() else ""
        // The data follows the opening body tag and any scripts, and the closing tags are added
        // here, so body must be an opening tag only.
        return "<html>$head$myBody$data</body></html>"
    }

    fun getCtaScript(): String {
        // Toggles an element with id compData between a 100px height and auto, and relabels
        // compCta. An unset (empty) height counts as collapsed, so the first call expands it.
        val script = """
            <script>
            function ctaClicked() {
              if (document.getElementById("compData").style.height === "100px" ||
            document.getElementById("compData").style.height === "") {
                document.getElementById("compData").style.height = "auto";
                document.getElementById("compCta").innerHTML = "Collapse<span style='color:#4788f4;margin-left:5px'>&#8593;</span>"
              } else {
                document.getElementById("compData").style.height = "100px";
                document.getElementById("compCta").innerHTML = "Read more<span style='color:#4788f4;margin-left:5px'>&#8595;</span>"
              }
            }
            </script>
        """.trimIndent()
        return script
    }

    fun getStyleSheet(): String {
        // The colors come from fields set by loadColors, so they reflect the context passed to the
        // latest buildHtml call.
        val style = """
            <style type="text/css">a:link {
              color: $linkColor;
              background-color: transparent;
              text-decoration: none;
            }li{display: flex;
                align-items: center;
                gap: 14px;
                font-size: 1rem;
                color: $textColor;
                background-image: url(file:///android_asset/ic_red_ellipse.png);    background-repeat:no-repeat;    background-size: auto;
                background-position-y: 5px;
                padding: 0 0 0 15px;
            }
            li:not(:last-child){
            margin-bottom:1rem;
            }
            ul{
            margin:0;padding:0;
            }.super-highlight {
                     position: relative;
                     transition: height 1s ease;
                     overflow: hidden;
            }
             .super-highlight ul, .super-highlight ol {
                     margin: 0;
                     padding: 0;
                     list-style: none;
                     margin-bottom: 4px;
            }
             .super-highlight ul li, .super-highlight ol li {
                     position: relative;
                     color: #3b4a54;
                     font-size: 14px;
                     padding-left: 12px;
                     margin-bottom: 4px;
            }
             .super-highlight ul li:before, .super-highlight ol li:before {
                     position: absolute;
                     top: 0;
                     bottom: 0;
                     left: 0;
                     right: 0;
                     background: #fabe41;
                     width: 4px;
                     height: 4px;
                     border-radius: 100%;
                     overflow: hidden;
            }
             .super-highlight ul li:last-child, .super-highlight ol li:last-child {
                     max-width: 200px;
                     white-space: nowrap;
                     overflow: hidden;
                     text-overflow: ellipsis;
                     margin-bottom: 0;
            }
             .super-highlight ul li *, .super-highlight ol li * {
                     all: unset;
            }
             @media screen and (min-width: 1200px) {
                     .super-highlight {
                             max-height: 118px;
                    }
                     .super-highlight ul, .super-highlight ol {
                             margin-bottom: 8px;
                    }
            }
             .super-highlight .view-more {
                     position: absolute;
                     bottom: 5px;
                     left: 0;
                     color: #0ad0f4;
                     font-size: 12px;
                     cursor: pointer;
            }
             @media screen and (min-width: 1200px) {
                     .super-highlight .view-more {
                             font-size: 14px;
                             left: 35px;
                             bottom: -5px;
                             transform: translateX(-50%);
                    }
            } body {color:$textColor; margin:0px; background: $backgroundColor; font-size: 14px} img {max-width: 100% !important; height: auto !important;} .MathJax_SVG svg > g, .MathJax_SVG_Display svg > g {fill: $textColor !important; stroke: $textColor !important .option li{box-sizing:border-box; font-size: 20px 16px; width:100%; display:table; border: 1px solid transparent; border-bottom-color: $dividerColor; list-style:none; padding:18px; margin-top:5px; margin-bottom:5px; border-radius:2px; background:$backgroundColor; } }div.compClass {
            height: 100px;
                overflow: hidden;
              text-overflow: ellipsis; 
              white-space: normal; 
            }</style>""".trimIndent()

        return style
    }

    fun getMathJaxScript(): String {
        // Loads MathJax from app assets, with TeX input, SVG output and automatic line breaks.
        val script = "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu:false, jax:['input/TeX','output/SVG'], extensions:['tex2jax.js'], TeX:{ extensions:['AMSmath.js','AMSsymbols.js', 'noErrors.js','noUndefined.js'] }, 'HTML-CSS': { linebreaks: { automatic: true } },SVG: { linebreaks: { automatic: true } }}); </script><script type='text/javascript' src='file:///android_asset/mathjax/MathJax.js'></script>"
        return script
    }

    /**
     * A null content gives false.
     */
    fun hasMathTex(content: String?) = content?.contains("math-tex") == true

    fun getImageClickScript(): String {
        // Calls Android.onImageClicked from the page, so a JavaScript object named Android must be
        // in page scope.
        val script = """
        <script>
        function onQuestionImageClicked() {
        Android.onImageClicked();}
        </script>

        """.trimIndent()

        return script
    }

    /**
     * Three entries use getColorRGBHexFromTheme and keep the result, and link color is formatted
     * here directly.
     */
    fun loadColors(context: Context) {

        ThemeUtils.resolveThemeColor(context, com.dornerio.tbapp.resource_module.R.attr.color_appPrimaryBackground)
        backgroundColor = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_appSecondaryBackground)
        textColor = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_textPrimary)
        ThemeUtils.resolveThemeColor(context, com.dornerio.tbapp.resource_module.R.attr.color_textSecondary)
        ThemeUtils.resolveThemeColor(context, com.dornerio.tbapp.resource_module.R.attr.color_textTertiary)
        dividerColor = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_divider)
        // Masking with 0xffffff drops the alpha byte, and %06x pads to six digits. An ARGB value
        // of 0xFF0000FF becomes "#0000ff".
        linkColor = String.format("#%06x", ContextCompat.getColor(context, com.dornerio.tbapp.resource_module.R.color.dodger_blue) and 0xffffff)
    }

    /**
     * Added by buildHtml only when the content contains a table.
     */
    fun getTableScrollScript() =
        "<script type=\"text/javascript\">${getTableScrollFunction()}</script>"

    /**
     * Defines tableScrolled, which calls Android.stopParentScroll from the page.
     */
    private fun getTableScrollFunction() = """function tableScrolled(){Android.stopParentScroll()}"""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configureWindow()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_super_landing_masterclass_dialog,
            container,
            false
        )
        // The root layout is returned as the fragment view. It is also the target of the
        // dismiss-on-tap listener.
        return binding.rootLayout
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, after super.onStart, so the window fills the screen and the root layout
        // covers the area around the card.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding exists, since init reads binding views.
        init()
    }
}
