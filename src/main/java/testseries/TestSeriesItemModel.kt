package testseries

data class TestSeriesItemModel(
        val testSeriesId: String,
        val testSeriesName: String,
        val testsCount: String?,
        val highlights: List<String>?,
        val photo: String?
) {

    /**
     * The label reads SelbeBexListItemModel, not the class name, so logs and debug output
     * show that name instead.
     */
    override fun toString(): String {
        return "SelbeBexListItemModel(testSeriesId=$testSeriesId, testSeriesName=$testSeriesName, testsCount=$testsCount, highlights=$highlights, photo=$photo)"
    }
}
