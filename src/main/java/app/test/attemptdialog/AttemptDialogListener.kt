/*
 * Actions that the attempt-exceeded dialog sends to the test screen.
 */
package app.test.attemptdialog

interface AttemptDialogListener {
    fun onReviewClick()
    fun onSubmitTest()
    fun onNextSection(pos: Int)
}
