/*
 * Orders UI components by ascending weight, used to sort the tab sequence.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.misc.UIComponent

class WeightComparator : Comparator<UIComponent> {

    override fun compare(p0: UIComponent, p1: UIComponent): Int {
        return compareValues(p0.weight, p1.weight)
    }

}
