package com.dornerio.tbapp.models.scholarshipTest.survey

/** The answers given so far in the scholarship survey. */
data class SurveyAnswers(
    val surveyAnswersList: ArrayList<SurveyAnswersItem>
)
