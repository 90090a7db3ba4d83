/*
 * Drives the TV browse screen in Robolectric's television configuration after
 * TvSupport.logInToBrowse has logged in, with a LocalServer started before each test and stopped
 * after it. Rows of the browse fragment's adapter are reached by position (3 devices, 4 profile, 5
 * general). Items are clicked through the fragment's item-view click listener, with null for the
 * view holders. Remote navigation goes through TvSupport.moveTo and press with key codes. Dialogs
 * are read with ShadowDialog.getLatestDialog, so each step sees whichever dialog opened last.
 * tearDown resets the sensors before stopping the server.
 */
package com.dalnonix.fitness.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.test.core.app.ApplicationProvider;

import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.fitness.DalnonixApplication;
import com.dalnonix.fitness.HostSupport;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.StartSupport;
import com.dalnonix.fitness.tv.ui.activity.PairingTvActivity;
import com.dalnonix.fitness.tv.ui.dialog.DialogTvLogOut;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvMain;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.registrousuarios.ui.fragments.LoginFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The browse screen as MainTvActivity shows it after a login through the registration module. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DalnonixApplication.class, qualifiers = "television", shadows = HostSupport.Television.class)
public class TvBrowseTest {

    /**
     * The server for the current test; aPhotoFromTheAlbumBecomesTheAvatarOnTheServer reads the
     * uploaded avatar back from its port.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server, and tearDown stops it.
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
        // Headers are read from each ListRow's HeaderItem in adapter order, and the six names and
        // their order must match exactly.
        for (int i = 0; i < rows.size(); i++) headers.add(((ListRow) rows.get(i)).getHeaderItem().getName());
        assertEquals(List.of("Classes", "Tutorials", "FTP tests", "Devices", "Profile", "General"), headers);

        // Classes, tutorials and tests come from the server for the logged user; the devices row ends with
        // "connect my bike".
        TvSupport.idleUntil(() -> ((ListRow) rows.get(0)).getAdapter().size() == 6
                && ((ListRow) rows.get(2)).getAdapter().size() > 0);
        // With no sensor connected, the devices row holds only one item, "connect my bike".
        assertEquals(1, ((ListRow) rows.get(3)).getAdapter().size());
        // The profile row's items equal the integers 5 and 3; openProfile clicks the one at index
        // 1.
        assertEquals(List.of(5, 3), ((ArrayObjectAdapter) ((ListRow) rows.get(4)).getAdapter()).unmodifiableList());
    }

    @Test
    public void logoutAsksAndReturnsToLogin() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        FragmentTvMain browse = TvSupport.logInToBrowse();
        FragmentManager fragments = browse.getParentFragmentManager();
        ListRow general = (ListRow) browse.getAdapter().get(5);
        // Clicks the general row's item at index 1, then idles the main looper so the guided step
        // it opens is added.
        browse.getOnItemViewClickedListener().onItemClicked(null, general.getAdapter().get(1), null, general);
        shadowOf(Looper.getMainLooper()).idle();

        // The cast fails the test if the current guided step is not the logout dialog.
        DialogTvLogOut ask = (DialogTvLogOut) GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(fragments);
        assertEquals(context.getString(R.string.logout_confirmation_dialog_title), ask.getGuidanceStylist().getTitleView().getText().toString());
        ask.onGuidedActionClicked(ask.getActions().get(0)); // confirm
        // The session ends and the registration module shows its start again (on a TV, login).
        TvSupport.idleUntil(() -> fragments.findFragmentById(R.id.frameLayoutContainer) instanceof LoginFragment);
        // Once login shows, no guided step is left on the fragment manager.
        assertNull(GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(fragments));
        // The user leaves the store that the TV screens read.
        assertNull(ManagerDalnonixDataRegistro.getInstance(context).obtenerUsuarioLogado());
    }

    @Test
    public void theProfileRowOpensTheProfileWhoseEditButtonEditsIt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        FragmentTvMain browse = TvSupport.logInToBrowse();
        Dialog profile = openProfile(browse);
        Toolbar toolbar = profile.findViewById(R.id.toolbarView);
        // Edit is the action view of the toolbar menu's first item; wordsColour and fillColour
        // read its text colour and background.
        View edit = toolbar.getMenu().getItem(0).getActionView();
        // Edit's white words read on its fill, which takes another colour under the remote's focus; so do Save's.
        TvSupport.moveTo(edit, KeyEvent.KEYCODE_DPAD_UP);
        // The fill while edit holds focus, kept to compare with its resting fill.
        int focused = fillColour(edit);
        // Pressing down moves focus off edit, so the next reads see its unfocused fill.
        TvSupport.press(edit, KeyEvent.KEYCODE_DPAD_DOWN);
        assertFalse(edit.isFocused());
        // 4.5 is the WCAG minimum contrast ratio for normal text. The words must reach it on both
        // the resting and the focused fill, and the two fills must differ.
        assertTrue(ColorUtils.calculateContrast(wordsColour(edit), fillColour(edit)) >= 4.5);
        assertNotEquals(fillColour(edit), focused);
        assertTrue(ColorUtils.calculateContrast(wordsColour(edit), focused) >= 4.5);

        TvSupport.moveTo(edit, KeyEvent.KEYCODE_DPAD_UP);
        // Enter on edit starts editing; the check that follows covers the item in this state.
        TvSupport.press(edit, KeyEvent.KEYCODE_ENTER);
        assertTrue(ColorUtils.calculateContrast(wordsColour(edit), fillColour(edit)) >= 4.5);
        // The weight row opens a dialog whose spinner is set to position 50 and confirmed. After
        // the save, the stored weight is expected to be 80.
        profile.findViewById(R.id.capaPeso).performClick();
        Dialog weight = ShadowDialog.getLatestDialog();
        ((AppCompatSpinner) weight.findViewById(R.id.spPesoEdit)).setSelection(50);
        weight.findViewById(R.id.botonConfirmar).performClick();
        edit.performClick(); // save
        // Idles until the first menu item is enabled again, then reads the stored user's weight.
        TvSupport.idleUntil(() -> toolbar.getMenu().getItem(0).isEnabled());
        assertEquals(80, ManagerDalnonixDataRegistro.getInstance(context).obtenerUsuarioLogado().getWeight());
    }

    /** The colour that the code paints the item's words in. */
    private static int wordsColour(View item) {
        // Expects Spanned text with at least one ForegroundColorSpan and returns the first span's
        // colour; plain text or no span throws.
        Spanned words = (Spanned) ((TextView) item).getText();
        return words.getSpans(0, words.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    /** The fill that the item draws behind its words in its present state. */
    private static int fillColour(View item) {
        // getCurrent picks the drawable for the view's present state. The cast expects a
        // GradientDrawable, and its solid colour's default value is returned.
        return ((GradientDrawable) item.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** Opens the profile from its browse row; answers the window it shows in. */
    private static Dialog openProfile(FragmentTvMain browse) {
        // Clicks the profile row's item at index 1, then idles so the profile dialog is shown
        // before it is fetched as the latest dialog.
        ListRow profileRow = (ListRow) browse.getAdapter().get(4);
        browse.getOnItemViewClickedListener().onItemClicked(null, profileRow.getAdapter().get(1), null, profileRow);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theProfilesPremiumRowOffersPremiumAndItsActionLeaves() throws Exception {
        Dialog profile = openProfile(TvSupport.logInToBrowse());
        View premium = profile.findViewById(R.id.user_is_premium);
        // Moving down reaches the premium row; Enter on it opens the offer dialog.
        TvSupport.moveTo(premium, KeyEvent.KEYCODE_DPAD_DOWN);
        TvSupport.press(premium, KeyEvent.KEYCODE_ENTER);
        // The unpaid user is offered the subscription.
        Dialog offer = ShadowDialog.getLatestDialog();
        View buy = offer.findViewById(R.id.bGoPremiumWebComprar);
        // Waits until the buy button is actually shown, since the offer's content appears only
        // after idling.
        TvSupport.idleUntil(buy::isShown);

        // Back pressed on the buy button must close the offer while the profile stays open.
        TvSupport.press(buy, KeyEvent.KEYCODE_BACK);
        assertFalse(offer.isShowing());
        // The action button asks, and its Continue leaves the profile.
        View action = profile.findViewById(R.id.accionPrincipalPerfil);
        TvSupport.moveTo(action, KeyEvent.KEYCODE_DPAD_DOWN);
        TvSupport.press(action, KeyEvent.KEYCODE_ENTER);
        // The confirmation dialog's accept button is reached with right and pressed; the profile
        // must then be closed.
        View continueButton = ShadowDialog.getLatestDialog().findViewById(R.id.botonAceptar);
        TvSupport.moveTo(continueButton, KeyEvent.KEYCODE_DPAD_RIGHT);
        TvSupport.press(continueButton, KeyEvent.KEYCODE_ENTER);
        assertFalse(profile.isShowing());
    }

    @Test
    public void aPhotoFromTheAlbumBecomesTheAvatarOnTheServer() throws Exception {
        FragmentTvMain browse = TvSupport.logInToBrowse();
        Dialog profile = openProfile(browse);
        View edit = ((Toolbar) profile.findViewById(R.id.toolbarView)).getMenu().getItem(0).getActionView();
        View avatar = profile.findViewById(R.id.avatarUsuario);
        TvSupport.moveTo(edit, KeyEvent.KEYCODE_DPAD_UP);
        // Enter on edit starts editing, which makes the avatar choosable.
        TvSupport.press(edit, KeyEvent.KEYCODE_ENTER);
        // Down lands on the premium row below the photo, up on the photo, which edit made choosable.
        TvSupport.press(edit, KeyEvent.KEYCODE_DPAD_DOWN);
        TvSupport.moveTo(avatar, KeyEvent.KEYCODE_DPAD_UP);
        TvSupport.press(avatar, KeyEvent.KEYCODE_ENTER);
        // The picker dialog that the avatar opens; its album button is reached with down and
        // pressed.
        View album = ShadowDialog.getLatestDialog().findViewById(R.id.botonAlbum);
        TvSupport.moveTo(album, KeyEvent.KEYCODE_DPAD_DOWN);
        TvSupport.press(album, KeyEvent.KEYCODE_ENTER);

        // The album answers the TV activity with the picked image; the editor's Save uploads the square crop.
        Activity activity = browse.requireActivity();
        // A 64 × 48 PNG in the cache directory acts as the picked image. Because it is not square,
        // the final width-equals-height check shows that a cropped image reached the server.
        File image = new File(activity.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", image);
        // The album press must have started an activity for result with request code 1002, and its
        // result is delivered with the file's URI.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Idles until the latest dialog is the image editor with its save button.
        TvSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_profile_user_save_image) != null);
        Dialog editor = ShadowDialog.getLatestDialog();
        View save = editor.findViewById(R.id.dialog_profile_user_save_image);
        TvSupport.moveTo(save, KeyEvent.KEYCODE_DPAD_RIGHT);
        TvSupport.press(save, KeyEvent.KEYCODE_ENTER);
        // After the editor closes, the avatar is fetched from the server under the logged user's
        // uuid and must be square.
        TvSupport.idleUntil(() -> !editor.isShowing());
        String uuid = ManagerDalnonixDataRegistro.getInstance(activity).obtenerUsuarioLogado().getUuid();
        BufferedImage served = ImageIO.read(new URL("http://localhost:" + server.port() + "/files/avatars/" + uuid + ".png"));
        assertEquals(served.getWidth(), served.getHeight());
    }

    @Test
    public void theDevicesRowListsTheConnectedSensorsAndOpensPairing() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        FragmentTvMain browse = TvSupport.logInToBrowse();
        // Prepares Bluetooth for the scan. One second of looper time lets the scan find devices,
        // and each found device of type 16 is then connected.
        StartSupport.INSTANCE.phoneBluetooth(context);
        ManagerDalnonixSensors sensors = ManagerDalnonixSensors.getInstance(context);
        sensors.startScan();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (b.a.d.p.DalnonixDevice device : sensors.getFoundDevices()) {
            if (device.getType() == 16) sensors.connect(device);
        }
        // Two more seconds of looper time let the connection reach the devices row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ListRow devices = (ListRow) browse.getAdapter().get(3);
        // The row now holds the connected type-16 sensor first and the pairing item last, two
        // items in all.
        assertEquals(2, devices.getAdapter().size());
        assertEquals(16, ((b.a.d.p.DalnonixDevice) devices.getAdapter().get(0)).getType());
        // The connected sensor opens nothing; the last item ("connect my bike") opens pairing.
        browse.getOnItemViewClickedListener().onItemClicked(null, devices.getAdapter().get(0), null, devices);
        // Clicking the connected sensor starts no activity, while clicking the last item starts
        // PairingTvActivity.
        assertNull(shadowOf(browse.requireActivity()).getNextStartedActivity());
        browse.getOnItemViewClickedListener().onItemClicked(null, devices.getAdapter().get(1), null, devices);
        assertEquals(PairingTvActivity.class.getName(),
                shadowOf(browse.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
