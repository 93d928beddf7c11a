/*
 * Builds the ordered list of rows shown for a free course: a header with the course name, one
 * count row for each content type whose count is non-zero, then a premium-features banner and
 * three fixed feature cards. Because the list mixes several model types, whatever displays it must
 * tell the rows apart by their type.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.sytero.CourseContent
import com.dornerio.tbapp.models.sytero.CourseFeature
import com.dornerio.tbapp.models.sytero.CourseName
import com.dornerio.tbapp.models.sytero.PremiumFeatureForFree
import com.dornerio.tbapp.resource_module.R

class FreeCourseContentBuilder {

    private var videoCount: Int = 0
    private var quizCount: Int = 0
    private var pdfCount: Int = 0


    /**
     * Counts under five are shown unchanged, and larger ones drop to the multiple of five at or
     * below them. For example, 3 stays 3, 17 becomes 15 and 20 stays 20, so a row reads "15+
     * Videos".
     */
    private fun roundDownToFive(input: Int): Int {
        return if (input < 5) input else 5 * (input / 5)
    }

    /**
     * A zero count adds no row. Rows always come in the order videos, quizzes (from tests), PDFs,
     * whatever the argument order.
     */
    fun buildContentList(courseName: String, videos: Int, pdfs: Int, tests: Int): List<Any> {
        val contentList: MutableList<Any> = mutableListOf()

        contentList.add(CourseName(courseName, "Congratulations on starting New Course"))

        if (videos != 0) {
            videoCount = roundDownToFive(videos)
            contentList.add(CourseContent("$videoCount+ Videos", R.drawable.ic_video_course_green))
        }
        if (tests != 0) {
            quizCount = roundDownToFive(tests)
            contentList.add(CourseContent("$quizCount+ Quizzes", R.drawable.ic_quiz_course_green))
        }
        if (pdfs != 0) {
            pdfCount = roundDownToFive(pdfs)
            contentList.add(CourseContent("$pdfCount+ PDFs", R.drawable.ic_pdf_course_green))
        }
        contentList.add(PremiumFeatureForFree(R.drawable.ic_premium_features_free_course))
        contentList.add(CourseFeature(R.drawable.ic_download_videos_free_course, "Download Videos", "Save video lectures to watch offline and save big on mobile data"))
        contentList.add(CourseFeature(R.drawable.ic_personal_notes_free_course, "Personal Notes", "Create and save your personal notes in class for quick revision"))
        contentList.add(CourseFeature(R.drawable.ic_resolve_doubts_free_course, "Resolve Doubts", "Ask doubts and get them solved by experts and fellow students"))
        return contentList
    }

}
