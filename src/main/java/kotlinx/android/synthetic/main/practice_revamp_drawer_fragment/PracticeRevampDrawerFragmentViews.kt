// Generated-style view accessors for layout practice_revamp_drawer_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.practice_revamp_drawer_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import androidx.fragment.app.Fragment

val Activity.no_quesion_found_tv: TextView
    get() = findViewById<TextView>(R.id.no_quesion_found_tv)!!

val Dialog.no_quesion_found_tv: TextView
    get() = findViewById<TextView>(R.id.no_quesion_found_tv)!!

val Fragment.no_quesion_found_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.no_quesion_found_tv)!!
