/*
 * Settings screen. onCreate resolves the session and user repository from the injected session
 * manager and the launching intent, binds the layout's views and wires each row to a dialog,
 * another activity, a link or a preference. The premium row follows the current session in
 * onCreate and on every resume, and beta-only rows follow a flag that repeated taps on the version
 * row flip. Logout is driven by the registration manager's action callback, which ends the session
 * and restarts the task at the login screen.
 */
package com.dalnonix.fitness.ui.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.basic.CoroutineHelpers;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.domain.entity.DalnonixUser;
import com.dalnonix.fitness.domain.entity.UserSession;
import com.dalnonix.fitness.domain.repository.UserRepository;
import com.dalnonix.fitness.service.DIUserSessionManager;
import com.dalnonix.fitness.ui.UserSessionManagerHelperKt;
import com.dalnonix.fitness.ui.auth.AuthActivity;
import com.dalnonix.fitness.ui.fragment.dialog.FragmentDialogGoPremiumWeb;
import com.dalnonix.fitness.ui.fragment.dialog.FragmentDialogRateApp;
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios;
import com.dalnonix.registrousuarios.model.RegistroUserManager;
import com.dalnonix.registrousuarios.ui.fragments.dialog.BackFromProfile;
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment;

import kotlinx.coroutines.flow.StateFlow;

public class SettingsActivity extends Hilt_SettingsActivity {
    DalnonixUser dalnonixUser;
    /**
     * Filled by injection when the context becomes available, which happens inside super.onCreate,
     * so code may read it only after that call.
     */
    public DIUserSessionManager userSessionManager;
    public RegistroUserManager registroUserManager;

    private UserRepository userRepository;
    /**
     * Each premium check calls getValue() at that moment, so it sees the session the flow holds
     * then rather than a copy taken in onCreate.
     */
    public StateFlow<UserSession> userSession;

    private View linePremium;
    private RelativeLayout myProfile, goPremium, settingInfoBillingUser, syncSettings;
    private LinearLayout settingAudioOnly;
    private View settingAudioOnlyDivider;
    private RelativeLayout settingRate;

    /**
     * Taps on the version row since the last toggle; kept per instance, so it restarts at 0
     * whenever the activity is recreated.
     */
    private int touchsBetaFeatures = 0;
    /**
     * Shows the audio-only row, its divider and the billing-info row when beta features are on,
     * and hides all three otherwise; GONE also frees their layout space. Needs the view fields
     * bound in onCreate.
     */
    private void refreshFeaturesBeta() {
        if (DalnonixUtilFitness.isBetaFeaturesEnable(SettingsActivity.this)) {
            settingAudioOnly.setVisibility(View.VISIBLE);
            settingAudioOnlyDivider.setVisibility(View.VISIBLE);
            settingInfoBillingUser.setVisibility(View.VISIBLE);
            Log.v("DALNONIX_FITNESS", "Las beta features están habilitadas!");
        } else {
            settingAudioOnly.setVisibility(View.GONE);
            settingAudioOnlyDivider.setVisibility(View.GONE);
            settingInfoBillingUser.setVisibility(View.GONE);
            Log.v("DALNONIX_FITNESS", "Las beta features están deshabilitadas...");
        }
    }

    /**
     * Opens the URI from the settings_contact_url resource with a VIEW intent, so whichever app
     * handles that URI takes over.
     */
    private void sendEmail() {
        final String emailPackage = "android.intent.action.VIEW";
        Intent emailIntent = new Intent(emailPackage, Uri.parse(getString(R.string.settings_contact_url)));
        startActivity(emailIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        configureDefaultOrientation();
        super.onCreate(savedInstanceState);

        // The injected manager is first used here, after super.onCreate has fired the callback
        // that injects it. Both the session and the repository are derived from it together with
        // the launching intent.
        userSession = UserSessionManagerHelperKt.getUserSession(userSessionManager, getIntent());
        userRepository = UserSessionManagerHelperKt.getUserRepository(userSessionManager, getIntent());

        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarView));

        RelativeLayout settingComentarios = findViewById(R.id.settingComentarios);
        RelativeLayout settingCondiciones = findViewById(R.id.settingCondiciones);
        RelativeLayout settingPrivacidad = findViewById(R.id.settingPrivacidad);
        myProfile = findViewById(R.id.my_profile);
        linePremium = findViewById(R.id.line_premium);
        settingInfoBillingUser = findViewById(R.id.settingInfoBillingUser);
        settingAudioOnly = findViewById(R.id.settingAudioOnly);
        settingAudioOnlyDivider = findViewById(R.id.settingAudioOnlyDivider);
        settingRate = findViewById(R.id.settingRate);
        goPremium = findViewById(R.id.settings_premium);
        syncSettings = findViewById(R.id.settings_sync);
        SwitchCompat switchAudioOnly = findViewById(R.id.switchAudioOnly);
        TextView versionApp = findViewById(R.id.versionApp);

        dalnonixUser = userRepository.getLoggedUserBlocking();

        goPremium.setOnClickListener(view -> {
            FragmentDialogGoPremiumWeb premiumDialog = new FragmentDialogGoPremiumWeb();
            premiumDialog.show(getSupportFragmentManager(), "FragmentDialogPremium");
        });

        // For a premium session both the premium row and its line are hidden; otherwise the row is
        // shown. onResume repeats this check.
        if (DalnonixUtilFitness.isUserPremium(this, userSession.getValue())) {
            goPremium.setVisibility(View.GONE);
            linePremium.setVisibility(View.GONE);
        } else {
            goPremium.setVisibility(View.VISIBLE);
        }

        settingRate.setOnClickListener(view -> {
            FragmentDialogRateApp rateApp = new FragmentDialogRateApp();
            rateApp.show(getSupportFragmentManager(), "FragmentDialogRateApp");
        });

        syncSettings.setOnClickListener(v -> {
            Intent intent = new Intent(SettingsActivity.this, SettingsSyncActivity.class);
            // Stores the current session in the intent for the next screen. The premium extra is
            // put only when true, so for other users the key is absent rather than false.
            UserSessionManagerHelperKt.setUserSession(userSession.getValue(), intent);

            if (DalnonixUtilFitness.isUserPremium(this, userSession.getValue())) {
                intent.putExtra("premium", true);
            }
            startActivity(intent);
        });

        myProfile.setOnClickListener(v -> {
            // Handle clicks for myProfile
            ProfileUserFragment profileUserFragment = new ProfileUserFragment();
            profileUserFragment = ProfileUserFragment.Companion.getInstance(getResources().getString(R.string.menu_navegacion_logout));
            profileUserFragment.setBackListener(new BackFromProfile() {
                @Override
                public void onBackFromProfile() {
                    // Leaving the profile closes the settings screen as well.
                    finish();
                }

                @Override
                public void onShowPremium() {
                    // Checked when the request arrives, so a user who became premium in the
                    // meantime gets no dialog.
                    if (!DalnonixUtilFitness.isUserPremium(SettingsActivity.this, userSession.getValue())) {
                        FragmentDialogGoPremiumWeb premiumDialog = new FragmentDialogGoPremiumWeb();
                        premiumDialog.show(getSupportFragmentManager(), "FragmentDialogPremium");
                    }
                }
            });
            profileUserFragment.show(getSupportFragmentManager(), "ProfileUserFragment");
        });

        // Built from this activity and the injected RegistroUserManager; of the listener's
        // callbacks only onAction acts.
        ManagerDalnonixRegistroUsuarios mManagerDalnonixRegistroUsuarios = ManagerDalnonixRegistroUsuarios.getInstance(this, registroUserManager);
        mManagerDalnonixRegistroUsuarios.setOnRegisterUsuarioListener(new ManagerDalnonixRegistroUsuarios.OnRegisterUsuarioListener() {
            @Override
            public void onUserLogin() {

            }

            @Override
            public void onAction(String action) {
                if ("action_profile_user_cta".equals(action)) {
                    try {
                        // runBlocking holds this thread until logOutUser returns, so the login
                        // screen starts only after the session is ended or the call is cancelled.
                        CoroutineHelpers.runBlocking((continuation) -> {
                            return userSessionManager.logOutUser(userSession.getValue(), continuation);
                        });
                    } catch (java.util.concurrent.CancellationException ignored) {
                        // an interrupted logout still leads to the login screen
                    }

                    Intent intent = AuthActivity.Companion.createIntentAux(SettingsActivity.this);
                    // NEW_TASK with CLEAR_TASK removes every activity in the current task, this
                    // one included, so Back from the login screen cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    SettingsActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onUserBioProfileNoComplete() {
            }

            @Override
            public void onUserBioProfileComplete() {

            }


            @Override
            public void onUserLogout() {

            }
        });

        settingComentarios.setOnClickListener(v -> sendEmail());

        settingCondiciones.setOnClickListener(v -> DalnonixUtilFitness.openURL(SettingsActivity.this, getString(R.string.settings_conditions_url)));

        settingPrivacidad.setOnClickListener(v -> DalnonixUtilFitness.openURL(SettingsActivity.this, getString(R.string.settings_privacy_url)));

        settingInfoBillingUser.setOnClickListener(v -> {
            // Handle clicks for settingInfoBillingUser
        });

        // The stored state is set before the listener is attached, so restoring it does not write
        // the value back. Later toggles are saved at once.
        switchAudioOnly.setChecked(DalnonixUtilFitness.isVideoAudioOnlyEnable(this));
        switchAudioOnly.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) ->
                DalnonixUtilFitness.setVideoAudioOnlyEnable(SettingsActivity.this, isChecked));

        // Fills the settings_version_app format with a fixed version name and number as its two
        // arguments.
        versionApp.setText(getResources().getString(R.string.settings_version_app, "3.13.2", Integer.valueOf(411)));
        // Ten taps flip the beta flag and reset the counter. While beta is off, taps 8 and 9 show
        // a countdown: tap 8 gives 10 - 8 = 2 more, tap 9 gives 1 more. While beta is on no
        // countdown appears, and the tenth tap turns it off.
        findViewById(R.id.layoutVersion).setOnClickListener(v -> {
            this.touchsBetaFeatures++;
            if (touchsBetaFeatures>=10) {
                if (DalnonixUtilFitness.isBetaFeaturesEnable(SettingsActivity.this)) {
                    Toast.makeText(SettingsActivity.this, "Beta Features disable", Toast.LENGTH_LONG).show();
                    DalnonixUtilFitness.setBetaFeaturesEnable(SettingsActivity.this, false);
                } else {
                    Toast.makeText(SettingsActivity.this, "Beta Features enable", Toast.LENGTH_LONG).show();
                    DalnonixUtilFitness.setBetaFeaturesEnable(SettingsActivity.this, true);
                }
                touchsBetaFeatures = 0;
                refreshFeaturesBeta();
            } else if (touchsBetaFeatures > 7 && !DalnonixUtilFitness.isBetaFeaturesEnable(SettingsActivity.this)) {
                Toast.makeText(SettingsActivity.this, (10 - touchsBetaFeatures + " more for enable beta features"), Toast.LENGTH_LONG).show();
            }
        });

        // Applies the stored beta flag on every creation, once all views are bound.
        refreshFeaturesBeta();
    }

    /**
     * Forwards every result to the registration manager, so the profile it shows here gets the
     * photo picked from the album (1002) or taken with the camera (1003).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first; then the manager gets the same code, result and data
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        ManagerDalnonixRegistroUsuarios.getInstance(this, registroUserManager).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button ends the screen with RESULT_OK and an empty intent, so a
        // caller waiting for a result sees success with no extras.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so a premium change made while another screen was in front
        // shows here.
        if (DalnonixUtilFitness.isUserPremium(this, userSession.getValue())) {
            goPremium.setVisibility(View.GONE);
            linePremium.setVisibility(View.GONE);
        } else {
            goPremium.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
