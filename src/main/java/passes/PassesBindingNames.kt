package passes

import android.widget.ImageView
import app.databinding5.IconTextBinding

/** The expand icon of the "what you get" card under its layout id. */
val IconTextBinding.iconView: ImageView get() = icon
