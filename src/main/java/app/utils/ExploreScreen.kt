/*
 * SearchRoute collects the view model's query, tab, platform, categories and paged GIF results,
 * then passes them as plain values and callbacks to SearchContent. SearchContent keeps its own
 * TextFieldValue for the search bar and forwards each edit to the view model. The view model's
 * query still wins when the two differ. An empty query shows category chips and the chosen
 * category's memeplates, and any other query shows the platform switch and the paged GIFs, with
 * the attribution pinned at the bottom. A tap on a memeplate or GIF clears focus before reaching
 * the tap handlers, and any scroll hides the keyboard.
 */
package app.utils

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.meme.model.Velsalia
import app.meme.model.VelsaliaCategory
import app.telvato.AttributionContent
import app.telvato.SearchPlatform
import app.telvato.SearchResultsContent as SearchResultsSlot
import app.telvato.SearchViewModel
import app.telvato.VelsaliaTapHandler
import app.telvato.VelsaliaTapHandler2
import app.theme.TextStyles
import com.garviria.aimeme.R
import com.skydoves.landscapist.glide.GlideImage
import gif.Gif
import kotlinx.coroutines.launch

/*
 * Explore (TelvaTo): the memeplate categories and the Tenor/GIPHY GIF search. The compiled form
 * of these composables stands in MiscUtils.kt (and the GIF cell in
 * androidx/navigation/compose/s_2.kt); this is their source.
 */

/** Hides the keyboard as soon as a list below the search bar is scrolled. */
private class HideKeyboardOnScroll(private val keyboardController: SoftwareKeyboardController?) : NestedScrollConnection {
    /**
     * Runs before the child list scrolls. Returning Offset.Zero consumes none of the delta, so the
     * list still scrolls by the full amount while the keyboard is hidden.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        keyboardController?.hide()
        return Offset.Zero
    }
}

/** Explore's screen bound to its view model: a tapped memeplate or GIF opens face fusion. */
@Composable
fun SearchRoute(viewModel: SearchViewModel) {
    // This scope is tied to the route's composition; the GIF tap handler is launched in it and
    // receives it as its own scope.
    val scope = rememberCoroutineScope()
    val searchState by viewModel.queryFlow.collectAsStateWithLifecycle()
    val selectedTab by viewModel.tabFlow.collectAsStateWithLifecycle()
    val platform by viewModel.searchPlatformFlow.collectAsStateWithLifecycle()
    val categories by viewModel.categorizedMemeplates.collectAsStateWithLifecycle()
    // The paged GIFs are collected as LazyPagingItems so the grids can read items by index and
    // watch the refresh load state.
    val searchResult = viewModel.searchResults.collectAsLazyPagingItems()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The connection is remembered once with the first keyboard controller.
    val scrollConnection = remember { HideKeyboardOnScroll(keyboardController) }
    val query = searchState.query
    // Without a chosen tab, the first non-recent category is selected while the query is empty.
    val selectedCategory = selectedTab ?: categories?.firstOrNull { it.id != "RECENT_ID" }?.title?.takeIf { query.isEmpty() }
    // Clicks go through lambdas that clear focus first, so the keyboard is dismissed before a
    // memeplate or GIF tap reaches its handler.
    SearchContent(
        searchBarText = query,
        selectedCategoryId = selectedCategory,
        selectedSearchPlatform = platform,
        cmsMemeplates = categories ?: emptyList(),
        searchResult = searchResult,
        isSearching = viewModel.initialFlag,
        modifier = Modifier.nestedScroll(scrollConnection),
        onVelsaliaClick = { velsalia ->
            focusManager.clearFocus()
            VelsaliaTapHandler2(viewModel, velsalia)()
        },
        onResultClick = { (gif, position) ->
            focusManager.clearFocus()
            scope.launch { VelsaliaTapHandler(viewModel, gif, position)(this) }
        },
        onCategorySelected = viewModel::onTabSelected,
        onSearchTextChange = viewModel::onQueryChange,
        onClear = viewModel::onClearClick,
        onBack = viewModel::onBack,
        onPlatformSelected = viewModel::onSearchPlatformSwitch,
    )
}

/**
 * The header, the search bar, the category chips (empty query) or the platform switch, the
 * results and the provider's attribution.
 */
@Composable
fun SearchContent(
    searchBarText: String,
    selectedCategoryId: String?,
    selectedSearchPlatform: SearchPlatform,
    cmsMemeplates: List<VelsaliaCategory>,
    searchResult: LazyPagingItems<Gif>,
    isSearching: Boolean,
    modifier: Modifier = Modifier,
    onVelsaliaClick: (Velsalia) -> Unit = {},
    onResultClick: (Pair<Gif, Int>) -> Unit = {},
    onCategorySelected: (String) -> Unit = {},
    onSearchTextChange: (String) -> Unit = {},
    onClear: () -> Unit = {},
    onBack: () -> Unit = {},
    onPlatformSelected: (SearchPlatform) -> Unit = {},
) {
    // Saved with TextFieldValue.Saver, the text and cursor survive configuration changes. The
    // initial cursor is placed at the end of the query, so "cat" starts with the selection at 3.
    var textFieldValue by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(searchBarText, TextRange(searchBarText.length)))
    }
    // The view model's query wins: a clear there empties the field too.
    LaunchedEffect(searchBarText) {
        // Typing updates the local value first and the view model's echo then matches, so nothing
        // is reset and the user's cursor stays put. Only an outside change, such as a clear,
        // replaces the text and moves the cursor to the end.
        if (searchBarText != textFieldValue.text) {
            textFieldValue = TextFieldValue(searchBarText, TextRange(searchBarText.length))
        }
    }
    val focusRequester = remember { FocusRequester() }
    // Chips are keyed by title, and the selected category is matched by title as well, so two
    // categories with the same title both show as selected.
    val categoryNames = cmsMemeplates.map { it.title }
    Column(modifier = modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        ExploreMemesHeader(onBack)
        SearchBar(
            enabled = isSearching,
            modifier = Modifier.padding(horizontal = 16.dp),
            focusRequester = focusRequester,
            value = textFieldValue,
            onValueChange = { value ->
                textFieldValue = value
                onSearchTextChange(value.text)
            },
            onClose = onClear,
        )
        // The target state is whether the query is empty. Typing more characters does not
        // re-animate; only going from empty to non-empty or back swaps the chips and the platform
        // switch.
        AnimatedContent(searchBarText.isEmpty(), label = "search header") { showCategories ->
            if (showCategories) {
                CategoryChips(
                    categoryNames,
                    selectedCategoryId,
                    { name ->
                        focusRequester.freeFocus()
                        // Focus is released before the tab is reported, so picking a category does
                        // not leave the search bar holding focus.
                        onCategorySelected(name)
                    },
                    modifier = Modifier.height(50.dp).padding(vertical = 4.dp),
                )
            } else {
                SearchPlatformTabs(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    searchPlatform = selectedSearchPlatform,
                    onPlatformSelected = onPlatformSelected,
                )
            }
        }
        // The attribution is drawn after the results in the same Box and aligned to its bottom, so
        // it overlays the bottom of the results.
        Box(modifier = Modifier.fillMaxSize()) {
            SearchResultsContent(
                selectedCategoryId, searchBarText, cmsMemeplates, searchResult,
                onVelsaliaClick = onVelsaliaClick,
                onResultClick = onResultClick,
            )
            AnimatedContent(
                selectedSearchPlatform,
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                label = "attribution",
            ) { platform ->
                AttributionContent(platform)
            }
        }
    }
}

/**
 * An empty query shows the selected category's memeplates (or the first category's); otherwise
 * a spinner while the first page loads, the GIFs, or the empty state.
 */
@Composable
fun SearchResultsContent(
    selectedCategoryId: String?,
    query: String,
    cmsMemeplates: List<VelsaliaCategory>,
    searchResult: LazyPagingItems<Gif>,
    modifier: Modifier = Modifier,
    onVelsaliaClick: (Velsalia) -> Unit = {},
    onResultClick: (Pair<Gif, Int>) -> Unit = {},
) {
    // Lookup is by title. A null or unknown selection falls back to the first category's
    // memeplates, and an empty category list gives no memeplates at all.
    val memeplates = cmsMemeplates.firstOrNull { it.title == selectedCategoryId }?.memeplates
        ?: cmsMemeplates.firstOrNull()?.memeplates
        ?: emptyList()
    val isQueryEmpty = query.isEmpty()
    // Only the refresh state counts as loading. Loading a further page while scrolling leaves
    // isLoading false, so the grid is not swapped out.
    val isLoading = searchResult.loadState.refresh is LoadState.Loading
    // The pair gives four cases, and the content animates only when either the query's emptiness
    // or the refresh loading flag flips.
    AnimatedContent(Pair(isQueryEmpty, isLoading), label = "search results") { state ->
        // The slot's GIF callback takes the GIF alone; its position is looked up in the loaded page.
        val slot = SearchResultsSlot(cmsMemeplates, memeplates, modifier, onVelsaliaClick, searchResult) { gif ->
            onResultClick(gif to searchResult.itemSnapshotList.indexOf(gif))
        }
        // Content is called with the slot as its receiver and the current pair, so the slot
        // chooses what to draw for each case.
        with(slot) { Content(state) }
    }
}

/** The back button with the screen's title centred. */
@Composable
fun ExploreMemesHeader(onBack: () -> Unit) {
    // The back button sits at the start and the title is centred over the full width, independent
    // of the button's size.
    Box(modifier = Modifier.fillMaxWidth().height(56.dp), contentAlignment = Alignment.CenterStart) {
        IconButton(onClick = onBack, modifier = Modifier.testTag("explore-back")) {
            Icon(
                painter = painterResource(R.drawable.icon_back),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
        Text(
            "Explore Memes",
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onSurface,
            style = TextStyles.Title16SemiBold,
        )
    }
}

/** The GIF search field: focused on entry when [enabled]; the cross calls [onClose]. */
@Composable
private fun SearchBar(
    enabled: Boolean,
    modifier: Modifier,
    focusRequester: FocusRequester,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onClose: () -> Unit,
    hint: String = "Search Tenor and GIPHY",
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, this runs once when the bar enters composition. Enabling the bar later does
    // not request focus.
    LaunchedEffect(Unit) {
        if (enabled) {
            focusRequester.requestFocus()
        }
    }
    // Every IME action dismisses the keyboard and drops the focus.
    val keyboardAction: KeyboardActionScope.() -> Unit = {
        focusRequester.freeFocus()
        keyboardController?.hide()
        focusManager.clearFocus()
    }
    // The field is single-line and fully controlled: it shows only value and reports every edit
    // through onValueChange.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .height(36.dp)
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .background(Color(0x14FFFFFF), RoundedCornerShape(4.dp))
            .testTag("explore-search"),
        textStyle = TextStyles.Body.copy(color = Color.White),
        keyboardActions = KeyboardActions(
            onDone = keyboardAction,
            onGo = keyboardAction,
            onNext = keyboardAction,
            onPrevious = keyboardAction,
            onSearch = keyboardAction,
            onSend = keyboardAction,
        ),
        singleLine = true,
        cursorBrush = SolidColor(Color.White),
        decorationBox = { innerTextField ->
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), contentAlignment = Alignment.CenterStart) {
                // The hint is drawn beneath the inner text field and only while the text is empty.
                if (value.text.isEmpty()) {
                    Text(text = hint, color = Color.White.copy(alpha = 0.5f))
                }
                innerTextField()
                // The cross only calls onClose and never edits value itself. The field empties
                // once the caller's query changes and the text is replaced from there.
                if (value.text.isNotEmpty()) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterEnd).clickable(onClick = onClose),
                    )
                }
            }
        },
    )
}

/** The category names in a row; the selected one is white, the others dimmed. */
@Composable
fun CategoryChips(
    categories: List<String>,
    selectedCategoryId: String?,
    onCategorySelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Items have no key, so they are identified by position; reordering categories recomposes
        // by index.
        items(categories) { name ->
            Text(
                name,
                modifier = Modifier.clickable { onCategorySelected(name) },
                color = if (name == selectedCategoryId) Color.White else Color.White.copy(alpha = 0.5f),
                style = if (name == selectedCategoryId) TextStyles.tabSelected else TextStyles.tabUnselected,
            )
        }
    }
}

/** Tenor | Giphy: a white pill slides behind the selected provider. */
@Composable
fun SearchPlatformTabs(
    modifier: Modifier = Modifier,
    searchPlatform: SearchPlatform,
    onPlatformSelected: (SearchPlatform) -> Unit = {},
) {
    // Animates between 0 for Tenor and 1 for GIPHY, so the pill's offset and the text colours move
    // together as a fraction of one tab width.
    val offset by animateFloatAsState(if (searchPlatform == SearchPlatform.TENOR) 0f else 1f, label = "offset animation")
    val selectedColor = Color(0xFF1A1A1A)
    val unselectedColor = Color(0xFFE6E6E6)
    // The screen's width less the 16 dp padding on each side, split between the two tabs.
    val halfWidth = (LocalConfiguration.current.screenWidthDp - 32).toFloat() / 2
    val shape = RoundedCornerShape(18.dp)
    Box(
        modifier = modifier.fillMaxWidth().clip(shape).height(36.dp).background(Color(0x14FFFFFF), RectangleShape),
    ) {
        // The pill is offset by the animated fraction times the tab width. On a 392 dp wide screen
        // halfWidth is 180, so the GIPHY pill rests at x = 180 dp. The tab width assumes the
        // caller pads 16 dp on each side, as SearchContent does.
        Box(
            modifier = Modifier
                .offset(x = (offset * halfWidth).dp)
                .clip(shape)
                .height(36.dp)
                .width(halfWidth.dp)
                .background(Color.White, RectangleShape),
        )
        // The Row is composed after the pill, so the labels and their click areas sit on top of
        // it.
        Row(modifier = Modifier.fillMaxWidth().height(36.dp)) {
            // Each label's colour animates separately toward the selected or unselected colour, so
            // the selected label stays readable on the white pill.
            val tenorColor by animateColorAsState(
                if (searchPlatform == SearchPlatform.TENOR) selectedColor else unselectedColor,
                label = "Tenor color animation",
            )
            Box(
                modifier = Modifier.clip(shape).clickable { onPlatformSelected(SearchPlatform.TENOR) }.height(36.dp).width(halfWidth.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text("Tenor", color = tenorColor, style = TextStyles.Subtitle14SemiBold)
            }
            val giphyColor by animateColorAsState(
                if (searchPlatform == SearchPlatform.GIPHY) selectedColor else unselectedColor,
                label = "Giphy color animation",
            )
            Box(
                modifier = Modifier.clip(shape).clickable { onPlatformSelected(SearchPlatform.GIPHY) }.height(36.dp).width(halfWidth.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text("Giphy", color = giphyColor, style = TextStyles.Subtitle14SemiBold)
            }
        }
    }
}

/** The provider's attribution image on a black strip. */
@Composable
fun ItsYouBanner(drawableRes: Int, modifier: Modifier = Modifier) {
    // The strip is a fixed 40 dp high, and the drawable is fitted to 18 dp high inside it, keeping
    // its own proportions.
    Box(
        modifier = modifier.fillMaxWidth().height(40.dp).background(Color.Black, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(drawableRes),
            contentDescription = null,
            modifier = Modifier.height(18.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

/** The memeplates of a category in two staggered columns; a tap picks the memeplate. */
@Composable
fun PlatformSelectorRow(
    items: List<Velsalia>,
    modifier: Modifier = Modifier,
    onItemClick: (Velsalia) -> Unit = {},
) {
    // Keys are memeplate ids, so ids must be unique within the list, since the lazy grid rejects
    // duplicate keys. The 48 dp bottom padding lets the last row scroll clear of the bottom edge.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        state = rememberLazyStaggeredGridState(),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 8.dp, end = 8.dp, bottom = 48.dp),
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(items, key = { it.id }) { velsalia ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(velsalia.aspectRatio.takeIf { it.isFinite() && it > 0f } ?: 1f)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onItemClick(velsalia) }
                    .testTag("memeplate-${velsalia.id}"),
            ) {
                GlideImage(imageModel = { velsalia.smallUrl }, modifier = Modifier.fillMaxSize())
            }
        }
    }
}

/** The paged GIFs in two staggered columns; a GIF not loaded yet keeps a square place. */
@Composable
fun SearchResultsPager(
    searchResult: LazyPagingItems<Gif>,
    modifier: Modifier = Modifier,
    onItemClick: (Gif) -> Unit = {},
) {
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        state = rememberLazyStaggeredGridState(),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Items are addressed by index, and reading searchResult[index] is what tells Paging which
        // items are being viewed, so scrolling near the end loads the next page.
        items(searchResult.itemCount) { index ->
            val gif = searchResult[index]
            // The same guard as the memeplates keeps a bad GIF aspect value from breaking
            // aspectRatio; such a GIF is drawn as a square.
            if (gif != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(gif.aspect.takeIf { it.isFinite() && it > 0f } ?: 1f)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onItemClick(gif) }
                        .testTag("gif-${gif.id}"),
                ) {
                    GlideImage(imageModel = { gif.thumbnailGifUrl }, modifier = Modifier.fillMaxSize())
                }
            } else {
                // A slot whose item is still null keeps a square of column width, so the grid does
                // not jump when the GIF arrives.
                Box(modifier = Modifier.aspectRatio(1f).fillMaxWidth())
            }
        }
    }
}
