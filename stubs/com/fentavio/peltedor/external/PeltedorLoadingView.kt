// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// A custom loading view for the story viewer, which never opens here.
package com.fentavio.peltedor.external

interface PeltedorLoadingView
