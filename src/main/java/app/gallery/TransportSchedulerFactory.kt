/*
 * One factory serves three bindings, chosen by `type`: each get() reads the single provider and
 * builds a NullMediaSink, a NavigationDispatcher or a transport SchedulerConfig. The provider's
 * value is cast to whatever type the chosen branch expects, so each provider must be paired with
 * the matching type.
 */
package app.gallery

import androidx.navigation.NavController
import dagger.internal.Factory
import app.navigation2.NavigationDispatcher
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.Clock
import java.util.Collections
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class TransportSchedulerFactory(
    val provider: Provider<*>,
    val type: Int,
) : Factory<Any> {

    override fun get(): Any = when (type) {
        // The cast throws ClassCastException when the provider yields some other type.
        0 -> {
            // NullMediaSink takes no dispatcher, but a non-null one is still required
            provider.get() as CoroutineDispatcher
            NullMediaSink()
        }
        1 -> {
            val navController = provider.get() as NavController
            NavigationDispatcher(navController)
        }
        else -> {
            // Any type other than 0 or 1, such as 2 or -1, builds this config. The deltas are in
            // milliseconds: 1000 for HIGHEST, 30000 for DEFAULT and 86400000 (one day) for
            // VERY_LOW, which also waits for device idle. Every priority caps its delay at one
            // day.
            val clock = provider.get() as Clock?
            SchedulerConfig.builder()
                .addConfig(
                    Priority.DEFAULT,
                    SchedulerConfig.ConfigValue.builder()
                        .setDelta(30000L)
                        .setMaxAllowedDelay(86400000L)
                        .build(),
                )
                .addConfig(
                    Priority.HIGHEST,
                    SchedulerConfig.ConfigValue.builder()
                        .setDelta(1000L)
                        .setMaxAllowedDelay(86400000L)
                        .build(),
                )
                .addConfig(
                    Priority.VERY_LOW,
                    SchedulerConfig.ConfigValue.builder()
                        .setDelta(86400000L)
                        .setMaxAllowedDelay(86400000L)
                        .setFlags(
                            Collections.unmodifiableSet(
                                HashSet(listOf(SchedulerConfig.Flag.DEVICE_IDLE)),
                            ),
                        )
                        .build(),
                )
                .setClock(clock)
                .build()
        }
    }
}
