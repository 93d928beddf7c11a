package addDoubt.model

import app.image.ErrorTextPresenter
import com.facebook.shimmer.Shimmer

/** The loading shimmer that the list screens share. */
object ShimmerUtils {

    @JvmStatic
    fun defaultShimmer(): Shimmer = ErrorTextPresenter.createShimmer()
}
