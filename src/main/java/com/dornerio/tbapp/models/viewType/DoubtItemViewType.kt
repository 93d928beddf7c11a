/*
 * Models one row of a doubt screen. The type field picks one of the companion row kinds, and the
 * other fields carry the doubt, answer or comment data for that row, along with position and
 * paging flags. getShareableLink turns examName or the details text into share text, then adds a
 * deep link built from entityId and id. clone gives a field-by-field copy. equals and hashCode
 * read a fixed subset of fields, so two rows with the same id still differ when a vote count, flag
 * or position marker changes.
 */
package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Details
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

@Keep
class DoubtItemViewType : Cloneable {
    companion object {
        /**
         * These are the allowed values for type. The default of type equals DOUBT, so a new
         * instance is a doubt row until type is reassigned.
         */
        const val DOUBT = "doubt"
        const val MY_ANSWER = "my_answer"
        const val ANSWERS = "answers"
        const val COMMENT = "comment"
        const val MOD_ANSWER = "mod_answer"
        const val ANSWER_DOUBT = "answer_doubt"
    }

    var type: String = "doubt"
    var examName: String = ""
    /**
     * equals compares the nullable flags with !=, so null and false count as different values.
     * hashCode maps null to 0 but false to its own hash.
     */
    var bestAnswerExists :Boolean? = false
    var answered: Boolean? = false
    var isPinned: Boolean? = false
    var entityType: String? = ""
    var isArchived: Boolean? = false
    var upVotes: Int? = 0
    var entityId: String? = ""
    var subjectId: String? = ""
    var upvoted: Boolean? = false
    var sid: String? = ""
    var isSolved: Boolean? = false
    var client: String? = ""
    var details: Details? = null
    var answersCount: Int? = 0
    var id: String? = ""
    var user: User? = null
    var on: String? = ""
    var addedToMyDoubt: Boolean? = false
    var requiresReview: Boolean? = false
    /**
     * Neither equals nor hashCode reads isValroZo, so changing it alone leaves two rows equal.
     */
    var isValroZo: Boolean? = false
    var subjectFilter: SubjectFilter? = null
    var pageType: String = ""
    var isBestAnswer: Boolean? = false
    var commentsCount: Int? = 0
    var answerId: String? = ""
    var tags: String = ""
    var dorlaVia: DorlaVia? = null
    var canBeDeleted: Boolean = false
    var canBeReported: Boolean = false
    var isMyDoubt: Boolean = false
    var containComments : Boolean = false
    var showLoadMoreComments : Boolean = false
    var allCommentsFetched : Boolean = false
    var commentId : String? = ""
    var isLastItem : Boolean = false
    var isModeratorAns : Boolean = false
    var isFirstElement: Boolean = false
    var isLastElement: Boolean = false
    var score: Float? = 0.0f
    // Answer
    var myAnswercanBeDeleted: Boolean = false
    var myAnswercanBeReported: Boolean = false
    var myAnswerDetails: Details? = null
    var myAnswerCount: Int? = 0
    var myAnswerId : String? = ""
    var myAnswerupVotes : Int? = 0
    var myAnswerupvoted : Boolean? = false
    var myAnswerUser : User? = null
    var myAnswerOn : String = ""
    var isFromExamScreen : Boolean = false

    /**
     * Builds a greeting, then the exam line or the doubt line, a blank line and the link. With
     * isExamPost true and examName "Physics", the middle reads "check out this post about \n\n
     * Physics", with a space before the name that the doubt branch lacks. A null details makes the
     * string concatenation insert the word null.
     */
    fun getShareableLink(isExamPost: Boolean): String {
        return StringBuilder()
            .apply {
                append("Hi,\n")
                if (isExamPost) {
                    append("check out this post about " + "\n\n " + examName)
                } else
                    append("Can you solve this doubt:" + "\n\n" + details?.text)

                append("\n\n")
                // The backslash keeps $deeplink_path as literal text instead of a Kotlin string
                // template. entityId and id are appended as they are, without URL encoding, and a
                // null value becomes the word null.
                append("https://share.app.example/j9ZGihjgA4?\$deeplink_path=exampleapp://app/entity/"+entityId+"/doubt/"+id+"/")
            }.toString()
    }

    /**
     * Shallow copy: details, user, subjectFilter and dorlaVia stay shared with the original, so
     * mutating them affects both copies.
     */
    public override fun clone(): Any {
       // Object.clone succeeds only because the class implements Cloneable, and would otherwise
       // throw CloneNotSupportedException. Callers must cast the Any result back to
       // DoubtItemViewType.
       return super.clone()
    }

    /**
     * Compares list-relevant fields only; examName, tags, dorlaVia, the can-be flags and
     * isFromExamScreen are ignored, so edits to them alone do not count as a change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is check makes any subclass instance unequal to
        // a plain DoubtItemViewType, so equals stays symmetric.
        if (javaClass != other?.javaClass) return false

        other as DoubtItemViewType

        if (type != other.type) return false
        if (bestAnswerExists != other.bestAnswerExists) return false
        if (answered != other.answered) return false
        if (isPinned != other.isPinned) return false
        if (entityType != other.entityType) return false
        if (isArchived != other.isArchived) return false
        if (upVotes != other.upVotes) return false
        if (entityId != other.entityId) return false
        if (subjectId != other.subjectId) return false
        if (upvoted != other.upvoted) return false
        if (sid != other.sid) return false
        if (isSolved != other.isSolved) return false
        if (client != other.client) return false
        if (details != other.details) return false
        if (answersCount != other.answersCount) return false
        if (id != other.id) return false
        if (user != other.user) return false
        if (on != other.on) return false
        if (addedToMyDoubt != other.addedToMyDoubt) return false
        if (subjectFilter != other.subjectFilter) return false
        if (pageType != other.pageType) return false
        if (isBestAnswer != other.isBestAnswer) return false
        if (commentsCount != other.commentsCount) return false
        if (answerId != other.answerId) return false
        if (isMyDoubt != other.isMyDoubt) return false
        if (containComments != other.containComments) return false
        if (showLoadMoreComments != other.showLoadMoreComments) return false
        if (allCommentsFetched != other.allCommentsFetched) return false
        if (commentId != other.commentId) return false
        if (isLastItem != other.isLastItem) return false
        if (isModeratorAns != other.isModeratorAns) return false
        if (requiresReview != other.requiresReview) return false
        if (isLastElement != other.isLastElement) return false
        if (isFirstElement != other.isFirstElement) return false
        if (score != other.score) return false

        return true
    }

    /**
     * Folds every field that equals compares, except score, into the result with the usual
     * multiply-by-31 step, using 0 for nulls. Because each hashed field is also checked by equals,
     * equal rows always hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (bestAnswerExists?.hashCode() ?: 0)
        result = 31 * result + (answered?.hashCode() ?: 0)
        result = 31 * result + (isPinned?.hashCode() ?: 0)
        result = 31 * result + (entityType?.hashCode() ?: 0)
        result = 31 * result + (isArchived?.hashCode() ?: 0)
        // Int fields add their own value: with upVotes 5 this step gives 31 * result + 5. A null
        // adds 0, the same as a count of zero, so null and 0 hash alike even though equals tells
        // them apart.
        result = 31 * result + (upVotes ?: 0)
        result = 31 * result + (entityId?.hashCode() ?: 0)
        result = 31 * result + (subjectId?.hashCode() ?: 0)
        result = 31 * result + (upvoted?.hashCode() ?: 0)
        result = 31 * result + (sid?.hashCode() ?: 0)
        result = 31 * result + (isSolved?.hashCode() ?: 0)
        result = 31 * result + (client?.hashCode() ?: 0)
        result = 31 * result + (details?.hashCode() ?: 0)
        result = 31 * result + (answersCount ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (on?.hashCode() ?: 0)
        result = 31 * result + (addedToMyDoubt?.hashCode() ?: 0)
        result = 31 * result + (subjectFilter?.hashCode() ?: 0)
        result = 31 * result + pageType.hashCode()
        result = 31 * result + (isBestAnswer?.hashCode() ?: 0)
        result = 31 * result + (commentsCount ?: 0)
        result = 31 * result + (answerId?.hashCode() ?: 0)
        result = 31 * result + isMyDoubt.hashCode()
        result = 31 * result + containComments.hashCode()
        result = 31 * result + showLoadMoreComments.hashCode()
        result = 31 * result + allCommentsFetched.hashCode()
        result = 31 * result + (commentId?.hashCode() ?: 0)
        result = 31 * result + isLastItem.hashCode()
        result = 31 * result + isModeratorAns.hashCode()
        result = 31 * result + (requiresReview?.hashCode() ?: 0)
        result = 31 * result + isLastElement.hashCode()
        result = 31 * result + isFirstElement.hashCode()
        return result
    }
}
