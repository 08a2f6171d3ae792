/*
 * Does the per-value work for MappingFlow: each upstream value is converted according to kind and
 * forwarded to the wrapped collector, and the pair and default branches can drop a value instead.
 * Kind 0 handles category rows from CategoryFlowSource; the others handle preferences,
 * recent-entity lists, pairs and JSON strings. Since emit takes Any?, each branch depends on the
 * upstream flow delivering the type its kind expects, and a mismatch throws ClassCastException.
 */
package velsalia.repository

import androidx.datastore.preferences.core.Preferences

import com.garviria.cyvinex.api.CyviNexFeatureEntry

import kotlinx.coroutines.flow.FlowCollector

import app.meme.model.Velsalia
import app.meme.model.VelsaliaCategory
import app.velsalia.mapping.toVelsalia
import app.velsalia.recent.CategoryWithMemeplates
import app.velsalia.recent.ConfigKeys
import app.velsalia.recent.RecentVelsaliaEntity
import serialization.Serializer

/** Transforms each value according to [kind] before forwarding it to [collector]. */
class MappingCollector(
    val collector: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Categories with their memeplates to domain categories.
            0 -> collector.emit(
                (value as List<CategoryWithMemeplates>).map { categoryWithMemeplates ->
                    val category = categoryWithMemeplates.category
                    // Memeplates are sorted by ordinal before mapping, e.g. ordinals 2, 0, 1 emit
                    // in the order 0, 1, 2, while categories keep the upstream order.
                    VelsaliaCategory(
                        category.categoryId,
                        category.title,
                        category.thumbnail,
                        categoryWithMemeplates.memeplates
                            .sortedBy { it.ordinal }
                            .map { it.toVelsalia() },
                    )
                }
            )
            // Stored environment name, defaulting to production.
            1 -> {
                // A missing key falls back to Production; a stored name matching no
                // ServerEnvironment constant makes valueOf throw IllegalArgumentException.
                val environment = (value as Preferences)[ConfigKeys.environmentKey]
                    ?.let { ServerEnvironment.valueOf(it) }
                    ?: ServerEnvironment.Production
                collector.emit(environment)
            }
            // Recent velsalia entities to domain memeplates.
            2 -> collector.emit(
                (value as List<RecentVelsaliaEntity>).map { entity ->
                    Velsalia(
                        entity.velsaliaId,
                        entity.type,
                        entity.fullSizeUrl.toString(),
                        entity.largeUrl.toString(),
                        entity.mediumUrl.toString(),
                        entity.smallUrl.toString(),
                        entity.width,
                        entity.height,
                        emptyList(),
                    )
                }
            )
            // Second value of a pair, when present.
            3 -> {
                // A null second value emits nothing, so downstream can see fewer items than
                // upstream.
                val second = (value as Pair<*, *>).second as String?
                if (second != null) {
                    collector.emit(second)
                }
            }
            // JSON string to a face fusion output.
            4 -> {
                val json = value as String
                // A null result from the serializer becomes an IllegalStateException carrying the
                // raw JSON, which ends the flow with that error.
                val output = Serializer.fromJson(CyviNexFeatureEntry.Output::class.java, json)
                    ?: throw IllegalStateException("Invalid JSON: $json")
                collector.emit(output)
            }
            // Non-null values only.
            else -> {
                // This covers kind 5, the only other kind MappingFlow passes in, and any other
                // kind: values other than null pass through unchanged.
                if (value != null) {
                    collector.emit(value)
                }
            }
        }
    }
}
