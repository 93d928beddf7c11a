/*
 * Holds nullable, mutable lists of notes, questions and deleted ids, and prunes entries matching
 * given unsynced responses. removeUnsyncedData collects note ids and question ids into two sets,
 * then filters notes and deletedIds by the first set and questions and deletedQIds by the second.
 */
package com.dornerio.tbapp.models.currentAffair

data class DataHolder(
    val notes: ArrayList<NetworkNote>?,
    val questions: ArrayList<Question>?,
    val deletedIds: ArrayList<String>?,
    val deletedQIds: ArrayList<String>?
) {
    fun removeUnsyncedData(unsyncedNotes:ArrayList<NoteResponse>,unsyncedQues:ArrayList<QuestionResponse>){
        val idSet = HashSet<String>()
        val idSet1 = HashSet<String>()
        for(unSyncedNoteRes in unsyncedNotes){
            idSet.add(unSyncedNoteRes.notesId)
        }
        for(unSyncedQueRes in unsyncedQues){
            idSet1.add(unSyncedQueRes.questionId)
        }
        // A null list is skipped, not created; non-null lists are edited in place, so every
        // reference to them sees the removals.
        if (notes != null) {
            var notesIdx = 0
            while (notesIdx < notes.size) {
                val note = notes[notesIdx]
                if (idSet.contains(note._id)) {
                    notes.removeAt(notesIdx)
                    // Stepping back cancels the increment below, so the element shifted into this
                    // slot is checked too; removing index 2 of 5 leaves the former index 3 at
                    // index 2.
                    notesIdx--
                }
                notesIdx++
            }
        }
        if(deletedIds!=null){
            var delIdx = 0
            while (delIdx<deletedIds.size){
                val delId = deletedIds[delIdx]
                if(idSet.contains(delId)){
                    deletedIds.removeAt(delIdx)
                    delIdx--
                }
                delIdx++
            }
        }
        if(questions!=null){
            var queIdx = 0
            while (queIdx < questions.size) {
                val que = questions[queIdx]
                if (idSet1.contains(que._id)) {
                    questions.removeAt(queIdx)
                    queIdx--
                }
                queIdx++
            }
        }
        if(deletedQIds!=null){
            var delQIdx = 0
            while (delQIdx<deletedQIds.size){
                val delId = deletedQIds[delQIdx]
                if(idSet1.contains(delId)){
                    deletedQIds.removeAt(delQIdx)
                    delQIdx--
                }
                delQIdx++
            }
        }
    }
}
