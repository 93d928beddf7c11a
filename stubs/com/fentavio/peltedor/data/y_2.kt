// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// Minified name y_2: an image layer of a story; n is its source kind (nested b_2). None is ever loaded here.
package com.fentavio.peltedor.data

class y_2(val n: b_2) {
    enum class b_2 {
        ImageUrl
    }
}
