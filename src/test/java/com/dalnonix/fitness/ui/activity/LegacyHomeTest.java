/*
 * Drives MainActivity through Robolectric against a LocalServer that each test starts in setUp and
 * stops in tearDown, with the demo user logged in and stored before any screen is built. Each test
 * first sets the welcome and tour flags, then builds the activity. It idles the main looper or
 * polls with waitFor until the server's answers reach the views, and finds fragments by tag in the
 * activity's manager or in FragmentMain's child manager. Two helpers read the applied-filter chip
 * row and send a finger's tap to a chip's close icon. tearDown resets the process-wide sensor
 * manager and lets its work run before the server goes.
 */
package com.dalnonix.fitness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dalnonix.fitness.ui.activity.LegacySupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.ui.adapter.ClasesAdapter;
import com.dalnonix.fitness.ui.fragment.FragmentMain;
import com.dalnonix.fitness.ui.fragment.dialog.FragmentDialogFiltroClases;
import com.dalnonix.fitness.ui.fragment.dialog.tour.FragmentTour;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.google.android.material.chip.Chip;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import com.dalnonix.fitness.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import b.a.d.ManagerDalnonixSensors;

/**
 * The legacy home: MainActivity hosting the welcome pager and then FragmentMain (class grid,
 * filters, app tour), against the local stand-in server with the demo user logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyHomeTest {

    /**
     * A new server for each test; its port builds the avatar URL in setUp.
     */
    private LocalServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StartSupport.INSTANCE.startServer();
        // The application context, shared by the flags, the store and the sensor manager the tests
        // touch.
        context = ApplicationProvider.getApplicationContext();
        String base = "http://localhost:" + server.port();
        // The user comes back from LegacySupport.logIn; the avatar URL is set on it and then
        // saved, so screens that read the stored user load the avatar from this test's server.
        DalnonixUser logged = LegacySupport.logIn(context);
        logged.setAvatarUrl(base + "/avatar.png");
        ManagerDalnonixDataRegistro.getInstance(context).guardarUsuario(logged);
    }

    @After
    public void tearDown() {
        // The sensor manager is one per process, so a device connected by one test would still be
        // there in the next without this reset.
        ManagerDalnonixSensors.getInstance(context).reset();
        // Moving the looper clock a second runs what the reset posted while the server is still
        // up; the server stops only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.stop();
    }

    // The class grid shares the screen with the toolbar, the banner and the filter row above it:
    // a phone's height leaves it room under the test host's text metrics.
    @Test @Config(qualifiers = "h640dp")
    public void welcomeLeadsToTheClassGridAndFiltersNarrowIt() {
        // The tour is off so no FragmentTour sits over the grid; the welcome flag keeps its
        // default, which the next assert shows brings FragmentWellcome first.
        DalnonixUtilFitness.setShouldShowOnTour(context, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FragmentWellcome"));
        // The first page's button reads Skip before any page change.
        assertEquals(context.getString(R.string.wellcome_get_skip), ((TextView) activity.findViewById(R.id.botonGetStarted)).getText().toString());

        // Leaving the welcome replaces it with FragmentMain; the idle lets that transaction commit
        // before the lookup by tag.
        activity.findViewById(R.id.botonGetStarted).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentMain home = (FragmentMain) activity.getSupportFragmentManager().findFragmentByTag("FragmentMain");
        RecyclerView grid = activity.findViewById(R.id.listadoClases);
        ClasesAdapter adapter = (ClasesAdapter) grid.getAdapter();
        // Polls until the adapter reports view type 1 at position 0; the count read next is the
        // unfiltered total that the filtered list must later undercut.
        waitFor(() -> adapter.getItemViewType(0) == 1);
        int all = adapter.getDalnonixClasesFitness().size();
        LegacySupport.assertTapTargetsShowAWord(activity.getWindow().getDecorView());

        Toolbar toolbar = activity.findViewById(R.id.toolbarView);
        // Runs the Filters action as if it were chosen; the idle then commits the dialog fragment,
        // which FragmentMain adds to its own child manager rather than the activity's.
        toolbar.getMenu().performIdentifierAction(R.id.menu_filtros, 0);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentDialogFiltroClases filtros = (FragmentDialogFiltroClases) home.getChildFragmentManager().findFragmentByTag("FragmentDialogFiltroClases");
        LegacySupport.assertTapTargetsShowAWord(filtros.getDialog().getWindow().getDecorView());
        ((Chip) filtros.getView().findViewById(R.id.idiomaEn)).setChecked(true);
        filtros.getView().findViewById(R.id.botonAplicarFiltros).performClick();

        // All three parts are needed: the null and empty checks keep an empty list met during a
        // reload from passing, and being smaller than all shows the filter took effect; with 10
        // classes before and 4 in English, the wait ends at 4.
        waitFor(() -> adapter.getDalnonixClasesFitness() != null && !adapter.getDalnonixClasesFitness().isEmpty()
                && adapter.getDalnonixClasesFitness().size() < all);
        // Every class left after the filter must carry the language code en.
        for (DalnonixClaseFitness clase : new ArrayList<>(adapter.getDalnonixClasesFitness())) {
            assertEquals("en", clase.getLanguage());
        }
    }

    // The toolbar's actions read their words, and the Devices icon tells no device from a connected one; the filter
    // dialog covers the home and a finger on its back arrow closes it. Applied filters show as chips with their words
    // side by side: a finger on a chip's body leaves it as it is, on its close icon removes that filter, on the clear
    // chip's all of them.
    @Test @Config(qualifiers = "h640dp") @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appliedFiltersShowAsChipsThatAFingerRemoves() {
        // Both flags off, so the activity goes straight to FragmentMain with no welcome and no
        // tour.
        DalnonixUtilFitness.setShouldShowWellcome(context, false);
        DalnonixUtilFitness.setShouldShowOnTour(context, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentMain home = (FragmentMain) activity.getSupportFragmentManager().findFragmentByTag("FragmentMain");
        Toolbar toolbar = activity.findViewById(R.id.toolbarView);
        assertEquals("Filters", toolbar.getMenu().findItem(R.id.menu_filtros).getTitle().toString());
        assertEquals("Devices", toolbar.getMenu().findItem(R.id.menu_conectar_dispositivos).getTitle().toString());
        // With the toolbar's Filters action shown, the floating filters button stays hidden.
        assertFalse(activity.findViewById(R.id.floating_filters_button).isShown());
        // A popup inflating menu_home gives the Devices icon as the menu resource declares it, the
        // baseline the toolbar's drawn icons are compared with.
        PopupMenu menuHome = new PopupMenu(activity, toolbar);
        menuHome.inflate(R.menu.menu_home);
        Bitmap first = LegacySupport.drawn(menuHome.getMenu().findItem(R.id.menu_conectar_dispositivos).getIcon());
        // The action's icon is its first compound drawable, drawn here before any sensor is
        // connected.
        Bitmap none = LegacySupport.drawn(((ActionMenuItemView) toolbar.findViewById(R.id.menu_conectar_dispositivos)).getCompoundDrawables()[0]);
        LegacySupport.connectSensor(context, 1);
        Bitmap connected = LegacySupport.drawn(((ActionMenuItemView) toolbar.findViewById(R.id.menu_conectar_dispositivos)).getCompoundDrawables()[0]);
        // The three bitmaps must differ pairwise: the toolbar icon with no device is not the
        // resource's, and the icon with a device differs from both.
        assertFalse("Devices icon", none.sameAs(first) || connected.sameAs(first) || connected.sameAs(none));

        // StartSupport.tap sends a finger's tap, so the dialog opens through the same touch path a
        // user takes.
        StartSupport.INSTANCE.tap(toolbar.findViewById(R.id.menu_filtros));
        FragmentDialogFiltroClases filtros = (FragmentDialogFiltroClases) home.getChildFragmentManager().findFragmentByTag("FragmentDialogFiltroClases");
        LegacySupport.assertCoversTheScreenBeneath(filtros);
        assertEquals("Filters", ((Toolbar) filtros.requireView().findViewById(R.id.toolbarView)).getTitle().toString());
        assertEquals("Duration", ((TextView) filtros.requireView().findViewById(R.id.tituloDuracion)).getText().toString());
        ArrayList<View> back = new ArrayList<>();
        // The back arrow has no id to find it by; its content description Close does, and the
        // first match is tapped.
        filtros.requireView().findViewsWithText(back, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        StartSupport.INSTANCE.tap(back.get(0));
        // A null lookup shows the dialog was dismissed and removed from the child manager, not
        // just hidden.
        assertNull(home.getChildFragmentManager().findFragmentByTag("FragmentDialogFiltroClases"));

        StartSupport.INSTANCE.tap(toolbar.findViewById(R.id.menu_filtros));
        View dialog = ((FragmentDialogFiltroClases) home.getChildFragmentManager().findFragmentByTag("FragmentDialogFiltroClases")).requireView();
        StartSupport.INSTANCE.tap(dialog.findViewById(R.id.idiomaEs));
        StartSupport.INSTANCE.tap(dialog.findViewById(R.id.idiomaEn));
        StartSupport.INSTANCE.tap(dialog.findViewById(R.id.botonAplicarFiltros));
        RecyclerView chips = activity.findViewById(R.id.contenedorFiltrosClases);
        // chipTexts counts only chips wholly inside the row, so the wait ends once Clear, Spanish
        // and English all lie in full view in that order.
        waitFor(() -> chipTexts(chips).equals(List.of("Clear", "Spanish", "English")));
        // Taps on the bodies of the Clear and Spanish chips must leave each unchecked; the next
        // assert shows they removed nothing either.
        for (int i : new int[] {0, 1}) {
            Chip chip = chips.getChildAt(i).findViewById(R.id.chipFilter);
            StartSupport.INSTANCE.tap(chip);
            assertFalse(chip.getText() + " checked", chip.isChecked());
        }
        assertEquals(List.of("Clear", "Spanish", "English"), chipTexts(chips));
        // The close icon of English, the third chip, removes only that filter.
        tapCloseIcon(chips.getChildAt(2).findViewById(R.id.chipFilter));
        waitFor(() -> chipTexts(chips).equals(List.of("Clear", "Spanish")));
        // The close icon of the Clear chip removes every filter, and the row itself is then
        // hidden.
        tapCloseIcon(chips.getChildAt(0).findViewById(R.id.chipFilter));
        assertFalse(chips.isShown());
    }

    /** The words of the chips that lie wholly in the row, in order. */
    private static List<String> chipTexts(RecyclerView row) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            View item = row.getChildAt(i);
            // A chip cut off by the row's edges is skipped: in a row 1000 wide, a chip from 950 to
            // 1100 is left out.
            if (item.getLeft() >= 0 && item.getRight() <= row.getWidth()) texts.add(((Chip) item.findViewById(R.id.chipFilter)).getText().toString());
        }
        return texts;
    }

    /**
     * A finger's tap on the chip's close icon, at the chip's end, sent to its window as StartSupport.tap sends one. The
     * chip is drawn first, as a screen's frame draws it: the chip finds its close icon in its drawn background.
     */
    private static void tapCloseIcon(Chip chip) {
        // Moving the clock 50 ms runs what layout posted before the chip is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The bitmap matches the chip's size; it is only drawn into and then dropped.
        chip.draw(new Canvas(Bitmap.createBitmap(chip.getWidth(), chip.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        chip.getLocationInWindow(at);
        // The close icon's centre from the chip's right edge: with the chip at 100 and 200 wide,
        // end padding 8, close icon end padding 4 and icon size 18, x = 100 + 200 - 8 - 4 - 9 =
        // 279; the size is a float, so the halving keeps its fraction.
        float x = at[0] + chip.getWidth() - chip.getChipEndPadding() - chip.getCloseIconEndPadding() - chip.getCloseIconSize() / 2;
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one time and point, the chip's vertical middle in window
            // coordinates; sent to the root view, the hierarchy routes them to the chip as for a
            // real touch.
            chip.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, at[1] + chip.getHeight() / 2f, 0));
        }
        // The idle runs the filter removal the tap started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAppTourPagesThroughItsSteps() {
        DalnonixUtilFitness.setShouldShowWellcome(context, false);
        // The tour flag on, with the welcome off, makes FragmentMain add FragmentTour to its child
        // manager.
        DalnonixUtilFitness.setShouldShowOnTour(context, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("FragmentMain");
        FragmentTour tour = (FragmentTour) home.getChildFragmentManager().findFragmentByTag("FragmentTour");
        assertNotNull(tour);
        // The first step's button reads Close before any page change.
        assertEquals(context.getString(R.string.tour_boton_cerrar), ((TextView) tour.getView().findViewById(R.id.bottonCloseTour)).getText().toString());
        ViewPager pages = tour.getView().findViewById(R.id.paginasTour);
        // Only the last step has an action; the first shows no button that does nothing.
        assertFalse(StartSupport.INSTANCE.texts(pages, true, new ArrayList<>()).contains("Next"));
        // The tour has exactly four steps.
        int steps = pages.getAdapter().getCount();
        assertEquals(4, steps);
        // Jumping to the last step; the idle runs the page change before its button is tapped.
        pages.setCurrentItem(steps - 1);
        shadowOf(Looper.getMainLooper()).idle();
        tour.getView().findViewById(R.id.bottonCloseTour).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tour's close button on the last step removes FragmentTour from FragmentMain's child
        // manager.
        assertTrue(home.getChildFragmentManager().findFragmentByTag("FragmentTour") == null);
    }
}
