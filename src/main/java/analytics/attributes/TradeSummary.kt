/*
 * Mutable trade record of String labels plus numeric total, rank, count and score, each starting
 * empty or at zero.
 */
package analytics.attributes

class TradeSummary {
    var symbol: String = ""
    var label: String = ""
    var category: String = ""
    var totalValue: Double = 0.0
    var region: String = ""
    var code: String = ""
    var tag: String = ""
    var rank: Int = 0
    var count: Int = 0
    var score: Double = 0.0
}
