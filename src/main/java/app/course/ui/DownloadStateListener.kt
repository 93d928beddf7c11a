/*
 * A callback contract for six download lifecycle events, each passing the affected item untyped
 * and nullable.
 */
package app.course.ui

interface DownloadStateListener {
    fun onDownloadStarted(item: Any?)
    fun onDownloadPaused(item: Any?)
    fun onDownloadResumed(item: Any?)
    fun onDownloadCompleted(item: Any?)
    fun onDownloadCancelled(item: Any?)
    fun onDownloadFailed(item: Any?)
}
