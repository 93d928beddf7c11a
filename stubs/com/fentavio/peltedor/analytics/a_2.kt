// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// Minified name a_2: the SDK's internal analytics event names that its repository reports.
package com.fentavio.peltedor.analytics

enum class a_2 {
    ParseFailed, ApiLoadFailed
}
