package com.dornerio.tbapp.models.course.postCytaNoQuestions

import bg.c_2

import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response

import java.util.ArrayList

data class PostCytaNoQuestionsResponse(
    @c_2("curTime") var curTime: String,
    @c_2("message") var message: String,
    @c_2("success") var success: Boolean
) {
    /**
     * This field is not a constructor parameter, so it stays null until assigned after
     * construction.
     */
    var questionsResponses: ArrayList<Response>? = null
}
