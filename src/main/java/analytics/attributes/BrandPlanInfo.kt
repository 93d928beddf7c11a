/*
 * Mutable plan strings that start empty, except brandName, which has a fixed non-empty default.
 */
package analytics.attributes

class BrandPlanInfo {
    var brandName: String = "ZalteTia"
    var planName: String = ""
    var productId: String = ""
    var planCode: String = ""
    var planType: String = ""
    var sourceScreen: String = ""
}
