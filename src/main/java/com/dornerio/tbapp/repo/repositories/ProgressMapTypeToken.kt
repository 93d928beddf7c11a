package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken
import java.util.HashMap

/**
 * Captures the nested map type so it survives erasure when passed through TypeToken.
 */
class ProgressMapTypeToken : TypeToken<HashMap<String, HashMap<String, String>>>()
