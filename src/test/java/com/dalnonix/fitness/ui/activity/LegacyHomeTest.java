package com.dalnonix.fitness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.dalnonix.fitness.ui.activity.LegacySupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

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

import java.util.ArrayList;

import localserver.LocalServer;
import com.dalnonix.fitness.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The legacy home: MainActivity hosting the welcome pager and then FragmentMain (class grid,
 * filters, app tour), against the local stand-in server with the demo user logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyHomeTest {

    private LocalServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StartSupport.INSTANCE.startServer();
        context = ApplicationProvider.getApplicationContext();
        String base = "http://localhost:" + server.port();
        DalnonixUser logged = LegacySupport.logIn(context);
        logged.setAvatarUrl(base + "/avatar.png");
        ManagerDalnonixDataRegistro.getInstance(context).guardarUsuario(logged);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The class grid shares the screen with the toolbar, the banner and the filter row above it:
    // a phone's height leaves it room under the test host's text metrics.
    @Test @Config(qualifiers = "h640dp")
    public void welcomeLeadsToTheClassGridAndFiltersNarrowIt() {
        DalnonixUtilFitness.setShouldShowOnTour(context, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FragmentWellcome"));
        // The first page's button reads Skip before any page change.
        assertEquals(context.getString(R.string.wellcome_get_skip), ((TextView) activity.findViewById(R.id.botonGetStarted)).getText().toString());

        activity.findViewById(R.id.botonGetStarted).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentMain home = (FragmentMain) activity.getSupportFragmentManager().findFragmentByTag("FragmentMain");
        RecyclerView grid = activity.findViewById(R.id.listadoClases);
        ClasesAdapter adapter = (ClasesAdapter) grid.getAdapter();
        waitFor(() -> adapter.getItemViewType(0) == 1);
        int all = adapter.getDalnonixClasesFitness().size();
        LegacySupport.assertTapTargetsShowAWord(activity.getWindow().getDecorView());

        Toolbar toolbar = activity.findViewById(R.id.toolbarView);
        toolbar.getMenu().performIdentifierAction(R.id.menu_filtros, 0);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentDialogFiltroClases filtros = (FragmentDialogFiltroClases) home.getChildFragmentManager().findFragmentByTag("FragmentDialogFiltroClases");
        LegacySupport.assertTapTargetsShowAWord(filtros.getDialog().getWindow().getDecorView());
        ((Chip) filtros.getView().findViewById(R.id.idiomaEn)).setChecked(true);
        filtros.getView().findViewById(R.id.botonAplicarFiltros).performClick();

        waitFor(() -> adapter.getDalnonixClasesFitness() != null && !adapter.getDalnonixClasesFitness().isEmpty()
                && adapter.getDalnonixClasesFitness().size() < all);
        for (DalnonixClaseFitness clase : new ArrayList<>(adapter.getDalnonixClasesFitness())) {
            assertEquals("en", clase.getLanguage());
        }
    }

    @Test
    public void theAppTourPagesThroughItsSteps() {
        DalnonixUtilFitness.setShouldShowWellcome(context, false);
        DalnonixUtilFitness.setShouldShowOnTour(context, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("FragmentMain");
        FragmentTour tour = (FragmentTour) home.getChildFragmentManager().findFragmentByTag("FragmentTour");
        assertNotNull(tour);
        // The first step's button reads Close before any page change.
        assertEquals(context.getString(R.string.tour_boton_cerrar), ((TextView) tour.getView().findViewById(R.id.bottonCloseTour)).getText().toString());
        ViewPager pages = tour.getView().findViewById(R.id.paginasTour);
        int steps = pages.getAdapter().getCount();
        assertEquals(4, steps);
        pages.setCurrentItem(steps - 1);
        shadowOf(Looper.getMainLooper()).idle();
        tour.getView().findViewById(R.id.bottonCloseTour).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getChildFragmentManager().findFragmentByTag("FragmentTour") == null);
    }
}
