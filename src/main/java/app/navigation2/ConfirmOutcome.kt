package app.navigation2

/**
 * Outcome of a confirmation; Confirmed is the positive one.
 */
interface ConfirmOutcome
