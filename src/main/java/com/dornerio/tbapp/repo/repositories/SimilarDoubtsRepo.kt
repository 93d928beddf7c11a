package com.dornerio.tbapp.repo.repositories

import app.goalstate.AppPreferences
import app.network.api.DoubtApi
import app.network.api.DoubtService as SimilarDoubtsService
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.FeedbackBody
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.models.doubts.similarDoubts.SimilarDoubtsResponse
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SimilarDoubtsRepo : BaseRepo() {
    /**
     * Both services are created from the same getRetrofit() instance and live as long as the
     * repository.
     */
    private val similarDoubtsService = getRetrofit().create(SimilarDoubtsService::class.java)
    private val doubtService = getRetrofit().create(DoubtApi::class.java)
    /**
     * These strings are compared against each result's type field; results whose type matches
     * neither are left out of the built lists.
     */
    val questionType = "question"
    val doubtType = "doubt"
    var doubtCount = 0
    var questionCount = 0

    /**
     * Sets the position flags on both the doubt and the question of an entry, whatever its type.
     * The flags are an if/else pair, so a one-item list gets only the last flags and never the
     * first ones. Doubt entries become DoubtItemViewType rows with the entry's score copied in.
     * Question entries are added as the same objects. A null list gives an empty result.
     */
    private fun mapSimilarItems(list : List<SimilarDoubtsResponse.DoubtAndQuestions>?) : List<Any>{
        val resultList = mutableListOf<Any>()
        list?.forEachIndexed { index, doubtAndQuestion ->
            if (index == list.size - 1) {
                doubtAndQuestion.doubt.isLastElement = true
                doubtAndQuestion.question.lastElement = true
            } else if(index == 0) {
                doubtAndQuestion.doubt.isFirstElement = true
                doubtAndQuestion.question.firstElement = true
            }
            if (doubtAndQuestion.type == doubtType) {
                doubtCount++
                doubtAndQuestion.doubt.score = doubtAndQuestion.score
                resultList.add(toDoubtItemViewType(doubtAndQuestion.doubt))
            }
            else if (doubtAndQuestion.type == questionType) {
                questionCount++
                doubtAndQuestion.question.score = doubtAndQuestion.score
                resultList.add(doubtAndQuestion.question)
            }
        }
        return resultList
    }

    /**
     * Builds the screen list: the requested doubt, then a "top similar" heading with the first
     * result, then an "other suggested" heading and the rest. Example: three results give
     * [requested, top heading, r0, other heading, r1, r2]. A null response or no results gives
     * only [requested].
     */
    private fun buildSimilarItems(
        doubtResponse: DoubtResponse,
        similarDoubts: BaseResponse<DraftDoubtResponse>?
    ): ArrayList<Any> {
        val items = arrayListOf<Any>()
        val otherDoubts = arrayListOf<Any>()

        // The requested doubt itself is built with isValroZo = true and always comes first.
        val doubtItem = toDoubtItemViewType(doubtResponse.data?.doubt, true)
        items.add(doubtItem)
        similarDoubts?.data?.searchResult?.doubtsAndQuestions?.forEachIndexed { index, doubtAndQuestion ->
            if (index == 0) {
                items.add(HeadingItemViewType(R.string.top_similar_doubts))
                if (doubtAndQuestion.type == doubtType) {
                    items.add(toDoubtItemViewType(doubtAndQuestion.doubt))
                }
                else if (doubtAndQuestion.type == questionType) {
                    doubtAndQuestion.question.score = doubtAndQuestion.score
                    items.add(doubtAndQuestion.question)
                }
            } else {
                // The second heading is added lazily, so it appears only when at least two results
                // exist.
                if (otherDoubts.isEmpty()) {
                    otherDoubts.add(HeadingItemViewType(R.string.other_suggested_doubts))
                }
                if (doubtAndQuestion.type == doubtType) {
                    otherDoubts.add(toDoubtItemViewType(doubtAndQuestion.doubt))
                }
                else if (doubtAndQuestion.type == questionType) {
                    doubtAndQuestion.question.score = doubtAndQuestion.score
                    otherDoubts.add(doubtAndQuestion.question)
                }
            }
        }
        items.addAll(otherDoubts)

        return items
    }

    /**
     * Works on whole-unit counts since the epoch and picks the largest unit whose gap is really
     * exceeded. Example: posted 23:30, now 00:10 the next day: the day counts differ but the hour
     * gap is only 1, so the minutes branch returns "40m". An unparsable or null time gives "" with
     * no bullet.
     */
    private fun formatTimeAgo(postedTime: String?): String {
        val date = postedTime?.let { DateFormatting.parseServerTime(it) }
        val timeStamp = date?.time ?: return ""

        val now = System.currentTimeMillis()
        var hours = TimeUnit.MILLISECONDS.toHours(timeStamp)
        val mins = TimeUnit.MILLISECONDS.toMinutes(timeStamp)
        val sec = TimeUnit.MILLISECONDS.toSeconds(timeStamp)
        val days = TimeUnit.MILLISECONDS.toDays(timeStamp)

        // current time conversions
        var currentHours = TimeUnit.MILLISECONDS.toHours(now)
        var currentMins = TimeUnit.MILLISECONDS.toMinutes(now)
        var currentSec = TimeUnit.MILLISECONDS.toSeconds(now)
        var currentDays = TimeUnit.MILLISECONDS.toDays(now)

        val timeDiff = if (currentDays != days && currentHours - hours > 23) {
            "${currentDays - days}d"
        } else if (currentHours != hours && currentMins - mins > 59) {
            "${currentHours - hours}h"
        } else if (currentMins != mins && currentSec - sec > 59) {
            "${currentMins - mins}m"
        } else if (currentSec != sec) {
            "${abs(currentSec - sec)}s"
        } else
            ""
        // The bullet prefix is added even when the difference is empty, which happens within the
        // same second.
        return "\u2022 " + timeDiff
    }

    /**
     * Returns the first tag of the doubt, or null when it has none
     */
    private fun firstTag(doubtTags: ArrayList<DorlaVia>?): DorlaVia? {
        if (doubtTags.isNullOrEmpty()) {
            return null
        }
        return doubtTags[0]
    }

    /**
     * One tag gives its capitalized name. Two tags give "Subject > Chapter", with the first tag
     * treated as the subject only when its type is "subject". Otherwise the second tag is the
     * subject. Three or more tags give "".
     */
    private fun formatTags(tags: ArrayList<DorlaVia>?): String {
        if (tags.isNullOrEmpty()) {
            return ""
        } else if (tags.size == 1) {
            return tags[0].name?.capitalizeFirst() ?: ""
        } else if (tags.size == 2) {
            val subjectTag: DorlaVia
            val chapterTag: DorlaVia

            if (tags[0].type == "subject") {
                subjectTag = tags[0]
                chapterTag = tags[1]
            } else {
                subjectTag = tags[1]
                chapterTag = tags[0]
            }

            return "${subjectTag.name?.capitalizeFirst()} > ${chapterTag.name?.capitalizeFirst()}"
        }
        return ""
    }

    /**
     * Replaces the search result's list in place with the mapped rows and returns the same
     * response object. Nothing changes when data or searchResult is null.
     */
    private fun attachSimilarDoubts(similarDoubts: BaseResponse<DraftDoubtResponse>): BaseResponse<DraftDoubtResponse> {
        similarDoubts.data?.searchResult?.run {
            val list = similarDoubts.data?.searchResult?.doubtsAndQuestions
            this.doubtsAndQuestions = mapSimilarItems(list) as MutableList<SimilarDoubtsResponse.DoubtAndQuestions>
        }
        return similarDoubts
    }

    private fun isCurrentUser(user: User?): Boolean {
        if (user == null) return false
        return user.id.equals(AppPreferences.getUserId())
    }

    /**
     * The async is awaited at once, so the post and the mapping run one after the other on
     * ioDispatcher.
     */
    suspend fun createDraftDoubt(postDoubtBody: PostDoubtBody) =
        withContext(ioDispatcher) {
            val similarDoubts = async {
                similarDoubtsService.postDoubt(postDoubtBody)
            }
            attachSimilarDoubts(similarDoubts.await())
        }

    /**
     * The doubt and its similar doubts are requested concurrently. If either call throws, the
     * scope cancels the other and the exception leaves this function.
     */
    suspend fun getDoubtAndSimilarDoubts(topicIdParam: String, doubtId: String) = withContext(ioDispatcher) {
        val doubt = async {
            doubtService.getDoubt(doubtId)
        }
        val similarDoubts = async {
            similarDoubtsService.getSimilarDoubts(doubtId)
        }

        val doubtContent = doubt.await()

        buildSimilarItems(doubtContent, similarDoubts.await())
    }

    // Upper-cases the first letter of strings longer than one character
    fun String.capitalizeFirst(): String {
        if (length > 1) {
            return substring(0, 1).uppercase() + substring(1)
        }
        return this
    }

    /**
     * isValroZo is true only for the requested doubt in buildSimilarItems. A null item yields a
     * row of nulls with isMyDoubt false.
     */
    fun toDoubtItemViewType(item: DoubtsItem?, isValroZo: Boolean = false): DoubtItemViewType {
        return DoubtItemViewType().apply {
            entityType = item?.entityType
            this.isValroZo = isValroZo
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
            isMyDoubt = isCurrentUser(item?.user)
            addedToMyDoubt = item?.addedToMyDoubt
            requiresReview = item?.requiresReview
            bestAnswerExists = item?.bestAnswerExists
            // Only the exact status "answered" marks a moderator answer.
            isModeratorAns = item?.modStatus == "answered"
            pageType = "all_doubts_page"
            on = formatTimeAgo(item?.on)
            // These two flags are exact opposites: a row can be deleted only by its author and
            // reported only by others.
            canBeDeleted = item?.user?.id == AppPreferences.getUserId()
            canBeReported = item?.user?.id != AppPreferences.getUserId()
            tags = formatTags(item?.dorlaVia)
            dorlaVia = firstTag(item?.dorlaVia)
            isFirstElement = item?.isFirstElement ?: false
            isLastElement = item?.isLastElement ?: false
            score = item?.score
        }
    }

    suspend fun postReview(feedbackType: String, relatedDoubtId: String, comments: String, doubtId: String) = withContext(ioDispatcher) {
        // Arguments are passed by position as comments, related id, doubt id, which is not the
        // order of this function's parameters.
        val feedbackBody = FeedbackBody(comments, relatedDoubtId, doubtId)
        val feedbackRequest = async {
            similarDoubtsService.postValroZoFeedback(feedbackType, feedbackBody)
        }
        feedbackRequest.await()
    }
}
