package app.selectlanguage

import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import com.dornerio.tbapp.ui.activities.selectLanguage.models.LanguageResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SelectLangRepo : BaseRepo() {

    private val service = retrofit.create(SelectLangService::class.java)
    /**
     * Shared across calls and cleared before each fill, so calling getLanguages2 twice on one
     * repo returns the languages once.
     */
    private val languages = mutableListOf<Language>()

    suspend fun getLanguages2(): List<Language> {
        return withContext(ioDispatcher) {
            val fb = async {
                service.getLanguages()
            }
            // The async block is awaited at once, so the request runs sequentially on the IO
            // dispatcher; any network or parse failure surfaces here to the caller.
            val languageResponse = fb.await()
            filterLanguages(languageResponse)
        }
    }

    /**
     * Keeps the languages whose version code this app build supports and adds them to [languages].
     */
    private fun filterLanguages(languageResponse: LanguageResponse): MutableList<Language> {
        languages.clear()
        for (language in languageResponse.data.languages) {
            // Only languages whose versionCode is at most 613017 are kept; a language with a
            // higher code needs a newer build.
            if (613017 >= language.versionCode) {
                // Only an entry whose code is exactly "en" is marked selected.
                if (language.code == "en") {
                    //Auto Select English
                    language.isSelected = true
                }
                languages.add(language)
            }
        }
        return languages
    }
}
