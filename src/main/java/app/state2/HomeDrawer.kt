/*
 * Renders the Home drawer's sheet with a single tappable entry. A tap runs shareOurApp, which
 * builds a plain-text ACTION_SEND intent, starts it inside a system chooser and then logs the
 * analytics event. The drawer close is launched afterwards in a scope tied to the composition, so
 * the chooser opens while the drawer animates shut.
 */
package app.state2

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import serialization.EventTracker

/**
 * The Home drawer's body: "Share Our App" sends the app's share text through the chooser and
 * closes the drawer.
 */
@Composable
fun DrawerContent(drawerState: DrawerState, eventTracker: EventTracker) {
    val context = LocalContext.current
    // drawerState.close() is a suspending animation, so it needs a coroutine scope. This one is
    // cancelled when DrawerContent leaves the composition.
    val scope = rememberCoroutineScope()
    ModalDrawerSheet(drawerContainerColor = MaterialTheme.colorScheme.surface) {
        Text(
            text = "Share Our App",
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The share runs synchronously before the close is launched, so the chooser
                    // activity is already started when the drawer begins closing.
                    shareOurApp(context, eventTracker)
                    scope.launch { drawerState.close() }
                }
                .padding(horizontal = 24.dp, vertical = 16.dp),
        )
    }
}

/** Sends the share text through the chooser; the analytics event is logged only after startActivity returns. */
fun shareOurApp(context: Context, eventTracker: EventTracker) {
    // ACTION_SEND with a text/plain type and EXTRA_TEXT lets any app that accepts shared text
    // appear as a target.
    val intent = Intent(Intent.ACTION_SEND)
    intent.setType("text/plain")
    intent.putExtra(
        Intent.EXTRA_TEXT,
        "Your Face on Your Fave Memes \ud83d\ude0e Easy, Speedy and Free - Download Now https://get.app.example/download?utm_source=androidapp"
    )
    // Wrapping the intent in createChooser makes the picker appear on every tap, even if the user
    // has set a default app for sending text.
    context.startActivity(Intent.createChooser(intent, "Share Our App"))
    eventTracker.trackEvent("Hamburger - Tap Share app")
}
