package analytics.attributes

// CourseSection — code, label, level, difficulty, description, slug, items, category, position
class CourseSection {
    var code: String = ""
    var label: String = ""
    var level: Int = 0
    var category: String = ""
    var position: Int = 0
    var difficulty: String = ""
    var description: String = ""
    var slug: String = ""
    /**
     * Untyped list: any element type is accepted, so readers must check types themselves.
     */
    var items: ArrayList<Any> = ArrayList()
}
