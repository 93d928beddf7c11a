package app.study

import android.content.Context

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n

public class CarouselLayoutManager(context: Context) : n(context) {

    /**
     * Each item fills the full cross-axis size of the parent instead of wrapping its content.
     */
    fun B() = RecyclerView.LayoutParams.MATCH_PARENT

    // B is the minified name of the vertical snap preference it overrides: -1 is SNAP_TO_START.
    override fun getVerticalSnapPreference() = B()

}
