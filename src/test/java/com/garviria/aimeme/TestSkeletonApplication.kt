package com.garviria.aimeme

import com.google.firebase.FirebaseApp

/**
 * What Robolectric starts in place of SkeletonApplication in tests (it looks for "Test" + the
 * application's name): on a device the manifest's FirebaseInitProvider starts Firebase before the
 * application's onCreate; Robolectric installs no content providers, so this does it first.
 */
class TestSkeletonApplication : SkeletonApplication() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
