package goals.bottomsheet

/**
 * An entry of the goals bottom sheet's list, as the sheet hands the view model's result to its
 * adapter.
 */
interface GoalsVisualDataInterface
