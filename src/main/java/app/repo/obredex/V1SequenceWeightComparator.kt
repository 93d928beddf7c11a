/*
 * Sorts the v1 goal landing sequences by ascending weight after casting each item to UIComponent.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.misc.UIComponent

class V1SequenceWeightComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as UIComponent).weight, (second as UIComponent).weight)
    }
}
