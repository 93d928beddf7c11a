/*
 * Drives a description text box inside a RecyclerView row that offers user mentions. A TextWatcher
 * inspects each edit, switches a shared mentionMode flag on after an '@' and off after any other
 * non-alphanumeric character, and asks the holder to show a popup of users. A bare '@' shows the
 * whole user list, while a typed word narrows the list by a case-insensitive substring match on
 * names. Picking a suggestion rewrites the unfinished mention in the text box and closes the
 * popup. Every text change is also pushed to the view model and posted on the event bus, and bind
 * must run first because it supplies the user list the filter reads.
 */
package app.doubt.description

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AbstractAddDoubtBinding
import app.draneno.UserSuggestionAdapter
import app.draneno.UserSuggestionClickListener
import addComment.AddCommentEvent
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.resource_module.R
import doubt.addDoubt.AddDoubtViewModel
import java.util.Locale

class DoubtDescriptionViewHolder(val binding: AbstractAddDoubtBinding) :
    RecyclerView.ViewHolder(binding.root), UserSuggestionClickListener {

    /**
     * Created on the first bind only and reused afterwards, so it keeps the view model and
     * DoubtDescription passed to that first bind.
     */
    lateinit var watcher: TextWatcher
    /**
     * Replaced by a new window on each showPopup call and uninitialised until the first one, which
     * is why dismissPopup checks isInitialized.
     */
    private lateinit var popupWindow: PopupWindow
    /**
     * Set and cleared by MentionTextWatcher; while it is true, letter or digit edits refresh the
     * suggestion popup.
     */
    private var mentionMode: Boolean = false
    var popupView: View? = null
        private set
    /**
     * Full candidate list set by bind; filterUsers searches it without changing it.
     */
    var users: ArrayList<User>? = ArrayList()
        private set
    /**
     * When this is null, filterUsers returns null without filtering, and setupSuggestionList
     * builds no adapter.
     */
    var filteredUsers: ArrayList<User>? = ArrayList()
    lateinit var adapter: UserSuggestionAdapter
    private var matches: ArrayList<User>? = ArrayList()

    // Scans back from end to start + 1 for a character that is neither letter nor digit; returns start if none is found
    private fun findWordStart(seq: CharSequence, start: Int, end: Int): Int {
        // Example: for seq "hi @bob" with start 0 and end 6, the loop passes 'b', 'o' and 'b',
        // then stops at the '@' and returns 3, so callers take the word from index 4. The
        // character at start itself is never examined.
        return if (start + 1 > end) {
            start
        } else {
            var posn = end
            while (true) {
                if (!Character.isLetterOrDigit(seq[posn])) {
                    break
                }
                if (posn == start + 1) {
                    posn = start
                    break
                }
                posn--
            }
            posn
        }
    }

    private fun setupSuggestionList(userList: ArrayList<User>, view: View) {
        // Gives the popup a vertical list; a new adapter over userList, with this holder as click
        // listener, is made only while filteredUsers is non-null.
        view.findViewById<RecyclerView>(com.dornerio.tbapp.doubt.R.id.suggestion_rv).layoutManager =
            LinearLayoutManager(
                view.context,
                LinearLayoutManager.VERTICAL,
                false
            )

        filteredUsers?.let {
            adapter = UserSuggestionAdapter(userList, this)
            view.findViewById<RecyclerView>(com.dornerio.tbapp.doubt.R.id.suggestion_rv).adapter = adapter
        }
    }

    private fun showPopup(view: View) {
        // The window is built focusable and then switched to non-focusable, so the text box keeps
        // input focus and the keyboard while the popup is up.
        popupWindow =
            PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isFocusable = false
        popupWindow.update()
        val location = IntArray(2)
        // These are the text box's window coordinates; the popup goes at its left edge, one
        // text-box height lower, so it sits just under the box.
        binding.editText.getLocationInWindow(location)
        val positionX = location[0]
        val positionY = location[1]

        popupWindow.animationStyle = R.style.ScaleInOutTransition
        popupWindow.showAtLocation(
            binding.editText,
            Gravity.NO_GRAVITY,
            positionX,
            positionY + binding.editText.height
        )

        popupWindow.showAsDropDown(view)
    }

    private fun showKeyboard(context: Context) {
        binding.editText.isFocusable = true
        binding.editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Inflates a new popup view on each call and shows it before filling it. A query of exactly
     * "@" lists every user with their query cleared, which sends a later click down the append
     * branch of onSuggestionClick; any other non-empty query lists only name matches.
     */
    private fun showSuggestions(
        userList: ArrayList<User>,
        query: CharSequence?,
        endPosition: Int
    ) {
        val inflater =
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupView = inflater.inflate(com.dornerio.tbapp.doubt.R.layout.user_suggestion_dialog, null)

        popupView?.let { view ->
            showPopup(view)
            when {
                query == "@" -> {
                    userList.forEach { it.query = "" }
                    setupSuggestionList(userList, view)
                }
                query != "" -> {
                    matches = filterUsers(query.toString(), endPosition)
                    setupSuggestionList(matches!!, view)
                }
            }
        }

        // Focus goes back to the text box after the popup is shown, so typing continues there.
        popupWindow.isOutsideTouchable = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.editText.focusable = View.FOCUSABLE
        }
        binding.editText.requestFocus()
    }

    /**
     * Matches word against each user's name as a case-insensitive substring, and stamps every
     * match with the word and endPosition so onSuggestionClick knows how much text to replace. The
     * adapter notified here is the one built by the previous setupSuggestionList call, and the
     * caller attaches the new list after this returns. An empty result closes the popup.
     */
    private fun filterUsers(word: String, endPosition: Int): ArrayList<User>? {

        filteredUsers?.let {
            // bind points filteredUsers at the same list as users, so starting a fresh list here
            // leaves the shared list untouched.
            filteredUsers = ArrayList()

            for (u in users!!) {
                // Users without a name are skipped.
                val name = u.name ?: continue

                val contains = name.lowercase(Locale.getDefault())

                if (contains.length - word.length >= 0) {
                    var i = 0

                    // Tries every offset where the word still fits; for example, name "bobby" and
                    // word "ob" try offsets 0 to 3 and match at 1.
                    while (i < contains.length - word.length + 1) {
                        // Naive substring search for the query
                        var j = 0
                        while (j < word.length && contains[i + j].equals(word[j], ignoreCase = true)) {
                            j++
                        }
                        if (j == word.length) {
                            u.query = word
                            u.queryEndPosition = endPosition

                            // A name can contain the word more than once, such as "anna" with "a"
                            // matching at 0 and 3, so this check keeps one entry per user.
                            if (filteredUsers == null || !filteredUsers!!.contains(u)) {
                                filteredUsers?.add(u)
                            }
                        }
                        i++
                    }
                }
            }

            popupView.apply {
                adapter.notifyDataSetChanged()
            }

            if (filteredUsers!!.size == 0) {
                dismissPopup()
            }
        }

        return filteredUsers
    }

    override fun onSuggestionClick(position: Int, user: User) {
        // A non-empty query means the popup came from a word typed after '@', and an empty one
        // means it came from a bare '@'.
        if (!user.query.isNullOrEmpty()) {
            val query = user.query
            if (query != null) {
                // Delete the unfinished mention word
                val length = query.length
                val editable = binding.editText.text
                // The range covers the typed word plus the '@' before it and ends at the cursor;
                // with "hi @bo", the cursor at 6 and query "bo", indices 3 to 6 become "@Bob ".
                editable?.replace(
                    binding.editText.selectionEnd - length - 1,
                    binding.editText.selectionEnd,
                    "@${user.name} "
                )
            }
        } else {
            // Appends the name and a space after the whole existing text rather than at the
            // cursor.
            val mention = "${binding.editText.text}${user.name} "
            binding.editText.setText(mention)
        }
        val editable = binding.editText.text!!
        // The cursor moves to the end of the text, and these edits also pass through
        // MentionTextWatcher.
        binding.editText.setSelection(editable.length)
        popupWindow.apply {
            dismissPopup()
        }
    }

    /**
     * Fills the text box and hint (the hint is a string resource id), points users and
     * filteredUsers at the row's user list, attaches the watcher and opens the keyboard. On the
     * first bind the text is set before any watcher exists, so no mention logic runs for it.
     */
    fun bind(doubtDescription: DoubtDescription, viewModel: AddDoubtViewModel?) {
        val text = binding.editText.context
        binding.editText.setText(doubtDescription.description)
        binding.editText.setHint(text.getString(doubtDescription.hint))
        users = doubtDescription.users
        filteredUsers = doubtDescription.users
        attachTextWatcher(doubtDescription, viewModel)

        showKeyboard(binding.root.context)
    }

    /**
     * Receives every edit of the text box and drives the holder's mention state: beforeTextChanged
     * sees the text about to be removed, onTextChanged the text just inserted, and
     * afterTextChanged the final result.
     */
    class MentionTextWatcher(
        private val viewModel: AddDoubtViewModel?,
        private val holder: DoubtDescriptionViewHolder,
        private val doubtDescription: DoubtDescription
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // The full text goes to the view model and out as an "on_text_change" event on every
            // change.
            viewModel?.setDoubtText(editable.toString())

            AddCommentEvent(
                "on_text_change",
                editable.toString()
            ).let {
                EventBus.getDefault().post(it)
            }
        }

        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // count > 0 means existing characters are about to be replaced or deleted, and start >
            // 0 makes start - 1 a valid index for the character left in front of the edit.
            if (count > 0 && start > 0) {
                val mentionWord = charSequence!![start - 1]

                when {
                    // Editing right after an '@' reopens the full user list.
                    mentionWord == '@' -> {
                        holder.let {
                            it.mentionMode = true
                            it.dismissPopup()
                            doubtDescription.users?.let { users ->
                                it.showSuggestions(
                                    users,
                                    "@",
                                    start
                                )
                            }
                        }
                    }
                    // A separator in front of the edit means the cursor is no longer inside a
                    // mention.
                    !Character.isLetterOrDigit(mentionWord) -> {
                        holder.let {
                            it.mentionMode = false
                            it.dismissPopup()
                        }
                    }
                    else -> {
                        if (holder.mentionMode) {
                            // Example: deleting the final 'b' of "hi @bob" gives start 6,
                            // findWordStart returns the '@' at 3, and the word is "bo", the part
                            // that remains.
                            val wordStart = holder
                                .findWordStart(
                                    charSequence,
                                    0,
                                    start - 1
                                )
                            // Takes the word from just after the separator up to index start.
                            val word = charSequence.subSequence(wordStart + 1, start)

                            holder.let {
                                it.dismissPopup()
                                doubtDescription.users?.let { users -> it.showSuggestions(users, word, start) }
                            }
                        }
                    }
                }
            }
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // If no character entered then remove the popup
            if (charSequence!!.isEmpty()) {
                holder.dismissPopup()
            } else {
                val length = charSequence.length
                // A deletion at the end leaves start equal to the new length, so there is no
                // character to inspect.
                if (start >= length) {
                    return
                }
                // Covers start 0 with count 0, where start + count - 1 would be -1.
                if (start + count - 1 < 0) {
                    return
                }
                // This is the last inserted character; with count 0 it is the character just
                // before start.
                val mentionWord = charSequence[start + count - 1]

                when {
                    mentionWord == '@' -> {
                        holder.let {
                            it.mentionMode = true
                            it.dismissPopup()
                            doubtDescription.users?.let { users ->
                                it.showSuggestions(
                                    users,
                                    "@",
                                    start
                                )
                            }
                        }
                    }
                    // This test uses the first inserted character while the '@' test uses the last
                    // one, so the two differ only when several characters arrive at once.
                    !Character.isLetterOrDigit(charSequence[start]) -> {
                        holder.let {
                            it.mentionMode = false
                            it.dismissPopup()
                        }
                    }
                    else -> {
                        // Example: typing 'o' after "hi @b" gives start 5 and count 1,
                        // findWordStart returns 3, and the word is subSequence(4, 6), which is
                        // "bo"; start is then passed on as the query end position.
                        val wordStart =
                            holder
                                .findWordStart(
                                    charSequence,
                                    0,
                                    start - 1
                                )
                        val word = charSequence.subSequence(wordStart + 1, start + count)

                        if (holder.mentionMode) {
                            holder.let {
                                it.dismissPopup()
                                doubtDescription.users?.let { users ->
                                    it.showSuggestions(
                                        users,
                                        word,
                                        start
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun attachTextWatcher(
        doubtDescription: DoubtDescription,
        viewModel: AddDoubtViewModel?
    ) {
        if (!this@DoubtDescriptionViewHolder::watcher.isInitialized) {
            watcher = MentionTextWatcher(viewModel, this@DoubtDescriptionViewHolder, doubtDescription)
        }
        // Removing before adding keeps a rebound holder from registering the same watcher twice.
        binding.editText.removeTextChangedListener(watcher)
        binding.editText.addTextChangedListener(watcher)
    }

    private fun dismissPopup() {
        // popupWindow does not exist until showPopup has run once.
        if (this::popupWindow.isInitialized) {
            popupWindow.dismiss()
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DoubtDescriptionViewHolder {
            // attachToParent is false because RecyclerView attaches the row itself.
            val binding =
                DataBindingUtil.inflate<AbstractAddDoubtBinding>(
                    inflater,
                    com.dornerio.tbapp.doubt.R.layout.item_doubt_description,
                    viewGroup,
                    false
                )

            return DoubtDescriptionViewHolder(binding)
        }
    }
}
