/*
 * Callbacks a question screen raises when an option is picked, an answer is submitted, an
 * instruction is chosen or the screen is dismissed.
 */
package app.test

interface QuestionListener {
    fun onOptionChosen(questionId:String,optionId:String,answer: String,correct:Boolean,position:Int)
    fun onAnswerSubmitted(questionId:String,optionId:String,correct: Boolean,explanation:String,position:Int)
    fun onInstructionSelected(instruction: String)
    fun onDismiss()
}
