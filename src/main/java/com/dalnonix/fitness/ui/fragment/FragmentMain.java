/*
 * Builds the main screen of classes: a side drawer with a user header and an optional premium
 * header, a toolbar with filter, device and cast items, a horizontal strip of active filter chips,
 * a swipe-refreshable grid of fitness classes loaded page by page from the web API, a single
 * banner card, and the guided tour. ClasesViewModel holds the state that must survive view
 * recreation: the filter options, the logged user, the loaded classes and their total, and the
 * sensor manager. onCreateView wires the views and adapters. onViewCreated shows the tour, the
 * Bluetooth or location prompts and the saved-device reconnection. onResume refreshes the banner,
 * the drawer header, Chromecast and the sensor listener, and onPause detaches Chromecast. Filter
 * changes from the dialog or from the chips go into the view model and then through
 * actualizarFiltradoClases, which clears the class adapter; further pages are requested through
 * the adapter's onLoadMoreClases callback using the current options.
 */
package com.dalnonix.fitness.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.a.b.f.ConnectionResponseListener;
import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessOptions;
import com.dalnonix.apiweb.fitness.bean.DalnonixClasesFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClasesViewModel;
import com.dalnonix.fitness.ui.activity.BuscarDispositivosActivity;
import com.dalnonix.fitness.ui.activity.TrainingZonesActivity;
import com.dalnonix.fitness.ui.activity.TutorialsActivity;
import com.dalnonix.fitness.ui.activity.clases.ClaseDetalleActivity;
import com.dalnonix.fitness.ui.activity.miactividad.MiActividadListaActivity;
import com.dalnonix.fitness.ui.activity.settings.SettingsActivity;
import com.dalnonix.fitness.ui.activity.test.TestsActivity;
import com.dalnonix.fitness.ui.adapter.ClasesAdapter;
import com.dalnonix.fitness.ui.adapter.FilterAdapter;
import com.dalnonix.fitness.ui.fragment.dialog.FragmentDialogFiltroClases;
import com.dalnonix.fitness.ui.fragment.dialog.FragmentDialogGoPremiumWeb;
import com.dalnonix.fitness.ui.fragment.dialog.FragmentDialogRateApp;
import com.dalnonix.fitness.ui.fragment.dialog.tour.FragmentTour;
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.HeaderNavigationDalnonixView;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.dialog.DialogDalnonix;
import com.dalnonix.views.manager.DalnonixViewsUtil;
import com.dalnonix.views.manager.ManagerDalnonixImages;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;

/**
 * Main fragment hosting the class list and the app navigation; its view-dependent fields are only
 * set once onCreateView has run.
 */
public class FragmentMain extends Fragment {

    // Instancia
    public static FragmentMain getInstance() {
        // Returns a fresh instance on every call; no arguments are passed to it.
        return new FragmentMain();
    }

    private Toolbar toolbarView;
    /**
     * Class grid, assigned in onCreateView; the load callbacks check it for null before touching
     * the adapter's error state.
     */
    private RecyclerView listadoClases;
    /**
     * Strip with the active filter chips; it is visible only while the filter options exist and
     * report a count greater than zero.
     */
    private RelativeLayout capaFiltrosClases;
    private SwipeRefreshLayout swipeLayoutClases;

    /* Clases */
    private int columnasClases = 1;
    /**
     * Holds the loaded classes and the paging state; getPage() from this adapter decides which
     * page onLoadMoreClases requests next.
     */
    private ClasesAdapter clasesAdapter;
    private FilterAdapter filterAdapter;
    /**
     * One card reused for both the premium banner and the tutorial banner, so at most one of them
     * is visible at a time.
     */
    private MaterialCardView bannerClases;

    // ViewModel
    private ClasesViewModel clasesViewModel;

    /* Navegacion */
    private DrawerLayout drawer_layout;
    /**
     * Drawer list; header index 0 is the user header, and a second header exists only while the
     * premium header is attached.
     */
    private NavigationView navegacionMenu;
    /**
     * Toolbar menu, assigned in onViewCreated; settingMenuDispositivos does nothing while it is
     * still null.
     */
    private Menu menuDispositivos;
    private HeaderNavigationDalnonixView navegacionHeaderViewDalnonix;
    /**
     * Premium header, inflated once in onCreateView and then detached or re-attached by
     * settingMenuNavegacion depending on the user's premium status.
     */
    private View navegacionHeaderGoPremium;

    /**
     * Opens the filter dialog with the current options. When the user applies a selection, the new
     * options are stored in the view model and the chips and list are refreshed.
     */
    private void irFiltrarClases() {
        AnaltyticsManagerFitness.listClassesFilterButton(getContext());

        FragmentDialogFiltroClases filtroFragment = new FragmentDialogFiltroClases();

        filtroFragment.setClaseFitnessOptions(clasesViewModel.getClaseFitnessOptions());
        filtroFragment.setOnFiltrosListener(new FragmentDialogFiltroClases.OnFiltrosListener() {
            @Override
            public void onFiltrosApply(DalnonixClaseFitnessOptions claseFitnessOptions) {
                clasesViewModel.setClaseFitnessOptions(claseFitnessOptions);
                actualizarFiltradoClases();
            }
        });
        // The tag lets the child fragment manager identify this dialog instance.
        filtroFragment.show(getChildFragmentManager(), "FragmentDialogFiltroClases");
    }

    private void irBuscarDispositivos() {
        Intent irBuscarDispositivos = new Intent(getContext(), BuscarDispositivosActivity.class);
        startActivity(irBuscarDispositivos);
    }

    /**
     * Shows the premium banner only when the logged user is not premium and showBannerGoPremium
     * allows it. Otherwise it falls through to the tutorial banner, so dismissing or not needing
     * the premium banner makes the card available for the tutorial.
     */
    private void settingBannerClasesGoPremium() {
        // Activar visibilidad cuando el banner
        if (!DalnonixUtilFitness.isUserPremium(getContext(), ManagerDalnonixDataRegistro.getInstance(getContext()).obtenerUsuarioLogado()) && DalnonixUtilFitness.showBannerGoPremium(getActivity())) {
            // Views are looked up again on each call because both banners share the same card.
            // Each setOnClickListener below replaces the listener the other banner left on the
            // same view.
            TextView txtTextoBanner = (TextViewDalnonix) bannerClases.findViewById(R.id.bannerTextoClases);
            Button btnCancelarBanner = (ButtonDalnonix) bannerClases.findViewById(R.id.bannerClasesCancel);
            LinearLayout llSuccessBanner = (LinearLayout) bannerClases.findViewById(R.id.bannerClasesSuccess);
            AppCompatImageView ivSuccessBannerIcono = (AppCompatImageView) bannerClases.findViewById(R.id.bannerSuccessIcon);
            TextView txtSuccessBannerTexto = (TextViewDalnonix) bannerClases.findViewById(R.id.bannerSuccessText);

            // Texto banner go premium
            ivSuccessBannerIcono.setImageResource(R.drawable.ic_logo_dalnonix_alone);
            llSuccessBanner.setBackgroundResource(R.drawable.selector_bg_solid_yellow);
            txtSuccessBannerTexto.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary));
            txtSuccessBannerTexto.setText(R.string.premium_boton);

            // Textos de nombre usuario
            if (clasesViewModel.getDalnonixUser() != null) {
                // The first name is HTML-encoded before Html.fromHtml, so any markup in it is
                // shown as text. String.valueOf turns a null name into the text "null". With no
                // user, the text is left as it was, possibly the other banner's text.
                txtTextoBanner.setText(Html.fromHtml("<b>" + getString(R.string.banner_go_premium_hello) + " " + TextUtils.htmlEncode(String.valueOf(clasesViewModel.getDalnonixUser().getFirstName())) + "</b>" + getString(R.string.banner_go_premium_text)));
            }

            btnCancelarBanner.setOnClickListener(view -> {
                // Analytics banner clic en dismiss
                AnaltyticsManagerFitness.bannerDismissButton(view.getContext());

                // Stores false through setShowBannerGoPremium, hides the card, then offers the
                // tutorial banner in its place.
                DalnonixUtilFitness.setShowBannerGoPremium(view.getContext(), false);
                bannerClases.setVisibility(View.GONE);

                settingBannerClasesTutorial();
            });
            llSuccessBanner.setOnClickListener(view -> {
                // Analytics banner clic en boton
                AnaltyticsManagerFitness.bannerActionButton(view.getContext(), "premium");

                FragmentDialogGoPremiumWeb fragmentGoPremiumWeb = new FragmentDialogGoPremiumWeb();
                // When the premium web dialog reports back, the banner and the drawer header are
                // both recomputed so they match any change in premium status.
                fragmentGoPremiumWeb.setOnListenerGoPremiumWeb(() -> {
                    settingBannerClasesGoPremium();
                    settingMenuNavegacion();
                });
                // Shown with the child fragment manager, so the dialog is tied to this fragment.
                fragmentGoPremiumWeb.show(getChildFragmentManager(), "FragmentDialogGoPremiumWeb");
            });

            // Mostar banner en pantalla
            bannerClases.setVisibility(View.VISIBLE);
        } else {
            settingBannerClasesTutorial();
        }
    }

    /**
     * Tutorial variant of the same card: black success button, tutorial icon and white text. If
     * showBannerTutorial says no, the card is hidden.
     */
    private void settingBannerClasesTutorial() {
        // Activar visibilidad cuando el banner
        if (DalnonixUtilFitness.showBannerTutorial(getActivity())) {
            TextView txtTextoBanner = (TextViewDalnonix) bannerClases.findViewById(R.id.bannerTextoClases);
            Button btnCancelarBanner = (ButtonDalnonix) bannerClases.findViewById(R.id.bannerClasesCancel);
            LinearLayout llSuccessBanner = (LinearLayout) bannerClases.findViewById(R.id.bannerClasesSuccess);
            AppCompatImageView ivSuccessBannerIcono = (AppCompatImageView) bannerClases.findViewById(R.id.bannerSuccessIcon);
            TextView txtSuccessBannerTexto = (TextViewDalnonix) bannerClases.findViewById(R.id.bannerSuccessText);

            // Texto banner tutorial
            llSuccessBanner.setBackgroundResource(R.drawable.selector_bg_solid_black);
            ivSuccessBannerIcono.setImageResource(R.drawable.ic_menu_tutorial_white);
            txtSuccessBannerTexto.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            txtSuccessBannerTexto.setText(R.string.banner_boton_success);

            // Textos de nombre usuario
            if (clasesViewModel.getDalnonixUser() != null) {
                txtTextoBanner.setText(Html.fromHtml("<b>" + getString(R.string.banner_tutorial_hello) + " " + TextUtils.htmlEncode(String.valueOf(clasesViewModel.getDalnonixUser().getFirstName())) + "</b>" + getString(R.string.banner_tutorial_text)));
            }

            btnCancelarBanner.setOnClickListener(view -> {
                // Analytics banner clic en dismiss
                AnaltyticsManagerFitness.bannerDismissButton(view.getContext());

                // Stores false through setShowBannerTutorial and hides the card; no other banner
                // is offered after this one.
                DalnonixUtilFitness.setShowBannerTutorial(view.getContext(), false);
                bannerClases.setVisibility(View.GONE);
            });
            llSuccessBanner.setOnClickListener(view -> {
                // Analytics banner clic en boton
                AnaltyticsManagerFitness.bannerActionButton(view.getContext(), "tutorial");

                Intent irTutoriales = new Intent(view.getContext(), TutorialsActivity.class);
                startActivity(irTutoriales);
            });

            // Mostar banner en pantalla
            bannerClases.setVisibility(View.VISIBLE);
        } else {
            // Neither banner applies, so the shared card is hidden.
            bannerClases.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the toolbar device icon to "on" when at least one sensor device is connected and to
     * "off" otherwise. It is called from onViewCreated, from onResume, and on each connection
     * change.
     */
    private void settingMenuDispositivos() {
        if (menuDispositivos != null) {
            if (clasesViewModel.getManagerDalnonixSensors().getConnectedDevices().size() > 0) {
                menuDispositivos.findItem(R.id.menu_conectar_dispositivos).setIcon(R.drawable.ic_connection_on);
            } else {
                menuDispositivos.findItem(R.id.menu_conectar_dispositivos).setIcon(R.drawable.ic_connection_off);
            }
        }
    }

    /**
     * Refreshes the drawer header from the logged user stored in ManagerDalnonixDataRegistro. It
     * sets the name, starts an avatar load, and attaches or detaches the premium header. It runs
     * on each onResume and after the premium dialog reports back.
     */
    private void settingMenuNavegacion() {
        if (navegacionMenu != null) {
            DalnonixUser userLoged = ManagerDalnonixDataRegistro.getInstance(getContext()).obtenerUsuarioLogado();
            // The title is the first name, the surname and a right arrow separated by spaces.
            navegacionHeaderViewDalnonix.setUserNavTitle(userLoged.getFirstName() + " " + userLoged.getSurname() + " " + "\u2192");

            // Peticion avatar de usuario
            if (getActivity() != null) {
                FragmentActivity activity = getActivity();
                Uri uriAvatar = Uri.parse(userLoged.getAvatarUrl());
                ManagerDalnonixImages.ImageOptions imageOptions = new ManagerDalnonixImages.ImageOptions();
                // The avatar arrives asynchronously; a null drawable leaves the current avatar in
                // place.
                imageOptions.setOnImagenListener(drawable -> {
                    if (drawable != null) {
                        navegacionHeaderViewDalnonix.setUserAvatarDalnonix(drawable);
                    }
                });
                imageOptions.setForceRefresh(true);
                ManagerDalnonixImages.loadImagen(activity, uriAvatar, imageOptions);
            }

            // Estado Premium del usuario
            try {
                if (getContext() != null) {
                    if (DalnonixUtilFitness.isUserPremium(getContext(), userLoged)) {
                        navegacionMenu.removeHeaderView(navegacionHeaderGoPremium);
                    } else {
                        // The premium header is removed before it is added again, so repeated
                        // calls on each resume never leave two copies in the drawer.
                        navegacionMenu.removeHeaderView(navegacionHeaderGoPremium);
                        navegacionMenu.addHeaderView(navegacionHeaderGoPremium);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the view model's filter options to the chip adapter and to the strip visibility,
     * then clears the class adapter. Called after the dialog applies options and after chips are
     * cleared or removed.
     */
    public void actualizarFiltradoClases() {
        filterAdapter.setClaseFitnessOptions(clasesViewModel.getClaseFitnessOptions());
        if (clasesViewModel.getClaseFitnessOptions() != null && clasesViewModel.getClaseFitnessOptions().getCount() > 0) {
            capaFiltrosClases.setVisibility(View.VISIBLE);
        } else {
            capaFiltrosClases.setVisibility(View.GONE);
        }
        clasesViewModel.setClaseFitnessOptions(clasesViewModel.getClaseFitnessOptions());
        // Clearing discards the loaded pages. Later page requests in onLoadMoreClases read the
        // page from the adapter and the options from the view model.
        clasesAdapter.clearClases();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,@Nullable  Bundle savedInstanceState) {
        View vistaPrincipal = inflater.inflate(R.layout.fragment_clases, container, false);

        // Viewmodel
        clasesViewModel = ViewModelProviders.of(this).get(ClasesViewModel.class);

        // The sensor manager is created only once per view model, so view recreation such as
        // rotation reuses the same manager.
        if (clasesViewModel.getManagerDalnonixSensors() == null) {
            // Sensores dalnonix
            ManagerDalnonixSensors managerSensores = ManagerDalnonixSensors.getInstance(getContext());
            clasesViewModel.setManagerDalnonixSensors(managerSensores);
        }
        clasesViewModel.getManagerDalnonixSensors().setSensorMode(1);
        // Mode is set to 1 and then to 0 in this order, so 0 is the mode left in place.
        clasesViewModel.getManagerDalnonixSensors().setSensorMode(0);
        // Auto-connect is turned off here; reconnecting the saved device is done explicitly in
        // recoverUserDevice.
        clasesViewModel.getManagerDalnonixSensors().setAutoConnect(false);
        clasesViewModel.getManagerDalnonixSensors().setScanTimeout(30000);

        // Altura de la status bar
        View systemBarCustomView = (View) vistaPrincipal.findViewById(R.id.systemBarCustomView);
        // Sizes the spacer view to the status bar height so the toolbar is drawn below the status
        // bar.
        systemBarCustomView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DalnonixViewsUtil.getStatusBarHeight(vistaPrincipal.getContext())));

        // Vista general del toolbar
        toolbarView = (Toolbar) vistaPrincipal.findViewById(R.id.toolbarView);
        // Vista listado navegacion
        navegacionMenu = (NavigationView) vistaPrincipal.findViewById(R.id.navegacionMenu);
        // Vista drawer layout navegacion
        drawer_layout = (DrawerLayout) vistaPrincipal.findViewById(R.id.drawer_layout);

        // Toolbar para los ajustes
        toolbarView.setNavigationIcon(R.drawable.ic_menu_dark);
        toolbarView.setTitle(R.string.clases_title);
        toolbarView.inflateMenu(R.menu.menu_home);
        // The navigation icon opens the drawer from the start edge.
        toolbarView.setNavigationOnClickListener(view -> drawer_layout.openDrawer(GravityCompat.START));
        // Returns true only for the filter and device items; any other item, such as the cast
        // item, returns false so it is left to its default handling.
        toolbarView.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_filtros:
                    irFiltrarClases();
                    return true;
                case R.id.menu_conectar_dispositivos:
                    irBuscarDispositivos();
                    return true;
            }
            return false;
        });

        /* Menu navegacion lateral */
        navegacionHeaderViewDalnonix = new HeaderNavigationDalnonixView(getContext());
        // Inflated with the drawer list as parent only for layout params; it is not attached until
        // addHeaderView is called below.
        navegacionHeaderGoPremium = LayoutInflater.from(getContext()).inflate(R.layout.layout_navegacion_header_premium, navegacionMenu, false);
        navegacionMenu.setItemIconTintList(null);
        // The user header is added first and the premium header second. Tour steps 2 and 3 rely on
        // this when they test getHeaderCount() > 1.
        navegacionMenu.addHeaderView(navegacionHeaderViewDalnonix);
        navegacionMenu.addHeaderView(navegacionHeaderGoPremium);
        // The profile dialog is shown with the activity's fragment manager rather than this
        // fragment's child manager.
        navegacionHeaderViewDalnonix.setOnClickListener(view -> {
            // Cerrar navegacion del menu lateral
            drawer_layout.closeDrawers();
            // Abrir fragment profile
            if (getActivity() != null) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                ProfileUserFragment dialogProfile = ProfileUserFragment.getInstance(getResources().getString(R.string.trainningzones_do_ftp));
                dialogProfile.show(fm, "ProfileUserFragment");
            }
        });
        navegacionHeaderGoPremium.setOnClickListener(view -> {
            // Cerrar navegacion del menu lateral
            drawer_layout.closeDrawers();

            // Abrir dialogo info premium
            FragmentDialogGoPremiumWeb fragmentGoPremiumWeb = new FragmentDialogGoPremiumWeb();
            fragmentGoPremiumWeb.setOnListenerGoPremiumWeb(() -> {
                settingBannerClasesGoPremium();
                settingMenuNavegacion();
            });
            fragmentGoPremiumWeb.show(getChildFragmentManager(), "FragmentDialogGoPremiumWeb");
        });
        // Navegacion -> Listener clics de los labels
        navegacionMenu.setNavigationItemSelectedListener(menuItem -> {
            // Cerrar navegacion del menu lateral
            drawer_layout.closeDrawers();

            // Each handled item closes the drawer first and returns true; unknown ids return
            // false.
            switch (menuItem.getItemId()) {
                case R.id.menu_connect:
                    Intent irBuscarDispositivos = new Intent(getContext(), BuscarDispositivosActivity.class);
                    startActivity(irBuscarDispositivos);
                    return true;
                case R.id.menu_training_zones:
                    Intent irZonasEntreno = new Intent(getContext(), TrainingZonesActivity.class);
                    startActivity(irZonasEntreno);
                    return true;
                case R.id.menu_my_activity:
                    Intent irActividadEntrenada = new Intent(getContext(), MiActividadListaActivity.class);
                    startActivity(irActividadEntrenada);
                    return true;
                case R.id.menu_test_upf:
                    Intent irTestFTP = new Intent(getContext(), TestsActivity.class);
                    startActivity(irTestFTP);
                    return true;
                case R.id.menu_tutorials:
                    Intent irTutoriales = new Intent(getContext(), TutorialsActivity.class);
                    startActivity(irTutoriales);
                    return true;
                case R.id.menu_app_tour:
                    try {
                        // Scrolls the drawer list to the top before the tour starts, because tour
                        // steps 2 and 3 place their highlights at fixed offsets from the top. A
                        // failed cast or lookup is printed and ignored.
                        NavigationMenuView navigationMenuView = (NavigationMenuView) navegacionMenu.getChildAt(0);
                        navigationMenuView.scrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both tour entry points, here and in onViewCreated, use the same
                    // onTourListener and the same tag, so onViewCreated can find the tour again.
                    FragmentTour fragmentApptTour = FragmentTour.getInstance();
                    fragmentApptTour.setOnTourListener(onTourListener);
                    fragmentApptTour.show(getChildFragmentManager(), "FragmentTour");
                    return true;
                case R.id.menu_settings:
                    Intent irSettings = new Intent(getContext(), SettingsActivity.class);
                    startActivity(irSettings);
                    return true;
                case R.id.menu_recomendar_app:
                    FragmentDialogRateApp fragmentFilter = new FragmentDialogRateApp();
                    fragmentFilter.show(getChildFragmentManager(), "FragmentDialogRateApp");
                    return true;
                case R.id.menu_logout:
                    DialogDalnonix dialogCerrarSesion = new DialogDalnonix(getContext());
                    dialogCerrarSesion.setTitulo(getString(R.string.logout_confirmation_dialog_title));
                    dialogCerrarSesion.setTexto(getString(R.string.logout_confirmation_dialog_message));
                    dialogCerrarSesion.setTextoCancelar("<u>" + getString(R.string.logout_confirmation_dialog_cancel_button) + "</u>");
                    dialogCerrarSesion.setTextoAceptar(getString(R.string.logout_confirmation_dialog_continue_button));
                    // Logout runs only when the user accepts the dialog; cancelling just closes
                    // it.
                    dialogCerrarSesion.setOnClickListenerAceptar(view -> ManagerDalnonixRegistroUsuarios.getInstance(getActivity()).cerrarSesion(getContext()));
                    dialogCerrarSesion.show();
                    return true;
            }
            return false;
        });

        // Adapter filtros clases
        filterAdapter = new FilterAdapter();
        // The chip adapter starts from whatever options the view model already holds, which can be
        // null on the first creation.
        filterAdapter.setClaseFitnessOptions(clasesViewModel.getClaseFitnessOptions());
        filterAdapter.setOnFilterClasesListener(new FilterAdapter.OnFilterClasesListener() {
            @Override
            public void onFilterClear() {
                // Clearing all chips empties the existing options object in place and then
                // refreshes the strip and the list.
                if (clasesViewModel.getClaseFitnessOptions() != null) {
                    clasesViewModel.getClaseFitnessOptions().clearAll();
                }
                actualizarFiltradoClases();
            }

            @Override
            public void onFilterRemove(String claseKey, String claseValor) {
                if (clasesViewModel.getClaseFitnessOptions() != null) {
                    DalnonixClaseFitnessOptions.Options opcion = clasesViewModel.getClaseFitnessOptions().getOption(claseKey);
                    String[] valoresActuales = opcion.getValue().split(",");
                    // When only one value is left, the whole option key is removed instead of
                    // storing an empty value.
                    if (valoresActuales.length == 1) {
                        clasesViewModel.getClaseFitnessOptions().removeOption(claseKey);
                    } else {
                        String nuevoValor = "";
                        for (String valor : valoresActuales) {
                            // The first kept value starts the string and later kept values are
                            // appended with a leading comma, so no leading comma appears.
                            if (!TextUtils.isEmpty(nuevoValor) && !valor.equals(claseValor)) {
                                nuevoValor += "," + valor;
                            } else if (!valor.equals(claseValor)) {
                                nuevoValor = valor;
                            }
                        }
                        opcion.setValue(nuevoValor);
                    }
                }
                actualizarFiltradoClases();
            }
        });
        capaFiltrosClases = (RelativeLayout) vistaPrincipal.findViewById(R.id.capaFiltrosClases);
        RecyclerView contenedorFiltros = (RecyclerView) vistaPrincipal.findViewById(R.id.contenedorFiltrosClases);
        contenedorFiltros.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        contenedorFiltros.setAdapter(filterAdapter);
        // Uses the same visibility rule as actualizarFiltradoClases for the first display after a
        // view is created.
        if (clasesViewModel.getClaseFitnessOptions() != null && clasesViewModel.getClaseFitnessOptions().getCount() > 0) {
            capaFiltrosClases.setVisibility(View.VISIBLE);
        } else {
            capaFiltrosClases.setVisibility(View.GONE);
        }

        // Configurar banners
        bannerClases = (MaterialCardView) vistaPrincipal.findViewById(R.id.bannerClases);

        /* Clases */
        columnasClases = getResources().getInteger(R.integer.columnas_clases);
        // The logged user is read from storage only when the view model does not already hold one.
        if (clasesViewModel.getDalnonixUser() == null) {
            clasesViewModel.setDalnonixUser(ManagerDalnonixDataRegistro.getInstance(getActivity()).obtenerUsuarioLogado());
        }
        // Premium status is read once when the view is built and passed to the adapter's
        // constructor.
        boolean hasPremium = DalnonixUtilFitness.isUserPremium(getContext(), clasesViewModel.getDalnonixUser());
        // Stays empty when no user is available.
        String userUuid = "";
        if (clasesViewModel.getDalnonixUser() != null) {
            userUuid = clasesViewModel.getDalnonixUser().getUuid();
        }
        clasesAdapter = new ClasesAdapter((AppCompatActivity) getActivity(), hasPremium);
        clasesAdapter.setUserUuid(userUuid);
        clasesAdapter.setTotalClases(clasesViewModel.getTotalClases());
        // Restores the classes and total kept in the view model, so a recreated view shows what
        // was already loaded.
        clasesAdapter.addClases(clasesViewModel.getDalnonixClasesFitness());
        clasesAdapter.setOnClaseClickListener(new ClasesAdapter.OnClaseClickListener() {
            @Override
            public void onClickClase(DalnonixClaseFitness claseFitness) {
                if (getContext() != null) {
                    AnaltyticsManagerFitness.listClassesSelected(getContext(), claseFitness);
                    Intent intent = new Intent(getContext(), ClaseDetalleActivity.class);
                    intent.putExtra("extra_clase", claseFitness);
                    getContext().startActivity(intent);
                }
            }

            @Override
            public void onIrFiltros() {
                irFiltrarClases();
            }

            @Override
            public void onLoadMoreClases(int page, int resultados_total) {
                if (getActivity() != null) {
                    if (clasesViewModel.getDalnonixUser() != null) {
                        ManagerApiWebFitness.getInscance(getActivity()).requestClasses(getActivity(), clasesViewModel.getDalnonixUser().getTokenAccess(), clasesAdapter.getPage(), 10, clasesViewModel.getClaseFitnessOptions(), new ConnectionResponseListener<DalnonixClasesFitness>() {
                            @Override
                            public void onResponseError(String mensaje, int code) {
                                // The error flag is only changed when the list is not computing
                                // layout, because RecyclerView does not allow adapter change
                                // notifications during a layout pass.
                                if (listadoClases != null && !listadoClases.isComputingLayout()) {
                                    clasesAdapter.setShowError(true);
                                }
                            }

                            @Override
                            public void onResponseOk(DalnonixClasesFitness claseFitness) {
                                // The adapter gets the total and the new page first. Then the view
                                // model copies the adapter's full accumulated list and total so
                                // they survive view recreation.
                                clasesAdapter.setTotalClases(claseFitness.getTotal());
                                clasesAdapter.addClases(claseFitness.getClases());
                                // Cargar datos -> ViewModel
                                clasesViewModel.setTotalClases(claseFitness.getTotal());
                                clasesViewModel.setDalnonixClasesFitness(clasesAdapter.getDalnonixClasesFitness());
                            }
                        });
                    } else {
                        // Without a user there is no token to send, so the adapter is put into its
                        // error state instead of making a request.
                        if (listadoClases != null && !listadoClases.isComputingLayout()) {
                            clasesAdapter.setShowError(true);
                        }
                    }
                }
            }

            @Override
            public void onReturnFirst() {
                // Jumps the grid back to its first item when the adapter asks for it.
                listadoClases.scrollToPosition(0);
            }
        });
        swipeLayoutClases = (SwipeRefreshLayout) vistaPrincipal.findViewById(R.id.swipeLayoutClases);
        swipeLayoutClases.setProgressBackgroundColorSchemeResource(R.color.black);
        swipeLayoutClases.setColorSchemeResources(R.color.primary);
        // Pull-to-refresh only clears the adapter and stops the spinner at once; it makes no
        // request itself.
        swipeLayoutClases.setOnRefreshListener(() -> {
            clasesAdapter.clearClases();
            // Acabar refresh
            swipeLayoutClases.setRefreshing(false);
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnasClases);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = clasesAdapter.getItemViewType(position);
                // Items of view types 2, 3 and 4 span the full row of columnasClases cells, and
                // every other type takes one cell.
                if (viewType == 2 || viewType == 3 || viewType == 4) {
                    return columnasClases;
                } else {
                    return 1;
                }
            }
        });

        listadoClases = (RecyclerView) vistaPrincipal.findViewById(R.id.listadoClases);
        listadoClases.setLayoutManager(gridLayoutManager);
        listadoClases.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Splits the spacing so the outer edges and the gaps between columns are equal.
                // For example, with 3 columns and a spacing of 16 px, the left/right insets are
                // 16/5 in column 0, 11/10 in column 1 and 6/16 in column 2, so each gap is 5+11 =
                // 10+6 = 16. Only the first row gets a top inset. A position of -1 gets no insets.
                int posicion = parent.getChildAdapterPosition(view);
                int espacioColumnas = getResources().getDimensionPixelSize(R.dimen.espacio_columnas);

                if (posicion >= 0) {
                    int columna = posicion % columnasClases;

                    outRect.left = espacioColumnas - columna * espacioColumnas/ columnasClases;
                    outRect.right = (columna + 1) * espacioColumnas / columnasClases;

                    // Positions below the column count form the first row, so only they get
                    // spacing above.
                    if (posicion < columnasClases) {
                        outRect.top = espacioColumnas;
                    }
                    outRect.bottom = espacioColumnas;
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });
        listadoClases.setAdapter(clasesAdapter);

        return vistaPrincipal;
    }

    @Override
    public void onPause() {
        // Detaches the Chromecast session listener and unregisters before super.onPause, undoing
        // what onResume registered.
        ManagerChromecastPlayer.getInstance().setOnChromecastSessionListener(null);
        ManagerChromecastPlayer.getInstance().unregisterListener();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (clasesAdapter != null) {
            // Rebinds every visible item when returning to the screen.
            clasesAdapter.notifyDataSetChanged();
        }

        // Opbtener banners
        settingBannerClasesGoPremium();

        settingMenuNavegacion();

        // Chromcast
        ManagerChromecastPlayer.getInstance().init(getContext());
        ManagerChromecastPlayer.getInstance().registerListener();
        ManagerChromecastPlayer.getInstance().setOnChromecastSessionListener(new ManagerChromecastPlayer.OnChromecastSessionListener() {
            @Override
            public void onStarted() {
                // Analytics
                AnaltyticsManagerFitness.listClassesChromecastButton(getContext());
            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onStarting() {

            }
        });

        // Sensores dalnonix
        clasesViewModel.getManagerDalnonixSensors().setSensorListener(new ManagerDalnonixSensors.SensorListener() {
            @Override
            public void onDataNumberReceived(int sensorType, int channelType, double data) {

            }

            @Override
            public void onDeviceChangedConnection(b.a.d.p.DalnonixDevice dalnonixDevice, int connectionStatus, int previousConnectionStatus) {
                // Any change in a device's connection state refreshes the toolbar device icon.
                settingMenuDispositivos();
            }

            @Override
            public void onDeviceUpdated(b.a.d.p.DalnonixDevice dalnonixDevice) {

            }
        });
        // Updates the icon right away, without waiting for a connection event.
        settingMenuDispositivos();

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Analytics ir a la lista de clases
        AnaltyticsManagerFitness.listClassesView(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Comprobar si se debe mostrar o no el Tour
        FragmentTour fragmentTour = (FragmentTour) getChildFragmentManager().findFragmentByTag("FragmentTour");
        if (DalnonixUtilFitness.shouldShowOnTour(view.getContext()) && fragmentTour == null) {
            // Tour
            FragmentTour fragmentApptTour = new FragmentTour();
            fragmentApptTour.setOnTourListener(onTourListener);
            fragmentApptTour.show(getChildFragmentManager(), "FragmentTour");
        } else if (fragmentTour != null) {
            fragmentTour.setOnTourListener(onTourListener);
        }

        // The Bluetooth and location checks run only when device preferences already hold a
        // device.
        if (DalnonixUtilFitness.dalnonixDevicePreferencesHasDevices(getContext())) {
            // With a missing manager or sensor 0 enabled, location is checked next; otherwise the
            // user is asked to turn on Bluetooth.
            if (clasesViewModel.getManagerDalnonixSensors() == null || clasesViewModel.getManagerDalnonixSensors().isSensorEnabled(0)) {
                // If location is off, a dialog offers to open the system location settings and no
                // reconnection is tried. With location on, the saved device is reconnected.
                if (!b.a.d.q.LocationUtil.isLocationEnabled(view.getContext())) {
                    // Dialog activar Location del sistema
                    DialogDalnonix dialogEncenderGPS = new DialogDalnonix(view.getContext());
                    dialogEncenderGPS.setTitulo(getString(R.string.busqueda_encender_location_title));
                    dialogEncenderGPS.setTexto(getString(R.string.busqueda_encender_location_descripcion));
                    dialogEncenderGPS.setTextoCancelar(getString(R.string.busqueda_encender_location_cancel));
                    dialogEncenderGPS.setTextoAceptar(getString(R.string.busqueda_encender_location_aceptar));
                    dialogEncenderGPS.setOnClickListenerAceptar(view1 -> startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
                    dialogEncenderGPS.show();
                } else {
                    // Recuperar dispositivo usuario
                    recoverUserDevice();
                }
            } else {
                // Dialog activar BLE del sistema
                DialogDalnonix dialogEncenderBluetooth = new DialogDalnonix(view.getContext());
                dialogEncenderBluetooth.setTitulo(getString(R.string.busqueda_encender_ble_title));
                dialogEncenderBluetooth.setTexto(getString(R.string.busqueda_encender_ble_descripcion));
                dialogEncenderBluetooth.setTextoCancelar(getString(R.string.busqueda_encender_ble_cancel));
                dialogEncenderBluetooth.setTextoAceptar(getString(R.string.busqueda_encender_ble_aceptar));
                dialogEncenderBluetooth.setOnClickListenerAceptar(view1 -> {
                    Intent encenderBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Asks the system to enable Bluetooth, using request code 2000.
                    startActivityForResult(encenderBluetooth, 2000);
                });
                dialogEncenderBluetooth.show();
            }
        }

        // The toolbar menu was inflated in onCreateView; it is stored here and given the cast
        // button on media_route_menu_item before the device icon is set.
        menuDispositivos = toolbarView.getMenu();
        CastButtonFactory.setUpMediaRouteButton(view.getContext(), menuDispositivos, R.id.media_route_menu_item);
        settingMenuDispositivos();
    }

    /**
     * Reconnects the device whose MAC is stored in the app preferences. This happens only when the
     * stored value is non-empty, a sensor manager exists and no device is connected yet.
     */
    public void recoverUserDevice() {
        String macDeviceFromAppPreferences = DalnonixUtilFitness.getDalnonixDevicePreferences(getContext());
        if (macDeviceFromAppPreferences != null && !macDeviceFromAppPreferences.isEmpty() && clasesViewModel.getManagerDalnonixSensors() != null) { // recuperamos el dispositivo
            if (clasesViewModel.getManagerDalnonixSensors().getConnectedDevices().size() <= 0) {
                clasesViewModel.getManagerDalnonixSensors().connectDevice(macDeviceFromAppPreferences);
            }
        }
    }

    /********************************************* INTERFACES ********************************************/
    private FragmentTour.OnTourListener onTourListener = new FragmentTour.OnTourListener() {
        // Positions the tour highlight for each step. Coordinates are in pixels, derived from dp
        // values times the display density, and highlightView(-100, -100, 0) places an empty
        // circle off screen when there is nothing to show.
        @Override
        public void onStep(FragmentTour fragmentApptTour, int index) {
            switch (index) {
                // Step 0 closes the drawer and circles a 36 dp target near the top-right corner.
                // For example, at density 2 on a 1080 px wide phone: padding 8, diameter 72, x =
                // 1080 - 8 - 36 = 1036, y = 8 + 36 = 44. On large screens the right padding
                // becomes 12 dp.
                case 0:
                    drawer_layout.closeDrawer(GravityCompat.START); // Cerrar el panel
                    float topPadding = 4 * getResources().getDisplayMetrics().density;
                    float rightPadding = topPadding;
                    if (getResources().getBoolean(R.bool.isLarge)) {
                        rightPadding = 12 * getResources().getDisplayMetrics().density; // tabletas y varia
                    }
                    final float desbloqueoDiametro = 36 * getResources().getDisplayMetrics().density;
                    final float desbloqueoTourX = getResources().getDisplayMetrics().widthPixels - rightPadding-(desbloqueoDiametro/2);
                    final float desbloqueoTourY = topPadding+(desbloqueoDiametro/2);
                    // On Lollipop and later, the top padding and the status bar height are added
                    // to y; for example, 44 + 8 + 48 = 100 with a 48 px status bar.
                    fragmentApptTour.highlightView(desbloqueoTourX, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? desbloqueoTourY+(topPadding+DalnonixViewsUtil.getStatusBarHeight(drawer_layout.getContext())) : desbloqueoTourY, desbloqueoDiametro);
                    break;
                // Step 1 centres the circle on the toolbar's second child, with a radius of half
                // its width plus 16 dp. On a phone in landscape the highlight is moved off screen.
                // In portrait with fewer than two toolbar children, no highlight call is made at
                // all.
                case 1:
                    drawer_layout.closeDrawer(GravityCompat.START); // Cerrar el panel
                    boolean vistaTourVisible = false;
                    float sensoresRadio = 0;
                    float sensoresX = 0, sensoresY = 0;

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || getResources().getBoolean(R.bool.isLarge)) { // Telefono vertical o Tabletas u otros
                        if (toolbarView != null && toolbarView.getChildCount() >= 2) {
                            View sensoresHueso = toolbarView.getChildAt(1);
                            sensoresX = sensoresHueso.getX() + sensoresHueso.getWidth() / 2.0F;
                            // The status bar height is added because the toolbar sits below the
                            // spacer that was sized to the status bar.
                            sensoresY = sensoresHueso.getY() + sensoresHueso.getHeight() / 2.0F + DalnonixViewsUtil.getStatusBarHeight(toolbarView.getContext());
                            sensoresRadio = sensoresHueso.getWidth() / 2.0F + (16 * getResources().getDisplayMetrics().density);
                            vistaTourVisible = true;
                        }
                    } else {
                        fragmentApptTour.highlightView(-100, -100, 0);
                    }
                    if (vistaTourVisible) {
                        fragmentApptTour.highlightView(sensoresX, sensoresY, sensoresRadio);
                    }
                    break;
                // Step 2 opens the drawer and, on large screens only, circles a drawer entry at
                // fixed dp offsets from the top. The offset is 200 dp, plus 88 dp when the premium
                // header is present. At density 2 without that header: radius 120, x = 80 + 60 =
                // 140, y = 400 + 60 = 460.
                case 2:
                    drawer_layout.openDrawer(GravityCompat.START); // Abrir el panel
                    boolean vistaTourVisible1 = false;
                    float clasesRadio = 0;
                    float clasesX = 0, clasesY = 0;

                    if (getResources().getBoolean(R.bool.isLarge)) { // Tabletas y otros
                        int espacio = 60;
                        int menuHeader = 200;
                        if (navegacionMenu.getHeaderCount() > 1) {
                            menuHeader += 88; // Si no es premium, altura del banner premium en el header
                        }
                        // espacio / 2 is integer division (30) before it is multiplied by the
                        // density.
                        float mitad = espacio / 2 * getResources().getDisplayMetrics().density;
                        clasesRadio = espacio * getResources().getDisplayMetrics().density;
                        clasesX = 40 * getResources().getDisplayMetrics().density + mitad;
                        clasesY = menuHeader * getResources().getDisplayMetrics().density + mitad;
                        vistaTourVisible1 = true;
                    }
                    if (vistaTourVisible1) {
                        fragmentApptTour.highlightView(clasesX, clasesY, clasesRadio);
                    } else {
                        fragmentApptTour.highlightView(-100, -100, 0);
                    }
                    break;
                // Step 3 uses the same layout as step 2 but starts 96 dp lower at 296 dp. Again it
                // only highlights on large screens and moves the highlight off screen elsewhere.
                case 3:
                    drawer_layout.openDrawer(GravityCompat.START); // Abrir el panel
                    boolean vistaTourVisible2 = false;
                    float tiendaRadio = 0;
                    float tiendaX = 0, tiendaY = 0;

                    if (getResources().getBoolean(R.bool.isLarge)) { // Tabletas y otros
                        int espacio = 60;
                        int menuHeader = 296;
                        if (navegacionMenu.getHeaderCount() > 1) {
                            menuHeader += 88; // Si no es premium, altura del banner premium en el header
                        }
                        float mitad = espacio / 2 * getResources().getDisplayMetrics().density;
                        tiendaRadio = espacio * getResources().getDisplayMetrics().density;
                        tiendaX = 40 * getResources().getDisplayMetrics().density + mitad;
                        tiendaY = menuHeader * getResources().getDisplayMetrics().density + mitad;
                        vistaTourVisible2 = true;
                    }
                    if (vistaTourVisible2) {
                        fragmentApptTour.highlightView(tiendaX, tiendaY, tiendaRadio);
                    } else {
                        fragmentApptTour.highlightView(-100, -100, 0);
                    }
                    break;
            }
        }

        @Override
        public void onActionLastStep() {
            // Analytics boton tour start
            AnaltyticsManagerFitness.onTourActionButton(getContext(), "start");
        }

        @Override
        public void onClose() {
            drawer_layout.closeDrawer(GravityCompat.START); // Cerrar el panel
            DalnonixUtilFitness.setShouldShowOnTour(getContext(), false);
        }
    };
}
