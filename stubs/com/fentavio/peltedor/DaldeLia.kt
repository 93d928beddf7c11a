// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// A story group; none is ever loaded here.
package com.fentavio.peltedor

data class DaldeLia(
    val id: String,
    val title: String,
    val index: Int,
    val seen: Boolean,
    val stories: List<Story>,
    val type: DaldeLiaType = DaldeLiaType.Default
)
