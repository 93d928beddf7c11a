/*
 * Metric record whose numeric fields start at zero and text fields empty until set.
 */
package analytics.attributes

class MetricSample {
    var timestamp: Long = 0L
    var count: Int = 0
    var label: String = ""
    var unit: String = ""
    var source: String = ""
    var offset: Int = 0
    var timerTicks: Long = 0L
    var tabName: String = ""
}
