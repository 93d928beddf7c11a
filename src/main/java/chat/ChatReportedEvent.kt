/*
 * Data class holding two strings, sid and chatId, with value-based equality.
 */
package chat

data class ChatReportedEvent(val sid: String, val chatId: String)
