package filters

import android.widget.TextView
import app.databinding5.ContainerTextBinding

// The filter title row's text under the id TitleViewHolder reads it by.

val ContainerTextBinding.label: TextView get() = textView
