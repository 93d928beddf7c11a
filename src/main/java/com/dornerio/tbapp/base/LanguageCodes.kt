package com.dornerio.tbapp.base

class LanguageCodes {
    companion object {
        /**
         * A null or unknown name falls back to "en". Hindi maps to "hn", while
         * LocaleManager.getLanguageName expects "hi", so that pair does not round-trip.
         */
        fun toLanguageCode(language: String?): String {
            return when (language) {
                "Assamese" -> "as"
                "Bengali" -> "bn"
                "Bodo" -> "brx"
                "Gujarati" -> "gu"
                "Konkani" -> "kok"
                "Maithili" -> "mai"
                "Manipuri" -> "mni"
                "Kannada" -> "kn"
                "Nepali" -> "ne"
                "Oria" -> "or"
                "Punjabi" -> "pa"
                "Sanskrit" -> "sa"
                "Santhali" -> "sat"
                "Sindhi" -> "sd"
                "Malayalam" -> "ml"
                "Urdu" -> "ur"
                "Hindi" -> "hn"
                "Marathi" -> "mr"
                "Dogri" -> "doi"
                "English" -> "en"
                "Tamil" -> "ta"
                "Telugu" -> "te"
                "Kashmiri" -> "ks"
                else -> "en"
            }
        }

        /** [toLanguageCode], by the name the saved question pages call it. */
        fun toCode(language: String?): String = toLanguageCode(language)
    }
}
