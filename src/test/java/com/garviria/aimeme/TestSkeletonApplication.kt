package com.garviria.aimeme

import com.google.firebase.FirebaseApp

/**
 * What Robolectric starts in place of SkeletonApplication in tests (it looks for "Test" + the
 * application's name): on a device the manifest's FirebaseInitProvider starts Firebase before the
 * application's onCreate; Robolectric installs no content providers, so this does it first. An
 * exception left uncaught on a background thread (the remote-config fetch fails here: no network)
 * is printed, as the JVM does, rather than ending the test process.
 */
class TestSkeletonApplication : SkeletonApplication() {
    override fun onCreate() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
