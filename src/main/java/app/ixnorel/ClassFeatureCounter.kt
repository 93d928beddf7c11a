/*
 * Adds up the counts of features whose type is Live Class, Video or Doubt Class, skipping null
 * counts.
 */
package app.ixnorel

import com.dornerio.tbapp.models.course.Feature as FeaturesItem

class ClassFeatureCounter {

    fun countLiveItems(classFeatureItems: List<FeaturesItem>): Int {
        var countItems = 0
        classFeatureItems.forEach {
            // For example, Video with count 3 and Doubt Class with count 2 give 5, while other
            // types add nothing.
            if (it.type == "Live Class" || it.type == "Video" || it.type == "Doubt Class") {
                val count = it.count
                if (count != null) {
                    countItems += count
                }
            }
        }
        return countItems
    }
}
