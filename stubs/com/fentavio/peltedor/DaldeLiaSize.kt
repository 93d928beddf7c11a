// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
package com.fentavio.peltedor

enum class DaldeLiaSize {
    Large, Small, Custom
}
