/*
 * Builds and holds the offline-download stack: one database provider, one SimpleCache in the app's
 * files directory, and a DownloadManager paired with a DownloadTracker. Each piece is created on
 * first need and then reused, so the first call to getDownloadManager or getDownloadTracker also
 * brings in the user agent, the cache and the data source factories. Reads of downloaded media go
 * to the cache first and then over HTTP, and nothing is written back to the cache. The companion
 * passes the private constructor to SynchronizedLazy, and other code reaches the instance through
 * get(context).
 */
package app.download4

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import java.io.File
import java.util.concurrent.Executors

/**
 * Initializes and provides DownloadManager and DownloadTracker.
 */
class DownloadManagerProvider private constructor(private val context: Context) {

    /**
     * Subfolder of the download directory that holds the SimpleCache files.
     */
    private val cacheDirName = "downloads"
    private val connectTimeoutMs = 30_000
    private val readTimeoutMs = 30_000

    /**
     * Both are set together in initDownloadManager, which checks only downloadManager, so the
     * tracker is ready whenever the manager is.
     */
    private lateinit var downloadManager: DownloadManager
    private lateinit var downloadTracker: DownloadTracker

    private var databaseProvider: DatabaseProvider? = null
    private var downloadDirectory: File? = null
    private var downloadCache: Cache? = null
    private var userAgent: String? = null

    /**
     * Builds a new factory on each call. It reads the shared download cache and falls back to a
     * DefaultDataSource over the HTTP factory.
     */
    fun getDataSourceFactory(): DataSource.Factory {
        return createCacheDataSourceFactory(DefaultDataSource.Factory(context, getHttpDataSourceFactory()), getDownloadCache())
    }

    fun getHttpDataSourceFactory(): HttpDataSource.Factory {
        if (userAgent == null) {
            initUserAgent()
        }
        // Cross-protocol redirects are off, so a redirect from http to https fails instead of
        // being followed.
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setConnectTimeoutMs(connectTimeoutMs)
            .setReadTimeoutMs(readTimeoutMs)
            .setAllowCrossProtocolRedirects(false)
    }

    /**
     * With no write sink the cache is only read. FLAG_IGNORE_CACHE_ON_ERROR makes a cache read
     * error switch to the upstream source.
     */
    private fun createCacheDataSourceFactory(factory: DataSource.Factory, cache: Cache): CacheDataSource.Factory {
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(factory)
            .setCacheWriteDataSinkFactory(null) // disable writing
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    fun buildRenderersFactory(context: Context, preferExtensionRenderer: Boolean): RenderersFactory {
        // isExtensionEnabled returns false, so the mode is always OFF and preferExtensionRenderer
        // has no effect.
        val extensionRendererMode = if (isExtensionEnabled())
            (if (preferExtensionRenderer) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
        return DefaultRenderersFactory(context)
            .setExtensionRendererMode(extensionRendererMode)
    }

    private fun isExtensionEnabled(): Boolean {
        return false
    }

    private fun getDatabaseProvider(): DatabaseProvider {
        return databaseProvider ?: StandaloneDatabaseProvider(context).also { databaseProvider = it }
    }

    /**
     * Synchronized so that only one SimpleCache is built for the folder. NoOpCacheEvictor never
     * evicts, so downloaded data stays until it is removed.
     */
    @Synchronized
    private fun getDownloadCache(): Cache {
        if (downloadCache == null) {
            val downloadContentDirectory = File(getDownloadDirectory(), cacheDirName)
            downloadCache = SimpleCache(downloadContentDirectory, NoOpCacheEvictor(), getDatabaseProvider())
        }
        return downloadCache!!
    }

    /**
     * Uses the external app files directory, or the internal filesDir when that is null. The
     * choice is cached in downloadDirectory.
     */
    private fun getDownloadDirectory(): File? {
        if (downloadDirectory == null) {
            downloadDirectory = context.getExternalFilesDir(null)
            if (downloadDirectory == null) {
                downloadDirectory = context.filesDir
            }
        }
        return downloadDirectory
    }

    @Synchronized
    fun getDownloadManager(): DownloadManager {
        initUserAgent()
        initDownloadManager()
        // This is set on every call, so downloads run one at a time even though the executor has
        // six threads.
        downloadManager.maxParallelDownloads = 1
        return downloadManager
    }

    @Synchronized
    fun getDownloadTracker(): DownloadTracker {
        initUserAgent()
        initDownloadManager()
        return downloadTracker
    }

    @Synchronized
    private fun initDownloadManager() {
        if (!::downloadManager.isInitialized) {
            downloadManager = DownloadManager(
                    context, getDatabaseProvider(), getDownloadCache(), getDataSourceFactory(),
                    Executors.newFixedThreadPool( /* nThreads= */6)
            )
            downloadTracker = DownloadTracker(context, getDataSourceFactory(), downloadManager)
        }
    }

    private fun initUserAgent() {
        userAgent = Util.getUserAgent(context, "com.dornerio.tbapp")
    }

    companion object : SynchronizedLazy<DownloadManagerProvider, Context>(::DownloadManagerProvider)
}
