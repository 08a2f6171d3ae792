package util

import android.app.Application
import app.component.AppComponent2
import com.garviria.aimeme.SkeletonApplication

/**
 * The app component that SkeletonApplication built in onCreate.
 */
fun appComponent(application: Application): AppComponent2 = (application as SkeletonApplication).appComponent
