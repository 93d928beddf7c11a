// Generated-style view accessors for layout item_view_attempted_test_card (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.item_view_attempted_test_card.view

import com.dornerio.tbapp.R
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView

val View.root_cv: CardView
    get() = findViewById<CardView>(R.id.root_cv)!!

val View.tv_view_attempted: TextView
    get() = findViewById<TextView>(R.id.tv_view_attempted)!!
