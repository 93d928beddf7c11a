/*
 * The callback set as each question row's binding state; CytaNoDrawerViewModel implements it.
 */
package cytano.drawer

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion

interface QuestionClickListener {
    fun onQuestionClick(question: CytaNoQuestion)
}
