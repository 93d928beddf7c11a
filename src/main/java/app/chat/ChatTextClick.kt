/*
 * Immutable value pairing a sid with a chat id, compared on both fields.
 */
package app.chat

data class ChatTextClick(val sid: String, val chatId: String)
