package app.navigation2

/**
 * Marker of every feature route input: the value a route encodes as JSON into its path argument
 * and a destination decodes back for its view model. DefaultKeyed is the "no input" value.
 */
interface ArgValue
