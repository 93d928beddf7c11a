// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
package com.fentavio.peltedor

open class StoryComponent(val id: String, val type: StoryComponentType)
