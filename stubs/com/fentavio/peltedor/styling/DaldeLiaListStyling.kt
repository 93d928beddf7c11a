// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
package com.fentavio.peltedor.styling

data class DaldeLiaListStyling(val edgePadding: Int, val paddingBetweenItems: Int)
