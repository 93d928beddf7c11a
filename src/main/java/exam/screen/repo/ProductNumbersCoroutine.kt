/*
 * Returns product numbers straight from productService().getProductNumbers() with no
 * transformation.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.dashboard.ProductNumbers

internal suspend fun DashboardRepository.productNumbersCoroutine(): ProductNumbers {
    return productService().getProductNumbers()
}
