/*
 * Holds a label's title, id, icon URL and category as Strings that start empty. Each field is
 * reachable through its property, whose JVM accessors carry a Value suffix, and through explicit
 * methods on the same field.
 */
package analytics.attributes

class PracticeLabels {

    @get:JvmName("getTitleValue") @set:JvmName("setTitleValue") var title: String = ""

    @get:JvmName("getIdValue") @set:JvmName("setIdValue") var id: String = ""

    @get:JvmName("getIconUrlValue") @set:JvmName("setIconUrlValue") var iconUrl: String = ""

    @get:JvmName("getCategoryValue") @set:JvmName("setCategoryValue") var category: String = ""

    fun getTitle() = title

    fun getId() = id

    fun getIconUrl() = iconUrl

    fun getCategory() = category

    fun setTitle(title: String) {
        this.title = title
    }

    fun setId(id: String) {
        this.id = id
    }

    fun setIconUrl(iconUrl: String) {
        this.iconUrl = iconUrl
    }

    fun setCategory(category: String) {
        this.category = category
    }
}
