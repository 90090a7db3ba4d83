package com.dalnonix.fitness.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.test.core.app.ApplicationProvider;

import b.a.d.o;

import com.dalnonix.fitness.DalnonixApplication;
import com.dalnonix.fitness.HostSupport;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.StartSupport;
import com.dalnonix.fitness.tv.ui.activity.PairingTvActivity;
import com.dalnonix.fitness.tv.ui.dialog.DialogTvLogOut;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvMain;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.registrousuarios.ui.fragments.LoginFragment;
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The browse screen as MainTvActivity shows it after a login through the registration module. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DalnonixApplication.class, qualifiers = "television", shadows = HostSupport.Television.class)
public class TvBrowseTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = StartSupport.INSTANCE.startServer();
    }

    @After
    public void tearDown() {
        TvSupport.resetSensors(ApplicationProvider.getApplicationContext());
        server.stop();
    }

    @Test
    public void afterLoginTheBrowseScreenShowsItsRows() throws Exception {
        FragmentTvMain browse = TvSupport.logInToBrowse();
        ObjectAdapter rows = browse.getAdapter();
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) headers.add(((ListRow) rows.get(i)).getHeaderItem().getName());
        assertEquals(List.of("Classes", "Tutorials", "FTP tests", "Devices", "Profile", "General"), headers);

        // Classes, tutorials and tests come from the server for the logged user; the devices row ends with
        // "connect my bike".
        TvSupport.idleUntil(() -> ((ListRow) rows.get(0)).getAdapter().size() == 6
                && ((ListRow) rows.get(2)).getAdapter().size() > 0);
        assertEquals(1, ((ListRow) rows.get(3)).getAdapter().size());
        assertEquals(List.of(5, 3), ((ArrayObjectAdapter) ((ListRow) rows.get(4)).getAdapter()).unmodifiableList());
    }

    @Test
    public void logoutAsksAndReturnsToLogin() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        FragmentTvMain browse = TvSupport.logInToBrowse();
        FragmentManager fragments = browse.getParentFragmentManager();
        ListRow general = (ListRow) browse.getAdapter().get(5);
        browse.getOnItemViewClickedListener().onItemClicked(null, general.getAdapter().get(1), null, general);
        shadowOf(Looper.getMainLooper()).idle();

        DialogTvLogOut ask = (DialogTvLogOut) GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(fragments);
        assertEquals(context.getString(R.string.logout_confirmation_dialog_title), ask.getGuidanceStylist().getTitleView().getText().toString());
        ask.onGuidedActionClicked(ask.getActions().get(0)); // confirm
        // The session ends and the registration module shows its start again (on a TV, login).
        TvSupport.idleUntil(() -> fragments.findFragmentById(R.id.frameLayoutContainer) instanceof LoginFragment);
        assertNull(GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(fragments));
        // The user leaves the store that the TV screens read.
        assertNull(ManagerDalnonixDataRegistro.getInstance(context).obtenerUsuarioLogado());
    }

    @Test
    public void theProfileRowOpensTheProfileWhoseEditButtonEditsIt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        FragmentTvMain browse = TvSupport.logInToBrowse();
        ListRow profileRow = (ListRow) browse.getAdapter().get(4);
        browse.getOnItemViewClickedListener().onItemClicked(null, profileRow.getAdapter().get(1), null, profileRow);
        shadowOf(Looper.getMainLooper()).idle();
        ProfileUserFragment profile = (ProfileUserFragment) browse.getChildFragmentManager().findFragmentByTag("ProfileUserFragment");
        Toolbar toolbar = profile.requireView().findViewById(R.id.toolbarView);
        View edit = toolbar.getMenu().getItem(0).getActionView();

        edit.performClick();
        profile.requireView().findViewById(R.id.capaPeso).performClick();
        Dialog weight = ShadowDialog.getLatestDialog();
        ((AppCompatSpinner) weight.findViewById(R.id.spPesoEdit)).setSelection(50);
        weight.findViewById(R.id.botonConfirmar).performClick();
        edit.performClick(); // save
        TvSupport.idleUntil(() -> toolbar.getMenu().getItem(0).isEnabled());
        assertEquals(80, ManagerDalnonixDataRegistro.getInstance(context).obtenerUsuarioLogado().getWeight());
    }

    @Test
    public void theDevicesRowListsTheConnectedSensorsAndOpensPairing() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        FragmentTvMain browse = TvSupport.logInToBrowse();
        StartSupport.INSTANCE.phoneBluetooth(context);
        o sensors = o.a(context);
        sensors.i();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (b.a.d.p.a_2 device : sensors.b()) {
            if (device.d() == 16) sensors.a(device);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ListRow devices = (ListRow) browse.getAdapter().get(3);
        assertEquals(2, devices.getAdapter().size());
        assertEquals(16, ((b.a.d.p.a_2) devices.getAdapter().get(0)).d());
        // The connected sensor opens nothing; the last item ("connect my bike") opens pairing.
        browse.getOnItemViewClickedListener().onItemClicked(null, devices.getAdapter().get(0), null, devices);
        assertNull(shadowOf(browse.requireActivity()).getNextStartedActivity());
        browse.getOnItemViewClickedListener().onItemClicked(null, devices.getAdapter().get(1), null, devices);
        assertEquals(PairingTvActivity.class.getName(),
                shadowOf(browse.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
