package app.supermodule

/** A goal landing page that failed to finish loading, reported with the screen and the cause. */
class LandingPageException(
    private val error: String,
    private val screen: String
) : Exception() {
    override val message: String
        get() = "Landing page failed at - " + screen + " , Cause - " + error
}
