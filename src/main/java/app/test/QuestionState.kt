/*
 * Pairs a question's index with whether it has been answered.
 */
package app.test

class QuestionState(
    val index: Int,
    val answered: Boolean
) {
}
