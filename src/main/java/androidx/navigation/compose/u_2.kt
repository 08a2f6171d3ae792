/*
 * Bundles many unrelated one-argument callbacks into one function object, where the integer chosen
 * at construction picks the branch that runs. Each branch casts the two captured values, and the
 * argument, to the types it needs. The branches cover queueing paging requests, updating UI state,
 * drawing text and a watermark onto meme bitmaps, handling activity results, resolving class
 * descriptors from loaded classes or Java finders, checking annotation qualifiers, and finishing
 * or tearing down asynchronous work. Several branches hand off to the helper methods below, which
 * switch on the same selector, so a selector must reach a helper case that matches it.
 */
package androidx.navigation.compose

import app.analytics3.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.CancellationSignal
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import annotations.Annotation
import binary.FinderResult
import builtins.KnownNames
import builtins.KnownTypes
import cancel.CancellationHandle
import checks.SdkChecks
import classreading.ClassReader
import com.bumptech.glide.Glide
import common.AnnotationResolver
import common.ClassLoading
import app.meme.ui.ComposeUtils
import common.CoroutineLauncher
import app.graph.AppConfig
import coroutines.CoroutineJob
import coroutines.DeferredJob
import coroutines.SuspendJob
import declarations.ClassDescriptor
import declarations.SourceElements
import descriptors.ClassifierDescriptor
import descriptors.EnumEntryDescriptor
import descriptorutil.DescriptorIds
import deserialized.DeserializedAnnotations
import deserialized.DeserializedClass
import effects.DeferredResult
import enhancement.Applicability
import enhancement.ClassIdRequest
import app.export.GifMemeRenderer
import app.export.Mp4ShareProcessor
import app.camera2.FaceSelectViewModel
import faceselect.ImagePickedTask
import flow.FlowOwner
import futures.CompletionCallback
import handlers.HandlerDispatcher
import header.KotlinClassKind
import app.velsalia.recent.ObjectHolder
import app.home.feature.HomeViewModel
import app.continuation.ResumeCallback
import javascope.ClassFound
import javascope.ClassNotFound
import javascope.Flagged
import javascope.JavaClassDescriptor
import javascope.Request
import javascope.Resolver
import javascope.Scope
import javascope.ScopeLambda
import javascope.SyntheticClassFound
import kotlin.jvm.internal.Lambda
import lambdas.SwitchedProvider
import lazyannotations.Marker
import lookup.LookupResult
import media.RecomposerChildResult
import meme.Meme
import app.selnetor.MemeTextState
import names.ClassIdentifier
import names.Name
import app.receiver.ConnectionReceiver
import paging.PagingAccessState
import paging.PagingController
import paging.PagingEntry
import paging.PagingRefresh
import paging.PagingRule
import paging.PagingState
import picker.IndexedResult
import picker.RecomposerChild
import proto.ProtoEnumEntry
import qualifiers.Entry
import qualifiers.Table
import qualifiers.Wrapper
import reflection.LoadedKotlinClass
import reflection.LoaderClassFinder
import app.facedata.CaptureNode
import results.ResultHolder
import runtimestructure.ClassIds
import runtimestructure.RuntimeJavaClass
import runtimestructure.RuntimeJavaField
import search.SearchTab
import state.MutableValue
import state.ReadableValue
import storage.LazyValue
import storage.LockingStorage
import storage.NullableLazyValue
import tasks.PendingTask
import textinput.ValueHolder
import types.Descriptor
import types.TypeArgument
import typesystem.Resolver2
import typesystem.TypeParameterMarker
import versions.MetadataVersions

/**
 * The selector is fixed for the object's lifetime, and the captured values have no static type.
 * Constructing it with a selector whose branch expects other types for them gives a
 * ClassCastException only when the object is invoked.
 */
class u_2(
  @JvmField val g: Int,
  @JvmField val r: Any?,
  @JvmField val y: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
  /**
   * Selectors with no branch of their own, such as 4, 5 or anything above 25, fall to the last
   * branch. That branch calls the throwable helper, whose own fallback completes the captured
   * PendingTask with the second captured value.
   */
  override fun invoke(arg0: Any?): Any? {  return when (g) {
    // Ignores its argument and only wraps the two captured values into a new result object.
    0 -> {
      val m3 = r as ReadableValue
      val i = y as i_2
      DeferredResult(9, m3, i)
    }
    // Records a load request for one refresh type and returns true only when a new entry was
    // queued on the unblocked or refresh path. Updating an existing entry, or queueing behind a
    // required refresh, both return false.
    1 -> {
      val d = arg0 as PagingAccessState
      val q0 = r as PagingRefresh
      val m3 = y as PagingState
      var z2 = false
      var o3: PagingEntry? = null
      val c2 = d.pendingRequests
      val iterator = c2.iterator()
      // Linear search that stops at the first pending entry of the same type, so any later
      // duplicates are left untouched.
      while(true) {
        if (iterator.hasNext()) {
          val obj = iterator.next() as PagingEntry
          if ((obj).type == q0) {
            o3 = obj
            break
          }
        } else {
          break
        }
      }
      val b = o3
      if (b != null) {
        b.state = m3
      } else {
        // The block states are indexed by ordinal, so that array needs a slot for every
        // refresh-type constant.
        val ordinal = q0.ordinal
        val a = d.blockStates[ordinal]
        // A non-refresh type that is waiting on a refresh is queued here, but the result stays
        // false.
        if (a == PagingRule.REQUIRES_REFRESH && q0 != PagingRefresh.REFRESH) {
          c2.add(PagingEntry(q0, m3))
        } else if (a == PagingRule.UNBLOCKED || q0 == PagingRefresh.REFRESH) {
          // A refresh clears its own error before the check, so it is queued even after an earlier
          // refresh failed. Another type whose error slot is not null returns false and queues
          // nothing.
          if (q0 == PagingRefresh.REFRESH) {
            d.updateError(PagingRefresh.REFRESH, null)
          }
          val d0 = d.errors[q0.ordinal]
          var n0 = d0 == null
          if (n0) {
            c2.add(PagingEntry(q0, m3))
          } else {
            n0 = false
          }
          z2 = n0
        }
      }
      z2
    }
    // Consumes the pending-refresh flag once. It is cleared before the load is requested, so a
    // second call against the same state starts no second refresh.
    2 -> {
      val d = arg0 as PagingAccessState
      if (d.pendingRefresh) {
        d.pendingRefresh = false
        val z3 = r as PagingController
        z3.requestLoad(z3.loadScope, PagingRefresh.REFRESH, y as PagingState)
      }
      Unit
    }
    3 -> {
      g(arg0 as Throwable?)
    }
    6 -> {
      g(arg0 as Throwable?)
    }
    7 -> {
      // The picker flag is lowered before the task starts, and a null uri is passed on to the task
      // unchanged.
      val uri = arg0 as Uri?
      val f0 = y as MutableValue<Boolean>
      f0.value = false
      val f1 = r as FaceSelectViewModel
      CoroutineLauncher.launch(com.facebook.imagepipeline.nativecode.c_2.q(f1), null, 0, ImagePickedTask(uri, f1, null), 3)
      Unit
    }
    // Logs the tap before changing state. MemeFeed is logged as "memefeed" and every other tab as
    // "user_memes". The choice is then written both to the shared UI state and to the view model.
    8 -> {
      val q = arg0 as SearchTab
      val s1 = if (q == SearchTab.MemeFeed) "memefeed" else "user_memes"
      val map = mapOf(Pair("tab", s1))
      val j1 = r as HomeViewModel
      val m = j1.eventTracker
      (m as AnalyticsTracker).trackEventWithParams("Tap bottom nav", map)
      val f = y as MutableValue<SearchTab>
      f.value = q
      val m1 = r as HomeViewModel
      m1.currentFeed = q
      Unit
    }
    9 -> {
      g(arg0 as Throwable?)
    }
    10 -> {
      val item = arg0 as MemeTextState
      val f1 = r as MutableValue<List<MemeTextState>>
      // List minus removes only the first matching item. If that item was the last one, the
      // selection below becomes null.
      f1.value = (f1.value as List<MemeTextState>) - item

      val f0 = y as MutableValue<MemeTextState?>
      f0.value = (f1.value as List<MemeTextState>).firstOrNull()
      Unit
    }
    // Same drawing as the bitmap helper below with selector 11: the text is drawn first, then a
    // watermark is added unless the meme has it removed.
    11 -> {
      val b = arg0 as Bitmap
      val f = r as Mp4ShareProcessor
      val d = f.context
      val c = y as Meme
      val bitmap = ComposeUtils.drawMemeText(d, b, c)
      if (!c.watermarkRemoved) {
        ComposeUtils.drawWatermark(f.context, bitmap)
      } else {
        bitmap
      }
    }
    12 -> {
      val bitmap = arg0 as Bitmap
      val i = r as GifMemeRenderer
      val b1 = i.context
      val c = y as Meme
      val bitmap1 = ComposeUtils.drawMemeText(b1, bitmap, c)
      if (!c.watermarkRemoved) {
        ComposeUtils.drawWatermark(i.context, bitmap1)
      } else {
        bitmap1
      }
    }
    // The callback receives the new text before the holder is stored. While it runs, the shared
    // state still holds the previous holder.
    13 -> {
      val l3 = arg0 as ValueHolder
      val m12 = r as (Any?) -> Any?
      val a = l3.annotated
      m12.invoke(a.text)
      val m13 = y as MutableValue<ValueHolder>
      m13.value = l3
      Unit
    }
    // Saves the result with its index only when it is not null. The loading flag is cleared in
    // every case, so a null result does not leave the child marked as loading.
    14 -> {
      val x = arg0 as RecomposerChildResult?
      if (x != null) {
        val c = r as RecomposerChild
        val intValue = y as Int
        c.lastResult = IndexedResult(intValue, x)
      }
      val recomposerChild = r as RecomposerChild
      val atomicBoolean = recomposerChild.loading
      atomicBoolean.set(false)
      Unit
    }
    // Only RESULT_OK is forwarded to the handler, under the configured request code. Any other
    // code, including a cancel, finishes the captured activity.
    15 -> {
      val as0 = arg0 as ActivityResult
      if ((as0).resultCode == Activity.RESULT_OK) {
        val m2 = r as ResultHolder
        val u = m2.resultHandler()
        SdkChecks.ensureReady()
        u.onActivityResult(AppConfig.requestCode, (as0).resultCode, as0.data)
      } else {
        val as1 = y as FragmentActivity
        as1.finish()
      }
      Unit
    }
    // Stores the flag and runs the captured action only when it is true.
    16 -> {
      val b = arg0 as Boolean
      val f0 = y as MutableValue<Boolean>
      f0.value = b
      if (b) {
        val m1 = r as () -> Any?
        m1.invoke()
      }
      Unit
    }
    // If the classifier's own name matches, that classifier is the only result. Otherwise
    // inherited functions come first, followed by the scope's own functions.
    17 -> {
      val f = arg0 as Name
      val p = r as ClassifierDescriptor
      if ((p).name == f) {
        listOf(p)
      } else {
        val o = y as Scope
        val list = Scope.searchOwnFunctions(o, f)
        val p1 = Scope.searchInheritedFunctions(o, f)
        p1 + list
      }
    }
    18 -> {
      c(arg0 as Name)
    }
    // Resolves a class by name inside one package fragment. With an outer Java class, it loads
    // that class by its qualified name through the finder's class loader and reads its Kotlin
    // metadata. Without one, it asks the finder by class id and metadata version.
    19 -> {
      val r1 = arg0 as Request
      val b = r as Resolver
      val c = b.packageFragment.fqName
      val f = r1.name
      val classId = ClassIdentifier(c, f)
      val m1 = b.context
      var jClass = r1.outerClass
      val x: FinderResult?
      if (jClass != null) {
        val c1 = (y as CaptureNode).components.binaryFinder
        MetadataVersions.fromConfiguration(m1.components.deserialization.components().configuration)
        val d = c1 as LoaderClassFinder
        val c2 = (jClass as RuntimeJavaClass).fqName()
        x = if (c2 != null) {
          val klass = ClassLoading.tryLoad(d.classLoader, c2.asString())
          if (klass != null) {
            val loaded = ClassReader.read(klass)
            if (loaded != null) FinderResult(loaded) else null
          } else {
            null
          }
        } else {
          null
        }
      } else {
        val c1 = (y as CaptureNode).components.binaryFinder
        val version = MetadataVersions.fromConfiguration(m1.components.deserialization.components().configuration)
        x = (c1 as LoaderClassFinder).findKotlinClass(classId, version)
      }
      val a2 = x?.kotlinClass
      val b1 = if (a2 != null) ClassIds.of((a2 as LoadedKotlinClass).klass) else null
      // only top-level, non-local classes are looked up here
      if (b1 == null || b1.relativeName.parent().isRoot() && !b1.isLocal) {
        // A loaded Kotlin class of kind CLASS becomes ClassFound only if its data deserializes.
        // Any other kind is treated as synthetic and yields null. No loaded class falls through to
        // the Java finder below.
        var a3: LookupResult = ClassNotFound
        if (a2 != null) {
          val c3 = a2 as LoadedKotlinClass
          if (c3.header.kind == KotlinClassKind.CLASS) {
            val d1 = m1.components.deserialization
            val data = d1.readClassData(a2)
            val descriptor = if (data == null) {
              null
            } else {
              val deserComponents = d1.components()
              val b3 = ClassIds.of(c3.klass)
              deserComponents.classDeserializer.deserialize(b3, data)
            }
            if (descriptor != null) {
              a3 = ClassFound(descriptor)
            }
          } else {
            a3 = SyntheticClassFound
          }
        }
        when (a3) {
          is ClassFound -> a3.descriptor
          is SyntheticClassFound -> null
          is ClassNotFound -> {
            // The Java class is accepted only when its parent name equals this package fragment's
            // name. For example, a.b.C matches fragment a.b but not fragment a, which gives null.
            if (jClass == null) {
              jClass = (y as CaptureNode).components.finder.findClass(ClassIdRequest(classId, null, 4))
            }
            val found = jClass
            val c4 = if (found != null) (found as RuntimeJavaClass).fqName() else null
            if (found != null && c4 != null && !c4.isRoot()) {
              val c5 = c4.parent()
              val o3 = b.packageFragment
              if (c5 == o3.fqName) {
                val e = y as CaptureNode
                JavaClassDescriptor(e, o3, found, null)
              } else {
                null
              }
            } else {
              null
            }
          }
        }
      } else {
        null
      }
    }
    20 -> {
      // A null argument throws here. Overrides win when they hold the index. Otherwise the array
      // is bounds-checked: with 3 entries, indexes 0 to 2 return an entry, while -1 or 3 return
      // Entry.DEFAULT.
      val intValue = (arg0 as Number?)!!.toInt()
      val table = r as Table?
      if (table != null) {
        val m3 = table.overrides
        if (m3 != null) {
          val m4 = m3[intValue]
          if (m4 != null) {
            return m4
          }
        }
      }
      val m5 = y as Array<Entry>
      val length = m5.size - 1
      if (intValue >= 0 && intValue <= length) {
        m5[intValue]
      } else {
        Entry.DEFAULT
      }
    }
    // A flagged annotation, or TYPE_PARAMETER_BOUNDS applicability, returns true at once.
    // Otherwise, for a type whose classifier is a known type, a non-empty TARGET argument decides:
    // true only if one of its values is "TYPE". In every other case the result is false.
    21 -> {
      val captured = r as ConnectionReceiver
      val as0 = (y as Wrapper).type
      val a = arg0 as Annotation
      // Lazy annotations are resolved first, so the checks below see their final arguments.
      if ((a) is Marker) {
        (a).forceResolve()
      }
      val b0 = a is Flagged
      if (b0) {
        if ((a as Flagged).flagged || captured.applicability == Applicability.TYPE_PARAMETER_BOUNDS) {
          return true
        }
      }
      if (as0 != null) {
        val as1 = (as0 as Descriptor).typeConstructor()
        val aj = as1.classifier()
        if (aj != null && KnownTypes.lookup(aj) != null) {
          val a1 = captured.qualifierResolver()
          val o = a1.argumentOf(a, KnownNames.TARGET)
          if (o != null) {
            val m8 = a1.stringValues(o, false)
            if ((m8).isNotEmpty()) {
              for (s1 in m8) {
                if (s1 == "TYPE") {
                  return true
                }
              }
              return false
            }
          }
        }
      }
      false
    }
    22 -> {
      val a = arg0 as Wrapper
      val captured = r as ConnectionReceiver
      var o2: Any? = null
      // When enabled, a type that has a non-null base type stops here with null.
      if (captured.enabled) {
        val a1 = a.type
        val a3 = if (a1 != null) {
          val k = y as Resolver2
          val d1 = k.baseTypeOf(a1)
          if (d1 != null) {
            k.nonNullTypeOf(d1)
          } else {
            null
          }
        } else {
          null
        }
        if (a3 != null) {
          return null
        }
      }
      val a1 = a.type
      if (a1 != null) {
        val k = y as Resolver2
        val w0 = k.headOf(a1)
        if (w0 != null) {
          val list = k.parametersOf(w0)
          if (list != null) {
            val list1 = k.argumentsOf(a1) as Iterable<TypeArgument>
            // zip stops at the shorter of the two lists, so extra parameters or extra arguments
            // are dropped. A star projection gets a null type and keeps only the outer qualifiers.
            // Any other argument merges the outer qualifiers with its own annotations.
            o2 = (list as Iterable<Any?>).zip(list1) { next, next1 ->
              val j = next as TypeParameterMarker
              val n = k.isStar(next1)
              val b1 = a.qualifiers
              if (n) {
                Wrapper(null, b1, j)
              } else {
                val a0 = k.typeOf(next1)
                val a3 = captured.qualifierResolver()
                val a2 = a3.merge(b1, a0.annotations)
                Wrapper(a0, a2, j)
              }
            }
          }
        }
      }
      o2
    }
    23 -> {
      c(arg0 as Name)
    }
    24 -> {
      g(arg0 as Throwable?)
    }
    25 -> {
      g(arg0 as Throwable?)
    }
    else -> {
      g(arg0 as Throwable?)
    }
  }}
    /**
     * Selector 11 draws through the MP4 processor's context, and every other selector draws
     * through the GIF renderer's context.
     */
    fun a(bitmap: Bitmap): Bitmap {  return when (g) {
        11 -> {
            val b = bitmap as Bitmap
            val f = r as Mp4ShareProcessor
            val d = f.context
            val c = y as Meme
            val bitmap1 = ComposeUtils.drawMemeText(d, b, c)
            if (!c.watermarkRemoved) {
                ComposeUtils.drawWatermark(f.context, bitmap1)
            } else {
                bitmap1
            }
        }
        else -> {
            val b = bitmap as Bitmap
            val i = r as GifMemeRenderer
            val b1 = i.context
            val c = y as Meme
            val bitmap1 = ComposeUtils.drawMemeText(b1, b, c)
            if (!c.watermarkRemoved) {
                ComposeUtils.drawWatermark(i.context, bitmap1)
            } else {
                bitmap1
            }
        }
    }}
    /**
     * With selector 18, a name is looked up in this order: nested Java classes, then generated
     * nested classes, then enum entry fields. The first set that contains the name decides, and a
     * miss in that source gives null. Any other selector builds an enum entry from deserialized
     * proto entries.
     */
    fun c(name: Name): ClassDescriptor? {
        var result: ClassDescriptor? = null
        when (this.g) {
            18 -> {
                val o = r as Scope
                val contains = (o.nestedClassNames.invoke() as Set<*>).contains(name)
                val owner = o.owner
                if (contains) {
                    val e = y as CaptureNode
                    val finder = e.components.finder
                    // Throws if the owner has no class id.
                    val ownerId = DescriptorIds.classIdOf(owner)!!
                    val nestedId = ownerId.nested(name)
                    val found = finder.findClass(ClassIdRequest(nestedId, o.jClass, 2))
                    if (found != null) {
                        result = JavaClassDescriptor(e, owner, found, null)
                    }
                } else if ((o.generatedClassNames.invoke() as Set<*>).contains(name)) {
                    val e = y as CaptureNode
                    val generated = buildList<ClassDescriptor> {
                        e.components.syntheticParts.generateNestedClass(e, owner, name, this)
                    }
                    // No generated class gives null, and more than one throws, so a single name
                    // never maps to two classes.
                    val size = generated.size
                    if (size != 0) {
                        if (size != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: $generated")
                        }
                        result = generated.single()
                    }
                } else {
                    val field = (o.enumEntries.invoke() as Map<*, *>)[name] as RuntimeJavaField?
                    if (field != null) {
                        val e = y as CaptureNode
                        val storage = e.storage()
                        // The enum entry's member data is computed lazily under the scope's
                        // locking storage.
                        val lambda = ScopeLambda(o, 2)
                        val lazyValue = LazyValue(storage as LockingStorage, lambda)
                        result = EnumEntryDescriptor.create(e.storage(), o.owner, name, lazyValue, AnnotationResolver.resolve(e, field), e.components.sourceFactory.source(field))
                    }
                }
            }
            else -> {
                val m = r as ObjectHolder
                val entry = (m.entries as Map<*, *>)[name] as ProtoEnumEntry?
                if (entry != null) {
                    val i = y as DeserializedClass
                    result = EnumEntryDescriptor.create(i.context.storage(), i, name, m.memberNames as NullableLazyValue, DeserializedAnnotations(i.context.storage(), SwitchedProvider(16, i, entry)), SourceElements.none)
                }
            }
        }
        return result
    }
    /**
     * Runs when work ends: a null throwable means normal completion.
     */
    fun g(e2: Throwable?) {  when (this.g) {
        3 -> {
            if (e2 != null) {
                // A coroutine cancellation cancels the callback, any other throwable fails it, and
                // normal completion passes on the deferred job's result.
                if (e2 is kotlinx.coroutines.CancellationException) (r as CompletionCallback).cancel() else (r as CompletionCallback).fail(e2)
            } else (r as CompletionCallback).complete((y as DeferredJob).result())
        }
        6 -> {
            // The cancellation signal may be absent, but the job is cancelled either way.
            val f = r as CancellationSignal?
            f?.cancel()
            (y as SuspendJob).cancel(null)
        }
        9 -> {
            Glide.with(r as Context).clear(y as ResumeCallback)
        }
        24 -> {
            (r as HandlerDispatcher).handler.removeCallbacks(y as Runnable)
        }
        // Only an active job is cancelled, so later calls do nothing.
        25 -> {
            val u = r as CoroutineJob
            if (u.isActive()) {
                u.cancel(CancellationHandle(y as FlowOwner))
            }
        }
        else -> {
            (r as PendingTask).complete(y)
        }
    }}
}
