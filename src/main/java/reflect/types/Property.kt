/*
 * Property type whose value is reached through a vararg call.
 */
package reflect.types

interface Property<V>: VarargCallable<V>
