package core

import app.navigation2.SnackbarState

/**
 * The app-wide snackbar (the app component's getSnackbarState()).
 */
typealias FeatureDependencies = SnackbarState
