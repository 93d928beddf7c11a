// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// The events a stories view reports; this one reports none.
package com.fentavio.peltedor.analytics

enum class PeltedorEvent
