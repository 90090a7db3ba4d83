/*
 * Builds the dashboard screen with Jetpack Compose. A Scaffold provides a top bar with the user
 * name and a menu button that opens the drawer. Its body is a scrolling column of sections: weekly
 * minutes, an optional third-party connection card, the featured lesson, daily suggestions and
 * recent history. Every section reads its data from StateFlows or paging data on
 * DashboardViewModel and reports clicks back through that view model's onClick methods. Layout
 * choices depend on smallestScreenWidthDp against a 600dp threshold, so the same device keeps one
 * layout in both orientations.
 */
package com.dalnonix.fitness.ui.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.rememberAsyncImagePainter
import com.dalnonix.fitness.R
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.ui.components.atoms.buttons.ButtonSize
import com.dalnonix.fitness.ui.components.atoms.buttons.PrimaryButton
import com.dalnonix.fitness.ui.components.atoms.buttons.SecondaryButton
import com.dalnonix.fitness.ui.components.organisms.fitness.DashboardFeaturedFitnessLesson
import com.dalnonix.fitness.ui.components.organisms.fitness.FitnessActionDashboardCardPreload
import com.dalnonix.fitness.ui.components.organisms.fitness.FitnessLessonCardPreload
import com.dalnonix.fitness.ui.components.organisms.fitness.ZoneStackBlock
import com.dalnonix.fitness.ui.components.theme.DalnonixYellow
import com.dalnonix.fitness.ui.components.theme.FitnessTheme
import kotlinx.coroutines.launch

/**
 * Callers may pass their own drawerState to open or close the drawer from outside; otherwise a
 * remembered closed state is used. drawerContent is handed to the Scaffold unchanged.
 */
@Composable
fun DashboardComposable(
    viewModel: DashboardViewModel,
    modifier: Modifier = Modifier,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    drawerContent: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Remembered once so the same snackbar host survives recomposition and can be bundled into
    // scaffoldState below.
    val snackbarHostState = remember { SnackbarHostState() }
    val configuration = LocalConfiguration.current
    val smallestScreenWidthDp = configuration.smallestScreenWidthDp
    // smallestScreenWidthDp is the smaller screen side, so rotating does not switch shapes; for
    // example, an 800x1280dp tablet reports 800 and gets the 360dp-wide tablet drawer.
    val drawerShape = if (smallestScreenWidthDp >= 600) {
        tabletDrawerShape
    } else {
        MaterialTheme.shapes.medium
    }
    // Keyed on drawerState, so a new ScaffoldState is built only when a different drawer state is
    // passed in; otherwise the drawer position and snackbar host persist across recompositions.
    val scaffoldState = remember(drawerState) { ScaffoldState(drawerState, snackbarHostState) }

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            val userName by viewModel.userName.collectAsState()
            TopAppBar(
                title = { Text(userName ?: "") },
                navigationIcon = {
                    val scope = rememberCoroutineScope()
                    IconButton(onClick = { scope.launch { drawerState.open() } }) {
                        Icon(Icons.Filled.Menu, null)
                    }
                },
                backgroundColor = FitnessTheme.colors.activityBackground,
            )
        },
        drawerContent = drawerContent,
        drawerShape = drawerShape,
        drawerBackgroundColor = FitnessTheme.colors.activityBackground,
        backgroundColor = FitnessTheme.colors.primary100,
        content = { DashboardContent(viewModel, it) },
    )
}

/**
 * paddingValues comes from the Scaffold and keeps the content clear of the top bar.
 */
@Composable
private fun DashboardContent(
    viewModel: DashboardViewModel,
    paddingValues: PaddingValues
) {
    // Modifier order matters: the Scaffold padding is applied outside the scroll so the viewport
    // itself is inset, while the 16dp vertical padding sits inside the scrolled content and
    // scrolls with it.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(vertical = 16.dp)
    ) {
        // Shared by all sections: 16dp on phones, 40dp when the smallest width is at least 600dp.
        val horizontalPadding = if (LocalConfiguration.current.smallestScreenWidthDp < 600) {
            16.dp
        } else {
            40.dp
        }
        // All three flows are collected even when the section is hidden, so a change to any of
        // them recomposes this column.
        val isFitnessMinutesVisible by viewModel.isFitnessMinutesVisible.collectAsState()
        val fitnessMinutes by viewModel.fitnessMinutes.collectAsState()
        val maxDailyFitnessRecommendedMinutes by viewModel.maxFitnessMinutes.collectAsState()
        if (isFitnessMinutesVisible) {
            Column(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
            ) {
                Text(
                    stringResource(R.string.title_minutes_this_week),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = FitnessTheme.colors.primary40,
                    style = FitnessTheme.typography.body.m
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF4D4D4D), RoundedCornerShape(4.dp))
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The divisor is converted to Float, so the progress is a fraction rather than
                    // an integer quotient; for example, 90 minutes of 150 gives 0.6.
                    LinearProgressIndicator(
                        fitnessMinutes / maxDailyFitnessRecommendedMinutes.toFloat(),
                        modifier = Modifier.weight(1f),
                        color = Color.DalnonixYellow
                    )
                    Spacer(Modifier.width(16.dp))
                    // Provides the data text style as the default for the Text below, which
                    // renders the pair as "90/150".
                    CompositionLocalProvider(LocalTextStyle provides FitnessTheme.typography.data.s) {
                        Text("$fitnessMinutes/$maxDailyFitnessRecommendedMinutes")
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }
        val isThirdPartiesSectionVisible by viewModel.isThirdPartiesSectionVisible.collectAsState()
        if (isThirdPartiesSectionVisible) {
            ThirdParties(viewModel, horizontalPadding)
            Spacer(Modifier.height(24.dp))
        }
        Column(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
        ) {
            Text(
                stringResource(R.string.dashboard_highlighted_lesson_title),
                modifier = Modifier.padding(bottom = 16.dp),
                color = FitnessTheme.colors.primary40,
                style = FitnessTheme.typography.data.m
            )
            // Until a featured lesson is loaded this value is null, and the card composables
            // receive null lesson data.
            val featuredFitnessLesson by viewModel.featuredLesson.collectAsState()
            // Phones get a compact card with the small thumbnail. Wider screens get a 468dp-tall
            // featured card with the big thumbnail, instructor avatar and zone blocks.
            if (LocalConfiguration.current.smallestScreenWidthDp < 600) {
                val thumbnailPainter = rememberAsyncImagePainter(featuredFitnessLesson?.lesson?.smallThumbnailUrl)
                FitnessLessonCardPreload(
                    featuredFitnessLesson?.lesson,
                    thumbnailPainter,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { featuredFitnessLesson?.let { viewModel.onClickFeaturedLesson(it) } },
                )
            } else {
                val thumbnailPainter = rememberAsyncImagePainter(featuredFitnessLesson?.lesson?.bigThumbnailUrl)
                val instructorAvatarPainter = rememberAsyncImagePainter(featuredFitnessLesson?.lesson?.instructorAvatar)
                println("featuredLesson zoneInfo: ${featuredFitnessLesson?.zoneInfo}")
                DashboardFeaturedFitnessLesson(
                    featuredFitnessLesson?.lesson,
                    featuredFitnessLesson?.zoneInfo?.let { zoneInfo ->
                        zoneInfo.map {
                            // Because this when is used as a value with no else branch, it must
                            // cover every FitnessZone, so adding a zone requires a new label here.
                            val zone = when (it.zone) {
                                FitnessZone.Zone1 -> "Z1"
                                FitnessZone.Zone2 -> "Z2"
                                FitnessZone.Zone3 -> "Z3"
                                FitnessZone.Zone4 -> "Z4"
                                FitnessZone.Zone5 -> "Z5"
                            }
                            // The !! throws if the theme's zone color map has no entry for this
                            // zone, so every zone must have colors defined.
                            val zoneColors = FitnessTheme.colors.zone[it.zone]!!
                            // Each zoneInfo entry becomes one block carrying its label, regular
                            // zone color, duration and cadence range.
                            ZoneStackBlock(
                                zone,
                                zoneColors.regular,
                                it.duration,
                                it.minCadence,
                                it.maxCadence,
                            )
                        }
                    },
                    thumbnailPainter,
                    instructorAvatarPainter,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(468.dp)
                        .clickable { featuredFitnessLesson?.let { viewModel.onClickFeaturedLesson(it) } }
                )
            }
        }
        Spacer(Modifier.height(24.dp))
        // This column has no horizontal padding; the header row pads itself and the LazyRow uses
        // contentPadding, so cards scroll all the way to the screen edges.
        Column {
            Row(
                modifier = Modifier
                    .padding(start = horizontalPadding, end = horizontalPadding, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.dashboard_daily_suggestion_title),
                    modifier = Modifier.weight(1f),
                    color = FitnessTheme.colors.primary40,
                    style = FitnessTheme.typography.data.m
                )
                // Tapping asks the view model to reload the suggestions, and the new list arrives
                // through dailySuggestionLessons.
                SecondaryButton(
                    text = stringResource(R.string.dashboard_daily_suggestion_reload),
                    icon = painterResource(R.drawable.ic_dalnonix_sync),
                    onClick = viewModel::onClickReloadDailySuggestion,
                    buttonSize = ButtonSize.M,
                    highlighted = false,
                    modifier = Modifier
                        .height(with(LocalDensity.current) { 32.sp.toDp() }),
                    verticalPadding = 4.dp
                )
            }
            // Entries may be null, and each card then gets a null lesson and ignores clicks.
            val dailySuggestion by viewModel.dailySuggestionLessons.collectAsState()
            LazyRow(
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // No key is given, so items are identified by their position in the list.
                items(dailySuggestion) { suggestion ->
                    val thumbnailPainter = rememberAsyncImagePainter(suggestion?.lesson?.smallThumbnailUrl)
                    FitnessLessonCardPreload(
                        suggestion?.lesson,
                        thumbnailPainter,
                        modifier = Modifier
                            .clickable { suggestion?.let { viewModel.onClickDailySuggestionLesson(it) } },
                    )
                }
            }
        }
        Spacer(Modifier.height(24.dp))
        Column(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
        ) {
            Text(
                stringResource(R.string.dashboard_recent_history_title),
                color = FitnessTheme.colors.primary40,
                style = FitnessTheme.typography.data.m
            )
            // Only itemSnapshotList is read, so the history shows the items already loaded, and an
            // empty snapshot shows the empty state below.
            val items = viewModel.recentFitnessActions.collectAsLazyPagingItems()
            // On phones, cards stack one per line inside the scrolling column rather than in a
            // lazy list.
            if (items.itemSnapshotList.isNotEmpty() && LocalConfiguration.current.smallestScreenWidthDp < 600) {
                items.itemSnapshotList.forEach { item ->
                    Spacer(Modifier.height(16.dp))
                    FitnessActionDashboardCardPreload(
                        item?.fitnessAction,
                        modifier = Modifier
                            .clickable { item?.let { viewModel.onClickRecentFitnessAction(it) } }
                    )
                }
            } else if (items.itemSnapshotList.isNotEmpty()) {
                // Two cards per row on wide screens
                val rows = (0 until items.itemSnapshotList.size step 2)
                    .map {
                        // Each row becomes an index range i..i+1; with 5 items the rows are 0..1,
                        // 2..3 and 4..5, and index 5 falls past the end.
                        it..(it + 1)
                    }
                rows.forEach { rowKeys ->
                    Spacer(Modifier.height(16.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        rowKeys.forEach { itemKey ->
                            if (itemKey < items.itemSnapshotList.size) {
                                val item = items.itemSnapshotList[itemKey]
                                // weight(1f) gives both cards in a row equal width; the click
                                // handler is added only for loaded items, so null placeholders are
                                // not clickable.
                                var cardModifier: Modifier = Modifier.weight(1f)
                                if (item != null) {
                                    cardModifier = cardModifier
                                        .clickable { viewModel.onClickRecentFitnessAction(item) }
                                }
                                FitnessActionDashboardCardPreload(
                                    item?.fitnessAction,
                                    modifier = cardModifier
                                )
                            } else {
                                // Fills the missing second slot of an odd last row so the final
                                // card keeps half the width instead of stretching across the row.
                                Spacer(Modifier.weight(1f))
                            }
                        }
                    }
                }
            } else {
                // Shown whenever no history items are loaded; it offers a button that calls
                // onClickTrainNow.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(16.dp))
                    Icon(
                        painterResource(R.drawable.ic_dalnonix_sensors_trainer),
                        null,
                        tint = FitnessTheme.colors.primary30,
                        modifier = Modifier
                            .size(56.dp)
                    )
                    Spacer(Modifier.height(12.dp))
                    Text(
                        stringResource(R.string.dashboard_recent_history_empty_message),
                        color = FitnessTheme.colors.primary30,
                        textAlign = TextAlign.Center,
                        style = FitnessTheme.typography.body.m
                    )
                    Spacer(Modifier.height(24.dp))
                    PrimaryButton(
                        text = stringResource(R.string.dashboard_recent_history_empty_button),
                        onClick = viewModel::onClickTrainNow,
                        highlighted = true,
                        modifier = Modifier
                            .fillMaxWidth(),
                    )
                }
            }
        }
        Spacer(Modifier.height(40.dp))
    }
}

/**
 * Draws a bordered card inviting the user to connect Google Fit or Strava. Each button appears
 * only while its own view model flag is true. Phones stack everything centered; wider screens put
 * the text and the opt-out link on the left and the buttons right-aligned at the bottom.
 */
@Composable
@Suppress("MagicNumber")
private fun ThirdParties(
    viewModel: DashboardViewModel,
    horizontalPadding: Dp,
) {
    val colors = FitnessTheme.colors
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .border(2.dp, colors.primary60, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        // The choice depends on the smallest screen width, not the current orientation.
        val isVertical = LocalConfiguration.current.smallestScreenWidthDp < 600
        if (isVertical) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                ThirdPartiesTitleAndBody()
                Spacer(Modifier.height(16.dp))
                if (viewModel.isThirdPartiesGoogleFitVisible.collectAsState().value) {
                    ThirdPartiesGoogleFit(viewModel)
                    Spacer(Modifier.height(20.dp))
                }

                if (viewModel.isThirdPartiesStravaVisible.collectAsState().value) {
                    ThirdPartiesStrava(viewModel)
                    Spacer(Modifier.height(20.dp))
                }
                ThirdPartiesDoNotShowMore(viewModel)
            }
        } else {
            Row(verticalAlignment = Alignment.Bottom) {
                BoxWithConstraints(Modifier.weight(1f)) {
                    // The text column is capped at 354dp; for example, 500dp of weighted space
                    // yields 354dp, while 300dp yields 300dp.
                    Column(Modifier.width(maxWidth.coerceAtMost(354.dp))) {
                        ThirdPartiesTitleAndBody()
                        // Separates the body text from the opt-out link on wide layouts, where the
                        // link sits at the bottom next to the buttons.
                        Spacer(Modifier.height(52.dp))
                        ThirdPartiesDoNotShowMore(viewModel)
                    }
                }
                Column(horizontalAlignment = Alignment.End) {
                    if (viewModel.isThirdPartiesGoogleFitVisible.collectAsState().value) {
                        ThirdPartiesGoogleFit(viewModel)
                        Spacer(Modifier.height(20.dp))
                    }
                    if (viewModel.isThirdPartiesStravaVisible.collectAsState().value) {
                        ThirdPartiesStrava(viewModel)
                        // On wide layouts Strava is the last button and gets only 4dp below it,
                        // compared with 20dp in the stacked layout.
                        Spacer(Modifier.height(4.dp))
                    }
                }
            }
        }
    }
}

@Composable
private fun ThirdPartiesDoNotShowMore(viewModel: DashboardViewModel) {
    // The underlined text acts as a link; tapping it calls the view model's handler for hiding
    // this section.
    Text(
        stringResource(R.string.dashboard_third_parties_do_not_show_again),
        modifier = Modifier
            .clickable { viewModel.onClickThirdPartiesDoNotShowAgain() },
        color = FitnessTheme.colors.primary10,
        style = FitnessTheme.typography.body.m.copy(textDecoration = TextDecoration.Underline),
    )
}

@Composable
private fun ThirdPartiesGoogleFit(viewModel: DashboardViewModel) {
    // Draws a white button with a fixed, non-localized label that forwards taps to
    // onClickConnectToGoogleFit.
    Button(
        onClick = { viewModel.onClickConnectToGoogleFit() },
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White,
            contentColor = FitnessTheme.colors.primary100,
        ),
        contentPadding = PaddingValues(16.dp),
        content = {
            Text("Google Fit")
        }
    )
}

@Composable
private fun ThirdPartiesStrava(viewModel: DashboardViewModel) {
    // Uses a drawable as the Strava button, scaled to fill the available width, with taps
    // forwarded to onClickConnectToStrava.
    Image(
        painterResource(R.drawable.btn_strava_connectwith_orange),
        null,
        modifier = Modifier
            .clickable { viewModel.onClickConnectToStrava() },
        contentScale = ContentScale.FillWidth,
    )
}

@Composable
private fun ThirdPartiesTitleAndBody() {
    // Has no container of its own, so its two Texts and the spacer are laid out by the caller's
    // Column.
    Text(
        stringResource(R.string.dashboard_third_parties_title),
        modifier = Modifier.fillMaxWidth(),
        color = FitnessTheme.colors.primary40,
        style = FitnessTheme.typography.data.m,
    )
    Spacer(Modifier.height(8.dp))
    Text(
        stringResource(R.string.dashboard_third_parties_body),
        modifier = Modifier.fillMaxWidth(),
        color = FitnessTheme.colors.primary40,
        lineHeight = 24.sp,
        style = FitnessTheme.typography.body.m,
    )
}

// Drawer limited to 360dp wide on tablets
private val tabletDrawerShape = object : Shape {
    // Converts 360dp to pixels with the given density (720px at density 2) and returns a rectangle
    // from the top-left corner with that width and the full incoming height; layoutDirection does
    // not affect it.
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val width = density.run {
            360.dp.toPx()
        }
        val rect = Rect(
            offset = Offset.Zero,
            size.copy(width = width)
        )
        return Outline.Rectangle(rect)
    }
}
