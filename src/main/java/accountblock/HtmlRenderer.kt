/*
 * Builds a full HTML page string with inline CSS and a small script. Page colours live in the
 * object's shared fields. applyColors sets them and buildStyle reads them, so applyColors must run
 * first; buildHtml does this when it is given a context. The page starts with a spinner visible
 * and the content hidden until the page's stopLoading script is called.
 */
package accountblock

import android.content.Context
import androidx.core.content.ContextCompat
import app.goalstate.AppPreferences
import com.dornerio.tbapp.resource_module.R
import app.image.ThemeUtils

object HtmlRenderer {
    /**
     * These fields are shared by every caller. They stay null until applyColors runs, and a null
     * would be written into the CSS as the text null.
     */
    private var bgColor: String? = null
    private var textColor: String? = null

    fun buildHtml(
        context: Context?,
        data: String,
        body: String,
        type: String,
    ): String {
        val content = ""

        val finalContent =
            "<div id=\"loader\" class=\"loader\"></div>" + "<div id= \"mainContent\" >\n" + content + data + "</div>\n"

        // Without a context the colours keep whatever the last applyColors call left.
        context?.let { applyColors(it, type) }

        val finalHead: String = "<head>" + buildStyle() + buildScript() + "</head>"


        // The result ends with a closing body tag but opens none itself, so the body argument
        // supplies the opening tag.
        return "<html>" + finalHead + body + finalContent + "</body></html>"
    }

    fun buildStyle(): String {
        return "<style type=\"text/css\">" + "li{font-size: 15px;\n" + "color: " + textColor + ";\n" + "margin-bottom:0.75rem;" + "margin-left:14px\n" + "}\n" + "ul{\n" + "margin:0;padding:0;\n" + "} body {color:" + textColor + "; margin:0px; background: " + bgColor + "; font-size: 14px} img {max-width: 100% !important; height: auto !important;}" + textColor + " !important; stroke: " + textColor + " !important" + bgColor + "; } }" + "div.compClass {\n" + "height: 100px;\n" + "    overflow: hidden;\n" + "  text-overflow: ellipsis; \n" + "  white-space: normal; \n" + "}" + "#mainContent {\n" + "display: none;\n" + "}\n" + ".loader {\n" + "margin: auto;\n" + "border: 5px solid #f3f3f3;\n" + "-webkit-animation: spin 1s linear infinite;\n" + "animation: spin 1s linear infinite;\n" + "border-top: 5px solid #555;\n" + "border-radius: 50%;\n" + "width: 50px;\n" + "height: 50px;\n" + "margin: auto;" + "}" + "\n" + "\n" + "@-webkit-keyframes spin {\n" + "  0% { -webkit-transform: rotate(0deg); }\n" + "  100% { -webkit-transform: rotate(360deg); }\n" + "}\n" + "\n" + "@keyframes spin {\n" + "  0% { transform: rotate(0deg); }\n" + "  100% { transform: rotate(360deg); }\n" + "}" + "</style>"
    }

    fun applyColors(context: Context, type: String) {
        AppPreferences.getTheme()
        // Fixed light colours, set the same way whatever type is passed.
        bgColor = "rgb(255,255,255)"
        textColor = "rgb(24,27,31)"
        val colorSecondary = ThemeUtils.resolveAttr(
            context, R.attr.color_textSecondary
        )
        val colorTertiary = ThemeUtils.resolveAttr(
            context, R.attr.color_textTertiary
        )
        val codeDivider = ThemeUtils.resolveAttr(context, R.attr.color_divider)
        val dodgerBlue = String.format(
            "#%06x", ContextCompat.getColor(context, R.color.dodger_blue) and 0xff
        )
    }

    /**
     * stopLoading reveals mainContent and hides the loader; nothing in buildHtml calls it.
     */
    fun buildScript(): String {
        return "<script>\n" + "function stopLoading() {\n" + "document.getElementById(\"mainContent\").style.display = 'block';\n" + "document.getElementById(\"loader\").style.display = 'none';\n" + "}" + "</script>\n"

    }

}
