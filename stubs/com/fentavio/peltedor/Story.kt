// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// One story of a group; none is ever loaded here.
package com.fentavio.peltedor

data class Story(
    val id: String,
    val index: Int,
    val title: String,
    val seen: Boolean,
    val media: StoryMedia
)

data class StoryMedia(val actionUrl: String?)
