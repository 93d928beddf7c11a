package category

import androidx.fragment.app.Fragment
import app.testbook.series.SpecificCategoryTestsFragment

/**
 * The page of one test-series category that TestsCategoryActivity shows: the category's series,
 * loaded from api/v2.2/category/{id}/test-series by SpecificCategoryTestsFragment. No series type
 * narrows the list, so the type is passed empty.
 */
object CategoryFragment {
    fun newInstance(categoryId: String): Fragment? =
        SpecificCategoryTestsFragment.newInstance("", categoryId)
}
