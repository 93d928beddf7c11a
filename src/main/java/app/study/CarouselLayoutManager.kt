package app.study

import android.content.Context

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n

public class CarouselLayoutManager(context: Context) : n(context) {

    /**
     * Each item fills the full cross-axis size of the parent instead of wrapping its content.
     */
    fun B() = RecyclerView.LayoutParams.MATCH_PARENT

}
