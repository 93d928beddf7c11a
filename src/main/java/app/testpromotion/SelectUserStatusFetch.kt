/*
 * Returns the premium status straight from the misc repository property.
 */
package app.testpromotion

internal suspend fun TestPromotionRepo.selectUserStatusFetch() =
    miscRepo.getPremiumStatus()
