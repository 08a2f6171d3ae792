/*
 * Always reports three pages, which matches the indices 0 to 2 that PagerPageContent renders.
 */
package app.onboarding

data object PageCountProvider : Function0<Int> {
    override fun invoke(): Int = 3
}
