// Generated-style view accessors for layout tb_select_unique_features_dialogfragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.tb_select_unique_features_dialogfragment.view

import com.dornerio.tbapp.R
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

val View.tbSelectVP: ViewPager2
    get() = findViewById<ViewPager2>(R.id.tbSelectVP)!!

val View.titleTv: TextView
    get() = findViewById<TextView>(R.id.titleTv)!!
