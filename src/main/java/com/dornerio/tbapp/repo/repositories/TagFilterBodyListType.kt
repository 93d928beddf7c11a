/*
 * Captures the generic type List<TagFilterBody> so Gson can deserialize such lists.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.dnd.tag.TagFilterBody
import com.google.gson.reflect.TypeToken

class TagFilterBodyListType : TypeToken<List<TagFilterBody>>()
