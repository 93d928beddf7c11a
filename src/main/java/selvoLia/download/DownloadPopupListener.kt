package selvoLia.download

/** Told when an action in the download-state popup has been chosen, so the popup can close. */
interface DownloadPopupListener {
    fun onDownloadAction()
}
