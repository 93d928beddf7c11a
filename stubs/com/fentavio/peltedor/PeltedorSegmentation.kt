// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
package com.fentavio.peltedor

class PeltedorSegmentation @JvmOverloads constructor(val segments: Set<String>? = null)
