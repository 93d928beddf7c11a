package app.videosettings

/**
 * The player's side of the video settings sheets: the playback sheet asks for the speed or the
 * quality list, and the list sheet reports the option picked.
 */
interface VideoSettingsListener {
    fun onSpeedRequested()
    fun onQualityRequested()
    fun onSpeedSelected(speed: Float)
    fun onQualitySelected(selectedResolution: Int, selectedQualityType: Int)
}
