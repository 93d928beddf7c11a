/*
 * Compares items by ascending UIComponent weight after casting both, so items of any other type
 * throw.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.misc.UIComponent

class UIComponentWeightOrderAlt<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as UIComponent).weight, (second as UIComponent).weight)
    }
}
