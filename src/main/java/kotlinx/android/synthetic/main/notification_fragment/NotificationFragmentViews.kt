// Generated-style view accessors for layout notification_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.notification_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

val Activity.notification_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.notification_rv)!!

val Dialog.notification_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.notification_rv)!!

val Fragment.notification_rv: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.notification_rv)!!
