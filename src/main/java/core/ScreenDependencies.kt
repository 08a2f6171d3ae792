package core

import app.navigation2.LoadingState

/**
 * The app-wide loading flag every screen shows (the app component's getLoadingState()).
 */
typealias ScreenDependencies = LoadingState
