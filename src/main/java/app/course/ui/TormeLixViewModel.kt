/*
 * Keeps a course module's notes for the UI by loading them through the repository, posting
 * progress and results to notesState and keeping the last offline list in notes. Add, delete and
 * update calls go to the repository, and any exception there reloads the module's offline notes. A
 * full load asks the repository first, then reads the offline list, and when the repository
 * returns true also fetches images for image notes that have no local file. Screenshot upload and
 * image download both end by saving the note with its new URL or path.
 */
package app.course.ui

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import core.Event
import app.image.ImageUtils
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TormeLixRepository
import kotlinx.coroutines.launch

/**
 * The context is held for the view model's lifetime and passed to ImageUtils.saveBitmap when
 * downloaded images are stored.
 */
class TormeLixViewModel(val context: Context) : ViewModel() {

    val repository = TormeLixRepository()

    /**
     * Receives Loading before each offline read, then Success carrying notes, or Error with the
     * caught exception.
     */
    val notesState = MutableLiveData<RequestResult<Any>>()

    /**
     * Replaced on every offline read, so downloadMissingImages walks the list from the most recent
     * read.
     */
    var notes: MutableList<Any> = mutableListOf()

    val moduleNotesState = MutableLiveData<RequestResult<Any>>()

    val screenshotState = MutableLiveData<Any>()

    /**
     * Set to false when the repository call throws, so observers get a value on failure too.
     */
    val noteUpdated = MutableLiveData<Event<Boolean>>()

    fun addNote(moduleId: String, note: Note, shouldUpdate: Boolean) {
        viewModelScope.launch {
            try {
                repository.addNote(moduleId, note, shouldUpdate)
            } catch (e: Exception) {
                // On failure the stored notes are shown again in place of an error.
                getOfflineUserModuleNotes(moduleId)
            }
        }
    }

    fun deleteNote(moduleId: String, note: Note, shouldUpdate: Boolean) {
        viewModelScope.launch {
            try {
                repository.deleteNote(moduleId, note, shouldUpdate)
            } catch (e: Exception) {
                getOfflineUserModuleNotes(moduleId)
            }
        }
    }

    fun loadUserModuleNotes(moduleId: String) {
        viewModelScope.launch {
            try {
                // The returned flag is passed on as notUpdated, and only true leads to image
                // downloads after the offline read.
                val notUpdated = repository.getUserModuleNotes(moduleId)
                refreshOfflineNotes(notUpdated, moduleId)
            } catch (e: Exception) {
                // Only failures of the first repository call land here; errors in the offline read
                // are posted by getOfflineUserModuleNotes itself.
                notesState.value = RequestResult.Error(e)
            }
        }
    }

    fun checkIsNoteUpdated(moduleId: String) {
        viewModelScope.launch {
            try {
                noteUpdated.value =
                    Event(repository.isNoteUpdated(moduleId))
            } catch (e: Exception) {
                noteUpdated.value = Event(false)
            }
        }
    }

    private fun refreshOfflineNotes(notUpdated: Boolean, moduleCode: String) {
        getOfflineUserModuleNotes(moduleCode, notUpdated)
    }

    fun getOfflineUserModuleNotes(moduleId: String, notUpdated: Boolean = false) {
        viewModelScope.launch {
            try {
                notesState.value = RequestResult.Loading("loading")

                notes = repository.getOfflineUserModuleNotes(moduleId)
                notesState.value = RequestResult.Success(notes)

                // Notes that changed on the server may reference images not yet stored locally
                if (notUpdated) {
                    downloadMissingImages(moduleId)
                }
            } catch (e: Exception) {
                notesState.value = RequestResult.Error(e)
            }
        }
    }

    private fun downloadMissingImages(moduleCode: String) {
        // Each qualifying note gets its own coroutine, so one failed download does not stop the
        // others.
        notes.forEach {
            if (it is Note && it.type == "image") {
                // A note with an imageUrl but an empty offlineImagePath is downloaded, and one
                // that already has a local path is skipped.
                if (TextUtils.isEmpty(it.offlineImagePath) && !TextUtils.isEmpty(it.imageUrl)) {
                    viewModelScope.launch {
                        try {
                            val imageBitmap =
                                ImageUtils.downloadImage(it.imageUrl!!)
                            if (imageBitmap != null) {
                                val filePath =
                                    ImageUtils.saveBitmap(context, imageBitmap, moduleCode)
                                // The path is written into the note object held in notes, then
                                // persisted with shouldUpdate false.
                                it.offlineImagePath = filePath
                                updateNote(moduleCode, it, false)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    fun updateNote(moduleId: String, note: Note, shouldUpdate: Boolean) {
        viewModelScope.launch {
            try {
                repository.updateNote(moduleId, note, shouldUpdate)
            } catch (e: Exception) {
                getOfflineUserModuleNotes(moduleId)
            }
        }
    }

    fun postScreenshot(note: Note, moduleId: String) {
        viewModelScope.launch {
            try {
                // If offlineImagePath is null, the !! throws, the empty catch absorbs it, and
                // nothing is uploaded.
                val file = ImageUtils.toImagePart(note.offlineImagePath!!)
                val imageUploadResponse = repository.uploadNotesScreenshot(file)
                attachUploadedImage(imageUploadResponse, note, moduleId)
            } catch (e: Exception) {
            }
        }
    }

    private fun attachUploadedImage(
        imageUploadResponse: UploadImageResponse,
        note: Note,
        moduleCode: String
    ) {
        // The URL from the upload response becomes the note's remote image URL before the note is
        // saved.
        note.imageUrl = imageUploadResponse.imageUrl.url
        updateNote(moduleCode, note, false)
    }

}
