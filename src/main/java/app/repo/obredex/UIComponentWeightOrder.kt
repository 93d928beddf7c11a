/*
 * Orders items by ascending UIComponent weight, and casts each item, so items of any other type
 * throw.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.misc.UIComponent

class UIComponentWeightOrder<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as UIComponent).weight, (second as UIComponent).weight)
    }
}
