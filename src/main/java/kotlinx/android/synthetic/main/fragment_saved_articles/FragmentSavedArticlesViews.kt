// Generated-style view accessors for layout fragment_saved_articles (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.fragment_saved_articles

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Lookups by id for the pull-to-refresh container, the savedArticlesRV list and the
 * savedCardInfoLL layout, each offered on Activity, Dialog and Fragment receivers. A read walks
 * the hierarchy again each time, and the declared type is enforced by a cast, so a view of another
 * class under the same id throws ClassCastException.
 */
val Activity.pull_to_refresh_container: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container)!!

val Dialog.pull_to_refresh_container: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container)!!

/**
 * SwipeRefreshLayout here is the androidx class, so a layout declaring a different refresh class
 * under this id fails the cast.
 */
val Fragment.pull_to_refresh_container: SwipeRefreshLayout
    get() = requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container)!!

val Activity.savedArticlesRV: RecyclerView
    get() = findViewById<RecyclerView>(R.id.savedArticlesRV)!!

val Dialog.savedArticlesRV: RecyclerView
    get() = findViewById<RecyclerView>(R.id.savedArticlesRV)!!

val Fragment.savedArticlesRV: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.savedArticlesRV)!!

val Activity.savedCardInfoLL: LinearLayout
    get() = findViewById<LinearLayout>(R.id.savedCardInfoLL)!!

val Dialog.savedCardInfoLL: LinearLayout
    get() = findViewById<LinearLayout>(R.id.savedCardInfoLL)!!

val Fragment.savedCardInfoLL: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.savedCardInfoLL)!!
