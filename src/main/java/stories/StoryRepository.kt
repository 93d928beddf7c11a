/*
 * Loads story groups for a peltedorId, first from a local cache and then through a POST request on
 * a Volley queue, and turns the decoded response into the ordered list published through
 * onStoriesChanged. Raw JSON goes through parseResponse, which substitutes userData placeholders.
 * updateStories then flattens default and moments groups, drops expired content, restores seen and
 * liked flags, expands templated groups with applyUserTemplateData and sorts the result.
 * storyGroups, pendingGroups, currentResponse and momentsResponse are shared state that loads
 * rewrite. requestStories serializes callers through networkQueue, and saveSeenState runs before a
 * reload replaces the current groups.
 */
package stories

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import peltedor.cache.PeltedorCacheKey
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import stories.RequestQueue
import com.android.volley.Response
import com.fentavio.peltedor.DaldeLiaType
import com.fentavio.peltedor.PeltedorDataSource
import com.fentavio.peltedor.PeltedorInit
import com.fentavio.peltedor.ad.PeltedorAdViewListener
import com.fentavio.peltedor.analytics.a_2
import com.fentavio.peltedor.data.y_2
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import peltedor.ui.PeltedorLogs
import app.moments.MomentsStatusStore
import network.CacheHelper
import network.StorylyJsonRequest
import org.json.JSONObject
import tracking.StorylyTracker
import java.io.File
import kotlin.properties.Delegates

/**
 * The two ad callbacks are only handed to the lazily built adViewManager.
 */
internal class StoryRepository(
    private val context: Context,
    peltedorInit: PeltedorInit,
    internal var tracker: StorylyTracker,
    onAdRequest: (PeltedorAdViewListener) -> Unit,
    onAdLoad: (StatusUser, StatusUser) -> Unit
) {

    /**
     * One queue carries both the main stories request and the moments request.
     */
    private val requestQueue: RequestQueue = CacheHelper.newRequestQueue(context)
    /**
     * Holds true under the key "groupId_storyId" for each story marked seen. saveSeenState writes
     * it and updateStories reads it back.
     */
    private val seenStateSharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("stryly-seen-state", Context.MODE_PRIVATE)
    }
    /**
     * Stores one entry per peltedorId: the JSON-encoded meta values of the last decoded API
     * response, echoed as abTests in the next request body.
     */
    private val abSetsPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("stryly-ab-sets", Context.MODE_PRIVATE)
    }

    internal val adViewManager: EmojiDaoImpl by lazy { EmojiDaoImpl(onAdRequest, onAdLoad) }
    /**
     * Its preferences supply the liked flags that updateStories applies, keyed by buildStatusKey.
     */
    private val momentsCache: MomentsStatusStore by lazy {
        MomentsStatusStore(context)
    }

    /**
     * Receives storyGroups after every sort, after liked flags are applied, and whenever template
     * data is reassigned.
     */
    var onStoriesChanged: ((List<StatusUser>) -> Unit)? = null
    /**
     * The last decoded main response, from the cache or the API. updateStories builds its list
     * from this.
     */
    var currentResponse: AttributeResolver? = null
    /**
     * Replaces each MomentsBlock group in updateStories. It keeps the previous moments result
     * until a new moments response decodes.
     */
    var momentsResponse: AttributeResolver? = null

    /**
     * The published list. updateStories and sortStories replace it as a whole, while
     * applyUserTemplateData inserts into it in place.
     */
    private var storyGroups: MutableList<StatusUser>? = null
    /**
     * The groups with a limit from the last updateStories, kept as the template source so new
     * template data can be expanded again later.
     */
    private var pendingGroups: List<StatusUser>? = null

    var loaded = false

    /**
     * Each new value is forwarded so cacheManager works with the same init as the requests.
     * Reading cacheManager here creates it if it does not exist yet.
     */
    internal var peltedorInit: PeltedorInit by Delegates.observable(peltedorInit) { _, _, newValue ->
        cacheManager.peltedorInit = newValue
    }

    /**
     * Each assignment re-expands the templated groups and republishes storyGroups without
     * re-sorting, so the inserted groups sit where applyUserTemplateData placed them.
     */
    internal var peltedorUserTemplateData: List<Map<String, Any?>> by Delegates.observable(
        mutableListOf()
    ) { _, _, _ ->
        applyUserTemplateData()
        storyGroups?.let { onStoriesChanged?.invoke(it) }
    }

    /**
     * Its cacheKey property holds the raw response text in memory here, and generateCacheKey names
     * the file in filesDir that loadStories reads and writes.
     */
    internal val cacheManager: PeltedorCacheKey by lazy {
        PeltedorCacheKey(
            context, peltedorInit
        )
    }

    internal val jsonConverter: Json by lazy {
        // Unknown fields in a response are skipped instead of failing the whole decode.
        Json { ignoreUnknownKeys = true }
    }

    private fun parseWithUserData(
        jsonString: String
    ): AttributeResolver? {
        // Example: for key "city" with value a"b, JSONObject.quote gives the quoted a\"b and
        // stripping the outer quotes leaves a\"b. This keeps the JSON string valid after
        // substitution, and escapeReplacement keeps any $ or \ literal.
        var str = jsonString
        // Each userData key is matched with at most one optional space inside the braces, so
        // "@{name}" and "@{ name }" are replaced but "@{  name  }" is not. Keys are escaped before
        // they are placed into the regex.
        peltedorInit.userData.forEach { (key, value) ->
            str = Regex("@\\{\\s?${Regex.escape(key)}\\s?\\}").replace(
                str,
                Regex.escapeReplacement(JSONObject.quote(value).let { it.substring(1, it.length - 1) })
            )
        }
        // Any exception here, including a missing story_groups array, yields null, and
        // parseResponse then decodes the unsubstituted text instead.
        return try {
            val json = JSONObject(str)
            val toRemove = mutableListOf<String>()
            for (i in 0 until json.getJSONArray("story_groups").length()) {
                // Entries that are not JSON objects are skipped.
                val daldeLia = (json.getJSONArray("story_groups").get(i) as? JSONObject)
                    ?: continue
                val template = if (daldeLia.has("template")) {
                    (daldeLia.get("template") as? JSONObject)
                } else {
                    null
                }

                // Groups without a template that still contain unresolved placeholders are dropped
                if (template == null) {
                    // This matches any @{word} left in the group's text, so a placeholder whose
                    // key is not in userData survives substitution and marks the group. For
                    // example, "@{age}" with no "age" key removes that group.
                    if ("@\\{\\s?\\w+\\s?\\}".toRegex().containsMatchIn(daldeLia.toString())) {
                        // getString throws when group_id is absent, which makes the whole method
                        // return null.
                        toRemove.add(element = daldeLia.getString("group_id"))
                    }
                }
            }

            // The substituted text is decoded, so the kept groups carry the user values. Marked
            // groups are then dropped by matching their id against the collected group_id values.
            jsonConverter.decodeFromString(
                AttributeResolver,
                str
            ).apply {
                val groups = this.groups
                this.groups = groups.filter { !toRemove.contains(it.id) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun parseResponse(
        jsonString: String?
    ): AttributeResolver? {
        // The substituted parse is tried first. If it returns null, the original text is decoded
        // with its placeholders intact and no groups removed, and only a failure of that fallback
        // reaches the catch.
        val str = jsonString
        return if (str != null) {
            try {
                parseWithUserData(jsonString = str) ?: jsonConverter.decodeFromString(
                    AttributeResolver,
                    str
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                // A decode failure is reported as a ParseFailed event carrying the exception
                // message, and null is returned so callers fall back to cached data.
                tracker
                    .trackEvent(
                        eventName = a_2.ParseFailed,
                        peltedorId = null,
                        daldeLiaId = null,
                        ad = buildJsonObject {
                            put("error", ex.localizedMessage)
                        }
                    )

                null
            }
        } else {
            null
        }
    }

    @Synchronized
    private fun applyUserTemplateData() {
        // This works on copies, so template expansion never changes pendingGroups, and it can run
        // again whenever peltedorUserTemplateData changes.
        val groupCopies = pendingGroups?.map {
            it.copy()
        } ?: return
        // When there are no templated groups, storyGroups is left exactly as it was.
        if (groupCopies.isEmpty()) {
            return
        }

        // Every limited group is removed first, including expansions from an earlier run, so
        // re-running never duplicates them. With empty template data they stay removed.
        storyGroups?.removeAll {
            it.limit != null
        }
        val templateData = peltedorUserTemplateData
        if (templateData.isEmpty()) {
            return
        }
        // The counter is shared across groups: the kept stories of the first group get ids -1 and
        // -2, and the next group continues at -3.
        var storyId = -1
        groupCopies.forEach { group ->
            val limit = group.limit ?: return
            // Only the first story serves as the template. updateStories drops groups with no
            // stories before pendingGroups is built, so a first story exists.
            val story = group.stories[0]
            val newStories = ArrayList<StatusTarget>()
            // Example: 5 template rows with limit.count 3 give three copies that use rows 0, 1 and
            // 2. With 2 rows and a count of 3, only two copies are made.
            val storyLimit = minOf(
                templateData.size,
                limit.count
            )
            if (storyLimit > 0) {
                for (index in 0 until storyLimit) {
                    val copyStory = story.copy().apply {
                        this.index = index
                    }
                    var totalDynamicItems = 0
                    var replacedItems = 0
                    // Each component's current field values act as attribute keys. If data.url
                    // holds "photo", then attributes["photo"] supplies the replacement URL.
                    val attributes = templateData[index]
                    copyStory.content.components?.forEach { component ->
                        if (component?.isDynamic == true) {
                            totalDynamicItems++
                        }

                        // A component is changed only when it is dynamic and the looked-up
                        // attribute is a String. Non-dynamic components are looked up but left
                        // unchanged.
                        when (val data = component?.data) {
                            is PlayScoreDao -> {
                                val url = (attributes[data.url] as? String)
                                if (component?.isDynamic == true && url != null) {
                                    data.url = url
                                    replacedItems++
                                }
                            }

                            is PrinoVexDao -> {
                                val text = (attributes[data.text] as? String)
                                val mediaUrl = (attributes[data.mediaUrl] as? String)
                                // Both text and mediaUrl must resolve, or this component counts as
                                // unreplaced.
                                if (component?.isDynamic == true && text != null && mediaUrl != null) {
                                    data.text = text
                                    data.mediaUrl = mediaUrl
                                    replacedItems++
                                }
                            }

                            is NetworkUtils -> {
                                val url = (attributes[data.url] as? String)
                                if (component?.isDynamic == true && url != null) {
                                    data.url = url
                                    replacedItems++
                                }
                            }

                            is y_2 -> {
                                if (data.n == y_2.b_2.ImageUrl) {
                                    val imageUrl = (
                                        attributes[data.f]
                                            as? String
                                        )
                                    if (component?.isDynamic == true && imageUrl != null) {
                                        data.f = imageUrl
                                        replacedItems++
                                    }
                                }
                            }

                            is ButtonComponent -> {
                                val text = (attributes[data.text] as? String)
                                if (component?.isDynamic == true && text != null) {
                                    data.text = text
                                    replacedItems++
                                }
                            }

                            is PrinoVexDaoImpl -> {
                                val text = (attributes[data.text] as? String)
                                if (component?.isDynamic == true && text != null) {
                                    data.text = text
                                    replacedItems++
                                }
                            }
                        }
                    }
                    // A copy is kept only if every dynamic component was replaced. Example: 3
                    // dynamic components with 2 replaced drops the copy, and storyId is not
                    // consumed. A dynamic component of a type not handled above counts toward the
                    // total but can never be replaced.
                    if (replacedItems == totalDynamicItems) {
                        copyStory.id = storyId.toString()
                        storyId -= 1
                        newStories.add(copyStory)
                    }
                }
            }
            // A group whose copies all failed is not inserted at all.
            if (newStories.isNotEmpty()) {
                group.stories = newStories
                // Marking the group flagged and not pending makes sortStories place it ahead of
                // ordinary groups.
                group.isPending = false
                group.isFlagged = true
                val primaryStoryGroups = storyGroups
                if (primaryStoryGroups != null) {
                    var counter = 0
                    // The group goes before the first entry with a higher index or the first
                    // unflagged entry, or after the last entry. Example: flagged entries with
                    // index 1 and 4 and a group with index 2 give an insert at position 1. Each
                    // insert is followed by break, so iteration never continues over the changed
                    // list.
                    for (primaryGroup in primaryStoryGroups) {
                        val nextCounter = counter + 1
                        val primaryIndex = primaryGroup.index
                        val index = group.index
                        if (primaryIndex > index) {
                            primaryStoryGroups.add(
                                index = counter,
                                element = group
                            )
                            break
                        } else if (!primaryGroup.isFlagged) {
                            primaryStoryGroups.add(
                                index = counter,
                                element = group
                            )
                            break
                        } else if (nextCounter == primaryStoryGroups.size) {
                            primaryStoryGroups.add(
                                index = nextCounter,
                                element = group
                            )
                            break
                        } else {
                            counter = nextCounter
                        }
                    }
                    // An empty list runs no loop iterations, so this is the only path that adds
                    // the group there.
                    if (primaryStoryGroups.isEmpty()) {
                        primaryStoryGroups.add(
                            0,
                            group
                        )
                    }
                }
            }
        }
    }

    /**
     * Queues the caller's callbacks. Only the call that finds the queue empty starts a load, and
     * later calls are only appended here.
     */
    fun requestStories(
        onDataLoaded: (
            storyGroups: List<StatusUser>,
            dataSource: PeltedorDataSource,
            isSuccess: Boolean
        ) -> Unit,
        onDataLoadFailed: (message: String?) -> Unit
    ) {
        val queue = networkQueue
        val queueItem = NetworkQueueItem(onDataLoaded, onDataLoadFailed)
        // Locking on the shared queue makes the add and the size check atomic, so two concurrent
        // callers cannot both see a size of one.
        val firstItem = synchronized(queue) {
            queue.items.add(queueItem)
            if (queue.items.size == 1) {
                queue.items.first()
            } else {
                null
            }
        }
        // Only a request that finds the queue empty starts loading right away
        if (firstItem != null) {
            // Posting to the main looper runs loadStories on the main thread whatever thread the
            // caller is on.
            Handler(context.mainLooper).post {
                loadStories(
                    QueuedDataLoadedCallback(this, firstItem),
                    QueuedDataLoadFailedCallback(this, firstItem)
                )
            }
        }
    }

    /**
     * Reports in stages: the cached result first, then the API result, then moments through the
     * same callbacks. The dataSource and isSuccess values tell which stage each call is.
     */
    internal fun loadStories(
        onDataLoaded: (
            storyGroups: List<StatusUser>,
            dataSource: PeltedorDataSource,
            isSuccess: Boolean
        ) -> Unit,
        onDataLoadFailed: (message: String?) -> Unit
    ) {
        // A blank id fails at once and sends no request.
        if (this.peltedorInit.peltedorId.isBlank()) {
            onDataLoadFailed(
                "Please set peltedorId to a valid value. peltedorId is ${peltedorInit.peltedorId}"
            )
            return
        }

        // Seen flags of the current groups are persisted before updateStories rebuilds the list
        // and reads them back.
        saveSeenState()

        // Memory is checked before the file, and text read from the file is kept in memory for the
        // next load.
        var cachedData = cacheManager.cacheKey
        if (cachedData == null) {
            val cacheFile = File(
                /* parent = */ cacheManager.context.filesDir,
                /* child = */ cacheManager.generateCacheKey()
            )
            if (cacheFile.exists()) {
                cachedData = cacheManager.context.openFileInput(cacheManager.generateCacheKey()).use {
                    it.bufferedReader().readText()
                }
                cacheManager.cacheKey = cachedData
            }
        }

        val x = parseResponse(
            jsonString = cachedData
        )

        // Cached data is reported as Local with isSuccess false before the network request is even
        // queued.
        if (x != null) {
            currentResponse = x
            updateStories()

            onDataLoaded(
                storyGroups.orEmpty(),
                PeltedorDataSource.Local,
                false
            )
        }

        val url = ApiEndpoints.storiesUrl.replace(
            "{token}",
            this.peltedorInit.peltedorId
        )
        // This captures whether cached data decoded, which decides whether the listeners below
        // fall back to Local.
        val cacheResponse = x

        val listener = Response.Listener { response: JSONObject ->
            val data = response.toString()
            val y = parseResponse(
                jsonString = data
            )
            if (y != null) {
                // Only responses that decode are cached. A failed file write is ignored because
                // the in-memory copy is already set.
                cacheManager.cacheKey = data
                try {
                    cacheManager.context.openFileOutput(cacheManager.generateCacheKey(), Context.MODE_PRIVATE).use {
                        it.write(data.toByteArray())
                        it.flush()
                    }
                } catch (t: Exception) {
                    // A failed cache write does not affect the loaded data
                }
                this.currentResponse = y

                // The response's meta values are stored per peltedorId and sent back as abTests in
                // the next request body. A response with no meta stores null.
                abSetsPreferences
                    .edit()
                    .putString(
                        this.peltedorInit.peltedorId,
                        y.meta?.values?.let {
                            jsonConverter.encodeToString<Map<String, String>>(it)
                        }
                    ).apply()

                // updateStories rebuilds storyGroups before the callback, so the list passed here
                // reflects this response.
                updateStories()

                onDataLoaded(
                    storyGroups.orEmpty(),
                    PeltedorDataSource.API,
                    true
                )

                // Only the first MomentsBlock group's token starts a moments request. Its result
                // arrives later as MomentsAPI.
                currentResponse
                    ?.groups
                    ?.firstOrNull { it.type == DaldeLiaType.MomentsBlock }
                    ?.token
                    ?.let { token ->
                        fetchMoments(
                            token = token,
                            onDataLoaded = onDataLoaded,
                            onDataLoadFailed = onDataLoadFailed
                        )
                    }

                onDataLoaded(
                    storyGroups.orEmpty(),
                    PeltedorDataSource.API,
                    true
                )
            } else {
                // After the failure message, a previously decoded cache is reported again as Local
                // with isSuccess true. storyGroups still holds the cached list then.
                onDataLoadFailed(
                    "Unexpected error has occurred. Data couldn't be decoded."
                )
                if (cacheResponse != null) {
                    onDataLoaded(
                        storyGroups.orEmpty(),
                        PeltedorDataSource.Local,
                        true
                    )
                }
            }
        }

        // When the error carries no network response, 500 is used as the status code in both the
        // log and the event.
        val errorListener = Response.ErrorListener { error ->
            val message = "API data load failed:$error:${error.networkResponse?.statusCode ?: 500}"
            PeltedorLogs.error(message)
            this.tracker.trackEvent(
                eventName = a_2.ApiLoadFailed,
                peltedorId = null,
                daldeLiaId = null,
                ad = buildJsonObject {
                    put(
                        "error",
                        "$error:${error.networkResponse?.statusCode ?: 500}"
                    )
                }
            )
            val cachedResponse = cacheResponse
            if (cachedResponse != null) {
                // Without cached data, this listener reports nothing to the callbacks.
                onDataLoaded(
                    storyGroups.orEmpty(),
                    PeltedorDataSource.Local,
                    true
                )
            }
        }

        val stringRequest = object : StorylyJsonRequest(
            Request.Method.POST,
            url,
            null,
            listener,
            errorListener
        ) {
            override fun getHeaders(): Map<String, String> {
                // The raw peltedorId is sent as the Authorization value.
                val authorization = peltedorInit.peltedorId
                return mapOf(
                    "Content-Type" to "application/json",
                    "Accept" to "application/json",
                    "Authorization" to authorization
                )
            }

            override fun getBody(): ByteArray {
                // Read when the body is built, so it carries the meta stored from the previous
                // successful response for this id.
                val ab = abSetsPreferences.getString(peltedorInit.peltedorId, null)
                val body = ListViewHolder.buildRequestBody(
                    context = context,
                    peltedorInit = peltedorInit,
                    abTests = ab?.let { jsonConverter.parseToJsonElement(it) }
                )
                return body.toString().toByteArray()
            }
        }

        // Allows a 10000 ms timeout and up to 3 retries with the default backoff multiplier.
        stringRequest.setRetryPolicy(
            DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        // Volley's HTTP cache is turned off. Persistence comes from the file written in the
        // success listener.
        stringRequest.setShouldCache(false)

        requestQueue.add(stringRequest)
    }

    /**
     * Loads the moments groups for one MomentsBlock token and merges them through updateStories.
     */
    private fun fetchMoments(
        token: String,
        onDataLoaded: (
            storyGroups: List<StatusUser>,
            dataSource: PeltedorDataSource,
            isSuccess: Boolean
        ) -> Unit,
        onDataLoadFailed: (message: String?) -> Unit
    ) {
        val url = ApiEndpoints.momentsUrl

        val listener = Response.Listener { response: JSONObject ->
            val data = response.toString()
            val y = parseResponse(
                jsonString = data
            )
            if (y != null) {
                momentsResponse = y

                // Each moments group is stamped with the token that fetched it.
                y.groups.forEach { it.token = token }

                updateStories()

                onDataLoaded(
                    storyGroups.orEmpty(),
                    PeltedorDataSource.MomentsAPI,
                    true
                )
            } else {
                onDataLoadFailed(
                    "Unexpected error has occurred. Data from Moments couldn't be decoded."
                )
            }
        }

        // Failures here are only logged and tracked together with the token. Neither callback is
        // invoked.
        val errorListener = Response.ErrorListener { error ->
            val message = "API data load failed:$error:${error.networkResponse?.statusCode ?: 500}"
            PeltedorLogs.error(message)
            this.tracker.trackEvent(
                eventName = a_2.ApiLoadFailed,
                peltedorId = null,
                daldeLiaId = null,
                ad = buildJsonObject {
                    put(
                        "error",
                        "$error:${error.networkResponse?.statusCode ?: 500}"
                    )
                },
                token = token
            )
        }

        val stringRequest = object : StorylyJsonRequest(
            Request.Method.POST,
            url,
            null,
            listener,
            errorListener
        ) {
            override fun getHeaders(): Map<String, String> {
                // The moments token, not the peltedorId, authorizes this request.
                return mapOf(
                    "Content-Type" to "application/json",
                    "Accept" to "application/json",
                    "Authorization" to token
                )
            }

            override fun getBody(): ByteArray {
                val body = ListViewHolder.buildRequestBody(
                    context = context,
                    peltedorInit = peltedorInit,
                    override = buildJsonObject {
                        // These fields override the shared request body built by buildRequestBody.
                        put("user_payload", peltedorInit.peltedorPayload)
                        put("stories_filter", 2)
                    }
                )
                return body.toString().toByteArray()
            }
        }

        stringRequest.setRetryPolicy(
            DefaultRetryPolicy(
                10000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        stringRequest.setShouldCache(false)

        requestQueue.add(stringRequest)
    }

    /**
     * Example: [Default, MomentsBlock with momentsLimit 2, Default] with 3 moments groups yields
     * indices 0, 1, 2 and 3. Group types other than these two are dropped.
     */
    private fun updateStories() {
        val groups = mutableListOf<StatusUser>()
        currentResponse?.groups?.forEach { group ->
            when (group.type) {
                DaldeLiaType.Default -> {
                    group.index = groups.size
                    groups.add(group)
                }

                DaldeLiaType.MomentsBlock -> {
                    // A null limit takes every moments group, and a negative limit takes none.
                    val momentsLimit = group.momentsLimit?.toInt()

                    momentsResponse?.groups?.let { momentsGroups ->
                        if (momentsLimit != null) momentsGroups.take(momentsLimit.coerceAtLeast(0)) else momentsGroups
                    }?.forEach { momentsGroup ->
                        momentsGroup.index = groups.size
                        groups.add(element = momentsGroup)
                    }
                }

                else -> {}
            }
        }

        storyGroups = groups

        storyGroups?.forEach {
            it.stories = it.stories.filter {
                val expireAt = it.expireAt
                // expireAt is compared against System.currentTimeMillis, so a story expiring
                // exactly now is already removed.
                val isExpired = expireAt != null && expireAt <= System.currentTimeMillis()
                !isExpired
            }
        }

        // Groups whose endTime has passed are removed, as are groups emptied by the story filter.
        storyGroups = storyGroups?.filterNot {
            val endTime = it.endTime
            val isInvalid = endTime != null && endTime <= System.currentTimeMillis()
            isInvalid || it.stories.isEmpty()
        }?.toMutableList()

        val seenStates = seenStateSharedPreferences.all

        storyGroups?.forEach { group ->
            group.stories.forEach { story ->
                val seenState = seenStates["${group.id}_${story.id}"] as? Boolean ?: false
                story.seen = seenState
            }
            // refreshStories runs after the seen flags are set, so it sees the restored values.
            group.refreshStories()
        }

        // Taken after the filtering above, so templates come from live groups that have stories.
        pendingGroups = storyGroups?.filter {
            it.limit != null
        }
        applyUserTemplateData()
        // Expansion runs before sorting, so inserted groups also receive a sortIndex.
        sortStories()

        storyGroups?.let { daldeLiaList ->
            momentsCache.preferences.all?.let { m ->
                daldeLiaList.forEach { g ->
                    g.stories.forEach { s ->
                        val key = momentsCache.buildStatusKey(
                            daldeLia = g,
                            story = s
                        )
                        // return@forEach skips only this story when no Boolean is stored for its
                        // key.
                        val liked = m[key] as? Boolean ?: return@forEach
                        s.liked = liked
                    }
                }

                // This sort keeps the same order as sortStories. When moments preferences are
                // present, this later order is the one that is kept and published.
                storyGroups = daldeLiaList.sortedWith(
                    compareBy<StatusUser>(
                        { !it.isFlagged },
                        { !it.isFlagged && it.isPending },
                        { it.index }
                    )
                ).onEachIndexed { index, group ->
                    group.sortIndex = index
                }.toMutableList()

                // When moments preferences exist, listeners receive this second call after the one
                // made in sortStories.
                storyGroups?.let { onStoriesChanged?.invoke(it) }
            }
        }
    }

    /**
     * Orders flagged groups first, then unflagged non-pending groups, then pending ones, each by
     * index. Example: A (index 0, pending), B (index 1, flagged) and C (index 2) sort to B, C, A
     * with sortIndex 0, 1 and 2.
     */
    private fun sortStories(){
        storyGroups?.forEach { it.refreshStories() }

        storyGroups = storyGroups?.sortedWith(
            compareBy<StatusUser>(
                { !it.isFlagged },
                { !it.isFlagged && it.isPending },
                { it.index }
            )
        )?.onEachIndexed { index, group -> group.sortIndex = index }?.toMutableList()

        storyGroups?.let { onStoriesChanged?.invoke(it) }
    }

    /**
     * Only true is ever written, so a story once stored as seen keeps that state across loads. The
     * edits are applied asynchronously.
     */
    private fun saveSeenState() {
        val seenStateAll = seenStateSharedPreferences.edit()
        storyGroups?.forEach { group ->
            group.stories.forEach { story ->
                if (story.seen) {
                    seenStateAll.putBoolean("${group.id}_${story.id}", true)
                }
            }
        }
        seenStateAll.apply()
        seenStateAll.apply()
    }

    /**
     * Pairs the two callbacks of one requestStories call.
     */
    internal data class NetworkQueueItem(
        val onDataLoaded: (
            storyGroups: List<StatusUser>,
            dataSource: PeltedorDataSource,
            isSuccess: Boolean
        ) -> Unit,
        val onDataLoadFailed: (message: String?) -> Unit
    )

    /**
     * items is only guarded where requestStories synchronizes on this queue.
     */
    internal inner class NetworkQueue {
        val items: MutableList<NetworkQueueItem> = mutableListOf()
    }

    /**
     * Lazy, so every call shares one queue and one lock.
     */
    internal val networkQueue: NetworkQueue by lazy { NetworkQueue() }
}
