/*
 * Holds page text, counts and progress; numbers start at zero, enabled starts false, and text
 * starts empty.
 */
package analytics.attributes

class ProgressPageState {
    var heading =""
    var subheading =""
    var totalItems=0
    var currentPage=0
    var enabled=false
    var primaryText=""
    var progress=0
    var secondaryText =""
    var footerText=""
}
