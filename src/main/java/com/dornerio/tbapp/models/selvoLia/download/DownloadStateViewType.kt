/*
 * Wraps a mutable integer download state, with the companion naming the codes from -1 for none
 * through 7.
 */
package com.dornerio.tbapp.models.selvoLia.download

/**
 * State is a plain Int, so it is not limited to the constants below.
 */
class DownloadStateViewType(var state : Int) {
    companion object {
        /**
         * The value -1 sits outside the 0 to 7 range that the other states use.
         */
        const val DOWNLOAD_STATE_NONE : Int = -1
        const val DOWNLOAD_STATE_QUEUED : Int = 0
        const val DOWNLOAD_STATE_PAUSED : Int = 1
        const val DOWNLOAD_STATE_DOWNLOADING : Int = 2
        const val DOWNLOAD_STATE_COMPLETED : Int = 3
        const val DOWNLOAD_STATE_FAILED : Int = 4
        const val DOWNLOAD_STATE_LICENSE_EXPIRED : Int = 5
        const val DOWNLOAD_STATE_INITIALISING : Int = 6
        const val DOWNLOAD_STATE_INITIALISED : Int = 7
    }
}
