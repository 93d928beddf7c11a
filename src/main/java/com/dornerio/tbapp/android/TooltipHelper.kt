package com.dornerio.tbapp.android

import android.widget.PopupWindow

/**
 * Keeps the tooltip popup the home screen is showing, so a fragment can take it down (for example
 * when the dashboard scrolls or leaves the screen).
 */
class TooltipHelper {

    var current: PopupWindow? = null

    fun hide() {
        current?.let { if (it.isShowing) it.dismiss() }
        current = null
    }
}
