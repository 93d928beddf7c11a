/*
 * Property readable from a given target, directly or as one-argument function.
 */
package reflect.types

interface PropertyRef<T, out V>: Property<V>, Function1<T, V> {
    val accessor: PropertyGetter<T, V>

    interface PropertyGetter<T, out V>: Supplier<V>, Function1<T, V>
    abstract fun get(target: T): V
}
