/*
 * Property delegate that holds a value and calls the invalidator only when an assignment differs
 * by equals; assigning an equal value does nothing.
 */
package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InvalidatingProperty<T>(
    initialValue: T,
    private val invalidator: () -> Unit
): ReadWriteProperty<Any?, T> {
    private var value: T = initialValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (this.value != value) {
            this.value = value
            invalidator()
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
}
