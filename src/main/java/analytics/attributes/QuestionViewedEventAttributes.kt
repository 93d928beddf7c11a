/*
 * Holds a viewed question's id, type and subject as empty-by-default properties.
 */
package analytics.attributes

class QuestionViewedEventAttributes(
  var questionId: String = "",
  var type: String = "",
  var subject: String = "",
  count: Int = 0,
  target: String = ""
)
