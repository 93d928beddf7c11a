package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * One page of the ASM test's pager: an instructions page or a section's questions page, with its
 * section, tab title, instruction text, and its time left and total time.
 */
class ASMViewPagerFragmentDetails {
    var isInstructionFragment: Boolean = false
    var instruction: String = ""
    var sectionNumber: Int = 0
    var tabTitle: String = ""
    var sectionTime: Int = 0
    var sectionTotalTime: Int = 0
}
