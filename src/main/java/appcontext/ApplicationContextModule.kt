package appcontext

import android.content.Context

/**
 * Hands the application's context to the platform provider.
 */
class ApplicationContextModule(val context: Context)
