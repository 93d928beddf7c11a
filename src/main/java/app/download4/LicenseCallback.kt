package app.download4

import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * Fetches DRM keys for the download's session from the licence server, through the app's HTTP
 * data source (ExoPlayer's HTTP callback does the requests).
 */
class LicenseCallback(dataSourceFactory: HttpDataSource.Factory, licenseServerUrl: String) :
    MediaDrmCallback by HttpMediaDrmCallback(licenseServerUrl, dataSourceFactory)
