/*
 * Holds a coupon's title, description, image and code, with an optional expiry.
 */
package coursepage

data class Coupon(
    val title: String,
    val desc: String,
    val img: String,
    val coupon: String,
    val expiresIn: String?
)
