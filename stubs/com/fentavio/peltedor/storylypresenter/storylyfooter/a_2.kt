// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// Minified name a_2: the story footer; b_2 is its view holder, whose icon view is e.
package com.fentavio.peltedor.storylypresenter.storylyfooter

import android.view.View

class a_2 {
    class b_2(val e: View)
}
