package app.repo.obredex

/**
 * Each call builds a new TellaNiaRepo; callers never share one instance.
 */
internal object DefaultRepoProvider : () -> TellaNiaRepo {
    override fun invoke(): TellaNiaRepo = TellaNiaRepo()
}
