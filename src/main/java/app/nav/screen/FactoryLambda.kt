/*
 * A zero-argument lambda whose kind decides what it returns. Kinds 0–4 and 6–11 build a
 * StateProvider from the module held in arg, and any other kind returns arg unchanged. The camera,
 * editor and effects kinds read a route's kind to choose between two provider classes. The
 * screens, gallery, account, sharing and onboarding kinds hand the module's dependencies to
 * SingleScreenProviderBuilder. Nothing is cached, so each invoke builds a fresh provider.
 */
package app.nav.screen

import account.AccountModule
import camera.CameraModule
import camera.CaptureScreenProvider
import camera.FaceSelectorScreenProvider
import editor.EditorAlternateScreenProvider
import editor.EditorModule
import editor.EditorRoute
import editor.EditorScreenProvider
import effects.EffectsAlternateScreenProvider
import effects.EffectsModule
import effects.EffectsScreenProvider
import gallery.GalleryModule
import kotlin.jvm.internal.Lambda
import app.navigation2.StateProvider
import onboarding.OnboardingModule
import routing.CameraRoute
import scope.ScreenScope
import screens.ScreensModule
import screens.SingleScreenProviderBuilder
import selection.EffectsRoute
import sharing.SharingModule

/**
 * arg holds the module for the kinds that build a provider, or the value to hand back as is for
 * the other kinds.
 */
internal class FactoryLambda(
    private val kind: Int,
    private val arg: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            // Kind 5 is not listed, so it, like negatives and kinds above 11, returns arg without
            // building anything.
            0, 1, 2, 3, 4, 6, 7, 8, 9, 10, 11 -> create()
            else -> arg
        }
    }

    // The route's kind picks which provider implementation serves the module
    fun create(): StateProvider = when (kind) {
        // Kinds 0 and 1 differ only in how CameraRoute is constructed. Both build a capture
        // provider when the route kind is 0 and a face-selector provider otherwise.
        0 -> {
            // arg must be the module type this kind expects, or the cast throws
            // ClassCastException.
            val module = arg as CameraModule
            val dependencies = module.dependencies
            when (CameraRoute(dependencies).kind) {
                // A new ScreenScope is made on every call, so no scope is reused across invokes.
                0 -> CaptureScreenProvider(dependencies, ScreenScope())
                else -> FaceSelectorScreenProvider(dependencies, ScreenScope())
            }
        }
        1 -> {
            val module = arg as CameraModule
            val dependencies = module.dependencies
            when (CameraRoute(dependencies, null).kind) {
                0 -> CaptureScreenProvider(dependencies, ScreenScope())
                else -> FaceSelectorScreenProvider(dependencies, ScreenScope())
            }
        }
        // Kinds 2 and 3 mirror 0 and 1 for the editor, with the null-argument route form at 2
        // instead of at 1.
        2 -> {
            val module = arg as EditorModule
            val dependencies = module.dependencies
            when (EditorRoute(dependencies, null).kind) {
                0 -> EditorScreenProvider(dependencies, ScreenScope())
                else -> EditorAlternateScreenProvider(dependencies, ScreenScope())
            }
        }
        3 -> {
            val module = arg as EditorModule
            val dependencies = module.dependencies
            when (EditorRoute(dependencies).kind) {
                0 -> EditorScreenProvider(dependencies, ScreenScope())
                else -> EditorAlternateScreenProvider(dependencies, ScreenScope())
            }
        }
        // Single-screen kinds skip route inspection entirely and go straight to the builder.
        4 -> {
            val module = arg as ScreensModule
            SingleScreenProviderBuilder(module.dependencies).build()
        }
        6 -> {
            val module = arg as GalleryModule
            SingleScreenProviderBuilder(module.dependencies).build()
        }
        // Effects kinds 7 and 8 make the same two-way provider choice as camera and editor, again
        // split by the route constructor form.
        7 -> {
            val module = arg as EffectsModule
            val dependencies = module.dependencies
            when (EffectsRoute(dependencies).kind) {
                0 -> EffectsScreenProvider(dependencies, ScreenScope())
                else -> EffectsAlternateScreenProvider(dependencies, ScreenScope())
            }
        }
        8 -> {
            val module = arg as EffectsModule
            val dependencies = module.dependencies
            when (EffectsRoute(dependencies, null).kind) {
                0 -> EffectsScreenProvider(dependencies, ScreenScope())
                else -> EffectsAlternateScreenProvider(dependencies, ScreenScope())
            }
        }
        9 -> {
            val module = arg as AccountModule
            SingleScreenProviderBuilder(module.dependencies).build()
        }
        10 -> {
            val module = arg as SharingModule
            SingleScreenProviderBuilder(module.dependencies).build()
        }
        else -> {
            val module = arg as OnboardingModule
            SingleScreenProviderBuilder(module.dependencies).build()
        }
    }
}
