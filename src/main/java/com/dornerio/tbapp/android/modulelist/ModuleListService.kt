/*
 * Declares two Retrofit GET endpoints, each emitting a single response: a class's module list and
 * a product's filtered sections.
 */
package com.dornerio.tbapp.android.modulelist

import com.dornerio.tbapp.models.ixbeVex.modulesList.Sections
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ModuleListService {

    @GET("api/v1/classes/{productId}/sections")
    fun getModuleList(
        @Path("productId") productId: String,
        @Query("sections") sections: String?,
    ): Single<ModuleListResponse>

    /**
     * The leading slash makes Retrofit resolve this against the host root; null filters are left
     * out of the query.
     */
    @GET("/api/v2.2/products/{productId}/sections")
    fun getSections(
        @Path("productId") productId: String,
        @Query("filters") filterBy: String?,
        @Query("subjects") filterBySubject: String?,
        @Query("moduleTypes") filterByModuleTypes: String?,
    ): Single<Sections>
}
