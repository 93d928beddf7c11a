/*
 * Contract for a row tap, which reports the tapped course's id.
 */
package download

interface DownloadItemClickListener {
    fun onCourseClick(id: String)
}
