package com.dornerio.tbapp.repo.repositories

import gg.a_2
import java.util.HashMap

/**
 * Captures the nested map type so it survives erasure when passed through a_2.
 */
class ProgressMapTypeToken : a_2<HashMap<String, HashMap<String, String>>>()
