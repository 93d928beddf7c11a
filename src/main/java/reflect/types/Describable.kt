/*
 * Tagged, identifiable type that can describe itself as optional text.
 */
package reflect.types

interface Describable<out T>: Tagged, Identifiable {
    fun describe(): String?

    override fun hashCode(): Int
}
