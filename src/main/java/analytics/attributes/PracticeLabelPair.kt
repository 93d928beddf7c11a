/*
 * Holds two lines of label text, both empty until set, reachable through the properties or through
 * the explicit get and set methods on the same fields.
 */
package analytics.attributes

class PracticeLabelPair {

    @get:JvmName("getFirstLineValue") @set:JvmName("setFirstLineValue") var firstLine: String = ""

    @get:JvmName("getSecondLineValue") @set:JvmName("setSecondLineValue") var secondLine: String = ""

    fun getSecondLine() = secondLine

    fun getFirstLine() = firstLine

    fun setSecondLine(secondLine: String) {
        this.secondLine = secondLine
    }

    fun setFirstLine(firstLine: String) {
        this.firstLine = firstLine
    }
}
