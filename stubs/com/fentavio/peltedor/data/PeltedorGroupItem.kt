// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// The SDK's internal story group item; h is its group type. None is ever loaded here.
package com.fentavio.peltedor.data

import com.fentavio.peltedor.DaldeLiaType

class PeltedorGroupItem(val h: DaldeLiaType)
