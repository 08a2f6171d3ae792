package nav

import app.component.AppComponent

/**
 * The whole app component, with the feature graphs it navigates to.
 */
typealias NavigationDependencies = AppComponent
