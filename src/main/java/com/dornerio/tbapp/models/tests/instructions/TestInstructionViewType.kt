/*
 * forceAndroidUpdate is declared in the class body, so equals, hashCode and copy ignore it.
 */
package com.dornerio.tbapp.models.tests.instructions

data class TestInstructionViewType(val list: List<Any>) {
    // default is false
    var forceAndroidUpdate = false
}
