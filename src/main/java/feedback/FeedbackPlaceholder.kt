/*
 * Empty internal class with no members or behavior.
 */
package feedback

internal class FeedbackPlaceholder {

}
