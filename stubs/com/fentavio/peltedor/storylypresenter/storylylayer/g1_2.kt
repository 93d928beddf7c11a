// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// Minified name g1_2: a layer view of a story; none is ever shown here.
package com.fentavio.peltedor.storylypresenter.storylylayer

open class g1_2
