package com.dornerio.tbapp.repo.repositories

import app.network.api.CourseApi
import app.network.api.TargetService
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse

/** The course service under the name emiPendingFetch reads it by. */
internal val SelvoLiaSelectDashboardRepo.courseApi: CourseApi?
    get() = retrofit.create(CourseApi::class.java)

/** The pending EMIs of one course (its id is the product id). */
suspend fun CourseApi.getEmiPending(courseId: String): InstalmentResponse =
    getPendingEmi(productId = courseId)

/** The current student's pass details, as studentPassFetch asks the store for them. */
suspend fun CourseMetaStore.getUserPassDetails(): UserPassDetailsData =
    retrofit.create(TargetService::class.java).getPassDetails()
