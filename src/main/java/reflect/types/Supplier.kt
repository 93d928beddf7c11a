/*
 * Vararg-callable producer of R that is also a Kotlin Function.
 */
package reflect.types

interface Supplier<out R>: VarargCallable<R>, Function<R>
