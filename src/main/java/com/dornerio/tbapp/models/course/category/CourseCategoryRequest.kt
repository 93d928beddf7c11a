/*
 * Holds a category id and name, three Boolean switches and a class type string, and two instances
 * are equal only when all six fields match.
 */
package com.dornerio.tbapp.models.course.category

data class CourseCategoryRequest(
    var categoryId: String,
    var categoryName: String,
    var segregateUnpurchased: Boolean,
    var addClassProgress: Boolean,
    var addLiveVideo: Boolean,
    var classType: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CourseCategoryRequest) return false

        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (segregateUnpurchased != other.segregateUnpurchased) return false
        if (addClassProgress != other.addClassProgress) return false
        if (addLiveVideo != other.addLiveVideo) return false
        if (classType != other.classType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        // A Boolean adds 1 for true and 0 for false. Three more multiply-by-31 steps follow, so
        // flipping segregateUnpurchased alone shifts the final hash by 31³ = 29791, with Int
        // overflow wrapping.
        result = 31 * result + (if (segregateUnpurchased) 1 else 0)
        result = 31 * result + (if (addClassProgress) 1 else 0)
        result = 31 * result + (if (addLiveVideo) 1 else 0)
        result = 31 * result + classType.hashCode()
        return result
    }


}
