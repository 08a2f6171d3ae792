package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Remembers the value [builder] makes, scoped to [owner]'s view model store under [key]: the
 * builder runs once per owner and key, and the value lives until the owner is cleared.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> rememberScoped(owner: ViewModelStoreOwner, key: String?, builder: () -> T): T {
    val factory = remember(key) { ScopedValueFactory(builder) }
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    return viewModel(ScopedValue::class.java, owner, key, factory, extras).value as T
}

/** Holds one scoped value in a view model store. */
private class ScopedValue(val value: Any?) : ViewModel()

private class ScopedValueFactory(private val builder: () -> Any?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = ScopedValue(builder()) as VM
}
