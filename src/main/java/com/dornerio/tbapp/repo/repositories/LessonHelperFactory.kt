/*
 * Each call of this lambda creates a new LessonsMasterclassPopUpRepo instance.
 */
package com.dornerio.tbapp.repo.repositories

internal val lessonsHelperRepo: () -> LessonsMasterclassPopUpRepo = {
    LessonsMasterclassPopUpRepo()
}
