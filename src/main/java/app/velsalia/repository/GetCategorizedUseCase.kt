package app.velsalia.repository

/** Another name callers use for [velsalia.repository.CategorySource]. */
typealias GetCategorizedUseCase = velsalia.repository.CategorySource
