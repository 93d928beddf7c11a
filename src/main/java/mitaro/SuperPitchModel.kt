/*
 * Holds the purchase state, coaching info, and an optional faculty name and curriculum text.
 */
package mitaro

data class SuperPitchModel(val purchaseState : PurchaseState?, val goalInfo: CoachingInfo?, val facultyName: String? = null, val downloadCurriculum: String? = null)
