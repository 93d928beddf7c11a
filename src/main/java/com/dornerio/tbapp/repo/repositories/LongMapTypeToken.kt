package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken

// captures the generic map type for deserialization
class LongMapTypeToken: TypeToken<Map<String, Long>?>()
