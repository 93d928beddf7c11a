/*
 * Assembles the saved-items vault screen as a map with two lists. The "top" list holds a search
 * hint followed by a grid of category tiles with count labels, and the "bottom" list holds a
 * recently-saved header followed by one model per recognised saved entity. getVaultPageData
 * fetches the vault counts, downloaded-video count, news bookmark count and recent items
 * concurrently, then passes the results to buildPageData. Counts and their label strings live in
 * mutable fields that persist across calls. addVaultItems must refresh them before buildVaultItems
 * reads the labels, and when the counts response has no data the labels from the previous call, or
 * the initial zero labels, are shown.
 */
package repository.savedvideos

import android.content.res.Resources
import android.text.TextUtils

import com.dornerio.tbapp.models.events.EventVaultItemsCount
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemSubTitle
import com.dornerio.tbapp.models.savedItems.vault.ItemType
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent
import com.dornerio.tbapp.models.savedItems.vault.VaultItem
import com.dornerio.tbapp.models.savedItems.vault.api.VaultCountResponse
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.NewsRepository
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.prefs.SavedTestStore
import com.dornerio.tbapp.resource_module.R

import app.goalstate.AppPreferences
import app.course.CourseCatalog
import app.download4.DeviceCompat
import app.network.api.SavedItemsApi
import misc.MathUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class VaultRepo(
    val resources: Resources
) : BaseRepo() {

    /**
     * Service built from the Retrofit instance inherited from BaseRepo; the recent-items and
     * vault-count requests both go through it.
     */
    private val vaultService = retrofit.create(SavedItemsApi::class.java)
    private val vaultRepository = VideoDownloadRepo()
    /**
     * Builds the subtitles for video and lesson items and converts note records into list items;
     * for notes its result may be null.
     */
    private val savedItemMapper= ZalsaTixRepo(resources)
    private val savedQuestionRepository = SavedItemsRepo()
    private val newsRepository=NewsRepository()
    /**
     * Counts from the latest addVaultItems run; they stay on the instance between page loads and
     * feed the label update methods.
     */
    private var savedVideosCount: Int = 0
    private var downloadedVideosCount: Int = 0
    private var lessonsCount: Int = 0
    private var questionsCount: Int = 0
    private var notesCount: Int = 0
    private var testsCount: Int = 0
    private var articlesCount: Int = 0
    private var newsCount:Int=0
    private var reportedQuestionsCount:Int=0
    /**
     * Labels start at zero so every tile has text before any response arrives. Only the update
     * methods called from addVaultItems rewrite them; some add a space after the number and others
     * rely on the string resource for spacing.
     */
    private var videosText: String = "0 " + resources.getString(R.string.videos)
    private var downloadsText: String = "0 " + resources.getString(R.string.videos)
    private var lessonsText: String = "0" + resources.getString(R.string.space_lessons)
    private var questionsText: String = "0" + resources.getString(R.string.space_questions)
    private var reportedText: String = "0" + resources.getString(R.string.space_questions)
    private var newsText: String = "0 " + resources.getString(R.string.news)
    private var notesText: String = "0 " + resources.getString(R.string.notes)
    private var testsText: String = "0" + resources.getString(R.string.space_test)
    private var articlesText: String = "0" + resources.getString(R.string.articles)

    /**
     * Returns null instead of throwing when the local download count fails; addVaultItems then
     * treats null as 0.
     */
    private suspend fun getDownloadedVideoCount(): Int? {
       return try {
            vaultRepository.countDownloadedVideos()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Any exception yields null, which addRecentSavedItems treats like an empty list, so the
     * bottom section stays empty rather than failing the page.
     */
    suspend fun getRecentSavedItems(): BaseResponse<SavedEntityData>? {
       return try {
            vaultService.getRecentSavedItems()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Requests per-type saved counts for the stored user id; a null result leaves every count and
     * label at its previous value.
     */
    suspend fun getVaultCount(): VaultCountResponse? {
        return try {
            vaultService.getVaultCount(AppPreferences.getUserId())
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Singular only for exactly 1: a count of 1 gives "1 " plus the singular video string, while 0
     * or 2 use the plural string.
     */
    private fun updateVideosText(count: Int) {
        videosText =
            "$count " + (if (count == 1) resources.getString(R.string.video_title) else resources.getString(R.string.videos))
    }

    /**
     * Concatenates with no separator, so any space between number and word must come from the
     * lesson string resources.
     */
    private fun updateLessonsText(count: Int) {
        lessonsText =
            count.toString() + (if (count == 1) resources.getString(R.string.space_lesson) else resources.getString(R.string.space_lessons))
    }

    /**
     * Same wording rules as the saved-videos label, but stored separately for the downloads tile.
     */
    private fun updateDownloadsText(count: Int) {
        downloadsText =
            "$count " + (if (count == 1) resources.getString(R.string.video_title) else resources.getString(R.string.videos))
    }

    /**
     * The singular/plural choice reads the questionsCount field, not the argument, so the field
     * must be assigned before this call, as addVaultItems does.
     */
    private fun updateQuestionsText(count: Int) {
        questionsText =
            count.toString() + (if (questionsCount == 1) resources.getString(R.string.space_question) else resources.getString(
                R.string.space_questions
            ))
    }

    /**
     * Like the questions label, the choice reads reportedQuestionsCount, which addVaultItems
     * assigns just before calling this.
     */
    private fun updateReportedText(count: Int) {
        reportedText =
            count.toString() + (if (reportedQuestionsCount == 1) resources.getString(R.string.space_question) else resources.getString(
                R.string.space_questions
            ))
    }

    /**
     * Notes and news labels use one string for every count, with no singular form.
     */
    private fun updateNotesText(count: Int) {
        notesText = "$count " + resources.getString(R.string.notes)
    }

    private fun updateNewsText(count: Int) {
        newsText = "$count " + resources.getString(R.string.news)
    }



    /**
     * Chooses between the two test string resources by the testsCount field, which addVaultItems
     * sets from the stored saved-test ids before calling this.
     */
    fun updateTestsText(count: Int) {
        testsText =
            count.toString() + (if (testsCount == 1) resources.getString(R.string.space_tests) else resources.getString(
                R.string.space_test
            ))
    }

    /**
     * Chooses the article string by the articlesCount field, so that field must be set first; the
     * number is followed by a space here.
     */
    fun updateArticlesText(count: Int) {
        articlesText =
            "$count " + (if (articlesCount == 1) resources.getString(R.string.title_article) else resources.getString(
                R.string.articles_title
            ))
    }

    /**
     * Linear scan that returns the count of the first entry whose type matches exactly. Later
     * duplicates are ignored, and an empty list or an absent type gives 0. Example: [Video:4,
     * Lesson:2] searched for "Lesson" returns 2 after checking two entries.
     */
    fun countOfType(vaultItems: ArrayList<EventVaultItemsCount.VaultItemCount>, type: String): Int {
        val length: Int = vaultItems.size
        var i = 0
        while (i < length) {
            val count = vaultItems[i]
            if (count.type == type) {
                return vaultItems[i].count
            }
            i++
        }
        return 0
    }

    /**
     * Top gets the search hint first, then the tile grid; bottom gets the recent items. Both keys
     * are always present, and bottom may be an empty list.
     */
    fun buildPageData(vaultCountResponse: VaultCountResponse?, downloadedVideosCount: Int?,newsCount: Int?, recentSavedItems: BaseResponse<SavedEntityData>?, isTestBookSubscribedUser: Boolean): HashMap<String,List<Any>> {

        val top = mutableListOf<Any>()
        val bottom = mutableListOf<Any>()
        val data= HashMap<String,List<Any>>()
        top.addSearchHint()
        top.addVaultItems(vaultCountResponse, downloadedVideosCount,newsCount, isTestBookSubscribedUser)
        bottom.addRecentSavedItems(recentSavedItems)
        data["top"]=top
        data["bottom"]=bottom
        return data
    }

    suspend fun getVaultPageData(isTestBookSubscribedUser: Boolean): HashMap<String,List<Any>> {

       // Runs the four lookups as children of this scope on the IO dispatcher so they overlap. The
       // vault, download and recent-item lookups catch their own exceptions and return null.
       // countBookmarks is not wrapped here, so a failure there propagates out of withContext.
       return withContext(ioDispatcher) {

            val vaultCount = async { getVaultCount() }
            val downloadedVideos = async { getDownloadedVideoCount() }
            val newsBookmarks = async { newsRepository.countBookmarks() }
            val savedItems = async { getRecentSavedItems() }

            // Awaiting one after another does not serialise the work, since all four were already
            // started; the wait is roughly that of the slowest call.
            val vaultCountResponse = vaultCount.await()
            val downloadedVideoCount = downloadedVideos.await()
           val newsBookmarksCount = newsBookmarks.await()
            val recentSavedItems = savedItems.await()
            return@withContext buildPageData(
                vaultCountResponse,
                downloadedVideoCount,
                newsBookmarksCount,
                recentSavedItems,
                isTestBookSubscribedUser
            )

        }
    }
    /**
     * Adds the header whenever savedEntities is non-empty, then maps each entity by entityType.
     * Unrecognised types and null mapper results are skipped, so the header can sit above fewer
     * items than entities, or none.
     */
    private fun MutableList<Any>.addRecentSavedItems(recentSavedItems: BaseResponse<SavedEntityData>?) {
        if ((recentSavedItems?.data?.savedEntities?.size ?: 0) > 0) {
            this.add(DefaultPageTitle(resources.getString(R.string.recently_saved_title)))
            recentSavedItems?.data
                ?.savedEntities?.forEachIndexed { index, entity ->

                    val savedItemModel: Any? = when (entity?.entityType) {
                        "Video" -> {
                            // Video subtitles receive the whole entity plus parent details and
                            // progress; the lesson branch below builds the same without the
                            // entity.
                            val subtitle = SavedItemSubTitle(
                                    entity?.entityType ?: "",
                                    savedVideoListData = entity,
                                    parentDetails = entity?.parentDetails, progress = entity?.progress
                            )
                                // Missing ids, types and parent names become empty strings;
                                // lessonId and duration are passed only for videos.
                                SavedItemData(
                                    id = entity.id ?: "",
                                    parentId = entity.parentDetails?.id ?: "",
                                    title = AppUtils.stripTrailingBreaks(entity.title),
                                    subtitle = savedItemMapper.buildSubtitle(subtitle),
                                    ArrayList(),
                                    "",
                                    0,
                                    type = entity.entityType ?: "",
                                    parentName=entity.parentDetails?.type?:"",
                                    false,
                                    lessonId=entity.parentDetails?.lessonId?:"",
                                    duration = entity.duration
                                )
                        }
                        "Lesson" -> {
                            // Lesson subtitles are built from the type, parent details and
                            // progress only.
                            val subtitle = SavedItemSubTitle(
                                    entity.entityType ?: "",
                                    parentDetails = entity.parentDetails, progress = entity.progress)
                                SavedItemData(
                                    id = entity.id ?: "",
                                    parentId = entity.parentDetails?.id ?: "",
                                    title = AppUtils.stripTrailingBreaks(entity.title),
                                    subtitle = savedItemMapper.buildSubtitle(subtitle),
                                    ArrayList(),
                                    "",
                                    0,
                                    type = entity.entityType ?: "",
                                    parentName=entity.parentDetails?.type?:"",
                                    false
                                )
                        }
                        "blogPost" -> {
                            // The exam label is the catalog name for ttId, falling back to the
                            // post title when that lookup is null or empty.
                            val fromCatalog = CourseCatalog.categoryNames[entity?.ttId]
                            val exam = if (TextUtils.isEmpty(fromCatalog)) entity?.title else fromCatalog
                            val read = entity?.wordCount
                            // Reading time divides the word count by 200 before MathUtils.roundUp,
                            // so 450 words sends 2.25 into roundUp. A null word count gives an
                            // empty time.
                            val time = if (read == null) "" else MathUtils.roundUp((read.toFloat() / 200)).toString()
                            // The subtitle becomes "<time> <mins> | <exam>", or just the exam
                            // label when there is no word count.
                            val mins = if (time.isEmpty()) exam else time + " " + resources.getString(R.string.mins) + " | " + exam
                            val timestamp = AppUtils.parseToTimestamp(entity?.savedOn)
                            // Prefers the entity's own date; when that is null or empty it uses
                            // the saved-on value parsed by AppUtils, turned into a string.
                            val newDate = if (entity?.date.isNullOrEmpty()) timestamp.toString() else entity?.date ?: ""
                            val categoryName = entity?.ttId ?: ""
                                // Article fields are copied from the entity with empty-string
                                // defaults; the category name is the raw ttId.
                                SavedItemData(
                                    id = entity?.id ?: "",
                                    parentId = entity?.parentDetails?.id ?: "",
                                    type = entity?.entityType ?: "",
                                    title = AppUtils.stripTrailingBreaks(entity?.title),
                                    subtitle = mins.orEmpty(),
                                    articleId = entity?.ttId ?: "",
                                    articleDate = newDate,
                                    articleCategory = 4.toString(),
                                    articleCategoryName = categoryName,
                                    articleExam = exam ?: "",
                                    articleContent = entity?.content ?: "",
                                    articleWordCount = entity?.wordCount ?: "",
                                    articleSlug = entity?.slug ?: "",
                                    isArticle = true
                                )
                        }
                        "savedQuestion" -> {
                                // Collects global concept ids for the item, skipping concepts
                                // whose s or id is null.
                                val globalList = ArrayList<String>()
                                entity.globalConcepts?.forEach { global ->
                                    global.s?.id?.let {
                                        globalList.add(it)
                                    }
                                }
                                // Copies the entity's question fields into the list model carried
                                // by the displayed item.
                                val questionData = SavedQuestionListData(
                                    client = entity.client,
                                    createdOn = entity.createdOn,
                                    data = entity.data,
                                    entity = entity.entity,
                                    globalConcepts = entity.globalConcepts,
                                    id = entity.id,
                                    attempted = entity.isAttempted,
                                    lang = entity.lang,
                                    languages = entity.languages,
                                    langId = entity.id,
                                    sId = entity.sid,
                                    title = AppUtils.stripTrailingBreaks(entity.title),
                                    updatedOn = entity.updatedOn,
                                    likeCount = entity.likeCount,
                                    disLikeCount = entity.disLikeCount,
                                    type = entity.type,
                                    isNum = entity.isNum,
                                    tips = entity.tips
                                )

                                // questionIndex is the position in the whole savedEntities list,
                                // counting entities of other types, not the position among
                                // questions only.
                                SavedSubjectQuestionData(
                                    question = AppUtils.stripTrailingBreaks(entity.data?.value?:""),
                                    title = savedQuestionRepository.stripTrailingDelimiter(entity.title?:""),
                                    qid = entity.id?:"",
                                    subjectIdsList = globalList,
                                    subjectName = "",
                                    savedQuestionListData = questionData,
                                    showIcon = true,
                                    questionIndex = index
                                )
                        }
                        "notes"->{
                            // Note record built from the entity and the current user id, with an
                            // empty note list and parent fields defaulting to empty strings.
                            val studentNotes = StudentNoteForUserLibrary(
                                parentId=entity?.parentDetails?.id ?:"",
                                parentName=entity?.parentDetails?.title?:"",
                                type = entity?.entityType,
                                notePublishedDate = entity?.savedOn,
                                entityId=entity?.entityId,
                                title = entity?.title?:"",
                                id=entity?.id,
                                notesData = emptyList(),
                                userId = AppPreferences.getUserId(),
                                "",
                                parentType=entity?.parentDetails?.type?:"",
                                lessonId=entity?.parentDetails?.lessonId?:""

                            )

                            // When the mapper returns null the note is dropped; otherwise its
                            // option menu is hidden in this list.
                            savedItemMapper.toSavedStudentNoteItem(studentNotes)?.apply {
                                hideOptionMenu=true
                            }
                        }
                        else -> null
                    }
                            // Only non-null models are appended, keeping the order of
                            // savedEntities.
                            savedItemModel?.let {
                                this.add(it)
                            }

                }
        }
    }

    /**
     * Count and label updates happen only when the response has data. Otherwise the grid is still
     * added with the existing labels, so the downloads and news tiles keep their old text even
     * when their own counts arrived.
     */
    private fun MutableList<Any>.addVaultItems(vaultCountResponse: VaultCountResponse?, downloadedVideosCount: Int?,newsCount: Int?, isTestBookSubscribedUser: Boolean) {
        vaultCountResponse?.data?.apply {
            savedVideosCount = countOfType(this, "Video")
            updateVideosText(savedVideosCount)
            this@VaultRepo.downloadedVideosCount = downloadedVideosCount ?: 0
            updateDownloadsText(this@VaultRepo.downloadedVideosCount)
            lessonsCount = countOfType(this, "Lesson")
            updateLessonsText(lessonsCount)
            // Saved and test questions share one tile: 3 saved plus 2 test questions gives 5.
            questionsCount =
                countOfType(this, "savedQuestion") + countOfType(
                    this,
                    "testQuestion"
                )
            updateQuestionsText(questionsCount)
            notesCount = countOfType(this, "studentNotes")
            updateNotesText(notesCount)
            // The test count comes from locally stored test ids, not the server response, and is 0
            // when none are stored.
            testsCount = SavedTestStore.getSavedTestIds()?.size ?: 0
            updateTestsText(testsCount)
            articlesCount = countOfType(this, "blogPost")
            updateArticlesText(articlesCount)
            this@VaultRepo.newsCount= countOfType(this,"savedNews")
            // fall back to the news bookmark count when the vault reports none
            if(this@VaultRepo.newsCount==0)
                // When the vault count and the bookmark count are both zero or missing, the news
                // tile shows 0.
                this@VaultRepo.newsCount=newsCount?:0
            updateNewsText(this@VaultRepo.newsCount)
            // Reported questions get their own tile, counted separately from saved and test
            // questions.
            reportedQuestionsCount= countOfType(this,"reportedQuestion")
            updateReportedText(reportedQuestionsCount)



        }

        // Called after the updates above so the tiles read the fresh labels.
        val items = buildVaultItems(isTestBookSubscribedUser)
        this.add(VaultGridParent(items))
    }

    /**
     * The search hint is always the first element of the top list.
     */
    private fun MutableList<Any>.addSearchHint() {
        this.add(LandingScreenSearch(resources.getString(R.string.saved_item_search_hint), type = 1))
    }

    /**
     * Eight tiles are always added in a fixed order. The downloads tile is appended last, and only
     * when DeviceCompat reports offline download support.
     */
    private fun buildVaultItems(isTestBookSubscribedUser: Boolean): ArrayList<VaultItem> {

        return ArrayList<VaultItem>().apply {
            add(VaultItem(resources.getString(R.string.videos), videosText, ItemType.MELVONIX,R.drawable.ic_melvonix))
            add(VaultItem(resources.getString(R.string.lessons_title), lessonsText, ItemType.SAVED_LESSONS,R.drawable.ic_saved_lessons))
            add(VaultItem(resources.getString(R.string.questions), questionsText, ItemType.SAVED_QUESTIONS,R.drawable.ic_saved_questions))
            add(VaultItem(resources.getString(R.string.class_notes_title), notesText, ItemType.SAVED_NOTES,R.drawable.ic_saved_notes))
            add(VaultItem(resources.getString(R.string.tests), testsText, ItemType.TESTS,R.drawable.ic_saved_tests))
            add(VaultItem(resources.getString(R.string.articles_title), articlesText, ItemType.BLOG_ARTICLES,R.drawable.ic_saved_articles))
            add(VaultItem(resources.getString(R.string.saved_news), newsText, ItemType.SAVED_NEWS,R.drawable.ic_saved_news))
            add(VaultItem(resources.getString(R.string.reported_title), reportedText, ItemType.REPORTED_QUESTIONS,R.drawable.ic_reported_questions))
            if (DeviceCompat.isOfflineDownloadSupported()) {
                add(VaultItem(resources.getString(R.string.downloads_title), downloadsText, ItemType.DOWNLOADED_VIDEOS,R.drawable.ic_downloaded_videos))

            }
        }
    }

}
