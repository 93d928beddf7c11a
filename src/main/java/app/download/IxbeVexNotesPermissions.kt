package app.download

/**
 * The storage-permission entry points of the notes screen, by the names the screen calls; each
 * hands on to the request and result handling in DownloadPermission.kt.
 */
object IxbeVexNotesPermissions {
    fun downloadFileWithPermissionCheck(target: IxbeVexNotesFragment, url: String, name: String) {
        target.requestDownload(url, name)
    }

    fun onRequestPermissionsResult(target: IxbeVexNotesFragment, requestCode: Int, grantResults: IntArray) {
        target.onRequestPermissionsResult(requestCode, grantResults)
    }
}
