// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
package com.fentavio.peltedor

class PeltedorInit @JvmOverloads constructor(
    val peltedorId: String,
    val segmentation: PeltedorSegmentation = PeltedorSegmentation(),
    val customerId: String? = null,
    val userData: Map<String, String> = emptyMap(),
    val peltedorPayload: String? = null
)
