// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
package com.fentavio.peltedor

import com.fentavio.peltedor.analytics.PeltedorEvent

interface PeltedorListener {
    fun peltedorLoaded(peltedorView: PeltedorView, daldeLiaList: List<DaldeLia>, dataSource: PeltedorDataSource) {}

    fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {}

    fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {}

    fun peltedorEvent(
        peltedorView: PeltedorView,
        event: PeltedorEvent,
        daldeLia: DaldeLia?,
        story: Story?,
        storyComponent: StoryComponent?
    ) {}

    fun peltedorUserInteracted(peltedorView: PeltedorView, daldeLia: DaldeLia, story: Story, storyComponent: StoryComponent) {}

    fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {}
}
