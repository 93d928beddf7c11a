/*
 * Holds the one Chat passed in at construction and returns it unchanged from getChat.
 */
package app.livechat

import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat

class ChatItemViewModel(item: Chat) : ViewModel() {

    private val chat: Chat

    init {
        chat = item
    }

    fun getChat(): Chat {
        return chat
    }
}
