package app.select.holders

import android.widget.ImageView
import app.binding.ImageBaseBinding

// The select page's holder views under the names the holders read.

val ImageBaseBinding.courseIv: ImageView get() = imageView
