/*
 * Maps the pager page index to a composable screen, and each branch is passed c_2.a.
 */
package app.onboarding

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.header.MemeHeader
import app.meme.ui.SecondPage
import app.meme.ui.showDarkModePromo

/**
 * Renders the content for a given pager page index.
 */
data object PagerPageContent : @Composable Function2<PagerScope, Int, Unit> {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Index 0 shows MemeHeader, 1 shows SecondPage and 2 shows the promo; any other index
        // renders nothing.
        when (page) {
            0 -> MemeHeader(c_2.a)
            1 -> SecondPage(c_2.a)
            2 -> showDarkModePromo(c_2.a)
        }
    }
}
