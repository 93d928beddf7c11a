/*
 * Joins a target-based property reference with a vararg-callable property type.
 */
package reflect.types

interface BiProperty<T, out V>: PropertyRef<T, V>, Property<V>
