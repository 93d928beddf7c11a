/*
 * Declares the Retrofit GET for common data, asking for the languages type unless given another.
 */
package app.selectlanguage

import com.dornerio.tbapp.ui.activities.selectLanguage.models.LanguageResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SelectLangService {

    @GET("/api/v1/common/data")
    suspend fun getLanguages(@Query("type") type: String = "languages"): LanguageResponse
}
