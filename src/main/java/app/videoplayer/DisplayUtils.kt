package app.videoplayer

import android.content.Context

/** Screen measures the video player sizes its container by. */
object DisplayUtils {

    /** The screen's width in pixels. */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Height over width of a video frame (0.5625 for 1920x1080); 0 when the width is unknown. */
    fun calculateRatio(height: Int, width: Int): Float =
        if (width == 0) 0f else height.toFloat() / width
}
