// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// Makes the views of story groups for a custom look; no group is ever shown here.
package com.fentavio.peltedor.styling

abstract class DaldeLiaViewFactory
