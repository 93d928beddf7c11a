package com.dornerio.tbapp.repo.repositories

import gg.a_2

// captures the generic map type for deserialization
class LongMapTypeToken: a_2<Map<String, Long>?>()
