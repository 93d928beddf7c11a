package app.utils

import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** Shows the animation view and plays it from the start. */
fun startLottieAnimation(view: LottieAnimationView?) {
    view ?: return
    view.visibility = View.VISIBLE
    view.progress = 0f
    view.playAnimation()
}
