// Generated-style view accessors for layout activity_doubts (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.activity_doubts

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

val Activity.toolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)!!

val Dialog.toolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)!!

val Fragment.toolbar: Toolbar
    get() = requireView().findViewById<Toolbar>(R.id.toolbar)!!
