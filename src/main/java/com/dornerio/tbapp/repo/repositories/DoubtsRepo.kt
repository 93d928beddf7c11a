/*
 * Wraps the doubt service's requests and keeps the in-memory row lists that the doubt screens
 * show. Suspend methods switch to ioDispatcher, call the API, turn the responses into
 * DoubtItemViewType rows and merge them into one of three lists: doubtItems for the doubt feeds,
 * myAnswerItems for the my-answers tab, and items for a single doubt page with its answers and
 * comments. Each edit builds a new ArrayList and swaps the field. Paging state
 * (loadedAnswersCount, allAnswersFetched, answerCounts, commentsFetchedByAnswer) changes while
 * answers and comments are mapped. The next request reads that state for its offset and cursor, so
 * page loads have to run one after another. The vote, report and delete methods return Singles for
 * callers to subscribe to, and several of them tag the response with the row and an action name.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.PostDrameVo
import com.dornerio.tbapp.models.doubts.SelectedDorlaVia
import com.dornerio.tbapp.models.doubts.answer.PostAnswerRequestBody
import com.dornerio.tbapp.models.doubts.answer.PostAnswerResponse
import com.dornerio.tbapp.models.doubts.comments.PostCommentRequestBody
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.telleVel.data.models.request.TelleVelBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.MultipartBody
import addDoubt.model.DoubtAttachments
import android.util.Log
import app.network.api.DoubtApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.bundles.DeleteDoubtBundle
import com.dornerio.tbapp.models.dnd.tag.TagFilterBody
import com.dornerio.tbapp.models.doubts.DoubtImageResponse
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.doubts.answer.AnswersItem
import com.dornerio.tbapp.models.doubts.answer.DoubtAnswerResponse
import com.dornerio.tbapp.models.doubts.comments.CommentItem
import com.dornerio.tbapp.models.doubts.comments.CommentResponse
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.dornerio.tbapp.models.misc.DoubtsResponse
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.models.myAnswer.MyAnswerResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.telleVel.BlockDoubtUserBody
import com.dornerio.tbapp.models.telleVel.TelleVelResponse
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.models.viewType.NoAnswerItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import app.database.DoubtSubjectDao
import kotlinx.coroutines.withContext
import app.goalstate.AppPreferences
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * retrofit and ioDispatcher come from BaseRepo. Lists handed out earlier stay as they were after
 * later edits, because each edit stores a fresh list. The row objects inside can still change:
 * updateCommentPaging sets flags on an answer row in place.
 */
class DoubtsRepo : BaseRepo() {

    /**
     * Starts the update in the caller's scope and returns the Deferred without awaiting it. The
     * body carries only the tags. The call goes through the API of the repo that is passed in,
     * which need not be this instance.
     */
    private suspend fun CoroutineScope.postDoubtDirectlyPatchCoroutine(
        tags: ArrayList<SelectedDorlaVia>,
        doubtsRepo: DoubtsRepo,
        doubtId: String
    ) = async {
        getDoubtApi(doubtsRepo).updateDoubt(
            doubtId,
            PostDoubtBody(tags = tags)
        )
    }

    /**
     * Picks the body by whether a goal bundle is given. Without one, only productName and details
     * go. With one, goalId and entityType "goal" are added, e.g. goalId "g1" gives
     * PostDoubtBody(goalId = "g1", productName, entityType = "goal", details). The update is
     * started with async, and patchProductDoubtResponse awaits it.
     */
    private suspend fun CoroutineScope.patchProductDoubtCoroutine(
        description : String,
        goalBundle: DoubtGoalBundle?,
        productName : String,
        doubtsRepo: DoubtsRepo,
        doubtId: String
    ) = async {
        val postDrameVo = PostDrameVo(description)

        val doubtBody : PostDoubtBody = if(goalBundle == null){
            PostDoubtBody(productName = productName, details = postDrameVo)
        }else{
            PostDoubtBody(goalId = goalBundle.goalId,productName = productName,entityType = "goal",details = postDrameVo)
        }

        getDoubtApi(doubtsRepo).updateDoubt(
            doubtId,
            doubtBody
        )
    }

    // Starts the patch request and waits for its response.
    private suspend fun CoroutineScope.patchProductDoubtResponse(
        description : String,
        goalBundle: DoubtGoalBundle?,
        productName : String,
        doubtsRepo: DoubtsRepo,
        doubtId: String
    ): DoubtResponse {
        return patchProductDoubtCoroutine(description, goalBundle, productName, doubtsRepo, doubtId).await()
    }

    /**
     * Sends the part to uploadStudentImage. The next method differs only in its endpoint,
     * uploadDoubtImage.
     */
    private suspend fun CoroutineScope.uploadImageCoroutine(doubtsRepo: DoubtsRepo, body: MultipartBody.Part) = async {
        getDoubtApi(doubtsRepo).uploadStudentImage(body)
    }

    private suspend fun CoroutineScope.uploadDoubtImageCoroutine(doubtsRepo: DoubtsRepo, body: MultipartBody.Part) = async {
        getDoubtApi(doubtsRepo).uploadDoubtImage(body)
    }

    private suspend fun CoroutineScope.postDoubtDirectlyCoroutine(doubtsRepo: DoubtsRepo, body: PostDoubtBody) =
        async { getDoubtApi(doubtsRepo).postDoubt(body) }

    /**
     * Builds a comment from the composer rows. A DoubtDescription row takes its text from any, a
     * DoubtItemViewType row points the comment at that row's answerId with entity type "answer",
     * and a DoubtAttachments row supplies the images. A later row of the same kind overwrites an
     * earlier one, and other row types are ignored. There is no async here: the call suspends
     * until postComment returns.
     */
    private suspend fun CoroutineScope.postCommentCoroutine(list: ArrayList<Any>, any: Any?, doubtsRepo: DoubtsRepo): PostCommentResponse {
        val body = PostCommentRequestBody()
        list.forEach { it ->
            when (it) {
                is DoubtDescription -> {
                    // return@forEach skips only this row, so without text the comment can still
                    // carry a target and images.
                    if (any == null) return@forEach
                    // any must be a String whenever a DoubtDescription row is present; any other
                    // type makes this cast throw.
                    body.details.text = any as String
                }
                is DoubtItemViewType -> {
                    body.entityId = it.answerId
                    body.entityType = "answer"
                }
                is DoubtAttachments -> body.details.image = it.attachments
            }
        }
        return getDoubtApi(doubtsRepo).postComment(body)
    }

    /**
     * Builds a comment aimed at the id as an "answer" entity, with the feedback as its only text
     * and no images.
     */
    private suspend fun CoroutineScope.postFeedbackCommentCoroutine(id: String, feedback:String, doubtsRepo: DoubtsRepo): PostCommentResponse {
        val body = PostCommentRequestBody()
        body.entityId = id
        body.entityType = "answer"
        body.details.text = feedback
        return getDoubtApi(doubtsRepo).postComment(body)
    }

    /**
     * Same row walk as postCommentCoroutine, except that a DoubtItemViewType row gives the
     * answer's target from its own id and entityType. The entityId argument goes separately as the
     * first argument of postAnswer. The public postAnswer fills it from its answer parameter.
     */
    private suspend fun CoroutineScope.postAnswerCoroutine(list: ArrayList<Any>, any: Any?, doubtsRepo: DoubtsRepo, entityId: String): PostAnswerResponse {
        val body = PostAnswerRequestBody()
        list.forEach { it ->
            when (it) {
                is DoubtDescription -> {
                    if (any == null) return@forEach
                    body.details.text = any as String
                }
                is DoubtItemViewType -> {
                    body.entityId = it.id
                    body.entityType = it.entityType
                }
                is DoubtAttachments -> {
                    body.details.image = it.attachments
                }
            }
        }
        return getDoubtApi(doubtsRepo).postAnswer(entityId, body)
    }

    private suspend fun CoroutineScope.telleVelCoroutine(doubtsRepo: DoubtsRepo, body: TelleVelBody) =
        async { getDoubtApi(doubtsRepo).telleVel(body) }

    /**
     * Created once when the repo is constructed, from BaseRepo's retrofit instance.
     */
    private val doubtApi: DoubtApi = retrofit.create(DoubtApi::class.java)

    /** The doubt service of the given repo, which the request coroutines above go through. */
    internal fun getDoubtApi(doubtsRepo: DoubtsRepo): DoubtApi = doubtsRepo.doubtApi

    private var requiresReview: Boolean = false
    /**
     * Offset for the next getDoubtAnswers call. updatePaging adds to it only after a full page.
     * While it is zero, buildDoubtPage treats the call as the first load: it adds top answers, and
     * the no-answer row when nothing came back.
     */
    internal var loadedAnswersCount = 0
    /**
     * Source of the subject-filter map, keyed by subject id, that the merge methods install before
     * they map rows.
     */
    internal val helper = SubjectFilterRepo()

    // Set when the last page of answers came back short, i.e. nothing more to load
    private var allAnswersFetched = false
    /**
     * Set true by the first short comment page of any answer; nothing in this class sets it back
     * to false.
     */
    private var commentsExhausted = false
    /**
     * Maps an answer id to true once a short comment page showed that all of its comments are
     * loaded. A null answer id is stored under "".
     */
    private var commentsFetchedByAnswer = HashMap<String, Boolean>()

    /**
     * Rows of the doubt feeds. The id of the last row is the cursor for the next getGlobalDoubts
     * page.
     */
    private var doubtItems = ArrayList<DoubtItemViewType>()
    /**
     * Local store of the subject tree with selection flags. buildTagFilterJson and hasSubjects
     * read it on whatever thread calls them.
     */
    private var doubtDao: DoubtSubjectDao =
        AppDatabase.getInstance().doubtSubjectDao()
    private var myAnswerItems = ArrayList<DoubtItemViewType>()
    /**
     * Rows of one doubt page: the doubt card, headings, answers, comments and the no-answer row.
     * Order matters, because findLastAnswerId reads the last row and mergeComments inserts
     * comments right after their answer row.
     */
    private var items = ArrayList<Any>()
    private var lastTags = ""
    /**
     * Replaced by every mergeDoubts and mergeMyAnswers call. It stays null until one of them has
     * run, and then the subject lookups give null.
     */
    private var subjectFilters: HashMap<String, SubjectFilter>? = null
    /**
     * Keyed by answer id, it counts the comments loaded so far for that answer. getComment sends
     * the count as the offset, and updateLoadedCount adds each full comment page to it.
     */
    private var answerCounts = HashMap<String, Int>()
    /**
     * Page size for answers and the dashboard. A batch smaller than this counts as the last one.
     */
    internal var pageSize: Int = 5
    /**
     * Comment page size. An answer row offers "load more" only when its replies exceed this, e.g.
     * 3 replies > 2.
     */
    internal var commentPageSize: Int = 2

    companion object {}

    /**
     * Loads the subject filters and the page concurrently, then appends the page to the stored
     * list for that tab and returns the whole accumulated list, not just the new page.
     * "my_answer_doubt_page" reads the user's answers into myAnswerItems. Every other page type
     * goes to doubtItems. A null goalId is sent as "".
     */
    suspend fun fetchDoubtsPage(
        jwt: String?,
        goalId: String?,
        pageType: String,
        page: Int,
        limit: Int,
        authorization: String?,
        subjectFilterId: String?,
        examId: String?,
        source: String
    ): List<DoubtItemViewType> {
        return withContext(ioDispatcher) {
            // Started first, so the filter load overlaps the list request; both are awaited before
            // merging.
            val filters = async { helper.getSubjectFilters(goalId.orEmpty()) }
            if (pageType == "my_answer_doubt_page") {
                // The cursor is the id of the last my-answer row, "" on the first page.
                // toMyAnswerItem sets that id from the answer's did.
                val myAnswers = async { doubtApi.getMyAnswers(source, goalId.orEmpty(), page, limit, subjectFilterId.orEmpty(), myAnswerItems.lastOrNull()?.id ?: "") }
                mergeMyAnswers(myAnswers.await(), filters.await(), pageType, source)
            } else {
                val doubts = async {
                    // The my-doubts tab asks for the student's own doubts, as getAllDoubtsCoroutine routes it.
                    if (pageType == "my_doubts_page") AllDoubtsLambda(examId.orEmpty(), jwt.orEmpty(), goalId.orEmpty(), page, limit, authorization.orEmpty(), source)
                    else fetchDoubtsList(jwt, goalId, page, limit, authorization, subjectFilterId, null, examId, source)
                }
                // mergeDoubts installs the filters before mapping, so each new row can look up its
                // subject filter.
                mergeDoubts(doubts.await(), filters.await(), pageType, source)
            }
        }
    }


    /**
     * Picks the endpoint by source. "Exam Screen" uses getTargetDoubts with goalId in two argument
     * positions and no cursor or tag filter. Any other source uses getGlobalDoubts, with the last
     * feed doubt id as the cursor and the selected subjects as JSON. The method does not switch
     * dispatchers itself; fetchDoubtsPage calls it inside ioDispatcher.
     */
    suspend fun fetchDoubtsList(
        jwt: String?,
        goalId: String?,
        page: Int,
        limit: Int,
        authorization: String?,
        subjectFilterId: String?,
        doubtIds: String?,
        examId: String?,
        source: String?
    ): DoubtsResponse {
        // Exact, case-sensitive match; a null source takes the global path.
        if (source == "Exam Screen") {
            return doubtApi.getTargetDoubts(goalId.orEmpty(), page, limit, goalId.orEmpty())
        }
        return doubtApi.getGlobalDoubts(
            jwt.orEmpty(),
            goalId.orEmpty(),
            page,
            limit,
            authorization.orEmpty(),
            findLastDoubtId(),
            buildTagFilterJson(),
            examId.orEmpty()
        )
    }

    /**
     * Always asks for page 0 with pageSize rows. The token goes as the jwt, the bundle as the goal
     * id, the authorization, cursor and tag filter are empty, and "dashboard" fills the exam id
     * argument. The result is mapped without being stored in doubtItems.
     */
    suspend fun getDashBoardDoubts(
        token: String?,
        bundle: String?
    ): List<DoubtItemViewType> {


        return withContext(ioDispatcher) {
            val response =
                async {
                    doubtApi.getGlobalDoubts(token.orEmpty(), bundle.orEmpty(), 0, pageSize, "", "", "", "dashboard")
                }

            mapDoubts(response.await(), "all_doubts_page")
        }
    }

    private fun mapDoubts(doubtsResponse: DoubtsResponse, pageType: String): List<DoubtItemViewType> {
        val doubts = ArrayList<DoubtItemViewType>()
        val doubtsList = doubtsResponse.data?.doubts
        if (doubtsList != null) {
            for (item in doubtsList) {
                doubts.add(item.toDoubtItem(pageType, false))
            }
        }
        return doubts

    }

    /**
     * Runs two requests in order. First it posts the doubt, with an empty PostDoubtBody when none
     * is given. Then it reads the draft id from the response and updates that draft with the tags.
     * getDraftDoubtId gives "" when the response has no id, and the update is sent with that id
     * anyway. The result of the first post is returned, not the update.
     */
    suspend fun postDoubtDirectly(postDoubtBody: PostDoubtBody?, doubtsTags: ArrayList<SelectedDorlaVia>?): Any? {
        return withContext(ioDispatcher) {
            val response =
                async {
                    doubtApi.postDoubt(postDoubtBody ?: PostDoubtBody())
                }
            val draftDoubtId = getDraftDoubtId(response.await())

            val resultAfterPatch = async { doubtApi.updateDoubt(draftDoubtId, PostDoubtBody(tags = doubtsTags)) }
            resultAfterPatch.await()
            // Awaiting an already completed Deferred returns its stored result; no second post is
            // sent.
            response.await()
        }
    }

    /**
     * Sends one update with the converted tags and, when a goal bundle is given, its goalId with
     * entityType "goal". Null tags or a null bundle leave those fields null. toSelectedTags needs
     * id, name and type on every tag.
     */
    suspend fun patchDoubt(
        doubtId: String?,
        tags: ArrayList<com.dornerio.tbapp.models.dnd.tag.DorlaVia>?,
        goalBundle: DoubtGoalBundle?
    ): Any? {
        return withContext(ioDispatcher) {
            val response = async {
                doubtApi.updateDoubt(doubtId.orEmpty(), PostDoubtBody(tags = tags?.let { toSelectedTags(it) }, goalId = goalBundle?.goalId, entityType = goalBundle?.let { "goal" }))
            }
            response.await()
        }
    }

    /**
     * Moves a draft doubt to the chosen category: the category id goes as the product name and the
     * details title as the description, with the goal fields when a goal bundle is given.
     */
    suspend fun patchDoubtGoal(
        doubtId: String,
        subjectId: String,
        detailsTitle: String,
        goalBundle: DoubtGoalBundle?
    ): DoubtResponse {
        return withContext(ioDispatcher) {
            // The withContext scope serves as the CoroutineScope receiver, and this@DoubtsRepo
            // routes the call through this repo's API.
            patchProductDoubtResponse(detailsTitle, goalBundle, subjectId, this@DoubtsRepo, doubtId)
        }
    }

    /**
     * Posts in a single request, unlike postDoubtDirectly's post-then-tag sequence. Null details
     * go as empty text.
     */
    suspend fun postDoubt(
        details: String?,
        entityId: String?,
        entityType: String?,
        goalBundle: DoubtGoalBundle?
    ): Any? {
        return withContext(ioDispatcher) {
            doubtApi.postDoubt(PostDoubtBody(entityId = entityId, details = PostDrameVo(details.orEmpty()), goalId = goalBundle?.goalId, entityType = entityType))
        }
    }

    /**
     * True after the last answer batch was shorter than pageSize; the next full batch clears it.
     */
    fun isAllAnswersFetched(): Boolean {
        return this.allAnswersFetched
    }

    /**
     * Reads the subject store on the calling thread; true when at least one subject is saved.
     */
    fun hasSubjects(): Boolean {
        return doubtDao.getDoubtSubjects()?.size!! > 0
    }

    /**
     * Drops every row whose id equals doubtId from the list that pageType selects, then stores and
     * returns the new list. In the my-answers list the id is the answer's did (see
     * toMyAnswerItem).
     */
    fun removeDoubt(doubtId: String, pageType: String): ArrayList<DoubtItemViewType> {
        val doubtItems = ArrayList<DoubtItemViewType>()

        if (pageType == "my_answer_doubt_page") {
            for (item in ArrayList(this.myAnswerItems)) {
                if (item.id != doubtId) doubtItems.add(item)
            }

            this.myAnswerItems = doubtItems
        } else {
            for (item in ArrayList(this.doubtItems)) {
                if (item.id != doubtId) doubtItems.add(item)
            }

            this.doubtItems = doubtItems
        }

        return doubtItems
    }

    /**
     * Loads the doubt and returns the rows of the answer composer. The result is not stored in
     * items.
     */
    suspend fun getAddAnswer(
        doubtId: String?,
        fromExamScreen: Boolean
    ): ArrayList<Any> {
        return withContext(ioDispatcher) {
            val response = async { doubtApi.getDoubt(doubtId.orEmpty()) }
            val doubtsResponse = response.await()
            buildAnswerItems(doubtsResponse, doubtId, fromExamScreen)
        }
    }

    /**
     * Loads the doubt and returns the rows of the reply composer for answerId. items is left
     * alone.
     */
    suspend fun getAddComment(
        doubtId: String?,
        answerId: String?,
        fromExamScreen: Boolean
    ): ArrayList<Any> {
        return withContext(ioDispatcher) {
            val response = async { doubtApi.getDoubt(doubtId.orEmpty()) }
            val doubtsResponse = response.await()
            buildReplyItems(doubtsResponse, answerId, fromExamScreen)
        }
    }

    /**
     * Returns up to three rows: the doubt card with its id forced to the requested doubtId, a
     * prompt row and an empty attachments row. When the response has no doubt, only the last two
     * are returned. postAnswerCoroutine and postCommentCoroutine read these same three row types.
     */
    private fun buildAnswerItems(
        item: DoubtResponse?,
        doubtId: String?,
        fromExamScreen: Boolean
    ): ArrayList<Any> {
        val items = ArrayList<Any>()
        item?.data?.doubt?.let { doubtsItem ->
            items.add(doubtsItem.toDoubtItem("answer_doubt", fromExamScreen).apply { id = doubtId })
        }
        val descriptionItem = DoubtDescription(
            details = StringUtil.stringSwitcher(
                R.string.provide_detailed_answer,
                fromExamScreen
            )
        )
        items.add(descriptionItem)
        items.add(DoubtAttachments())
        return items
    }

    /**
     * Like buildAnswerItems, but the card carries answerId, and postCommentCoroutine uses that as
     * the comment's target.
     */
    private fun buildReplyItems(
        item: DoubtResponse?,
        answerId: String?,
        fromExamScreen: Boolean
    ): ArrayList<Any> {
        val items = ArrayList<Any>()
        item?.data?.doubt?.let { doubtsItem ->
            items.add(doubtsItem.toDoubtItem("comment", fromExamScreen).apply { this.answerId = answerId })
        }
        items.add(DoubtDescription(details = StringUtil.stringSwitcher(R.string.reply_to_this_answer, fromExamScreen)))
        items.add(DoubtAttachments())
        return items
    }

    /**
     * Fetches the next comment page of one answer. mergeComments then places it right after that
     * answer's row in items.
     */
    suspend fun getComment(
        answerId: String
    ): ArrayList<Any> {
        return withContext(ioDispatcher) {
            val response = async {
                // The offset is the number of comments already loaded for this answer. The cursor
                // is the commentId of the last comment row in items for this answer.
                doubtApi.getComments(answerId, getAnswerCountOf(answerId), commentPageSize, findLastCommentIdOf(answerId))
            }
            mergeComments(response.await())
        }
    }

    /**
     * The body must not be null; the call throws on null before any request is made.
     */
    suspend fun telleVel(telleVelBody: TelleVelBody?): TelleVelResponse? {
        return withContext(ioDispatcher) {
            val response =
                async {
                    doubtApi.telleVel(telleVelBody!!)
                }
            response.await()
        }
    }

    /**
     * Runs three requests at once: the doubt, the filters for goal "" and the next answer page.
     * The answer page uses loadedAnswersCount as its offset and the answerId of the last row in
     * items as its cursor, "" when that row is not a DoubtItemViewType. buildDoubtPage appends the
     * result to items.
     */
    suspend fun fetchDrameVo(doubtId: String?, answerId: String?, fromExamScreen: Boolean): ArrayList<Any> {
        return withContext(ioDispatcher) {
            val doubt = async { doubtApi.getDoubt(doubtId.orEmpty()) }
            val filters = async { helper.getSubjectFilters("") }
            val answers = async { doubtApi.getDoubtAnswers(doubtId.orEmpty(), loadedAnswersCount, pageSize, findLastAnswerId()) }
            buildDoubtPage(doubt.await(), filters.await(), answers.await(), fromExamScreen)
        }
    }

    /**
     * Appends the response's doubts to a copy of doubtItems and stores it. Each row gets the exam
     * flag from source and the title of the response's target as its examName, "" when there is no
     * target. A null response leaves the list as it was, apart from the new filters.
     */
    internal fun mergeDoubts(
        response: DoubtsResponse?, filters: HashMap<String, SubjectFilter>?,
        pageType: String, source: String
    ): List<DoubtItemViewType> {
        subjectFilters = filters
        val oldItems = ArrayList(doubtItems)
        response?.data?.doubts?.let { doubtItems ->
            for (item in doubtItems) {
                oldItems.add(
                    item.toDoubtItem(
                        pageType,
                        source == "Exam Screen",
                        response?.data?.target
                    )
                )
            }
        }
        this.doubtItems = oldItems
        return oldItems
    }

    /**
     * Same append-and-store as mergeDoubts, for myAnswerItems, with rows built by toMyAnswerItem.
     */
    internal fun mergeMyAnswers(
        response: MyAnswerResponse?, filters: HashMap<String, SubjectFilter>?,
        pageType: String, source: String
    ): List<DoubtItemViewType> {
        subjectFilters = filters
        val oldItems = ArrayList(myAnswerItems)
        response?.data?.doubts?.let { doubtItems ->
            for (item in doubtItems) {

                oldItems.add(
                    item.toMyAnswerItem(
                        pageType, source
                    )
                )
            }
        }
        this.myAnswerItems = oldItems
        return oldItems
    }

    /**
     * Replaces each feed row whose id matches with a clone of the given item; other rows keep
     * their place. When nothing matches, an unchanged copy is stored.
     */
    fun replaceDoubtItem(doubtsItem: DoubtItemViewType): ArrayList<DoubtItemViewType> {
        val doubtItems = ArrayList<DoubtItemViewType>()
        for (item in ArrayList(this.doubtItems)) {
            if (item.id != doubtsItem.id) doubtItems.add(item) else doubtItems.add(doubtsItem.clone() as DoubtItemViewType)
        }
        this.doubtItems = doubtItems
        return doubtItems
    }

    /**
     * Same filtering as removeDoubt, but always on doubtItems.
     */
    fun removeDoubtItem(doubtsItem: DoubtItemViewType): ArrayList<DoubtItemViewType> {
        val doubtItems = ArrayList<DoubtItemViewType>()
        for (item in ArrayList(this.doubtItems)) {
            if (item.id != doubtsItem.id) doubtItems.add(item)
        }
        this.doubtItems = doubtItems
        return doubtItems
    }

    /**
     * Replaces the row in items that has the same type and key as the given item. Comments match
     * on commentId, answers on answerId and doubts on id. For example, an "answers" item with
     * answerId "a1" replaces only the answer row "a1", not its "comment" rows. The given object is
     * stored as it is, not cloned.
     */
    fun updateItem(doubtsItem: DoubtItemViewType): ArrayList<Any> {
        val oldItems = ArrayList<Any>()
        val doubtItemPageType = doubtsItem.type
        for (item in items) {
            when (item) {
                is DoubtItemViewType -> {
                    when {
                        item.type == "comment" && item.type == doubtItemPageType &&
                                doubtsItem.commentId == item.commentId -> {
                            oldItems.add(doubtsItem)
                        }
                        item.type == "answers" && item.type == doubtItemPageType &&
                                doubtsItem.answerId == item.answerId -> {
                            oldItems.add(doubtsItem)
                        }
                        item.type == "doubt" && item.type == doubtItemPageType && doubtsItem.id == item.id -> {
                            oldItems.add(doubtsItem)
                        }
                        else -> {
                            oldItems.add(item)
                        }
                    }
                }
                else -> oldItems.add(item)
            }
        }
        this.items = oldItems
        return oldItems
    }

    /**
     * Takes the answer id from the first comment's entityId, so an empty page matches no answer
     * and leaves both the rows and the paging state unchanged. New comments go right after the
     * answer row, ahead of comments loaded before. Example: [A, c1, c2] with page [c3, c4] becomes
     * [A, c4, c3, c1, c2].
     */
    private fun mergeComments(response: CommentResponse?): ArrayList<Any> {
        val oldItems = ArrayList<Any>()
        val answerId = response?.data?.answers?.firstOrNull()?.entityId ?: ""
        for (item in this.items) {
            when (item) {
                is DoubtItemViewType -> {
                    if (item.type == "answers" && item.answerId == answerId) {
                        oldItems.add(item)
                        response?.data?.answers?.let {
                            // Reverses the response's own list in place before it is mapped and
                            // counted.
                            it.reverse()
                            // toCommentItems runs before updateCommentPaging, so isLastItem sees
                            // the comment count as it was before this page.
                            val commentItems = toCommentItems(it, item.answerId)
                            oldItems.addAll(commentItems)
                            updateCommentPaging(it, item)
                        }
                    } else {
                        oldItems.add(item)
                    }
                }
                else -> oldItems.add(item)
            }
        }
        this.items = oldItems
        return oldItems
    }

    /**
     * Builds this batch of rows and appends it to items. The doubt card and headings are added
     * only while items is empty, i.e. on the first load. Top answers come only while
     * loadedAnswersCount is 0. Example with pageSize 5, 2 top answers and 5 answers: the top
     * answers leave the count at 0 and the regular ones raise it to 5. The rows are card, top
     * heading, 2 top answers, answers heading and 5 answers.
     */
    internal fun buildDoubtPage(
        doubtResponse: DoubtResponse?,
        filtersPromise: HashMap<String, SubjectFilter>?,
        doubtAnswersPromise: DoubtAnswerResponse?,
        fromExamScreen: Boolean
    ): ArrayList<Any> {
        val items = ArrayList<Any>()
        val answerItems = ArrayList<Any>()
        // Any exception is logged, and the rows built so far are still appended by the final
        // return.
        try {
            if (this.items.size == 0) {
                val mainDoubt =
                    doubtResponse?.data?.doubt.toDoubtItem("doubt_page", fromExamScreen)
                if (filtersPromise != null) {
                    mainDoubt.subjectFilter =
                    filtersPromise[mainDoubt.subjectId]
                }
                items.add(mainDoubt)
            }
            if (loadedAnswersCount == 0 && doubtAnswersPromise != null) {
                val topAnswers = doubtAnswersPromise.data?.topAnswers
                if (topAnswers != null) {
                    answerItems.addAll(mapAnswers(topAnswers, doubtResponse, fromExamScreen))
                    if (answerItems.size > 0 && this.items.size == 0) {
                        items.add(HeadingItemViewType(R.string.top_answers_caps))
                    }
                    items.addAll(answerItems)
                }
            }

            if (doubtAnswersPromise != null) {
                val allAnswers = doubtAnswersPromise.data?.answers
                if (allAnswers != null) {
                    val answers = mapAnswers(allAnswers, doubtResponse, fromExamScreen)
                    answerItems.addAll(answers)
                    if (answers.size > 0 && this.items.size == 0) {
                        items.add(HeadingItemViewType(StringUtil.stringSwitcher(R.string.answers_cap, fromExamScreen)))
                    }
                    items.addAll(answers)
                }
            }

            // The no-answer row appears only when this call mapped no answers at all and no
            // answers were loaded before.
            if (answerItems.size == 0 && loadedAnswersCount == 0) {
                items.add(NoAnswerItemViewType(fromExamScreen))
            }
            return appendItems(items)

        } catch (e: Exception) {
            Log.e("DoubtsRepo", e.toString())
        }
        return appendItems(items)
    }

    /**
     * Converts the batch, then passes its size to updatePaging. A null list becomes an empty
     * batch, which updatePaging treats as the end.
     */
    private fun mapAnswers(
        answers: List<AnswersItem>?,
        filterResponse: DoubtResponse?,
        fromExamScreen: Boolean
    ): ArrayList<DoubtItemViewType> {
        val answerItems = ArrayList<DoubtItemViewType>()
        if (answers != null) {
            for (answer in answers) {
                answerItems.add(answer.toAnswerItem(filterResponse, fromExamScreen))
            }
        }
        updatePaging(answerItems)
        return answerItems
    }

    /**
     * Example with pageSize 5: a batch of 5 adds 5 to the offset and keeps loading open. A batch
     * of 3, or an empty one, marks all answers fetched and leaves the offset as it is.
     */
    private fun updatePaging(answerItems: ArrayList<DoubtItemViewType>) {
        if (answerItems.isNotEmpty() && answerItems.size >= pageSize) {
            allAnswersFetched = false
            loadedAnswersCount += answerItems.size
        } else {
            allAnswersFetched = true
        }
    }

    /**
     * Builds an answer row. id comes from the answer's did and answerId from its own id. isMyDoubt
     * compares the doubt's owner with the current user, while canBeDeleted and canBeReported
     * compare the answer's author. requiresReview and the tags are copied from the repo state that
     * the last mapped doubt left.
     */
    private fun AnswersItem.toAnswerItem(
        data: DoubtResponse?,
        fromExamScreen: Boolean
    ): DoubtItemViewType {
        val answer = this
        return DoubtItemViewType().apply {
            this.isFromExamScreen = fromExamScreen
            upVotes = answer.upVotes
            upvoted = answer.upVoted
            details = answer.details
            isBestAnswer = answer.isBestAnswer
            entityType = answer.entityType
            answerId = answer.id
            entityId = answer.entityId
            user = answer.user
            commentsCount = answer.replies
            type = "answers"
            pageType = "doubt_page"
            id = answer.did
            requiresReview = this@DoubtsRepo.requiresReview
            tags = lastTags
            type = "answers"
            isModeratorAns = answer.isModeratorAns
            showLoadMoreComments = answer.replies > getCommentPageSize()
            isMyDoubt = data?.data?.doubt?.user?.id.equals(AppPreferences.getUserId())
            on = formatTimeAgo(answer.on)
            canBeDeleted = (answer.user?.id == AppPreferences.getUserId())
            canBeReported = (answer.user?.id != AppPreferences.getUserId())
        }
    }

    /**
     * Example with commentPageSize 2: a page of 2 adds 2 to that answer's loaded count and keeps
     * more comments available. A page of 1 marks the answer fully loaded and records it in
     * commentsFetchedByAnswer. Either way the answer row, which is the object held in items, is
     * flagged as containing comments.
     */
    private fun updateCommentPaging(
        it: ArrayList<CommentItem>,
        item: DoubtItemViewType
    ) {
        if (it.isNotEmpty() && it.size >= commentPageSize) {
            updateLoadedCount(item.answerId, it.size)
            item.allCommentsFetched = false
        } else {
            commentsExhausted = true
            item.allCommentsFetched = true
            this.commentsFetchedByAnswer[item.answerId ?: ""] = commentsExhausted
        }
        item.containComments = true
    }

    /**
     * Each row takes its answerId from the comment's entityId; the answerId parameter is used only
     * for the count lookup. isLastItem marks the final row of the first page only. On the first
     * page the count is 0, so the last row is flagged. On the second page the count is already 2,
     * so no row is flagged.
     */
    private fun toCommentItems(
        it: ArrayList<CommentItem>,
        answerId: String?
    ): ArrayList<Any> {
        val items = ArrayList<Any>()
        it.size
        it.forEachIndexed { index, commentItem ->
            items.add(DoubtItemViewType().apply {
                upVotes = commentItem.upVotes
                upvoted = commentItem.upVoted
                details = commentItem.details
                isBestAnswer = commentItem.isBestAnswer
                commentId = commentItem.id
                this.answerId = commentItem.entityId
                user = commentItem.user
                type = "comment"
                pageType = "doubt_page"
                id = commentItem.did
                isLastItem = ((answerCounts[answerId] ?: 0) == 0) && index == it.size - 1
                on = formatTimeAgo(commentItem.on)
                canBeDeleted = (commentItem.user?.id == AppPreferences.getUserId())
                canBeReported = (commentItem.user?.id != AppPreferences.getUserId())
            })
        }
        return items
    }

    /**
     * Fills the doubt fields first and the answer fields after them. The later assignments win: id
     * becomes the answer's did, entityId the answer's entityId, isBestAnswer the answer's flag,
     * and pageType is always "my_answer_doubt_page" whatever is passed in. isFromExamScreen is
     * true only when source equals "Exam Screen".
     */
    private fun com.dornerio.tbapp.models.myAnswer.DoubtsItem.toMyAnswerItem(
        pageType: String,
        source: String
    ): DoubtItemViewType {
        val item = this
        return DoubtItemViewType().apply {
            isFromExamScreen = "" + source == "Exam Screen"
            answersCount = item.doubt?.answersCount
            entityType = item.doubt.entityType
            subjectFilter = subjectFilters?.get(item.doubt?.subjectId)
            answered = item.doubt?.answered
            upVotes = item.doubt?.upVotes
            subjectId = item.doubt?.subjectId
            upvoted = item.doubt?.liked
            isSolved = item.doubt?.isSolved
            details = item.doubt?.details
            answersCount = item.doubt?.answersCount
            id = item.doubt?.id
            entityId = item.doubt?.entityId
            user = item.doubt?.user
            isMyDoubt = isOwnDoubt(item.doubt?.user)
            addedToMyDoubt = item.doubt?.addedToMyDoubt
            this.pageType = pageType
            on = formatTimeAgo(item.doubt?.on)
            canBeDeleted = (item.doubt?.user?.id == AppPreferences.getUserId())
            canBeReported = (item.doubt?.user?.id != AppPreferences.getUserId())
            tags = formatTags(item.doubt?.dorlaVia)


            myAnswerCount = item.answerCount
            myAnswerId = item.answerId
            myAnswerOn = formatTimeAgo(item.on)
            myAnswerupVotes = item.answer.upVotes
            myAnswerupvoted = item.answer.upVoted
            myAnswerDetails = item.answer.details
            myAnswerUser = item.answer.user
            isBestAnswer = item.answer.isBestAnswer
            answerId = item.answer.id
            entityId = item.answer.entityId
            commentsCount = item.answer.replies
            type = "my_answer"
            this.pageType = "my_answer_doubt_page"
            id = item.answer.did
            showLoadMoreComments = item.answer.replies > getCommentPageSize()
            myAnswercanBeDeleted = item.answer?.user?.id == AppPreferences.getUserId()
            myAnswercanBeReported = item.answer?.user?.id != AppPreferences.getUserId()
        }

    }

    // Compares the post time and the current time unit by unit, largest unit first
    private fun formatTimeAgo(on: String?): String {
        // Works on whole units since the epoch: each value is a timestamp cut down to that unit,
        // and the result is a bullet followed by the first unit whose difference passes its limit.
        // Example: posted at second 120, now 210. Days and hours are equal, the minutes differ (2
        // and 3) and the seconds differ by 90 > 59, giving "• 1m". Posted 30 s ago in the same
        // minute gives "• 30s", and the same second gives just the bullet.
        val dateOfAnswer: Date? = on?.let { AppUtils.parseServerTime(it) }
        val time = dateOfAnswer?.time
        val currentTimeMillis = System.currentTimeMillis()
        val unit = TimeUnit.MILLISECONDS

        val hours = unit.toHours(time!!)
        val minutes = unit.toMinutes(time)
        val seconds = unit.toSeconds(time)
        val days = unit.toDays(time)

        val hoursSystem = unit.toHours(currentTimeMillis)
        val minutesSystem = unit.toMinutes(currentTimeMillis)
        val secondsSystem = unit.toSeconds(currentTimeMillis)
        val daysSystem = unit.toDays(currentTimeMillis)

        // Day counts are cut in UTC, so a post from 23:00 seen at 01:00 the next day has different
        // days but a 2-hour gap, and falls through to "2h".
        return "\u2022 " + when {
            (daysSystem != days) && ((hoursSystem - hours > 23)) -> "${daysSystem - days}d"
            (hoursSystem != hours) && ((minutesSystem - minutes > 59)) -> "${hoursSystem - hours}h"


            (minutesSystem != minutes) && ((secondsSystem - seconds > 59)) -> "${minutesSystem - minutes}m"

            (secondsSystem != seconds) -> "${abs(secondsSystem - seconds)}s"

            else -> ""
        }
    }

    /**
     * Adds to the same map that getAnswerCounts returns; a null answerId adds nothing.
     */
    private fun updateLoadedCount(answerId: String?, count: Int) {
        if (answerId != null) {
            val current = (getAnswerCounts()[answerId] ?: 0) + count
            getAnswerCounts().put(answerId, current)
        }
    }

    /**
     * Zero tags, more than two tags or null give "". One tag gives its capitalized name. With two
     * tags the subject comes first: if the first tag is a subject it leads, otherwise the second
     * tag leads. Example: [chapter "algebra", subject "maths"] gives "Maths > Algebra".
     */
    private fun formatTags(tags: ArrayList<DorlaVia>?): String {
        var newTag = ""
        if (tags != null) {
            when (tags.size) {
                0 -> newTag = ""
                1 -> {
                    newTag = tags.get(0).name?.capitalize() ?: ""
                }
                2 -> {
                    val isSubjectFirst = tags.get(0).type == "subject"
                    newTag = if (isSubjectFirst)
                        "${tags.get(0).name?.capitalize()} > ${tags.get(1).name?.capitalize()}"
                    else
                        "${tags.get(1).name?.capitalize()} > ${tags.get(0).name?.capitalize()}"
                }
            }
        }
        return newTag
    }

    /**
     * Upper-cases only the first character, e.g. "maths" becomes "Maths". Strings of length 0 or 1
     * come back unchanged, so "a" stays "a". Inside this class, calls to capitalize() resolve to
     * this member extension.
     */
    fun String.capitalize(): String {
        return if (length > 1) {
            substring(0, 1).uppercase() + substring(1)
        } else {
            this
        }
    }

    /**
     * Builds a feed or doubt-card row from a possibly null doubt. It also writes repo state:
     * requiresReview and lastTags take this doubt's values, and answer rows built later copy them.
     * isModeratorAns is true only when modStatus is "answered", and dorlaVia is the tag that
     * pickSubjectTag chooses.
     */
    fun DoubtsItem?.toDoubtItem(
        pageType: String,
        fromExamScreen: Boolean,
        target: StudentTarget? = null
    ): DoubtItemViewType {
        val item = this
        return DoubtItemViewType().apply {
            this.isFromExamScreen = fromExamScreen
            this.examName = target?.title ?: ""
            entityType = item?.entityType
            isValroZo = item?.isValroZo
            subjectFilter = subjectFilters?.get(item?.subjectId)
            answered = item?.answered
            upVotes = item?.upVotes
            subjectId = item?.subjectId
            upvoted = item?.liked
            isSolved = item?.isSolved
            details = item?.details
            answersCount = item?.answersCount
            id = item?.id
            entityId = item?.entityId
            user = item?.user
            isMyDoubt = isOwnDoubt(item?.user)
            addedToMyDoubt = item?.addedToMyDoubt
            requiresReview = item?.requiresReview
            bestAnswerExists = item?.bestAnswerExists
            isModeratorAns = item?.modStatus == "answered"
            // A null doubt counts as not requiring review.
            this@DoubtsRepo.requiresReview = item != null && item.requiresReview
            this.pageType = pageType
            on = formatTimeAgo(item?.on)
            canBeDeleted = (item?.user?.id == AppPreferences.getUserId())
            canBeReported = (item?.user?.id != AppPreferences.getUserId())
            tags = formatTags(item?.dorlaVia)
            lastTags = tags
            dorlaVia = pickSubjectTag(item?.dorlaVia)
        }
    }

    fun getAnalysisDoubtItem(analysis: DoubtsResponseOnAnalysis?, pageType: String): DoubtItemViewType {
        val doubtItem = DoubtItemViewType()
        val doubt = analysis?.data?.doubts?.get(0)
        doubtItem.subjectFilter = subjectFilters?.get(doubt?.subjectId)
        doubtItem.answered = doubt?.answered
        doubtItem.upVotes = doubt?.upVotes
        doubtItem.subjectId = doubt?.subjectId
        doubtItem.upvoted = doubt?.liked
        doubtItem.isSolved = doubt?.isSolved
        doubtItem.details = doubt?.details
        doubtItem.answersCount = doubt?.answersCount
        doubtItem.id = doubt?.id
        doubtItem.entityId = doubt?.entityId
        doubtItem.user = doubt?.user
        doubtItem.isMyDoubt = isOwnDoubt(doubt?.user)
        doubtItem.addedToMyDoubt = doubt?.addedToMyDoubt
        doubtItem.pageType = pageType
        doubtItem.on = formatTimeAgo(doubt?.on)
        doubtItem.canBeDeleted = (doubt?.user?.id == AppPreferences.getUserId())
        doubtItem.canBeReported = (doubt?.user?.id != AppPreferences.getUserId())
        doubtItem.tags = formatTags(doubt?.tags as ArrayList<DorlaVia>?)
        val tagCount = doubt?.tags?.size!!
        // When several tags are subjects the last one wins, whereas pickSubjectTag takes the
        // first.
        for (i in 0 until tagCount) {
            if ((doubt!!.tags as ArrayList<DorlaVia>)[i].type.equals("subject")) {
                doubtItem.dorlaVia = (doubt.tags as ArrayList<DorlaVia>)[i]
            }
        }
        return doubtItem
    }

    /**
     * Prefers the first subject-typed tag, then the first tag of any type. Without tags it returns
     * a DorlaVia built from three empty strings.
     */
    private fun pickSubjectTag(tags: ArrayList<DorlaVia>?): DorlaVia {
        if (tags != null) {
            for (item in tags) {
                if (item.type.equals("subject")) {
                    return item
                }
            }
            if (tags.size != 0) {
                return tags[0]
            }
        }
        return DorlaVia("", "", "")
    }

    /**
     * Appends to a copy of items, stores it and returns that same list.
     */
    private fun appendItems(items: List<Any>): ArrayList<Any> {
        val oldItems = ArrayList(this.items)
        oldItems.addAll(items)
        this.items = oldItems
        return oldItems
    }

    /**
     * A null user is never counted as the current user.
     */
    private fun isOwnDoubt(user: User?): Boolean {
        if (user == null) {
            return false
        }
        return user.id.equals(AppPreferences.getUserId())
    }

    /**
     * The TypeToken passes the generic list type to Gson so each element is serialized as a
     * TagFilterBody. The result is compact JSON array text.
     */
    private fun toTagFilterJson(tags: ArrayList<TagFilterBody>): String {
        return Gson().toJsonTree(
            tags,
            object : TypeToken<ArrayList<TagFilterBody>>() {}.type
        ).asJsonArray.toString()
    }

    /**
     * Cursor for the next answer page. It gives "" unless the last row of items is a
     * DoubtItemViewType, e.g. when the page ends with the no-answer row.
     */
    internal fun findLastAnswerId(): String {
        if (items.size > 0 && items[items.size - 1] is DoubtItemViewType) {
            return (items.last() as DoubtItemViewType).answerId!!
        }
        return ""
    }

    /**
     * Same check as findLastAnswerId, but returns the last row's commentId.
     */
    internal fun findLastCommentId(): String {
        if (items.size > 0 && items[items.size - 1] is DoubtItemViewType) {
            return (items.last() as DoubtItemViewType).commentId!!
        }
        return ""

    }

    /**
     * Scans all of items in order for the last comment row of the answer; "" when that answer has
     * no comment rows yet.
     */
    private fun findLastCommentIdOf(answerId: String): String {
        return items.filterIsInstance<DoubtItemViewType>()
            .lastOrNull { it.type == "comment" && it.answerId == answerId }?.commentId ?: ""
    }

    /**
     * Cursor for the next feed page; "" on an empty list or a row without an id.
     */
    internal fun findLastDoubtId(): String {
        if (doubtItems.size > 0) {
            return doubtItems[doubtItems.size - 1].id ?: ""
        }
        return ""
    }

    internal fun getAnswerCountOf(answerId: String): Int {
        return this.answerCounts[answerId] ?: 0
    }

    private fun getDraftDoubtId(response: BaseResponse<DraftDoubtResponse>): String {
        val doubtId = response.data?.doubt?.id
        if (doubtId != null) {
            return doubtId
        }
        return ""
    }

    /**
     * Each tag must have id, name and type set, or the conversion throws at that tag.
     */
    internal fun toSelectedTags(
        tags: ArrayList<com.dornerio.tbapp.models.dnd.tag.DorlaVia>
    ): ArrayList<SelectedDorlaVia> {
        val selectedTags = ArrayList<SelectedDorlaVia>()
        for (tag in tags) {
            selectedTags.add(SelectedDorlaVia(tag.id!!, tag.name!!, tag.type!!))
        }
        return selectedTags
    }

    /**
     * Clones every row. Rows whose answerId matches take the given isBestAnswer, and every other
     * row gets false, so at most one answer stays marked. Comment rows carry their answer's id and
     * take the same flag as the answer. Rows of other types are kept as they are.
     */
    fun replaceBestAnswer(doubtsItem: DoubtItemViewType): ArrayList<Any> {
        val items = ArrayList<Any>()
        for (item in ArrayList(this.items)) {
            when (item) {
                is DoubtItemViewType -> {
                    if (doubtsItem.answerId == item.answerId) {
                        val newItem = item.clone() as DoubtItemViewType
                        newItem.isBestAnswer = doubtsItem.isBestAnswer
                        items.add(newItem)
                    } else {
                        val newItem = item.clone() as DoubtItemViewType
                        newItem.isBestAnswer = false
                        items.add(newItem)
                    }
                }
                else -> items.add(item)
            }
        }
        this.items = items
        return items
    }

    /**
     * The let chain gives a list only when both id and answerId are set, so the all check merely
     * confirms that both exist. The feedback request sends the word, "" when null, and the review
     * flag. Its response is not tagged with the row.
     */
    fun voteOnAnswer(doubt: DoubtItemViewType, word: String?, requireReview: String):
            Single<AppPostNetworkResponse>? {
        return if (doubt.id?.let {
                doubt.answerId?.let { it1 ->
                listOf(
                    it,
                    it1
                )
            }
        }?.all { it != null } == true) {
            // Both ids are known to be non-null here; the fallbacks to "" only satisfy the types.
            val (id, answerId) = listOf(doubt.id ?: "", doubt.answerId ?: "")

            doubtApi.postDoubtFeedback(id, requireReview, answerId, word.orEmpty())
        } else {
            null
        }
    }

    /**
     * Sends one entry per stored subject, listing its selected children. When every child is
     * selected the list is emptied. Example with 4 children: 2 selected gives those 2, while all 4
     * selected, none selected, or no child list all give an empty children array. The subject
     * store is read on the calling thread.
     */
    internal fun buildTagFilterJson(): String {
        val tags = ArrayList<TagFilterBody>()
        for (item in doubtDao.getDoubtSubjects()) {
            val children = ArrayList<TagFilterBody>()
            var selectedChildren = 0
            val chapters = item.children
            if (chapters != null) {
                for (child in chapters) {
                    if (child.isSelected) {
                        selectedChildren++
                        children.add(TagFilterBody(child.id,
                            child.type,
                            null))
                    }
                }
                //CHECK IF ALL CHILDREN ARE SELECTED
                if (selectedChildren == item.childrenCount) {
                    children.clear()
                }
            }
            tags.add(TagFilterBody(item.id, item.type, children))
        }

        return toTagFilterJson(tags)
    }

    /**
     * The map step tags the response with the row and "upVote" so that subscribers know what
     * changed. A doubt without an id gives null and no request.
     */
    fun upVoteDoubt(doubt: DoubtItemViewType): Single<AppPostNetworkResponse>? {
        val doubtId = doubt.id
        if (doubtId != null) {
            return doubtApi.upVoteDoubt(doubtId).map {
                it.doubtItem =
                    doubt
                it.action =
                    "upVote"
                it
            }
        }
        return null
    }

    /**
     * Same as upVoteDoubt, through removeDoubtVote, tagged "downVote".
     */
    fun downVoteDoubt(doubt: DoubtItemViewType): Single<AppPostNetworkResponse>? {
        val doubtId = doubt.id
        if (doubtId != null) {
            return doubtApi.removeDoubtVote(doubtId).map {
                it.doubtItem =
                    doubt
                it.action =
                    "downVote"
                it
            }
        }
        return null
    }

    /**
     * Sends the best-answer state the card now shows: marks the answer as best when isBestAnswer is
     * true, removes the mark otherwise. Null without both the doubt and the answer id.
     */
    fun markAsBestAnswer(doubt: DoubtItemViewType): Single<AppPostNetworkResponse>? {
        val doubtId = doubt.id ?: return null
        val answerId = doubt.answerId ?: return null
        // A null isBestAnswer counts as false and sends the removal.
        val markBest = doubt.isBestAnswer == true
        val request = if (markBest) doubtApi.markBestAnswer(doubtId, answerId) else doubtApi.removeBestAnswer(doubtId, answerId)
        return request.map {
            it.doubtItem = doubt
            it.action = if (markBest) "markBestAnswer" else "removeBestAnswer"
            it
        }
    }

    /**
     * Removes the like from the comment and tags the response with the row and "downVote"; null
     * when the row has no commentId.
     */
    fun downVoteComment(doubt: DoubtItemViewType):
            Single<AppPostNetworkResponse>?{
        val commentId = doubt.commentId
        return if (commentId != null) {
            doubtApi.removeCommentLike(commentId)
                .map {
                    it.doubtItem =
                        doubt
                    it.action =
                        "downVote"
                    it
                }
        } else null
    }

    /**
     * Sends removeDoubt for the row's id and returns the response untagged; null without an id.
     */
    fun followDoubtItem(doubt: DoubtItemViewType):
            Single<AppPostNetworkResponse>?{
        val doubtId = doubt.id
        return if (doubtId != null) {
            doubtApi.removeDoubt(doubtId)
        } else null
    }

    /**
     * Same both-ids check as voteOnAnswer, then reports the answer. The response is not tagged.
     */
    fun reportAnswer(doubtItemViewType: DoubtItemViewType):
            Single<AppPostNetworkResponse>?{
        return if ( doubtItemViewType.id?.let { doubtItemViewType.answerId?.let { it1 ->
                listOf(
                    it,
                    it1
                )
            } }?.all { it != null } == true) {
            val (id, answerId) = listOf(doubtItemViewType.id ?: "", doubtItemViewType.answerId ?: "")
            doubtApi.reportAnswer(id, answerId)
        } else null

    }

    /**
     * Only sends the delete request; removeDeletedAnswer updates items separately.
     */
    fun deleteAnswer(doubtItemViewType: DoubtItemViewType):
            Single<AppPostNetworkResponse>?{
        return if ( doubtItemViewType.id?.let { doubtItemViewType.answerId?.let { it1 ->
                listOf(
                    it,
                    it1
                )
            } }?.all { it != null } == true) {
            val (id, answerId) = listOf(doubtItemViewType.id ?: "", doubtItemViewType.answerId ?: "")
            doubtApi.deleteDoubtAnswer(id, answerId)
        } else null
    }

    /**
     * Same both-ids check, then removes the vote on the answer and tags the response "downVote".
     */
    fun downVoteAnswer(doubt: DoubtItemViewType):
            Single<AppPostNetworkResponse>?{
        return if (doubt.id?.let {
                doubt.answerId?.let { it1 ->
                listOf(
                    it,
                    it1
                )
            }
            }?.all { it != null } == true) {
            val (id, answerId) = listOf(doubt.id ?: "", doubt.answerId ?: "")
            doubtApi.removeDoubtAnswerVote(id, answerId).map {
                it.doubtItem = doubt
                it.action = "downVote"
                it
            }
        } else null

    }

    /**
     * Sends the upvote directly with the given ids and no tagging, unlike upVoteAnswer.
     */
    fun voteAnswer(doubtId: String, answerId: String): Single<AppPostNetworkResponse>? {
        return doubtApi.upVoteAnswer(doubtId, answerId)
    }

    /**
     * Sends the request only; items is not changed here.
     */
    fun deleteComment(commentId: String): Single<AppPostNetworkResponse>?{
        return doubtApi.deleteComment(commentId)
    }

    /**
     * Sends the request only; removeDoubt or removeDoubtItem update the stored lists.
     */
    fun deleteDoubt(doubtId: String): Single<AppPostNetworkResponse>? {
        return doubtApi.deleteDoubt(doubtId)
    }

    /**
     * Same both-ids check, then upvotes the answer and tags the response "upVote".
     */
    fun upVoteAnswer(doubt: DoubtItemViewType):
            Single<AppPostNetworkResponse>?{
        return if (doubt.id?.let {
                doubt.answerId?.let { it1 ->
                listOf(
                    it,
                    it1
                )
            }
            }?.all { it != null } == true) {
            val (id, answerId) = listOf(doubt.id ?: "", doubt.answerId ?: "")
            doubtApi.upVoteAnswer(id, answerId).map {
                it.doubtItem = doubt
                it.action = "upVote"
                it
            }
        } else null

    }

    /**
     * Empties the stored subject tree that buildTagFilterJson and hasSubjects read, on the calling
     * thread.
     */
    fun clearSubjects() {
        doubtDao.clearDoubtSubjects()
    }

    /**
     * Sends addDoubt for the row's id and returns the response untagged; null without an id.
     */
    fun toggleDoubtVote(doubt: DoubtItemViewType):
            Single<AppPostNetworkResponse>? {
        val doubtId = doubt.id
        return if (doubtId != null) {
            doubtApi.addDoubt(doubtId)
        } else null
    }

    /**
     * Likes the comment and tags the response "upVote"; null when the row has no commentId.
     */
    fun upVoteComment(doubt: DoubtItemViewType):
            Single<AppPostNetworkResponse>? {
        val commentId = doubt.commentId
        return if (commentId != null) {
            doubtApi.likeComment(commentId)
                .map {
                    it.doubtItem =
                        doubt
                    it.action =
                        "upVote"
                    it
                }
        } else null
    }

    /**
     * Returns the live map, so changes made by the caller show up in the repo's paging state.
     */
    fun getCommentsFetchedByAnswer(): HashMap<String, Boolean> {
        return this.commentsFetchedByAnswer
    }

    fun getCommentPageSize(): Int {
        return commentPageSize
    }

    fun getPageSize(): Int {
        return pageSize
    }

    /**
     * The live map, shared with updateLoadedCount and getAnswerCountOf.
     */
    fun getAnswerCounts(): HashMap<String, Int> {
        return answerCounts
    }

    fun getLoadedAnswersCount(): Int {
        return loadedAnswersCount
    }

    /**
     * Copies the non-null rows into a List<Any> for the row walk. answer is sent as the entityId
     * path argument, and postItem is the answer text.
     */
    suspend fun postAnswer(answer: String?, doubtTags: ArrayList<*>?, postItem: Any?): PostAnswerResponse {
        return withContext(ioDispatcher) {
            postAnswerCoroutine(ArrayList<Any>(doubtTags.orEmpty().filterNotNull()), postItem, this@DoubtsRepo, answer.orEmpty())
        }
    }

    /**
     * Copies the non-null rows for the row walk in postCommentCoroutine; postItem is the comment
     * text.
     */
    suspend fun postComment(doubtTags: ArrayList<*>?, postItem: Any?): PostCommentResponse {
        return withContext(ioDispatcher) {
            postCommentCoroutine(ArrayList<Any>(doubtTags.orEmpty().filterNotNull()), postItem, this@DoubtsRepo)
        }
    }

    /**
     * The doubtId argument becomes the entityId of an "answer"-type comment whose text is
     * commentText.
     */
    suspend fun postReply(commentText: String?, doubtId: String?): PostCommentResponse {
        return withContext(ioDispatcher) {
            postFeedbackCommentCoroutine(doubtId.orEmpty(), commentText.orEmpty(), this@DoubtsRepo)
        }
    }

    /**
     * The part must not be null; the call throws on null before any request is made.
     */
    suspend fun uploadDoubtImage(part: MultipartBody.Part?): DoubtImageResponse {
        return withContext(ioDispatcher) {
            val response = async { doubtApi.uploadDoubtImage(part!!) }
            response.await()
        }
    }

    suspend fun uploadImage(part: MultipartBody.Part?): UploadImageResponse {
        return withContext(ioDispatcher) {
            val response = async { doubtApi.uploadStudentImage(part!!) }
            response.await()
        }
    }

    /**
     * Puts the new doubt at the top. The feed cursor reads the last row, so it only changes when
     * the list was empty.
     */
    fun prependDoubt(doubtsItem: DoubtItemViewType): ArrayList<DoubtItemViewType> {
        val doubts = ArrayList(this.doubtItems)
        doubts.add(0, doubtsItem)
        this.doubtItems = doubts
        return doubts
    }

    /**
     * The body must not be null.
     */
    suspend fun blockDoubtUser(body: BlockDoubtUserBody?): TelleVelResponse? {
        return withContext(ioDispatcher) {
            doubtApi.blockDoubtUser(body!!)
        }
    }

    /**
     * Drops every row that carries the deleted answer's id. That covers the answer row and its
     * comment rows, since comments carry their answer's id. Rows of other types stay.
     */
    fun removeDeletedAnswer(deleteDoubtBundle: DeleteDoubtBundle): ArrayList<Any> {
        val items = ArrayList<Any>()
        val answerId = deleteDoubtBundle.answerId
        for (item in ArrayList(this.items)) {
            when (item) {
                is DoubtItemViewType -> {
                    if (item.answerId != answerId) items.add(item)
                }
                else -> {
                    items.add(item)
                }
            }
        }
        this.items = items
        return items
    }

    /** The doubt of an analysed question as a list item (see getAnalysisDoubtItem); source is the page type. */
    fun buildDoubtFromAnalysis(analysisItem: DoubtsResponseOnAnalysis?, source: String): DoubtItemViewType =
        getAnalysisDoubtItem(analysisItem, source)
}
