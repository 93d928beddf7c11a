package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.dnd.tag.TagFilterBody

/**
 * Carries the generic list type so the tag filter list can be read back with its element type
 * kept.
 */
class TagFilterBodyListType : gg.a_2<List<TagFilterBody>>()
