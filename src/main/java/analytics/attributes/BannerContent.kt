/*
 * Mutable banner title and subtitle strings, both starting as empty strings.
 */
package analytics.attributes

class BannerContent {

    var subtitle: String = ""

    var title: String = ""

}
