/*
 * Fetches a goal's section pitch images from the page repo and turns them into a map keyed by
 * section and theme. The use case first fills ten keys, five sections each in a dark and a light
 * form, with empty strings. It then walks each pitch and writes matching image URLs over those
 * defaults. Pitch types it does not list, and themes other than light or dark, leave the defaults
 * as they are. Any failure other than cancellation gives null instead of a model.
 */
package app.ixnorel

import app.repo.obredex.AlnoLiaPageRepo
import app.goal.model.GoalSectionPitchImagesModel
import kotlin.coroutines.cancellation.CancellationException

class GetGoalSectionPitchImageUseCase(private val alnoLiaPageRepo: AlnoLiaPageRepo) {

    // Function to get URL's
    suspend operator fun invoke(goalId: String): GoalSectionPitchImagesModel? {
        return try {
            val response = alnoLiaPageRepo.getGoalSectionPitchImages(goalId)
            // Filling every key first means a returned model holds all ten entries, even when the
            // response has no properties or pitches.
            with(GoalSectionPitchImagesModel()) {
                sectionPitchImagesModel["test_series_dark"] = ""
                sectionPitchImagesModel["test_series_light"] = ""
                sectionPitchImagesModel["live_series_dark"] = ""
                sectionPitchImagesModel["live_series_light"] = ""
                sectionPitchImagesModel["study_notes_dark"] = ""
                sectionPitchImagesModel["study_notes_light"] = ""
                sectionPitchImagesModel["courses_dark"] = ""
                sectionPitchImagesModel["courses_light"] = ""
                sectionPitchImagesModel["practice_dark"] = ""
                sectionPitchImagesModel["practice_light"] = ""
                // Null goalProperties or pitches skip the loop through the safe calls. When two
                // images share a section and theme, the later one wins: light urls a then b leave
                // b.
                response.data.goal.goalProperties?.pitches?.forEach { goalProperties ->
                    when (goalProperties.type) {
                        "test_series" -> {
                            // This branch writes url without a null check, so whatever the image
                            // carries replaces the empty default.
                            goalProperties.images?.forEach { prodPitchImages ->
                                when (prodPitchImages.theme) {
                                    "light" ->
                                        sectionPitchImagesModel["test_series_light"] =
                                            prodPitchImages.url

                                    "dark" ->
                                        sectionPitchImagesModel["test_series_dark"] =
                                            prodPitchImages.url
                                }
                            }
                        }
                        "study" -> {
                            // Images with a null url are skipped, so the empty default stays for
                            // that theme.
                            goalProperties.images?.forEach { prodPitchImages ->
                                if (prodPitchImages.url != null) {
                                    when (prodPitchImages.theme) {
                                        "light" ->
                                            sectionPitchImagesModel["study_notes_light"] =
                                                prodPitchImages.url

                                        "dark" ->
                                            sectionPitchImagesModel["study_notes_dark"] =
                                                prodPitchImages.url
                                    }
                                }
                            }
                        }
                        "courses" -> {
                            goalProperties.images?.forEach { prodPitchImages ->
                                when (prodPitchImages.theme) {
                                    "light" ->
                                        sectionPitchImagesModel["courses_light"] =
                                            prodPitchImages.url

                                    "dark" ->
                                        sectionPitchImagesModel["courses_dark"] =
                                            prodPitchImages.url
                                }
                            }
                        }
                        "live_series" -> {
                            goalProperties.images?.forEach { prodPitchImages ->
                                when (prodPitchImages.theme) {
                                    "light" ->
                                        sectionPitchImagesModel["live_series_light"] =
                                            prodPitchImages.url

                                    "dark" ->
                                        sectionPitchImagesModel["live_series_dark"] =
                                            prodPitchImages.url
                                }
                            }
                        }
                        "practice" -> {
                            // As in the study branch, a null url leaves the practice default
                            // empty.
                            goalProperties.images?.forEach { prodPitchImages ->
                                if (prodPitchImages.url != null) {
                                    when (prodPitchImages.theme) {
                                        "light" ->
                                            sectionPitchImagesModel["practice_light"] =
                                                prodPitchImages.url

                                        "dark" ->
                                            sectionPitchImagesModel["practice_dark"] =
                                                prodPitchImages.url
                                    }
                                }
                            }
                        }
                    }
                }
                // The filled model is the value of the with block, and so the result of the try.
                this
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops instead of going on as
            // if this call had finished.
            throw e
        } catch (e: Exception) {
            // Any other exception, from the repo call or from reading the response, becomes null,
            // so callers never get a partly filled model.
            null
        }
    }

    companion object
}
