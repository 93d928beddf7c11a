// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// The listener an ad view reports to; no ad is ever requested here.
package com.fentavio.peltedor.ad

interface PeltedorAdViewListener
