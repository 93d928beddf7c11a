/*
 * Similar-question counts kept as strings; the total defaults to "0", others empty.
 */
package analytics.attributes

class SimilarQuestionsEventAttributes(
  var type: String = "",
  var totalSimilarCounts: String = "0",
  var similarQuestionCount: String = "",
  var solvedDoubtCounts: String = ""
)
