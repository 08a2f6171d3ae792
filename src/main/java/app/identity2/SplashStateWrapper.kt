/*
 * Marks the splash screen finished by setting isFinished on the held handle. It never resets it.
 */
package app.identity2

import contracts.SplashStateWrapperContract

class SplashStateWrapper(private val splashScreenFinishedStateHolder: ChildHandle) : SplashStateWrapperContract {
    override fun setSplashScreenFinished() {
        splashScreenFinishedStateHolder.isFinished = true
    }
}
