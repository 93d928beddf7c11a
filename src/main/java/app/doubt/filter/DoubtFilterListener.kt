/*
 * Callbacks for selecting and deselecting subjects and chapters in a filter; chapter callbacks
 * also receive a subject alongside the chapter.
 */
package app.doubt.filter

import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

 interface DoubtFilterListener {
     fun onSubjectSelected(subject: DoubtSubjectItem)
     fun onSubjectDeselected(subject: DoubtSubjectItem)
     fun onChapterSelected(chapter: DoubtChapterItem, subject: DoubtSubjectItem)
     fun onChapterDeselected(chapter: DoubtChapterItem, subject: DoubtSubjectItem)
}
