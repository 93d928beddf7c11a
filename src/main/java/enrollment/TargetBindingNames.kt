package enrollment

import android.widget.ImageView
import android.widget.TextView
import app.databinding5.CardTextBinding3

// The target row's bound views under the layout ids TargetViewHolder reads them by.

/** The target's logo. */
val CardTextBinding3.targetsIv: ImageView get() = imageView

/** The "yes" answer to the target question. */
val CardTextBinding3.yesMb: TextView get() = textView1

/** The "no" answer to the target question. */
val CardTextBinding3.noMb: TextView get() = textView3
