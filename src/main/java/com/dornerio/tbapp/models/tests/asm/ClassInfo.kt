package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep

/**
 * Class details sent with an ASM test; none of its fields are read.
 */
@Keep
class ClassInfo
