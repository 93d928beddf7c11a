// Minified names of com.airbnb.lottie members joined to the real ones.
package com.airbnb.lottie

/** playAnimation (read from its use: called right after setAnimation picks the file to show) */
fun LottieAnimationView.t() = playAnimation()
