package app.experiment

/**
 * Experiments whose assigned variant the app reads, e.g. variant "A" of [ShowCopyLink] shows the
 * "copy link" share option.
 */
enum class ExperimentVariantKey {
    ShowCopyLink,
}
