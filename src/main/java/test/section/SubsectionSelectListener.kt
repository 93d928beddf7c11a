/*
 * Receives the subsection a user taps in the list.
 */
package test.section

import com.dornerio.tbapp.models.tests.instructions.Subsection

interface SubsectionSelectListener {
    fun onSubsectionSelected(subsection: Subsection)
}
