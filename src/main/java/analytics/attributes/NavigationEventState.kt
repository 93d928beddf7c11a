/*
 * Six mutable navigation strings, from plan id to source screen, all empty initially.
 */
package analytics.attributes

class NavigationEventState {

    var planId: String = ""

    var pageName: String = ""

    var examName: String = ""

    var eventName: String = ""

    var courseName: String = ""

    var sourceScreen: String = ""

}
