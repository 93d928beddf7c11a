package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep

/**
 * Access details sent with an ASM test; none of its fields are read.
 */
@Keep
class AccessObject
