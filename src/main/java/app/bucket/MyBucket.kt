/*
 * Holds one bucket of sections: the full section list, the chosen subset, an optional name, flags
 * for an optional bucket and whether it is checked, a selection cap and a per-section time. As a
 * data class it gets value equality and copy over all eight properties.
 */
package app.bucket

data class MyBucket(
    val bucketId: String,
    val sectionDataList: List<SectionsData>,
    val selectedSectionsDataList: List<SectionsData>,
    val bucketName: String?,
    val isOptionalBucket: Boolean,
    val isOptionalBucketChecked: Boolean,
    val maxSelectableSections: Int,
    val perSectionTime: Int
) {
    /**
     * Lists all eight constructor properties in declaration order.
     */
    override fun toString(): String {
        return "MyBucket(bucketId=$bucketId, sectionDataList=$sectionDataList,"+
                " selectedSectionsDataList=$selectedSectionsDataList, bucketName=$bucketName,"+
                " isOptionalBucket=$isOptionalBucket, isOptionalBucketChecked=$isOptionalBucketChecked,"+
                " maxSelectableSections=$maxSelectableSections, perSectionTime=$perSectionTime)"
    }
}
