package addDoubt.model

import android.view.View
import com.facebook.shimmer.Shimmer

/** Visibility by condition and the shared loading shimmer. */
object ViewUtils {

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = ViewUtil.setVisible(view, visible)

    @JvmStatic
    fun defaultShimmer(): Shimmer = ShimmerUtils.defaultShimmer()
}
