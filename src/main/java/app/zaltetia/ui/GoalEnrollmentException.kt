/*
 * Exception whose message joins the failing screen and cause into one sentence.
 */
package app.zaltetia.ui

class GoalEnrollmentException(
    private val error: String,
    private val screen: String
):Exception()
{
    override val message: String
        get() = "Goal enrollment failed at - "+screen+" , Cause - "+error
}
