package app.study

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

public class CarouselLayoutManager(context: Context) : LinearSmoothScroller(context) {

    /**
     * Each item fills the full cross-axis size of the parent instead of wrapping its content.
     */
    fun B() = RecyclerView.LayoutParams.MATCH_PARENT

    // B is the minified name of the vertical snap preference it overrides: -1 is SNAP_TO_START.
    override fun getVerticalSnapPreference() = B()

}
