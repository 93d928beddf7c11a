package app.decoration

import android.view.View
import app.binding3.ButtonContainerBaseBinding
import app.databinding4.ProgressLayoutBinding

// The state views' pictures under the name VideoSelectFragment fades them in by.

/** The no-network state's content (its layout has no picture of its own, as StateViews.animationView). */
val ButtonContainerBaseBinding.illustration: View
    get() = rootLayout

/** The server-error state's picture. */
val ProgressLayoutBinding.illustration: View
    get() = imageView
