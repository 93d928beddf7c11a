package app.coursevideo

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Event2
import com.dornerio.tbapp.models.courseVideo.PdfNotesViewType
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo

/**
 * State of the course video screen that outlives its fragment's views: whether the video is shown
 * full screen (landscape), which the screen's keyboard handling reads.
 */
class CourseVideoViewModel() : ViewModel() {

    private var fullScreen = false

    fun isFullScreen(): Boolean = fullScreen

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    /** A note of the module that changed on this screen, handed once to the notes list. */
    val noteState = MutableLiveData<Event2<Note>>()

    /** Hands the changed note of the module to the notes list through noteState. */
    fun updateNote(note: Note, moduleId: String) {
        noteState.postValue(Event2(note))
    }

    /** The screen's resources and video download store, when the notes screen's factory builds it. */
    private var resources: Resources? = null
    private var videoDownloadRepo: VideoDownloadRepo? = null

    constructor(resources: Resources, videoDownloadRepo: VideoDownloadRepo) : this() {
        this.resources = resources
        this.videoDownloadRepo = videoDownloadRepo
    }

    /** The class rating chosen for the module (1 to 5), which the rating row's stars show. */
    val downloadProgressState = MutableLiveData<Int>()

    /** The title and url of a PDF of notes picked in the notes dialog, handed once to the screen that opens it. */
    val resourceUrlState = MutableLiveData<Event2<Pair<String, String>>>()

    /** Hands the picked PDF's title and url on through resourceUrlState. */
    fun publishResourceUrl(titleAndUrl: Pair<String, String>) {
        resourceUrlState.value = Event2(titleAndUrl)
    }

    /** The module's resources (one list per group) as one list of PDF rows, in order; missing values become empty. */
    fun flattenResourceUrls(resourceUrls: List<List<ResourceUrl>>): List<PdfNotesViewType> =
        resourceUrls.flatten().map { PdfNotesViewType(it.name ?: "", it.url ?: "", it.language ?: "") }
}
