// Generated-style view accessors for layout item_tbselect_daily_schedule (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.item_tbselect_daily_schedule.view

import com.dornerio.tbapp.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView

val View.daily_schedule_date_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.daily_schedule_date_rv)!!
