/*
 * Keeps a module's notes in the local database in step with the server and with the note list
 * shown to the user. Reads go through getNotesFromDB, which gives an empty Notes for a module that
 * has no row. Edits (add, update, delete) rewrite the whole Notes row and renumber noteId so that
 * it matches list position. cachedNotes holds the last list handed out or checked, so
 * isNoteUpdated reports changes since getOfflineUserModuleNotes or since its own last call.
 * getUserModuleNotes merges server notes into the row, while downloadImageAndPostNotes uploads
 * local-only images, saves their URLs and then posts the row.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import app.course.helpers.ImageUtils
import app.goalstate.AppPreferences
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesItem
import com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse.GetUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.PostNoteList
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModuleNotesBody
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModulesResponse.PostUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotes
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class TormeLixRepository : BaseRepo() {

    private val apiService = CourseMetaStore()
    private var notesDao = AppDatabase.getInstance().moduleNotesDao()
    /**
     * Only ever holds Note objects. It is what isNoteUpdated compares against, and both
     * buildNotesListItems and cacheNotesIfChanged replace it.
     */
    private var cachedNotes = mutableListOf<Any>()
    /**
     * Grows across getSavedModuleNotes calls and is never cleared here, so each page is appended
     * to the earlier ones and callers receive this same list.
     */
    val savedItems = mutableListOf<Any>()

    /**
     * Besides building the display list, this resets cachedNotes, so a later isNoteUpdated
     * compares against what was shown here.
     */
    suspend fun getOfflineUserModuleNotes(moduleId: String): MutableList<Any> {
        return withContext(ioDispatcher) {
            async { getNotesFromDB(moduleId) }.await().let {
                buildNotesListItems(it)
            }
        }
    }

    /**
     * Returns the module's notes followed by one AddNotesItem, so three notes give four items.
     * With no notes the list is empty and has no AddNotesItem. The cache takes the notes before
     * the AddNotesItem is appended.
     */
    private fun buildNotesListItems(notesObj: Notes): MutableList<Any> {
        cachedNotes.clear()
        val items = arrayListOf<Any>().apply {
            notesObj.notes.forEach {
                add(it)
            }
        }
        cachedNotes.addAll(items)
        if (items.isNotEmpty()) {
            items.add(AddNotesItem())
        }
        return items
    }

    private fun cacheNotesIfChanged(notesModel: Notes): Boolean {
        var isNotesChanged = false
        val previousNotes: MutableList<Note> = mutableListOf()
        cachedNotes.forEach {
            if (it is Note) {
                previousNotes.add(it)
            }
        }
        val updatedNotes = notesModel.notes
        // A different count is a change whatever the contents, e.g. 2 cached notes against 3
        // stored.
        if (previousNotes.size < updatedNotes.size || previousNotes.size > updatedNotes.size) {
            isNotesChanged = true
        } else {
            // Sizes are equal here, so indexing updatedNotes by the cached position stays in
            // range. Notes are compared with equality.
            cachedNotes.forEachIndexed { index, previousNote ->
                val updatedNote = updatedNotes[index]
                if (previousNote != updatedNote) {
                    isNotesChanged = true
                }
            }
        }
        // The cache is replaced whether or not a change was found, so the next call compares
        // against this result.
        cachedNotes.clear()
        cachedNotes.addAll(updatedNotes)
        return isNotesChanged
    }

    suspend fun isNoteUpdated(moduleId: String): Boolean {
        return withContext(ioDispatcher) {
            val newNotes = async { getNotesFromDB(moduleId) }.await()
            cacheNotesIfChanged(newNotes)
        }
    }

    suspend fun getNotesFromDB(moduleId: String): Notes {
        // A missing row yields an empty Notes for the module. It is not written to the database
        // until a later insertNote.
        return notesDao.getNoteById(moduleId) ?: Notes(moduleId, arrayListOf(), "", false)
    }

    suspend fun getSavedModuleNotes(offset: Int, limit: Int): List<Any> {
        return withContext(ioDispatcher) {
            async { apiService.getSavedNotes(offset, limit) }.await().run {
                collectSavedStudentNotes(this)
            }
        }
    }

    private fun collectSavedStudentNotes(notes: SavedNotes): List<Any> {
        notes.data?.studentNotes?.forEach { studentNote ->
            when {
                // Skips entries already collected, judged by equality, and entries lacking
                // parentId or entityId.
                !savedItems.contains(studentNote) && studentNote.parentId != null && studentNote.entityId != null -> {
                    savedItems.add(studentNote)
                }
            }
        }
        return savedItems
    }

    suspend fun getPostNotesItem(
        moduleId: String,
        courseId: String,
        isModuleNote: Boolean,
        testId: String?,
        source: String?,
        widgetId: String?
    ): PostUserModuleNotesBody {
        val itemBody = mutableListOf<PostNoteList>()
        val notesObj = getNotesFromDB(moduleId)
        notesObj.notes.forEach {
            itemBody.add(
                PostNoteList(
                    type = it.type,
                    value = (if (it.type == "text") it.text else it.imageUrl)!!,
                    savedValue = false
                )
            )
        }
        // Module notes are attached to testId with the caller's source as type. Other notes are
        // attached to courseId with type "course".
        return PostUserModuleNotesBody(
            moduleId = moduleId,
            userId = AppPreferences.getUserId(),
            notes = itemBody,
            parentId = if (isModuleNote) testId else courseId,
            type = if (isModuleNote) source else "course",
            entityId = widgetId
        )
    }

    suspend fun getUserModuleNotes(moduleId: String): Boolean {
        return withContext(ioDispatcher) {
            // Fetches the module's notes from the server, then merges them into the database. The
            // result is true when the stored notes changed.
            async { apiService.getUserModuleNotes(moduleId) }.run {
                async { updateDbNotesFromResponse(await(), moduleId) }.await()
            }
        }
    }

    private suspend fun updateDbNotesFromResponse(
        responseBody: GetUserModuleNotesResponse,
        moduleId: String
    ): Boolean {
        return updateDbNotes(responseBody.data.moduleNotes.note, moduleId)
    }

    /**
     * Chooses by count. More remote than local notes replaces the list with converted remote
     * notes. Equal counts merge pairwise by position. Fewer remote notes keeps the local list and
     * reports no change. Example: local 2 and remote 3 give three remote-derived notes and true.
     * With null remoteNotes nothing is written and false is returned.
     */
    private suspend fun updateDbNotes(
        remoteNotes: List<com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse.Note>?,
        moduleId: String
    ): Boolean {
        val localNotesObj = getNotesFromDB(moduleId)
        val updatedNotes = mutableListOf<Note>()
        var isNotesChanged = false
        if(remoteNotes != null) {
            if (localNotesObj.notes.size < remoteNotes.size) {
                isNotesChanged = true
                remoteNotes.forEach { remoteNote ->
                    updatedNotes.add(remoteNote.toNote())
                }
            } else if (localNotesObj.notes.size == remoteNotes.size) {
                localNotesObj.notes.forEachIndexed { index, localNote ->
                    val remoteNote = remoteNotes[index]
                    // Captured before mergeNote, which edits localNote in place and returns that
                    // same object. Comparing values is what detects such edits; the two objects
                    // differ only when the types differed and a new Note was built.
                    val previousValue = if (localNote.type == "text") localNote.text else localNote.imageUrl
                    val reconcileNote = localNote.mergeNote(remoteNote)
                    val reconciledValue = if (reconcileNote.type == "text") reconcileNote.text else reconcileNote.imageUrl
                    if (reconcileNote != localNote || previousValue != reconciledValue) {
                        isNotesChanged = true
                    }
                    updatedNotes.add(reconcileNote)
                }
            } else {
                updatedNotes.addAll(localNotesObj.notes)
            }
            // Renumbers so that each noteId equals its position, which updateNote, deleteNote and
            // addNote use as an index.
            updatedNotes.forEachIndexed { index, note ->
                note.noteId = index
            }
            val notesModel = Notes(moduleId, updatedNotes, "", false)
            notesDao.insertNote(notesModel)
        }
        return isNotesChanged
    }

    /**
     * Sets noteId to each Note's position in the list, with non-Note entries still counted as
     * positions.
     */
    private fun MutableList<Any>.reindexNotes() {
        this@reindexNotes.forEachIndexed { index, o ->
            if (o is Note) {
                o.noteId = index
            }
        }
    }

    /**
     * When the types match, the receiver is updated in place and returned. A changed image URL
     * also deletes the downloaded file and clears offlineImagePath, so it no longer points to the
     * old image. A type mismatch returns a new Note built from the remote one.
     */
    private fun Note.mergeNote(note: com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse.Note): Note {
        if (this.type != note.type) {
            return note.toNote()
        }
        if (this.type == "text") {
            if (this.text != note.value) {
                this.text = note.value
            }
        } else {
            if (this.imageUrl != note.value) {
                this.imageUrl = note.value
                ImageUtils.deleteFile(this.offlineImagePath!!)
                this.offlineImagePath = ""
            }
        }
        return this
    }

    /**
     * The new Note starts with noteId 0, which updateDbNotes renumbers. The remote value goes into
     * a different constructor slot for text and non-text types.
     */
    private fun com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse.Note.toNote(): Note {
        return if (this.type == "text") {
            Note(0, this.type, "", "", this.value, "", "")
        } else {
            Note(0, this.type, "", this.value, "", "", "")
        }
    }

    suspend fun uploadNotesScreenshot(imagePart: MultipartBody.Part): UploadImageResponse =
        withContext(ioDispatcher) {
            async { apiService.uploadNotesImage(imagePart) }.await()
        }

    /**
     * Replaces the note at position noteId, so on a non-empty list that id must be an existing
     * index. On an empty list the note is simply added. offlineUpdated is set from
     * isOfflineEnable, and getModuleIdList reads it.
     */
    suspend fun updateNote(moduleId: String, updatedNote: Note, isOfflineEnable: Boolean) {
        val notesModel = getNotesFromDB(moduleId)
        notesModel.offlineUpdated = isOfflineEnable
        val notes = notesModel.notes
        if (notes.isEmpty()) {
            notes.add(updatedNote)
        } else {
            notes[updatedNote.noteId] = updatedNote
        }
        notesModel.notes = notes
        notesDao.insertNote(notesModel)
    }

    suspend fun deleteNote(moduleId: String, deletedNote: Note, isOfflineEnable: Boolean, ) {
        val notesModel = getNotesFromDB(moduleId)
        notesModel.offlineUpdated = isOfflineEnable
        val notes = notesModel.notes
        // Deletes only when the id is in range and the stored note at that position still matches.
        // A match needs the same type, plus the same text for text notes; image notes match on
        // type alone.
        if (deletedNote.noteId < notes.size && isSameNote(notes, deletedNote)) {
            notes.removeAt(deletedNote.noteId)
            // For image notes the local file at offlineImagePath is removed as well.
            if (deletedNote.type == "image") {
                deletedNote.offlineImagePath?.let { ImageUtils.deleteFile(it) }
            }
            (notes as MutableList<Any>).reindexNotes()
            notesModel.notes = notes
            notesDao.insertNote(notesModel)
        }
    }

    suspend fun addNote(moduleId: String, newNote: Note, isOfflineEnable: Boolean) {
        val notesModel = getNotesFromDB(moduleId)
        notesModel.offlineUpdated = isOfflineEnable
        val notes = notesModel.notes
        // An id inside the list inserts at that position and shifts later notes, e.g. id 1 into
        // three notes. A larger id appends. Reindexing then restores ids 0 to n-1.
        if (newNote.noteId < notes.size) {
            notes.add(newNote.noteId, newNote)
        } else {
            notes.add(newNote)
        }
        (notes as MutableList<Any>).reindexNotes()
        notesModel.notes = notes
        notesDao.insertNote(notesModel)
    }

    private fun isSameNote(notes: MutableList<Note>, modifiedNote: Note): Boolean {
        var isSameNote = false
        val note = notes[modifiedNote.noteId]
        if (modifiedNote.type == note.type) {
            if (modifiedNote.type == "text") {
                if (modifiedNote.text == note.text) {
                    isSameNote = true
                }
            } else if (modifiedNote.type == "image") {
                isSameNote = true
            }
        }
        return isSameNote
    }

    suspend fun getModuleIdList(): ArrayList<String> {
        val list = arrayListOf<String>()
        // Collects the modules whose row has offlineUpdated set, either by the edit methods or by
        // setOfflineNoteState.
        notesDao.getAllNotes().forEach {
            if (it.offlineUpdated) {
                list.add(it.moduleId)
            }
        }
        return list
    }

    suspend fun setOfflineNoteState(offlineEnable: Boolean, moduleId: String) {
        notesDao.updateNoteState(offlineEnable, moduleId)
    }

    suspend fun downloadImageAndPostNotes(
        moduleId: String,
        courseId: String,
        isModuleNote: Boolean,
        testId: String?,
        source: String?,
        widgetId: String?
    ): PostUserModuleNotesResponse {
        return withContext(ioDispatcher) {
            // Must run first: it uploads image notes that have no URL and saves the URLs.
            // getPostNotesItem reads the row back from the database, so the body then carries
            // those URLs.
            downloadImageUrls(moduleId)
            val itemBody = getPostNotesItem(
                moduleId,
                courseId,
                isModuleNote,
                testId,
                source,
                widgetId
            )
            apiService.postUserModuleNotes(itemBody)
        }
    }

    suspend fun downloadImageUrls(moduleId: String) {
        val notesObj = getNotesFromDB(moduleId)
        val notes = notesObj.notes
        notes.forEach {
            // Only image notes with an empty imageUrl are uploaded, from their local file. Notes
            // that already hold a URL are left alone.
            if (it.type == "image" && TextUtils.isEmpty(it.imageUrl)) {
                val imagePart = ImageUtils.createImagePart(it.offlineImagePath!!)
                // A failed upload is rethrown so the notes are not posted without the image URL
                runCatching {
                    withContext(ioDispatcher) {
                        apiService.uploadNotesImage(imagePart)
                    }.run {
                        it.imageUrl = this.imageUrl.url
                    }
                }.getOrThrow()
            }
        }
        // Writes the whole row back, so uploaded URLs are stored before downloadImageAndPostNotes
        // posts.
        notesObj.notes = notes
        notesDao.insertNote(notesObj)
    }

}
