package com.dornerio.tbapp.repo.repositories

import gg.a_2
import java.util.HashMap

/**
 * Same nested map shape as ProgressMapTypeToken, kept as a separate class.
 */
class LangMapTypeToken : a_2<HashMap<String, HashMap<String, String>>>()
