/*
 * Carries a row's yes or no answer, with its id and title, to a handler.
 */
package enrollment

interface TargetClickListener {

    fun onTargetChoice(enroll: Boolean, targetId: String, targetName: String)
}
