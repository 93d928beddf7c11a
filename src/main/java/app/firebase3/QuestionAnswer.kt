/*
 * Immutable holder of four strings, with no behaviour of its own.
 */
package app.firebase3

class QuestionAnswer(
    val co: String,
    val value: String,
    val options: String,
    val sol: String
)
