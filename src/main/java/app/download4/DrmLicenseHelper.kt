/*
 * Builds a Widevine DrmSessionManager for a downloaded DASH asset, and loads DASH manifests over
 * the shared HTTP factory. When the passed key is empty, it fetches the manifest and takes the
 * first video or audio format. It then downloads an offline license for that format and stores the
 * key set id, Base64-encoded, in AppPreferences. The manager is then set to query mode with that
 * key set id. The manifest and license loads are blocking network calls.
 */
package app.download4

import android.net.Uri
import android.util.Base64
import app.goalstate.AppPreferences
import app.util2.AppHolder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import java.util.UUID

class DrmLicenseHelper {
    companion object {
        /**
         * Reorders the arguments for createDrmSession and supplies the Widevine scheme UUID.
         */
        fun getDrmSessionForAsset(manifestUrl: String, drmLicenseUrl: String, assetKeyId: String) : DrmSessionManager? = createDrmSession(Util.getDrmUuid("widevine"), drmLicenseUrl, manifestUrl, assetKeyId)

        private fun createDrmSession(drmScheme: UUID?, licenseServer: String, url: String, ekey: String) : DrmSessionManager?
        {
            // License requests use the provider's HTTP factory, with its user agent and 30-second
            // timeouts.
            val httpDataSourceFactory = DownloadManagerProvider.get(AppHolder.getApplication()).getHttpDataSourceFactory()
            val licenseCallback = LicenseCallback(httpDataSourceFactory, licenseServer)
            val drmSessionManager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(drmScheme!!, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(licenseCallback)
            // The passed key is the Base64 form of a stored offline key set id.
            var offlineLicense : ByteArray? = Base64.decode(ekey, Base64.DEFAULT)
            // Without a stored key set id, download the license and store its id
            if (ekey.isEmpty()){
                var offlineLicenseHelper: OfflineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(licenseServer, DownloadManagerProvider.get(AppHolder.getApplication()).getHttpDataSourceFactory(), DrmSessionEventListener.EventDispatcher())
                var dashManifest : DashManifest? = getManifest(url)
                var videoFormat = dashManifest?.let {
                    getVideoFormat(
                        DownloadManagerProvider.get(AppHolder.getApplication()).getHttpDataSourceFactory().createDataSource(),
                        it
                    )
                }
                offlineLicense = videoFormat?.let { offlineLicenseHelper.downloadLicense(it) }
                AppPreferences.setOfflineOffsetId(Base64.encodeToString(offlineLicense,Base64.DEFAULT))
            }
            // Query mode with the key set id restores the offline license so its status can be
            // queried, without fetching a new one.
            drmSessionManager.setMode(DefaultDrmSessionManager.MODE_QUERY, offlineLicense)
            return drmSessionManager
        }

        /**
         * Uses only period 0: its video adaptation set, or else its audio one, and returns the
         * first representation's format. Returns null when any of these is missing.
         */
        fun getVideoFormat(dataSource: HttpDataSource, dashManifest: DashManifest): Format? {
            if (dashManifest.periodCount < 1) {
                return null
            }
            val period = dashManifest.getPeriod( /* index= */0)
            var adaptationSetIndex = period.getAdaptationSetIndex(C.TRACK_TYPE_VIDEO)
            if (adaptationSetIndex == C.INDEX_UNSET) {
                adaptationSetIndex = period.getAdaptationSetIndex(C.TRACK_TYPE_AUDIO)
                if (adaptationSetIndex == C.INDEX_UNSET) {
                    return null
                }
            }
            val videoAdaptationSet = period.adaptationSets[adaptationSetIndex]
            if (videoAdaptationSet.representations.isEmpty()) {
                return null
            }
            val representation = videoAdaptationSet.representations[0]
            return representation.format
        }

        fun getManifestDuration(manifestUrl: String): Double? {
            var dashManifest : DashManifest? = getManifest(manifestUrl)
            return dashManifest?.let { it.durationMs/1000.toDouble() }
        }

        /**
         * Parses the URL and loads the manifest through a new HTTP data source.
         */
        private fun getManifest(url: String): DashManifest? = DashUtil.loadManifest(DownloadManagerProvider.get(AppHolder.getApplication()).getHttpDataSourceFactory().createDataSource(), Uri.parse(url))
    }
}
