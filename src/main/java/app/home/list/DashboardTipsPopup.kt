/*
 * Shows a tip bubble above an anchor view, styled with text and colors read from the remote config
 * manager, and builds click-tracking keys that record how the tip was closed. show must be called
 * first: it binds text and colors, configures the PopupWindow, then measures the layout, positions
 * the arrow and content box from the anchor's screen position, and posts the actual display 800 ms
 * later on the handler. cancelPendingShow drops that posted display. dismiss records the time, and
 * buildTrackingKey compares a later click against it and against tooltipShown, which the delayed
 * display sets.
 */
package app.home.list

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.general.Common

class DashboardTipsPopup(private val context: Context) {

    /**
     * Wall-clock time of the last dismiss() call, 0 until then; buildTrackingKey uses it to tell a
     * click that closed the popup from an ordinary click.
     */
    private var lastDismissedAt: Long = 0
    /**
     * Set true only once the window has actually been displayed, and reset by buildTrackingKey, so
     * only the first qualifying click after a display can get the "op-" tag.
     */
    private var tooltipShown: Boolean = false
    private val popupWindow = PopupWindow(context)
    private val layout = LayoutInflater.from(context).inflate(R.layout.dashboard_tips_popup, null) as ConstraintLayout
    private val contentView = layout.findViewById<ConstraintLayout>(R.id.content_cl)
    private val closeView = layout.findViewById<ImageView>(R.id.cross_iv)
    private val arrowView = layout.findViewById<ImageView>( R.id.bottom_triangle_iv)
    private val titleView = layout.findViewById<TextView>(R.id.title_tv)
    private val subtitleView = layout.findViewById<TextView>(R.id.subtitle_tv)
    private val firebaseRemoteConfig = RemoteConfigManager.getInstance()
    private val screenWidth = Common.getScreenWidth(context)
    /**
     * Created on the constructing thread's looper; it holds the delayed display posted by
     * showTooltip.
     */
    private val handler: Handler = Handler()
    /**
     * Last known popup type: stays "none" until the remote config supplies a non-null value, and
     * keeps the previous value if the config later returns null.
     */
    private var popupType: String  = "none"

    /**
     * Content is bound before measuring, so the height measured in showTooltip reflects the real
     * title and subtitle.
     */
    fun show(anchorView: View) {
        bindContent()
        setupPopup()
        showTooltip(anchorView)
    }

    private fun setupPopup() {
        popupWindow.contentView = layout
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.animationStyle = com.dornerio.tbapp.resource_module.R.style.ScaleInOutTransition
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        // Any touch reaching the popup, inside or outside, dismisses it; dismiss returns false, so
        // the event is not consumed and still gets its normal handling.
        popupWindow.setTouchInterceptor { v, event ->
            dismiss()
        }
    }

    private fun bindContent() {
        titleView.text = firebaseRemoteConfig.getPopupTitle()
        subtitleView.text = firebaseRemoteConfig.getPopupSubtitle()
        // One color string tints both the content background and the arrow so they read as a
        // single bubble; Color.parseColor throws IllegalArgumentException for a string it cannot
        // parse.
        contentView.background.setColorFilter(Color.parseColor(firebaseRemoteConfig.getPopupColor()), PorterDuff.Mode.SRC)
        arrowView.setColorFilter(Color.parseColor(firebaseRemoteConfig.getPopupColor()), PorterDuff.Mode.SRC_IN)
        titleView.setTextColor(Color.parseColor(firebaseRemoteConfig.getTextColor()))
        subtitleView.setTextColor(Color.parseColor(firebaseRemoteConfig.getTextColor()))
        closeView.setColorFilter(Color.parseColor(firebaseRemoteConfig.getTextColor()), PorterDuff.Mode.SRC_IN)
        // The close button hides the window directly rather than through dismiss(), so
        // lastDismissedAt is not updated by this path.
        closeView.setOnClickListener {
            popupWindow.dismiss()
        }
    }

    private fun showTooltip(anchor: View) {
        // Nothing is scheduled when the anchor's screen location cannot be read.
        val anchorRect = getAnchorRect(anchor) ?: return
        var y = anchorRect.top
        val arrowX = calculateArrowX( anchorRect.left, anchor)
        // Align the arrow and the content box with the anchor
        setArrowMargin(arrowX)
        setContentMargin(arrowX)
        // The popup sits above the anchor: its measured height, less a 10 dp overlap, is
        // subtracted from the anchor's top. E.g. top 900 px, measured height 300 px, 10 dp = 30 px
        // gives y = 900 - 270 = 630.
        y -= getPopupHeight(anchor)
        // cancelPendingShow removes this callback if the screen goes away before the 800 ms pass.
        handler.postDelayed({showAfterDelay(anchor, this@DashboardTipsPopup, y)}, 800)
    }

    private fun showAfterDelay(anchor: View, popupWindow: DashboardTipsPopup, y: Int) {
        // On an exception from showAtLocation, the first-time preference and tooltipShown are left
        // unchanged.
        if(anchor.context != null){
            try {
                popupWindow.popupWindow.showAtLocation(anchor, Gravity.TOP, 0, y)
                AppPreferences.setFirstTimePopup(false)
                popupWindow.tooltipShown = true
            }catch (e:Exception){

            }
        }
    }

    private fun getPopupHeight(anchor: View): Int {
        // Width is capped at the screen width and height left free, so measuredHeight is the
        // height the content needs at that width.
        val widthPopup = View.MeasureSpec.makeMeasureSpec(screenWidth,View.MeasureSpec.AT_MOST)
        val heightPopup = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED)

        layout.measure(widthPopup,heightPopup)
        return layout.measuredHeight - Common.dpToPx(context, 10f)
    }

    private fun getAnchorRect(anchor: View?): Rect? {
        if (anchor == null)
            return null
        // Absolute screen coordinates of the anchor's top-left corner, widened by its size into a
        // rect.
        val locationOnScreen = IntArray(2)
        try {
            anchor.getLocationOnScreen(locationOnScreen)
        } catch (e: NullPointerException) {
            return null
        }
        val anchorRect = Rect()
        anchorRect.left = locationOnScreen[0]
        anchorRect.top = locationOnScreen[1]
        anchorRect.right = anchorRect.left + anchor.width
        anchorRect.bottom = anchorRect.top + anchor.height
        return anchorRect
    }

    private fun calculateArrowX(anchorRectHorizontalPosition: Int, anchor: View) : Int {
        // Arrow's left margin is the anchor's horizontal center minus 10 dp. E.g. left 100, width
        // 200, 10 dp = 30 px gives 100 + 100 - 30 = 170.
        return anchorRectHorizontalPosition + anchor.width/2 - Common.dpToPx(context, 10f)
    }

    /**
     * With factor = 10 dp, the box is right-aligned when arrowX + factor lies more than factor
     * right of center, left-aligned at factor when more than factor left of center, otherwise
     * centered. E.g. screen 1080, factor 30, lpContent 600: arrowX 700 gives delta 190 > 30, so
     * 450; arrowX 200 gives 230 < 510, so 30; arrowX 520 gives (1080 - 600) / 2 = 240.
     */
    private fun calculateContentX(arrowX: Int, lpContent: Int) : Int{
        val center = screenWidth / 2
        val factor = Common.dpToPx(context, 10f)
        val delta = arrowX + factor - center
        return if (delta > factor) {
            screenWidth - lpContent - factor
        } else if (arrowX + factor < center - factor ){
             factor
        } else{
             (screenWidth - lpContent) / 2
        }
    }

    private fun setContentMargin(arrowX: Int) {
        val lp = contentView.layoutParams as ConstraintLayout.LayoutParams
        // The left margin positions the box; the right margin is a fixed 15 dp.
        lp.setMargins(calculateContentX(arrowX, contentView.layoutParams.width), 0, Common.dpToPx(context, 15.0f), 0)
        contentView.layoutParams = lp
    }

    private fun setArrowMargin(arrowX: Int) {
        val lp = arrowView.layoutParams as ConstraintLayout.LayoutParams
        lp.setMargins(arrowX, 0, 0, 0)
        arrowView.layoutParams = lp
    }

    fun cancelPendingShow() {
        // Removes every pending callback and message on this handler, which here means the delayed
        // display from showTooltip.
        handler.removeCallbacksAndMessages(null)
    }

    fun dismiss(): Boolean {
        popupWindow.dismiss()
        lastDismissedAt = System.currentTimeMillis()
        // False tells the touch interceptor the event was not consumed.
        return false
    }

    /**
     * Key format is "p-" + ("op-" or "cl-") + clickedType + "-" + popup type, plus "-extra" when
     * the extra is non-empty; an extra equal to "close" returns clickedType alone. E.g. shown
     * popup dismissed at t, click "home" at t + 120 ms, type "promo", extra empty gives
     * "p-op-home-promo".
     */
    fun buildTrackingKey(clickedType: String): String {
        if(getPopUpExtra() == "close"){
            return clickedType
        }
        val now = System.currentTimeMillis()
        var trackingKey = "p-"
        // A click within 300 ms of the popup's dismissal is tagged "op-"
        if(tooltipShown && now - lastDismissedAt < 300) {
            trackingKey += "op-"
        } else {
            trackingKey += "cl-"
        }
        trackingKey += "$clickedType-"
        trackingKey += getPopUpType()
        if(getPopUpExtra().isNotEmpty()) {
            trackingKey += "-${getPopUpExtra()}"
        }
        // Later clicks are tagged "cl-" until the popup is displayed again.
        tooltipShown = false
        return trackingKey
    }

      fun getPopUpExtra(): String {
        return firebaseRemoteConfig.popupExtra
    }

    /**
     * Refreshes the cached type from the remote config whenever it is non-null, otherwise returns
     * the cached value.
     */
    fun getPopUpType(): String {
        if (firebaseRemoteConfig.popupType != null) {
            popupType =  firebaseRemoteConfig.popupType.toString()
        }
        return popupType
    }
}
