/*
 * Holds an item's descriptive fields plus nullable live test share attributes, which Java callers
 * read as plain fields and fill through setters.
 */
package analytics.attributes

class MeasuredItem {
    var name: String = ""
    var weight: Float = 0f
    var code: String = ""
    var description: String = ""
    var color: String = ""
    var size: String = ""
    var material: String = ""
    var brand: String = ""

    // The live test share event's attributes (see ShareLiveTestDialog): reported under these names.
    @JvmField var type: String? = null
    @JvmField var subType: String? = null
    @JvmField var testName: String? = null
    @JvmField var source: String? = null
    @JvmField var screenName: String? = null
    @JvmField var testId: String? = null
    @JvmField var marks: Float? = null
    @JvmField var target: String? = null

    fun setType(value: String?) { type = value }
    fun setSubType(value: String?) { subType = value }
    fun setTestName(value: String?) { testName = value }
    fun setSource(value: String?) { source = value }
    fun setScreenName(value: String?) { screenName = value }
    fun setTestId(value: String?) { testId = value }
    /**
     * Takes a non-null Float, so this setter cannot put marks back to null.
     */
    fun setMarks(value: Float) { marks = value }
    fun setTarget(value: String?) { target = value }
}
