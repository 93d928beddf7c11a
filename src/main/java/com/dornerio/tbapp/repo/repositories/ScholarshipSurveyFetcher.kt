/*
 * Loads scholarship survey data, yielding null when the repo has no API service.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey

suspend fun scholarshipSurveyFetcher(repo: TestBookSelectRepo):ScholarshipSurvey? = repo.getApiService()?.getScholarshipSurveyData()
