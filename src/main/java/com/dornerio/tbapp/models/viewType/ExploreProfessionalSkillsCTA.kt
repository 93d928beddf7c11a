/*
 * Empty marker class whose only content is its type, kept by @Keep.
 */
package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

@Keep
class ExploreProfessionalSkillsCTA
