/*
 * Builds the TV home browse screen. It shows rows of classes, tutorials and FTP level tests
 * fetched from the server, a row of sensor devices, and two menu rows of integer codes. onCreate
 * creates every adapter, row and the sensors manager. onViewCreated restores saved devices and
 * starts the three class requests, each of which replaces its row's contents on success. onResume
 * installs a sensor listener that rebuilds the devices row on every connection change or device
 * update, and onPause removes it. One click listener handles every row and dispatches on the
 * item's type.
 */
package com.dalnonix.fitness.tv.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessOptions;
import com.dalnonix.apiweb.fitness.bean.DalnonixClasesFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.tv.ui.activity.ClassDetailTvActivity;
import com.dalnonix.fitness.tv.ui.activity.PairingTvActivity;
import com.dalnonix.fitness.tv.ui.activity.SettingsTvActivity;
import com.dalnonix.fitness.tv.ui.dialog.DialogTvLogOut;
import com.dalnonix.fitness.tv.ui.presenter.CategoryGeneralPresenter;
import com.dalnonix.fitness.tv.ui.presenter.CategoryHeaderPresenter;
import com.dalnonix.fitness.tv.ui.presenter.ClassesPresenter;
import com.dalnonix.fitness.tv.ui.presenter.DevicesPresenter;
import com.dalnonix.fitness.ui.fragment.dialog.FragmentDialogGoPremiumWeb;
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.registrousuarios.ui.fragments.dialog.BackFromProfile;
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment;

import java.util.ArrayList;

public class FragmentTvMain extends BrowseSupportFragment {

    /**
     * Stays null when onAttach has no activity or attaching fails, which is why onResume checks it
     * before use.
     */
    private BackgroundManager backgroundManager;

    // Adapters
    private ArrayObjectAdapter mCategoryRowAdapter;
    /**
     * Each row adapter is created in onCreate and filled later by its refresh method, so those
     * methods must run after onCreate.
     */
    private ArrayObjectAdapter adapterClases;
    private ArrayObjectAdapter adapterTutorials;
    private ArrayObjectAdapter adapterLevelTest;
    private ArrayObjectAdapter adapterDevices;


    /**
     * Assigned at the end of onCreate. recoverUserDevices, refreshDevices, onResume and onPause
     * all dereference it, so none of them may run earlier.
     */
    private b.a.d.ManagerDalnonixSensors managerDalnonixSensors;

    public static Fragment getInstance(){
        return new FragmentTvMain();
    }

    /**
     * Loads devices saved in preferences only when the stored string is non-empty and getConnectedDevices() is
     * empty, so the same devices are not loaded twice. Needs managerDalnonixSensors from onCreate.
     */
    private void recoverUserDevices(){
        // A null or empty string skips loading. Saved devices also stay unloaded when, for
        // example, two devices are already connected, since the size would then be 2.
        String jsonDevices = DalnonixUtilFitness.getDalnonixDevicePreferences(getContext());
        if(jsonDevices != null && !jsonDevices.isEmpty() && managerDalnonixSensors.getConnectedDevices().size() <= 0){
            managerDalnonixSensors.loadDevices(jsonDevices);
        }
    }

    /**
     * Requests classes with the logged-in user's token and null options, so no classType is set,
     * and replaces the classes row with the result. The try catches only what is thrown while
     * reading the user or sending the request; the callback runs later, outside it. On any failure
     * the row keeps its previous contents.
     */
    private void refreshClases(){

        try {
            DalnonixUser dalnonixUser = ManagerDalnonixDataRegistro.getInstance(getContext()).obtenerUsuarioLogado();
            ManagerApiWebFitness.getInscance(getActivity())
                    .requestClasses(getActivity(), dalnonixUser.getTokenAccess(), 1,
                            6, null, new ConnectionResponseListener<DalnonixClasesFitness>() {
                                @Override
                                public void onResponseOk(DalnonixClasesFitness item) {
                                    // Clearing first and then adding at index 0 replaces the row
                                    // instead of appending to it.
                                    adapterClases.clear();
                                    adapterClases.addAll(0, item.getClases());
                                }

                                @Override
                                public void onResponseError(String error, int id) {
                                    //En caso de error no añadimos nada.
                                }
                            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the devices row from getConnectedDevices(), always ending it with an extra item built with -1.
     */
    private void refreshDevices(){
        // Example: with two connected devices the row shows three items, the two devices followed
        // by the -1 item.
        ArrayList<b.a.d.p.DalnonixDevice> nuevoListaDevices = managerDalnonixSensors.getConnectedDevices();
        nuevoListaDevices.add(new b.a.d.p.DalnonixDevice(-1));
        adapterDevices.clear();
        adapterDevices.addAll(0, nuevoListaDevices);
    }

    /**
     * Same request as refreshClases, except that the classType option "FTP" is set and the result
     * fills the FTP level-test row.
     */
    private void refreshFtpTest(){
        try {
            DalnonixUser dalnonixUser = ManagerDalnonixDataRegistro.getInstance(getContext()).obtenerUsuarioLogado();
            DalnonixClaseFitnessOptions options = new DalnonixClaseFitnessOptions();
            options.putOptionValue("classType", "FTP");
            ManagerApiWebFitness.getInscance(getActivity())
                    .requestClasses(getActivity(), dalnonixUser.getTokenAccess(), 1, 6,
                            options, new ConnectionResponseListener<DalnonixClasesFitness>() {
                                @Override
                                public void onResponseOk(DalnonixClasesFitness item) {
                                    adapterLevelTest.clear();
                                    adapterLevelTest.addAll(0, item.getClases());
                                }

                                @Override
                                public void onResponseError(String error, int id) {
                                    //En caso de error no añadimos nada.
                                }
                            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as refreshClases, except that the classType option "TUTORIAL" is set and the
     * result fills the tutorials row.
     */
    private void refreshTutorials(){
        try {
            DalnonixUser dalnonixUser = ManagerDalnonixDataRegistro.getInstance(getContext()).obtenerUsuarioLogado();
            DalnonixClaseFitnessOptions options = new DalnonixClaseFitnessOptions();
            options.putOptionValue("classType", "TUTORIAL");
            ManagerApiWebFitness.getInscance(getActivity())
                    .requestClasses(getActivity(), dalnonixUser.getTokenAccess(), 1, 6,
                            options, new ConnectionResponseListener<DalnonixClasesFitness>() {
                                @Override
                                public void onResponseOk(DalnonixClasesFitness item) {
                                    adapterTutorials.clear();
                                    adapterTutorials.addAll(0, item.getClases());
                                }

                                @Override
                                public void onResponseError(String error, int id) {
                                    //En caso de error no añadimos nada.
                                }
                            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches BackgroundManager to the activity window at most once. Any exception is printed,
     * and the colour itself is applied later in onResume.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Configuracion del fondo.
        try {
            if (getActivity() != null) {
                backgroundManager = BackgroundManager.getInstance(getActivity());
                if (!backgroundManager.isAttached()) {
                    backgroundManager.attach(getActivity().getWindow());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Titulo
        setTitle(getString(R.string.app_name));
        // With headers enabled and the back transition on, Back from the rows returns focus to the
        // headers column.
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        // Color de marca
        setBrandColor(ContextCompat.getColor(getActivity(), R.color.secondary));

        // Color del botón de búsqueda
        setSearchAffordanceColor(ContextCompat.getColor(getActivity(), R.color.background_activity));

        // Heder del layout izquierdo del fragment Principal
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                return new CategoryHeaderPresenter();
            }
        });

        // Adapters a los datos del contenido.
        mCategoryRowAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        mCategoryRowAdapter.clear();

        adapterDevices = new ArrayObjectAdapter(new DevicesPresenter());
        adapterClases = new ArrayObjectAdapter(new ClassesPresenter(getActivity()));
        adapterTutorials = new ArrayObjectAdapter(new ClassesPresenter(getActivity()));
        adapterLevelTest = new ArrayObjectAdapter(new ClassesPresenter(getActivity()));

        // The first HeaderItem argument is the id, and here each row passes a drawable resource as
        // that id.
        ListRow rowDevices = new ListRow(new HeaderItem(R.drawable.ic_connection_on,
                getString(R.string.busqueda_title)), adapterDevices);
        ListRow rowClasses = new ListRow(new HeaderItem(R.drawable.ic_menu_clases,
                getString(R.string.clases_title)), adapterClases);
        ListRow rowTutorials = new ListRow(new HeaderItem(R.drawable.ic_menu_tutorial,
                getString(R.string.menu_navegacion_tutorial)), adapterTutorials);
        ListRow rowFtpTest = new ListRow(new HeaderItem(R.drawable.ic_menu_upf,
                getString(R.string.menu_navegacion_upf)), adapterLevelTest);


        // Row Categoria
        HeaderItem headerCategoria = new HeaderItem(R.drawable.ic_menu_profile, getString(R.string.perfil_title));
        CategoryGeneralPresenter mCategoryPresenter = new CategoryGeneralPresenter();
        ArrayObjectAdapter mCategoryAdapter = new ArrayObjectAdapter(mCategoryPresenter);
        // Integer items are menu codes read by the click switch. 3 opens the profile, and 5 has no
        // case there, so a click on it does nothing in this fragment.
        mCategoryAdapter.add(5);
        mCategoryAdapter.add(3);

        ListRow rowCategoria = new ListRow(headerCategoria, mCategoryAdapter);

        // Row General
        HeaderItem headerGeneral = new HeaderItem(R.drawable.ic_settings, getString(R.string.menu_navegacion_general));
        CategoryGeneralPresenter mGeneralPresenter = new CategoryGeneralPresenter();
        ArrayObjectAdapter mGeneralAdapter = new ArrayObjectAdapter(mGeneralPresenter);
        // In the click switch, 2 opens settings and 4 opens the log-out dialog.
        mGeneralAdapter.add(2);
        mGeneralAdapter.add(4);

        ListRow rowGeneral = new ListRow(headerGeneral, mGeneralAdapter);


        // The order of these adds is the order of the rows on screen: classes, tutorials, FTP
        // tests, devices, profile, then general.
        mCategoryRowAdapter.add(rowClasses);
        mCategoryRowAdapter.add(rowTutorials);
        mCategoryRowAdapter.add(rowFtpTest);

        mCategoryRowAdapter.add(rowDevices);

        // El resto por Categoria.
        mCategoryRowAdapter.add(rowCategoria);
        mCategoryRowAdapter.add(rowGeneral);

        setAdapter(mCategoryRowAdapter);

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder,
                                      Object item,
                                      RowPresenter.ViewHolder rowViewHolder,
                                      Row row) {
                // Dispatches on item type. A class opens its detail activity with "extra_clase", a
                // device item with an empty getAddress() opens pairing, and an Integer opens a menu entry.
                if(item instanceof DalnonixClaseFitness){
                    Intent intent = new Intent(getContext(), ClassDetailTvActivity.class);
                    intent.putExtra("extra_clase", (DalnonixClaseFitness)item);
                    startActivity(intent);

                }else
                if(item instanceof b.a.d.p.DalnonixDevice){
                    // Device items whose getAddress() is not empty do nothing on click.
                    if(TextUtils.isEmpty(((b.a.d.p.DalnonixDevice)item).getAddress())){//Lanzamos el Emparejamiento.
                        Intent intent = new Intent(getContext(), PairingTvActivity.class);
                        startActivity(intent);
                    }

                }else
                if (item instanceof Integer) {
                    // Unboxes the Integer menu code. A code with no matching case falls through
                    // without any action.
                    switch ((int)item){
                        case 2: // Ajustes
                            Intent intent = new Intent(getContext(), SettingsTvActivity.class);
                            startActivity(intent);
                            break;
                        case 3: // Perfil: zonas de entrenamiento
                            // Declared once and assigned once, so it is effectively final and the
                            // anonymous listener below can capture it in order to dismiss it.
                            ProfileUserFragment fragment ;
                            fragment = ProfileUserFragment.getInstance(getResources().getString(R.string.trainningzones_do_ftp));
                            fragment.setBackListener(new BackFromProfile() {
                                @Override
                                public void onBackFromProfile() {
                                    // Leaving the profile closes it.
                                    fragment.dismiss();
                                }

                                @Override
                                public void onShowPremium() {
                                    // The premium dialog opens only for a logged-in user who is
                                    // not premium; a premium user sees nothing.
                                    if (!DalnonixUtilFitness.isUserPremium(getActivity(), ManagerDalnonixDataRegistro.getInstance(getContext()).obtenerUsuarioLogado())) {
                                        FragmentDialogGoPremiumWeb premiumDialog = new FragmentDialogGoPremiumWeb();
                                        premiumDialog.show(getFragmentManager(), "FragmentDialogPremium");
                                    }
                                }
                            });
                            // In the activity's fragment manager, where the registration module hands it the album's
                            // and the camera's results.
                            fragment.show(getFragmentManager(), "ProfileUserFragment");
                            break;
                        case 4: // Cerrar sesión
                            DialogTvLogOut dialogTvLogOut = new DialogTvLogOut();
                            // Confirming the dialog ends the session through the registration
                            // module.
                            dialogTvLogOut.setOnDialogLogOutListener(() ->
                                    ManagerDalnonixRegistroUsuarios.getInstance(getActivity()).cerrarSesion(getContext()));
                            // Uses the same R.id.frameLayoutContainer, so the host activity's
                            // layout must contain that view.
                            GuidedStepSupportFragment.add(getFragmentManager(), dialogTvLogOut, R.id.frameLayoutContainer);

                            break;
                    }
                }
            }
        });

        // Assigned here so the refresh methods and later lifecycle callbacks can use it. The two
        // setSensorMode calls run in this order on every creation, leaving 0 as the last mode set.
        managerDalnonixSensors = b.a.d.ManagerDalnonixSensors.getInstance(getActivity());
        managerDalnonixSensors.setSensorMode(1);
        managerDalnonixSensors.setSensorMode(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused no listener is set, so device events do not rebuild the row; onResume
        // installs a new listener each time.
        managerDalnonixSensors.setSensorListener((b.a.d.ManagerDalnonixSensors.SensorListener) null);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(backgroundManager != null && getActivity() != null){
            // Applied on every resume rather than once in onAttach.
            backgroundManager.setColor(ContextCompat.getColor(getActivity(), R.color.background));
        }

        managerDalnonixSensors.setSensorListener(new b.a.d.ManagerDalnonixSensors.SensorListener() {
            @Override
            public void onDeviceChangedConnection(b.a.d.p.DalnonixDevice device, int oldCadena, int newCadena) {
                refreshDevices();
            }

            @Override
            public void onDeviceUpdated(b.a.d.p.DalnonixDevice device) {
                refreshDevices();
            }

            @Override
            public void onDataNumberReceived(int mType, int mDatatype, double mData) {

            }
        });

        //Refrescamos el listado de sensores
        refreshDevices();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved devices are restored before the first refreshDevices, so they appear in the first
        // build of the row. The three class requests run every time the view is created.
        recoverUserDevices();
        refreshDevices();

        // Pedir el listado de timeline de clases al servidor y mostrarlas.
        refreshClases();

        refreshTutorials();

        refreshFtpTest();
    }
}
