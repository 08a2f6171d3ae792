/*
 * A callback that does nothing, for handler slots with no action.
 */
package app.ui3

val NoOpCallback3: () -> Unit = {}
