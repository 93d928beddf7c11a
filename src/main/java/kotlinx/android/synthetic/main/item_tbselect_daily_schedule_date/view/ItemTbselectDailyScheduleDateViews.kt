// Generated-style view accessors for layout item_tbselect_daily_schedule_date (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.item_tbselect_daily_schedule_date.view

import com.dornerio.tbapp.R
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

val View.date_container_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.date_container_cl)!!

val View.date_tv: TextView
    get() = findViewById<TextView>(R.id.date_tv)!!

val View.week_tv: TextView
    get() = findViewById<TextView>(R.id.week_tv)!!
