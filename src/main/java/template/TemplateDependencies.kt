package template

/**
 * Template dependencies the app component provides to the screens.
 */
interface TemplateDependencies
