package app.select.holders

import android.widget.ImageView
import app.binding.ImageBaseBinding
import app.binding.ListBaseBinding

// The select page's holder views under the names the holders read.

val ImageBaseBinding.courseIv: ImageView get() = imageView

// The program card: the logo sits with the title (text4), the level badge with the level (text6).
val ListBaseBinding.courseLogoIV: ImageView get() = iconImage4
val ListBaseBinding.programLevelIv: ImageView get() = iconImage5
