package producttier

/**
 * Product tier of each exam, by exam id, sent with the purchase-card analytics. The app carries no
 * tier list of its own, so no exam has a tier here and the attribute is sent empty.
 */
object ProductTierMap {
    val examTiers: Map<String, String> = emptyMap()
}
