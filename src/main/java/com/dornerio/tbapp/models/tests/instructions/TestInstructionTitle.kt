/*
 * Test header values, all kept as preformatted mutable strings.
 */
package com.dornerio.tbapp.models.tests.instructions

data class TestInstructionTitle(var testName: String, var duration: String, var maxMarks: String)
