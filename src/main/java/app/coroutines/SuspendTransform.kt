/*
 * Converts each value arriving from an upstream flow and passes the result on, with the kind of
 * conversion chosen by a stage number. The stage is fixed at construction, so a given instance
 * always runs the same branch of emit. Each branch first casts the incoming value to the type it
 * expects, so a value of the wrong type fails with ClassCastException before anything reaches
 * downstream. Some branches drop values, so downstream can receive fewer items than came in. Each
 * emit suspends until downstream.emit returns, which keeps items in their original order.
 */
package app.coroutines

import app.facedata.FaceEntity
import app.face2.DetectedFace
import app.gif.paging.GiphyItemMapper
import app.gif.paging.TenorItemMapper
import preferences.PreferenceKeys
import app.meme.MemeWithTexts
import app.meme.model.VelsaliaCategory
import app.meme.ui.mapData
import app.meme.ui.toTemplateModel
import app.sharing.targets.ShareTarget
import com.garviria.camera.api.CameraFeatureEntry
import com.garviria.camera.impl.directions.CameraDirections
import com.garviria.syritec.impl.directions.SyriTecDirections
import com.garviria.selnetor.api.SelneTorFeatureEntry
import com.garviria.telvato.api.TelvaToFeatureEntry
import kotlinx.coroutines.flow.FlowCollector
import util.toArrayList
import java.util.UUID

/**
 * Collector that converts each upstream value in the way selected by [stage]
 * and hands the result on to [downstream].
 */
class SuspendTransform(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val stage: Int,
) : FlowCollector<Any?> {
    /**
     * Stages 0 to 28 have their own branches; any other stage number, including a negative one,
     * falls to the else branch, which expects a List<MemeWithTexts>.
     */
    override suspend fun emit(value: Any?) {
        when (stage) {
            // Stage 0: because this when is an expression with no else, it must cover every case
            // of i5.k0_2. Two cases rethrow the Throwable held in their a field to the collector,
            // one carries the data, and the last raises IllegalStateException.
            0 -> { val state = value as i5.k0_2
                val data = when (state) {
                    is i5.k_2 -> throw state.a
                    is i5.j_2 -> throw state.a
                    is i5.c_2 -> state.a
                    is i5.l0_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                // Only the i5.c_2 case gets here, since every other case throws first.
                downstream.emit(data)
            }
            // Stage 1: cached.b.e is cast to ou.h_2 and combined with two values built from
            // cached; the result is emitted together with fields b and c of cached.a.
            1 -> { val cached = value as f8.s0_2
                val flow = cached.b.e as ou.h_2
                val tracked = ou.x_2(ou.z_2(f8.r0_2(cached, null), flow), f8.q_2(cached, null, 1))
                val parent = cached.a
                downstream.emit(f8.u2_2(tracked, parent.b, parent.c, n3.s_2(9, cached)))
            }
            // Stage 2 passes only a non-null second component, so Pair(x, null) emits nothing.
            // Stages 10, 12, 17, 19, 21 and 26 also cast the second component to String?, so a
            // non-String second fails there.
            2 -> { val second = (value as Pair<*, *>).second
                if (second != null) downstream.emit(second)
            }
            3 -> { val it = value as FaceEntity
                downstream.emit(DetectedFace(
                    id = it.id,
                    boundingBox = it.boundingBox,
                    faceContour = it.faceContour,
                    imageUri = it.imageUri,
                    croppedUri = it.faceUri,
                ))
            }
            // Stages 4 and 5 emit the list after passing it through util's toArrayList.
            4 -> { downstream.emit(toArrayList(value as List<*>)) }
            5 -> { downstream.emit(toArrayList(value as List<*>)) }
            // Stage 6: a missing entry emits an empty list. Any stored string that is not valid
            // UUID text makes UUID.fromString throw IllegalArgumentException, which ends the flow.
            6 -> { val ids = (value as l5.g_2).a(PreferenceKeys.ids) as Set<String>?
                downstream.emit(ids?.map { UUID.fromString(it) } ?: emptyList<UUID>())
            }
            7 -> { val preferences = value as l5.g_2
                downstream.emit(ir.j0_2.f0(ShareTarget.shareTargets, androidx.compose.ui.platform.o0_2(3, preferences)))
            }
            // Stage 8: when the key is absent this emits null rather than skipping the item.
            8 -> { val id = (value as l5.g_2).a(PreferenceKeys.id) as String?
                downstream.emit(id?.let { UUID.fromString(it) })
            }
            // Stage 9 logs the stored flag and then reads it a second time for the emit, using
            // false when the key is absent.
            9 -> { val preferences = value as l5.g_2
                val log = ov.c_2.a
                log.i("APP_STATE")
                val key = PreferenceKeys.hasEverBeenOpened
                log.a("Has ever been opened: " + preferences.a(key))
                downstream.emit(preferences.a(key) as Boolean? ?: false)
            }
            10 -> { val second = (value as Pair<*, *>).second as String?
                if (second != null) downstream.emit(second)
            }
            // Stages 11, 13, 18, 20, 22 and 27 pass the text to f_2.g with a target Output class.
            // A null result throws IllegalStateException whose message is "Invalid JSON: "
            // followed by the text.
            11 -> { val json = value as String
                val output = com.google.android.material.datepicker.f_2.g(CameraDirections.FaceSelector.Output::class.java, json)
                    ?: error("Invalid JSON: " + json)
                downstream.emit(output)
            }
            12 -> { val second = (value as Pair<*, *>).second as String?
                if (second != null) downstream.emit(second)
            }
            13 -> { val json = value as String
                val output = com.google.android.material.datepicker.f_2.g(SyriTecDirections.SelectInitialMemes.Output::class.java, json)
                    ?: error("Invalid JSON: " + json)
                downstream.emit(output)
            }
            14 -> { val it = value as List<VelsaliaCategory>
                // Only the first category whose title equals "Trending" exactly (the match is
                // case-sensitive) is used. If there is none, or its memeplates are null, nothing
                // is emitted.
                val memeplates = it.find { it.title == "Trending" }?.memeplates?.let { ir.y_2.c(it) }
                if (memeplates != null) downstream.emit(memeplates)
            }
            15 -> { downstream.emit((value as f8.u2_2).mapData(::GiphyItemMapper)) }
            16 -> { downstream.emit((value as f8.u2_2).mapData(::TenorItemMapper)) }
            17 -> { val second = (value as Pair<*, *>).second as String?
                if (second != null) downstream.emit(second)
            }
            18 -> { val json = value as String
                val output = com.google.android.material.datepicker.f_2.g(SelneTorFeatureEntry.Output::class.java, json)
                    ?: error("Invalid JSON: " + json)
                downstream.emit(output)
            }
            19 -> { val second = (value as Pair<*, *>).second as String?
                if (second != null) downstream.emit(second)
            }
            20 -> { val json = value as String
                val output = com.google.android.material.datepicker.f_2.g(TelvaToFeatureEntry.Output::class.java, json)
                    ?: error("Invalid JSON: " + json)
                downstream.emit(output)
            }
            21 -> { val second = (value as Pair<*, *>).second as String?
                if (second != null) downstream.emit(second)
            }
            22 -> { val json = value as String
                val output = com.google.android.material.datepicker.f_2.g(CameraFeatureEntry.Output::class.java, json)
                    ?: error("Invalid JSON: " + json)
                downstream.emit(output)
            }
            // Stage 23: for example, [A, B, C] becomes [A, B', C'], where B' and C' are copies
            // that keep all other fields. An empty list emits an empty list.
            23 -> { val it = value as List<VelsaliaCategory>
                // Every category except the first gets its memeplates rebuilt
                downstream.emit(it.mapIndexed { index, category ->
                    if (index != 0) {
                        category.copy(memeplates = ir.y_2.c(category.memeplates))
                    } else {
                        category
                    }
                })
            }
            // Stage 24 emits true for any non-null value; stage 25 emits the opposite result.
            24 -> { downstream.emit(if (value == null) false else true) }
            25 -> { downstream.emit(value == null) }
            26 -> { val second = (value as Pair<*, *>).second as String?
                if (second != null) downstream.emit(second)
            }
            27 -> { val json = value as String
                val output = com.google.android.material.datepicker.f_2.g(CameraFeatureEntry.Output::class.java, json)
                    ?: error("Invalid JSON: " + json)
                downstream.emit(output)
            }
            // Stage 28: a null meme emits null instead of being dropped.
            28 -> { val it = value as MemeWithTexts?
                downstream.emit(it?.toTemplateModel())
            }
            else -> { val it = value as List<MemeWithTexts>
                // Converts every meme in order; an empty list emits an empty list.
                downstream.emit(it.map { it.toTemplateModel() })
            }
        }
    }
}
