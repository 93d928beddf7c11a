package coursepage

/**
 * The coupon card's model by the name the coupon list and the subscription screen use: the same
 * five fields as [Coupon] (title, description, image, code, expiry).
 */
typealias Coupon2 = Coupon
