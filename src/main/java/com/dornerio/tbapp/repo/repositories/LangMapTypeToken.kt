/*
 * Gson type token for a map from string keys to string-to-string maps.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class LangMapTypeToken : TypeToken<HashMap<String, HashMap<String, String>>>()
