/*
 * Retrofit GET endpoint that translates a word between two languages, delivering the result as
 * LiveData wrapping ApiResponse.
 */
package app.bookmarks

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.ca_module.model.DictionaryData
import retrofit2.http.GET
import retrofit2.http.Query

interface DictionaryApi {

    @GET("translatewithmeaning")
    fun translate(@Query("word") word:String, @Query("from") from:String, @Query("to") to:String): LiveData<com.dornerio.tbapp.network.ApiResponse<DictionaryData>>

}
