// Generated-style view accessors for layout replay_chat_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.replay_chat_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Id lookups for the blur views, the chat message list, the empty-state view, the scroll-down
 * button, the root view, the not-yet-replayed view and the replay text, on Activity, Dialog and
 * Fragment. Most getters end in !! and throw when the view is missing. fabScrollDown,
 * notChatReplayYet and txtReplayText return null instead, so callers must handle their absence.
 */
val Activity.blurLayout: View
    get() = findViewById<View>(R.id.blurLayout)!!

val Dialog.blurLayout: View
    get() = findViewById<View>(R.id.blurLayout)!!

val Fragment.blurLayout: View
    get() = requireView().findViewById<View>(R.id.blurLayout)!!

val Activity.blurView: View
    get() = findViewById<View>(R.id.blurView)!!

val Dialog.blurView: View
    get() = findViewById<View>(R.id.blurView)!!

val Fragment.blurView: View
    get() = requireView().findViewById<View>(R.id.blurView)!!

val Activity.chatMessagesRv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.chatMessagesRv)!!

val Dialog.chatMessagesRv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.chatMessagesRv)!!

val Fragment.chatMessagesRv: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.chatMessagesRv)!!

val Activity.chatReplayEmptyStateCl: View
    get() = findViewById<View>(R.id.chatReplayEmptyStateCl)!!

val Dialog.chatReplayEmptyStateCl: View
    get() = findViewById<View>(R.id.chatReplayEmptyStateCl)!!

val Fragment.chatReplayEmptyStateCl: View
    get() = requireView().findViewById<View>(R.id.chatReplayEmptyStateCl)!!

/**
 * No !! here, so a hierarchy without fabScrollDown yields null, while a view of the wrong class
 * under this id still fails the cast.
 */
val Activity.fabScrollDown: FloatingActionButton?
    get() = findViewById<FloatingActionButton>(R.id.fabScrollDown)

val Dialog.fabScrollDown: FloatingActionButton?
    get() = findViewById<FloatingActionButton>(R.id.fabScrollDown)

/**
 * Uses view?. rather than requireView(), so before the fragment's view exists or after it is
 * destroyed this yields null instead of throwing IllegalStateException.
 */
val Fragment.fabScrollDown: FloatingActionButton?
    get() = view?.findViewById<FloatingActionButton>(R.id.fabScrollDown)

val Activity.fragmentRoot: View
    get() = findViewById<View>(R.id.fragmentRoot)!!

val Dialog.fragmentRoot: View
    get() = findViewById<View>(R.id.fragmentRoot)!!

/**
 * View.findViewById also matches the view it is called on, so an id placed on the fragment's root
 * view itself is found.
 */
val Fragment.fragmentRoot: View
    get() = requireView().findViewById<View>(R.id.fragmentRoot)!!

val Activity.notChatReplayYet: View?
    get() = findViewById<View>(R.id.notChatReplayYet)

val Dialog.notChatReplayYet: View?
    get() = findViewById<View>(R.id.notChatReplayYet)

/**
 * Same nullable pattern as fabScrollDown, so an assignment such as notChatReplayYet?.visibility =
 * View.GONE is skipped when the view is absent.
 */
val Fragment.notChatReplayYet: View?
    get() = view?.findViewById<View>(R.id.notChatReplayYet)

val Activity.txtReplayText: TextView?
    get() = findViewById<TextView>(R.id.txtReplayText)

val Dialog.txtReplayText: TextView?
    get() = findViewById<TextView>(R.id.txtReplayText)

val Fragment.txtReplayText: TextView?
    get() = view?.findViewById<TextView>(R.id.txtReplayText)
