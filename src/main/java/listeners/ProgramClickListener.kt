package listeners

import app.calvedex.ui.CategoryClickListener
import app.calvedex.ui.ViewAllClickListener
import com.dornerio.tbapp.models.calveDex.ViewAllProgramCTA
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem

/**
 * Clicks from the program cards of the select page: a category chip of the card, and its
 * "view all programs" entry. The card's own category and view-all listeners hand on to these.
 */
interface ProgramClickListener : CategoryClickListener, ViewAllClickListener {

    fun onCategoryClicked(item: CategoryItem, position: Int)

    fun onViewAllProgramClicked(item: ViewAllProgramCTA, position: Int)

    override fun onCategoryClick(categoryItem: CategoryItem, position: Int) =
        onCategoryClicked(categoryItem, position)

    override fun onViewAllClick(viewAllProgramCTA: ViewAllProgramCTA, pos: Int) =
        onViewAllProgramClicked(viewAllProgramCTA, pos)
}
