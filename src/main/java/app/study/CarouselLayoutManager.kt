package app.study

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

public class CarouselLayoutManager(context: Context) : LinearSmoothScroller(context) {

    /**
     * The scrolled-to item snaps to the start of the list.
     */
    override fun getVerticalSnapPreference() = SNAP_TO_START

}
