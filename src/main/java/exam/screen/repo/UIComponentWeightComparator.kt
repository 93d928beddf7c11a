/*
 * Orders items by ascending UIComponent weight, casting each argument, so non-UIComponent or null
 * arguments throw.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.misc.UIComponent

class UIComponentWeightComparator<T> : Comparator<T> {
    override fun compare (o1: T?, o2:T?): Int {
        return compareValues((o1 as UIComponent).weight, (o2 as UIComponent).weight)
    }
}
