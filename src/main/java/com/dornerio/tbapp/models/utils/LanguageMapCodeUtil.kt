/*
 * Turns language names into short codes and collects per-language question content into a map
 * keyed by those same codes. Both methods use the same 28 codes, so a code from
 * getLangCodeFromLanguage can look up content in the map built by getMapForLangCode, with "en" as
 * the default.
 */
package com.dornerio.tbapp.models.utils

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionContent

object LanguageMapCodeUtil {

    /**
     * The match is exact and case-sensitive: "Tamil" gives "ta", while "tamil" or an unlisted name
     * gives null.
     */
    fun getLangCodeFromLanguage(lang: String): String? {
        // Because map() is a local function, the whole table is built again on every call.
        fun map() = hashMapOf(
            "English" to "en",
            "Hindi" to "hn",
            "Bengali" to "bn",
            "Marathi" to "mr",
            "Telugu" to "te",
            "Assamese" to "as",
            "Gujarati" to "gu",
            "Kannada" to "kn",
            "Kashmiri" to "ks",
            "Konkani" to "kok",
            "Malayalam" to "ml",
            "Manipuri" to "mni",
            "Nepali" to "ne",
            "Oria" to "or",
            "Punjabi" to "pa",
            "Sindhi" to "sd",
            "Tamil" to "ta",
            "Urdu" to "ur",
            "Santhali" to "sat",
            "Maithili" to "mai",
            "Bodo" to "brx",
            "Dogri" to "doi",
            "Sanskrit" to "sa",
            "Garo" to "grt",
            "Khasi" to "kha",
            "Mizo" to "lus",
            "Tibetan" to "bo",
            "Kokborak" to "trp"
        )

        return map()[lang]
    }

    fun getMapForLangCode(langCode: CytaNoQuestion): HashMap<String, CytaNoQuestionContent> {
        val map = HashMap<String, CytaNoQuestionContent>()
        // English is stored with no null check, so "en" is always a key; each other language is
        // added only when its content is non-null.
        map["en"] = langCode.en
        langCode.hn?.let { map["hn"] = it }
        langCode.bn?.let { map["bn"] = it }
        langCode.mr?.let { map["mr"] = it }
        langCode.te?.let { map["te"] = it }
        // The property asa is stored under "as", the code that getLangCodeFromLanguage returns for
        // Assamese.
        langCode.asa?.let { map["as"] = it }
        langCode.gu?.let { map["gu"] = it }
        langCode.kn?.let { map["kn"] = it }
        langCode.ks?.let { map["ks"] = it }
        langCode.kok?.let { map["kok"] = it }
        langCode.ml?.let { map["ml"] = it }
        langCode.mni?.let { map["mni"] = it }
        langCode.ne?.let { map["ne"] = it }
        langCode.or?.let { map["or"] = it }
        langCode.pa?.let { map["pa"] = it }
        langCode.sd?.let { map["sd"] = it }
        langCode.ta?.let { map["ta"] = it }
        langCode.ur?.let { map["ur"] = it }
        langCode.sat?.let { map["sat"] = it }
        langCode.mai?.let { map["mai"] = it }
        langCode.brx?.let { map["brx"] = it }
        langCode.doi?.let { map["doi"] = it }
        langCode.sa?.let { map["sa"] = it }
        langCode.grt?.let { map["grt"] = it }
        langCode.lus?.let { map["lus"] = it }
        langCode.bo?.let { map["bo"] = it }
        langCode.trp?.let { map["trp"] = it }
        langCode.kha?.let { map["kha"] = it }
        return map
    }

    /**
     * This is the one code that getMapForLangCode always fills.
     */
    fun getDefaultlanguage() = "en"
}
