package preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * DataStore keys of the app's preferences file.
 */
object PreferenceKeys {
    /** Face ids chosen for meme generation, stored as UUID strings (AddIdCoroutine, IdSetFlowSource). */
    val memeGenerationFaceIds: Preferences.Key<Set<String>> = stringSetPreferencesKey("memeGenerationFaceIds")

    /** The selected face id as a UUID string; absent when no face is selected (IdUpdater). */
    val selectedFaceId: Preferences.Key<String> = stringPreferencesKey("selectedFaceId")

    /** Set once the app has been opened; absent on a first open (MarkFirstOpenCoroutine). */
    val hasEverBeenOpened: Preferences.Key<Boolean> = booleanPreferencesKey("hasEverBeenOpened")

    /** The same key as [memeGenerationFaceIds], read as a list of UUIDs. */
    val ids: Preferences.Key<Set<String>> get() = memeGenerationFaceIds

    /** The same key as [selectedFaceId], read as a UUID. */
    val id: Preferences.Key<String> get() = selectedFaceId

    /**
     * Whether meme details were closed once (the first close opens Home, later ones go back); the
     * template component's composed accessor, default false.
     */
    val PRIMARY: Preferences.Key<Boolean> = booleanPreferencesKey("detailsWasClosedOnce")
    /** Whether the memeplates were fetched in full once (onboarding, Home); default false. */
    val videosWereFetched: Preferences.Key<Boolean> = booleanPreferencesKey("videosWereFetched")
}
