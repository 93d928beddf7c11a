/*
 * Reports a problem with one question by passing the reason, comment, language code, end-of-test
 * flag, liked answer and section index to the service's reportQuestion.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.PostResponseBody

class PostReportedQuestionData constructor(private val repo: ASMTestRepo,private val testId: String, private val questionId: String,private val reason:String, private val comment: String, private val subjectId:String, private val languageCode: String, private val isTestEnded: Boolean, private val answerLiked: String, private val customQuestionId:String, private val sectionIndex: Int): UseCaseWithSuspend<PostResponseBody,Unit?> {

    /**
     * The arguments are positional, so their order must match reportQuestion's parameter list;
     * params is unused.
     */
    override suspend fun invoke(params: Unit?): PostResponseBody {
        return repo.service.reportQuestion(testId,questionId,reason,comment,subjectId,subjectId,languageCode,isTestEnded,answerLiked,customQuestionId, sectionIndex)
    }
}
