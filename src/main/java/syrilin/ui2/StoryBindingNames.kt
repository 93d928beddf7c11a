package syrilin.ui2

import android.widget.ImageView
import app.databinding.AbstractStatCardBinding

/** The story card's student picture: the card's icon view. */
val AbstractStatCardBinding.userIv: ImageView get() = statIcon
