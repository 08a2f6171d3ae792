package com.garviria.aimeme

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import nav.AppNavigator
import org.robolectric.Shadows.shadowOf

/**
 * Drives the screens of a launched activity: reads their texts and tags and taps nodes, turning the
 * main looper. Robolectric draws no frames by itself, so each turn lays the compose views out (as
 * a frame on a device does, and as Compose's own test rule does): lazy lists compose their items then.
 */
object ScreenDriver {
    /** Runs the main looper until [done] or [timeout] ms (real time) pass; returns the ms it took. */
    fun waitFor(timeout: Long, done: () -> Boolean): Long {
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < timeout) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            windowRoots().forEach { it.measureAndLayoutForTest() }
            if (done()) break
            Thread.sleep(50)
        }
        return System.currentTimeMillis() - start
    }

    /** The texts (and content descriptions) the compose views of the activity and its dialogs show now. */
    fun ActivityScenario<out Activity>.texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /** The test tags the activity's compose views show now. */
    fun ActivityScenario<out Activity>.tags(): List<String> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /** Taps the first node showing [text] (or tagged [text]), or its nearest clickable parent; false if there is none. */
    fun ActivityScenario<out Activity>.tap(text: String): Boolean {
        var tapped = false
        onActivity {
            val node = nodes().firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                    n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text) ||
                    n.config.getOrNull(SemanticsProperties.TestTag) == text
            }
            var target = node
            while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
            tapped = target?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() != null
        }
        return tapped
    }

    /** Types [text] into the first text field shown (the field's own set-text action); false if there is none. */
    fun ActivityScenario<out Activity>.type(text: String): Boolean {
        var typed = false
        onActivity {
            val field = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            typed = field?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) != null
        }
        return typed
    }

    /** Long-taps the node tagged [tag]; false if there is none. */
    fun ActivityScenario<out Activity>.longTap(tag: String): Boolean {
        var done = false
        onActivity {
            val node = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            done = node?.config?.getOrNull(SemanticsActions.OnLongClick)?.action?.invoke() != null
        }
        return done
    }

    /** The activity's navigator (MainActivity keeps it in its view model store under "navigation"); null before it is made. */
    fun navigatorOrNull(activity: Activity): AppNavigator? {
        val scoped = (activity as ComponentActivity).viewModelStore["navigation"] ?: return null
        return scoped.javaClass.getDeclaredMethod("getValue").apply { isAccessible = true }.invoke(scoped) as AppNavigator
    }

    fun navigator(activity: Activity): AppNavigator = navigatorOrNull(activity)!!

    private fun ActivityScenario<out Activity>.nodes(): List<SemanticsNode> {
        var result = emptyList<SemanticsNode>()
        onActivity { result = windowRoots().flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) } }
        return result
    }

    /** The compose roots of every window shown: the activity's and those of its dialogs and sheets. */
    private fun windowRoots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
        return views.flatMap { roots(it) }
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The tags under the first node tagged [parent], in tree order (empty if there is none). */
    fun ActivityScenario<out Activity>.tagsIn(parent: String): List<String> =
        nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == parent }
            ?.let { all(it).drop(1) }.orEmpty().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /** Taps the node tagged [tag] under the first node tagged [parent]; false if there is none or it takes no tap. */
    fun ActivityScenario<out Activity>.tapIn(parent: String, tag: String): Boolean {
        var tapped = false
        onActivity {
            val node = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == parent }
                ?.let { all(it) }?.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            tapped = node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() != null
        }
        return tapped
    }
}
