// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// The type of a story group.
package com.fentavio.peltedor

enum class DaldeLiaType {
    Default, Vod, MomentsBlock
}
