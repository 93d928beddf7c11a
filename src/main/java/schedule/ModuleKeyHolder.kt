package schedule

/**
 * The key of the module whose state changed last, kept until the next daily schedule refresh
 * reads it: that refresh then updates only that module instead of adding the schedule again.
 */
object ModuleKeyHolder {
    var lastModuleKey: String? = null
}
