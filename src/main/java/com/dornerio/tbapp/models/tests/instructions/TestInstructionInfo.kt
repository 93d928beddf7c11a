/*
 * Holds one instruction as plain mutable text, not parsed from JSON.
 */
package com.dornerio.tbapp.models.tests.instructions

data class TestInstructionInfo(var instruction: String)
