package app.image

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.ui.R
import com.google.gson.Gson
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Screen-size conversions, toolbar set-up, image loading and small HTML helpers shared by the
 * screens.
 */
object UiUtils {

    private const val CLICK_INTERVAL_MS = 600L

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun dpToPxFloat(context: Context, dp: Int): Float = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()

    /** Uses the physical horizontal density of the screen, not the density bucket. */
    @JvmStatic
    fun dpToPxByXdpi(context: Context, dp: Float): Int =
        (dp * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()

    /** The same conversion, called on the context. */
    @JvmName("dpToPxByXdpiOf")
    fun Context.dpToPxByXdpi(dp: Float): Int = dpToPxByXdpi(this, dp)

    @JvmStatic
    fun pxToDpByXdpi(context: Context, px: Int): Int =
        (px / (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()

    @JvmStatic
    fun spToPx(context: Context, sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).roundToInt()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Writes the title and subtitle into the toolbar's own text views (the subtitle hides when
     * empty) and returns its navigation icon view, for the caller's back action.
     */
    @JvmStatic
    fun setupBackToolbar(toolbar: Toolbar, title: String?, subtitle: String?): ImageView {
        val titleTv = toolbar.findViewById<TextView>(R.id.toolbar_title_tv)
        val subtitleTv = toolbar.findViewById<TextView>(R.id.toolbar_sub_title)
        toolbar.findViewById<View>(R.id.toolbar_texts)?.visibility = View.VISIBLE
        titleTv?.apply {
            text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        subtitleTv?.apply {
            text = subtitle
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // A toolbar without its own back icon view gets one added (the back arrow, 48 dp, before the
        // texts), so the caller always has the back icon to attach its click to.
        val navigation: ImageView = toolbar.findViewById(R.id.toolbar_navigation_iv)
            ?: ImageView(toolbar.context).also {
                it.setImageResource(R.drawable.ic_menu_back)
                val size = dpToPx(toolbar.context, 48f).roundToInt()
                toolbar.addView(it, 0, Toolbar.LayoutParams(size, size))
            }
        navigation.visibility = View.VISIBLE
        return navigation
    }

    /** The back toolbar, with the course progress appended to the subtitle when known. */
    @JvmStatic
    fun setupToolbarWithProgress(
        toolbar: Toolbar,
        title: String?,
        subtitle: String?,
        progressPercent: Int?,
        isTestOnly: Boolean
    ): View {
        val progressText = if (progressPercent == null || isTestOnly) subtitle
        else listOfNotNull(subtitle?.takeIf { it.isNotEmpty() }, "$progressPercent% completed").joinToString(" | ")
        return setupBackToolbar(toolbar, title, progressText)
    }

    /** A back toolbar whose title is an image instead of text. */
    @JvmStatic
    fun setupToolbarWithImage(toolbar: Toolbar, drawableId: Int): View {
        val navigation = setupBackToolbar(toolbar, "", "")
        toolbar.findViewById<TextView>(R.id.toolbar_title_tv)?.apply {
            visibility = View.VISIBLE
            text = ""
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0)
        }
        return navigation
    }

    /** Ignores a second click that comes within 600 ms of the last handled one. */
    @JvmStatic
    fun setDebouncedClickListener(view: View, action: () -> Unit) {
        view.setOnClickListener(DebouncedClickListener(CLICK_INTERVAL_MS, action = action))
    }

    /** For callers that import it: the same 600 ms guard, as an extension on the view. */
    @JvmName("setDebouncedClickListenerOnView")
    fun View.setDebouncedClickListener(action: () -> Unit) =
        setOnClickListener(DebouncedClickListener(CLICK_INTERVAL_MS, action = action))

    fun View.clicks(action: () -> Unit) = setDebouncedClickListener(action)

    fun View.setOnViewClick(action: () -> Unit) = setDebouncedClickListener(action)

    /** Protocol-relative ("//host/x") and scheme-less URLs are loaded over https. */
    @JvmStatic
    fun ensureHttpsUrl(url: String): String = when {
        url.startsWith("http://") || url.startsWith("https://") -> url
        url.startsWith("//") -> "https:$url"
        url.contains("://") -> url
        else -> "https://$url"
    }

    @JvmStatic
    fun loadImageEnsuringScheme(context: Context, imageView: ImageView, url: String, placeholder: Int) {
        Glide.with(context)
            .load(ensureHttpsUrl(url))
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    }

    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, url: String?, placeholder: Int?) {
        val request = Glide.with(context).load(url)
        (if (placeholder != null) request.placeholder(placeholder).error(placeholder) else request).into(imageView)
    }

    @JvmStatic
    fun loadImageSimple(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** 1 and 4 are skill courses; every other type gets the select course icon. */
    @JvmStatic
    fun getCourseTypeIcon(courseType: Int): Int = when (courseType) {
        1, 4 -> com.dornerio.tbapp.resource_module.R.drawable.ic_skill
        else -> com.dornerio.tbapp.resource_module.R.drawable.ic_select_live_course
    }

    @JvmStatic
    fun resolveThemeAttribute(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0 && value.type !in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            context.getColor(value.resourceId)
        } else value.data
    }

    @JvmStatic
    fun resolveThemeResourceId(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }

    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun toOrdinal(number: Int): String {
        val suffix = if (number % 100 in 11..13) "th" else when (number % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
        return "$number$suffix"
    }

    @JvmStatic
    fun toJson(value: Any?): String? = Gson().toJson(value)

    /** Minutes and seconds, as "mm:ss"; hours are added in front when there are any. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, seconds)
        else String.format("%02d:%02d", minutes, seconds)
    }

    /** True when the text holds TeX that MathJax must typeset. */
    @JvmStatic
    fun containsMathTex(text: String?): Boolean =
        text != null && (text.contains("\\(") || text.contains("\\[") || text.contains("$$") || text.contains("<math"))

    private fun textColorHex(context: Context): String {
        val color = resolveThemeAttribute(context, android.R.attr.textColorPrimary)
        return String.format("#%06X", 0xFFFFFF and color)
    }

    /** The body in a full HTML page whose text takes the theme's primary text colour. */
    @JvmStatic
    fun wrapHtml(context: Context?, body: String?, fontSize: String = "14px"): String {
        val color = context?.let { textColorHex(it) } ?: "#000000"
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body{color:$color;font-size:$fontSize;background-color:transparent;}" +
            "img{max-width:100%;height:auto;}</style></head><body>${body ?: ""}</body></html>"
    }

    @JvmStatic
    fun wrapInHtmlTemplate(context: Context?, html: String?): String = wrapHtml(context, html)

    @JvmStatic
    fun buildHtmlDocument(context: Context?, html: String?): String = wrapHtml(context, html)

    @JvmStatic
    fun buildHtmlContent(context: Context?, html: String?): String = wrapHtml(context, html)

    /** Emits the query text on each change and on submit. */
    @JvmStatic
    fun searchQueryFlow(searchView: SearchView): Observable<String> = Observable.create { emitter ->
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                emitter.onNext(query ?: "")
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                emitter.onNext(newText ?: "")
                return true
            }
        })
        emitter.setCancellable { searchView.setOnQueryTextListener(null) }
    }

    /**
     * preAction runs on the first horizontal scroll of the list; onScrolledRight and
     * onScrolledLeft on each scroll in that direction.
     */
    @JvmStatic
    fun addHorizontalScrollListener(
        recyclerView: RecyclerView,
        preAction: () -> Unit,
        onScrolledRight: () -> Unit,
        onScrolledLeft: () -> Unit
    ) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var started = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dx == 0) return
                if (!started) {
                    started = true
                    preAction()
                }
                if (dx > 0) onScrolledRight() else onScrolledLeft()
            }
        })
    }

    /** onScrolled runs on each vertical scroll, onEndReached when the list can scroll no further down. */
    @JvmStatic
    fun addVerticalScrollListener(
        recyclerView: RecyclerView,
        onEndReached: () -> Unit,
        onScrolled: () -> Unit
    ) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy == 0) return
                onScrolled()
                if (dy > 0 && !recyclerView.canScrollVertically(1)) onEndReached()
            }
        })
    }

    /** addHorizontalScrollListener called on the list itself, inside with(UiUtils). */
    @JvmName("addHorizontalScrollListenerOn")
    fun RecyclerView.addHorizontalScrollListener(
        preAction: () -> Unit,
        onScrolledRight: () -> Unit,
        onScrolledLeft: () -> Unit
    ) = addHorizontalScrollListener(this, preAction, onScrolledRight, onScrolledLeft)
}
