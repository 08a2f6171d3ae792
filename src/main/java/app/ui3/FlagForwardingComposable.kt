/*
 * A fixed composable lambda that only shows ProgressPlaceholder, for a loading slot.
 */
package app.ui3

import androidx.compose.runtime.Composable
import app.utils.ProgressPlaceholder

val FlagForwardingComposable: @Composable () -> Unit = { ProgressPlaceholder() }
