/*
 * Shows the logged-in user's activities from the web API in a paged list. The list has a month
 * header, a multiselection mode for deleting, and an alert that offers to upload activities the
 * local store still holds in state 0. onCreate wires everything: the adapter is seeded from
 * ActividadesViewModel, and the adapter's listener handles page requests, opening details and
 * restyling the toolbar. Server results are mirrored into DalnonixActividadesRepositorio, whose
 * count of state-0 activities decides whether the alert shows. That count is re-read on creation,
 * on every resume and after each upload. The adapter, the ViewModel and the swipe spinner are the
 * state the callbacks share.
 */
package com.dalnonix.fitness.ui.activity.miactividad;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivitiesFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessActivityStatus;
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessGoogleFitWrapper;
import com.dalnonix.fitness.core.repository.room.DalnonixActividadesRepositorio;
import com.dalnonix.fitness.core_ui.model.viewmodel.ActividadesViewModel;
import com.dalnonix.fitness.ui.adapter.miactividad.MiActividadAdapter;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Controller del Activity para la lista de actividades realizadas en NUBE
 */
public class MiActividadListaActivity extends AppCompatActivity {

    ///////////////////
    ///// VIEWMODELS
    ///////////////////
    private ActividadesViewModel actividadesViewModel;

    ///////////////////
    ///// VISTAS
    ///////////////////
    private Toolbar toolbarView;
    /**
     * Month header over the list. Its text follows the first visible activity while scrolling, and
     * it is hidden when the adapter holds nothing.
     */
    private TextViewDalnonix mesAnioActivityActual;
    /**
     * Upload alert card, shown only while the local store reports more than 0 activities in state
     * 0.
     */
    private CardView alertaSubidaActividades;
    private ButtonDalnonix irCorregirSubida;
    private ButtonDalnonix irVerActividades;
    /**
     * Besides pull-to-refresh, its spinner is started by the upload and delete actions and stopped
     * in their callbacks, so it also acts as their busy indicator.
     */
    SwipeRefreshLayout swipeRefreshMiActividad;
    private View capaSinActividades;
    /**
     * Shown when a page request fails and hidden again by the next successful page; the retry
     * button inside it empties the adapter.
     */
    private View capaErrorObtenerActividades;

    ///////////////////
    ///// PROPIEDADES INTERNAS
    ///////////////////
    MiActividadAdapter actividadAdapter;
    /**
     * Captured in onCreateOptionsMenu; onMultiSelectionMode reads it to show or hide the delete
     * item, so the options menu has to exist before multiselection switches.
     */
    private Menu menuListado;
    /**
     * Last pending count reported by the local store, written by configurarActividadesNoSubidas.
     */
    private int actividadesPendientes;

    /**
     * Back first leaves multiselection, like the toolbar home button, and closes the screen only
     * when no selection mode is active.
     */
    @Override
    public void onBackPressed() {
        if (actividadAdapter.isMultiSelection()) {
            actividadAdapter.setMultiSelection(false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Cosas para hacer nada más crearse la Activity
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Actualizamos la vista
        setContentView(R.layout.activity_mi_actividad_lista);

        // Obtenemos el modelo para este controlador
        this.actividadesViewModel = ViewModelProviders.of(this).get(ActividadesViewModel.class);

        // Obtenemos las vistas principales
        this.toolbarView = findViewById(R.id.toolbarView);
        this.mesAnioActivityActual = findViewById(R.id.mesAnioActivityActual);
        this.alertaSubidaActividades = findViewById(R.id.alertaSubidaActividades);
        this.irCorregirSubida = findViewById(R.id.irCorregirSubida);
        this.irVerActividades = findViewById(R.id.irVerActividades);
        this.swipeRefreshMiActividad = findViewById(R.id.swipeRefreshMiActividad);
        this.capaSinActividades = findViewById(R.id.capaSinActividades);
        this.capaErrorObtenerActividades = findViewById(R.id.capaErrorObtenerActividades);
        ButtonDalnonix botonReintentarCarga = findViewById(R.id.botonReintentarCarga);
        RecyclerView listaActividades = findViewById(R.id.miActividadList);

        // Actualizamos la toolbar con el titulo
        toolbarView.setTitle(R.string.mi_actividad_title);
        setSupportActionBar(toolbarView);

        // Creamos el adaptador de la lista
        actividadAdapter = new MiActividadAdapter();
        // Seeding from the ViewModel lets a recreated Activity, such as after rotation, show the
        // pages already loaded instead of starting empty; onResponseOk below keeps the ViewModel
        // in step.
        actividadAdapter.setTotalActivities(actividadesViewModel.getTotalActivities());
        actividadAdapter.addActivities(actividadesViewModel.getActivitiesFitness());
        actividadAdapter.setOnClickActivityListener(new MiActividadAdapter.OnClickItemMyActivity() {
            @Override
            public void onClick(DalnonixActivityFitness activityFitness) {
                Intent intentDetalle;
                // Only the exact class type "FTP" opens the test detail screen; every other type,
                // null included, opens the class detail screen.
                if ("FTP".equals(activityFitness.getClassType())) {
                    intentDetalle = new Intent(MiActividadListaActivity.this, MiActividadDetalleTestActivity.class);
                }
                else {
                    intentDetalle = new Intent(MiActividadListaActivity.this, MiActividadDetalleClaseActivity.class);
                }
                // The activity travels as an Intent extra, so its class has to be Serializable or
                // Parcelable for putExtra to accept it.
                intentDetalle.putExtra("extra_actividad", activityFitness);
                startActivity(intentDetalle);
            }

            // Called by the adapter when it needs another page. The request reads the page number
            // from actividadAdapter.getPage() and asks for up to 50 activities.
            @Override
            public void onLoadMoreActivities(int totalActivities, int page) {
                // Without a user nothing is requested, so no page arrives and the list stays as it
                // is.
                if (actividadesViewModel.getDalnonixUser() != null) {
                    // Lanzamos la petición para obtener actividades
                    ManagerApiWebFitness.getInscance(MiActividadListaActivity.this).requestActivities(MiActividadListaActivity.this, actividadesViewModel.getDalnonixUser().getUsername(), actividadesViewModel.getDalnonixUser().getTokenAccess(), actividadAdapter.getPage(), 50, new ConnectionResponseListener<DalnonixActivitiesFitness>() {
                        @Override
                        public void onResponseError(String errorMessage, int codeError) {
                            // On failure the empty layer is swapped for the error layer, the
                            // adapter's total is reset to 0 and redrawn, and the spinner is
                            // stopped in case a refresh was running.
                            capaSinActividades.setVisibility(View.GONE);
                            capaErrorObtenerActividades.setVisibility(View.VISIBLE);
                            actividadAdapter.setTotalActivities(0);
                            actividadAdapter.notifyDataSetChanged();
                            swipeRefreshMiActividad.setRefreshing(false);
                        }

                        @Override
                        public void onResponseOk(DalnonixActivitiesFitness data) {
                            // Guardamos las actividades obtenidas en el repositorio local
                            int actividades = data.getActivities().size();
                            // Every fetched activity is stored locally with state 1, the same
                            // state the upload and delete paths write, so server copies are not
                            // counted by the pending query for state 0.
                            DalnonixFitnessActivityStatus[] actividadesStatus = new DalnonixFitnessActivityStatus[actividades];
                            for (int i = 0; i < actividades; i++) {
                                actividadesStatus[i] = new DalnonixFitnessActivityStatus(data.getActivities().get(i), 1);
                            }
                            DalnonixActividadesRepositorio.getInstance(MiActividadListaActivity.this).guardaActividades(actividadesStatus);

                            // The page is appended to what the adapter holds, then the total and
                            // the adapter's whole list are copied to the ViewModel; with 50 shown
                            // and a page of 50 more, the ViewModel ends up with all 100.
                            actividadAdapter.setTotalActivities(data.getTotal());
                            actividadAdapter.addActivities(data.getActivities());
                            actividadesViewModel.setTotalActivities(data.getTotal());
                            actividadesViewModel.setActivitiesFitness(actividadAdapter.getActivitiesFitness());
                            capaErrorObtenerActividades.setVisibility(View.GONE);
                            // The header and empty layer follow the adapter's count after
                            // appending, so a first page with zero activities shows the empty
                            // state.
                            if (actividadAdapter.getItemCount() == 0) {
                                mesAnioActivityActual.setVisibility(View.GONE);
                                capaSinActividades.setVisibility(View.VISIBLE);
                            }
                            else {
                                mesAnioActivityActual.setVisibility(View.VISIBLE);
                                capaSinActividades.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onMultiSelectionCount(int countSelected) {
                // In multiselection the toolbar title is only the number of selected rows, for
                // example "3" with three rows selected.
                toolbarView.setTitle(String.valueOf(countSelected));
            }

            @Override
            public void onMultiSelectionMode(boolean multiSelection) {
                // Entering multiselection recolours the toolbar and month header, swaps the back
                // arrow for a close icon and reveals the delete action; leaving restores title,
                // colours and arrow and hides delete.
                if (multiSelection) { // Se activa la multiselección
                    Log.v("DALNONIX_FITNESS", "Multiseleccion ON");
                    toolbarView.setTitle("0");
                    toolbarView.setBackgroundResource(R.color.secondary);
                    toolbarView.setTitleTextColor(ContextCompat.getColor(MiActividadListaActivity.this, R.color.white));
                    toolbarView.setNavigationIcon(R.drawable.ic_close);
                    menuListado.findItem(R.id.menu_borrar_elementos).setVisible(true);
                    mesAnioActivityActual.setBackgroundResource(R.color.secondary);
                    mesAnioActivityActual.setTextColor(ContextCompat.getColor(MiActividadListaActivity.this, R.color.white));
                }
                else { // Se desactiva la multiseleccion
                    Log.v("DALNONIX_FITNESS", "Multiseleccion OFF");
                    toolbarView.setTitle(R.string.mi_actividad_title);
                    toolbarView.setBackgroundResource(R.color.white);
                    toolbarView.setTitleTextColor(ContextCompat.getColor(MiActividadListaActivity.this, R.color.black));
                    toolbarView.setNavigationIcon(R.drawable.ic_arrow_back_dark);
                    menuListado.findItem(R.id.menu_borrar_elementos).setVisible(false);
                    mesAnioActivityActual.setBackgroundResource(R.color.transparent);
                    mesAnioActivityActual.setTextColor(ContextCompat.getColor(MiActividadListaActivity.this, R.color.black));
                }
            }
        });

        // Botón para corregir subida de actividades
        irCorregirSubida.setOnClickListener(view -> {
            // Obtenemos las actividades pendientes de subir y las subimos
            swipeRefreshMiActividad.setRefreshing(true);
            // The spinner starts before the user check. The pending activities (state 0) for the
            // user's uuid are then read from the local store and sent in a single upload request.
            if (actividadesViewModel.getDalnonixUser() != null) {
                // The repository callback receives the pending list and immediately starts the
                // upload with the user's name and token.
                DalnonixActividadesRepositorio.getInstance(MiActividadListaActivity.this).obtenerActividadesFitnessEstado(actividadesViewModel.getDalnonixUser().getUuid(), 0, actividades -> ManagerApiWebFitness.getInscance(MiActividadListaActivity.this).uploadActivities(MiActividadListaActivity.this, actividadesViewModel.getDalnonixUser().getUsername(), actividadesViewModel.getDalnonixUser().getTokenAccess(), actividades, new ConnectionResponseListener<ArrayList<DalnonixActivityFitness>>() {
                    @Override
                    public void onResponseError(String errorMessage, int codeError) {
                        // Las actividades que no aparecen en el error se han subido
                        ArrayList<DalnonixFitnessActivityStatus> actividadesStatusPendientes = new ArrayList<>();
                        // On error only activities whose start time does not appear in the error
                        // text are stored with state 1. With start times 1000 and 2000 and a
                        // message mentioning only 1000, just the 2000 activity changes state and
                        // the other stays pending.
                        for (DalnonixActivityFitness dalnonixActivityFitness : actividades) {
                            if (!errorMessage.contains(String.valueOf(dalnonixActivityFitness.getStartTime()))) {
                                actividadesStatusPendientes.add(new DalnonixFitnessActivityStatus(dalnonixActivityFitness, 1));
                            }
                        }
                        // The toast appears before the store write finishes; the list reset waits
                        // for the save callback.
                        Toast.makeText(MiActividadListaActivity.this, R.string.mi_actividad_subir_error, Toast.LENGTH_SHORT).show();
                        // After the save, selection mode is dropped, the pending count is re-read
                        // so the alert updates, the adapter is emptied and the spinner stops.
                        DalnonixActividadesRepositorio.getInstance(MiActividadListaActivity.this).guardaActividades(() -> {
                            actividadAdapter.setMultiSelection(false);
                            configurarActividadesNoSubidas();
                            actividadAdapter.clearActivities();
                            swipeRefreshMiActividad.setRefreshing(false);
                        }, actividadesStatusPendientes.toArray(new DalnonixFitnessActivityStatus[]{}));
                    }

                    @Override
                    public void onResponseOk(ArrayList<DalnonixActivityFitness> data) {
                        // On success every uploaded activity gets state 1; cont fills the array in
                        // the same order as the pending list.
                        int cont = 0;
                        DalnonixFitnessActivityStatus[] actividadesStatus = new DalnonixFitnessActivityStatus[actividades.size()];
                        for (DalnonixActivityFitness dalnonixActivityFitness : actividades) {
                            actividadesStatus[cont] = new DalnonixFitnessActivityStatus(dalnonixActivityFitness, 1);

                            // Enviamos la actividad a Google Fit si procede
                            try {
                                // Each uploaded activity is also added as a session through the
                                // googlefit manager when it reports a connection. Any exception
                                // there is printed and skipped, so the remaining activities and
                                // the local save still go ahead.
                                if (googlefit.GoogleFitManager.getInstance().isConnected(MiActividadListaActivity.this)) {
                                    googlefit.GoogleFitManager.getInstance().addSession(MiActividadListaActivity.this, new DalnonixFitnessGoogleFitWrapper(dalnonixActivityFitness));
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            cont++;
                        }
                        // Same completion steps as the error path, now with every uploaded
                        // activity marked.
                        DalnonixActividadesRepositorio.getInstance(MiActividadListaActivity.this).guardaActividades(() -> {
                            actividadAdapter.setMultiSelection(false);
                            configurarActividadesNoSubidas();
                            actividadAdapter.clearActivities();
                            swipeRefreshMiActividad.setRefreshing(false);
                        }, actividadesStatus);
                    }
                }));
            }
        });
        // Opens the screen with the activities stored locally.
        irVerActividades.setOnClickListener(view -> startActivity(new Intent(MiActividadListaActivity.this, MiActividadListaLocalActivity.class)));

        // Configuración del swayperfresh
        swipeRefreshMiActividad.setProgressBackgroundColorSchemeResource(R.color.black);
        swipeRefreshMiActividad.setColorSchemeResources(R.color.primary);
        // Refresh empties the adapter and stops the spinner at once; within this class, pages are
        // fetched only inside onLoadMoreActivities.
        swipeRefreshMiActividad.setOnRefreshListener(() -> {
            actividadAdapter.clearActivities();
            swipeRefreshMiActividad.setRefreshing(false);
        });

        // Retrying after a failed page likewise only empties the adapter.
        botonReintentarCarga.setOnClickListener(view -> actividadAdapter.clearActivities());

        // Configuración de la lista
        listaActividades.setLayoutManager(new LinearLayoutManager(this));
        listaActividades.setAdapter(actividadAdapter);
        listaActividades.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While multiselection is on, the header keeps its text, since it is drawn with
                // the selection colours.
                if (!actividadAdapter.isMultiSelection()) {
                    // Actualizamos la vista con el mes actual visible
                    if (recyclerView.getLayoutManager() != null) {
                        // The first visible position is passed to getItem as is; whenever getItem
                        // gives no activity for it, the header is hidden.
                        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        DalnonixActivityFitness actividad = actividadAdapter.getItem(firstVisibleItemPosition);
                        if (actividad != null) {
                            Calendar calendarOne = Calendar.getInstance();
                            Calendar calendarTwo = Calendar.getInstance();
                            calendarTwo.setTimeInMillis(actividad.getStartTime());
                            String mesAnoActividad;
                            // The year is shown only for activities from a calendar year other
                            // than the current one: the pattern is "MMMM" for this year and "MMMM,
                            // yyyy" otherwise.
                            if (calendarOne.get(Calendar.YEAR) == calendarTwo.get(Calendar.YEAR)) {
                                mesAnoActividad = "MMMM";
                            }
                            else {
                                mesAnoActividad = "MMMM, yyyy";
                            }
                            // The month is formatted in the device locale and its first letter is
                            // then upper-cased, because some locales give lowercase month names,
                            // so "marzo" becomes "Marzo".
                            String mesTitulo = new SimpleDateFormat(mesAnoActividad, Locale.getDefault()).format(new Date(calendarTwo.getTimeInMillis()));

                            // Convertimos el mes en capitalizado (Solo inicial en mayuscula)
                            mesTitulo = mesTitulo.substring(0,1).toUpperCase() + mesTitulo.substring(1);

                            mesAnioActivityActual.setVisibility(View.VISIBLE);
                            mesAnioActivityActual.setText(mesTitulo);
                        }
                        else {
                            mesAnioActivityActual.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // Si el usuario es nulo repescamos el usuario de la db
        if (actividadesViewModel.getDalnonixUser() == null) {
            // A ViewModel kept from an earlier instance already holds the user; otherwise the
            // logged-in user is loaded from the registration database.
            actividadesViewModel.setDalnonixUser(ManagerDalnonixDataRegistro.getInstance(this).obtenerUsuarioLogado());
        }

        // Comprobamos el estado para mostrar o no el aviso ...
        if (actividadAdapter.getItemCount() == 0) {
            // Initial state comes from the seeded adapter: with no activities the header is hidden
            // and the empty layer shown.
            mesAnioActivityActual.setVisibility(View.GONE);
            capaSinActividades.setVisibility(View.VISIBLE);
        }
        else {
            mesAnioActivityActual.setVisibility(View.VISIBLE);
            capaSinActividades.setVisibility(View.GONE);
        }

        // Cargamos las actividades no subidas en caso de que el usuario no sea nulo
        if (actividadesViewModel.getDalnonixUser() != null) {
            // This call and the one in onResume both run on first display, so the pending count is
            // queried twice then.
            configurarActividadesNoSubidas();
        }
        else {
            // Without a logged-in user the screen closes, since every request here needs the
            // username and token.
            finish();
        }
    }

    /**
     * Creamos el menu en base al menu_mi_actividad_listado.xml
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        //Cargamos la plantilla del menu
        getMenuInflater().inflate(R.menu.menu_mi_actividad_listado, menu);
        // Kept for onMultiSelectionMode, which toggles the delete item; returning true displays
        // the menu.
        menuListado = menu;
        return true;
    }

    /**
     * Acciones a ejecutar si se hace clic en algún item
     * @param item objeto menu pulsado
     * @return true si se ha gestionado la accion
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            //Botón Home de la Action Bar
            case android.R.id.home: {
                // The home button, shown as a close icon during multiselection, exits that mode
                // instead of closing the screen.
                if (actividadAdapter.isMultiSelection()) {
                    actividadAdapter.setMultiSelection(false);
                }
                else {
                    finish();
                }
                return true;
            }

            // Borrar elementos
            case R.id.menu_borrar_elementos: {
                // The selected uuids are read when delete is tapped and sent together in one
                // request.
                final String[] actividadesBorrar = actividadAdapter.getUuidsSelected();
                // Lanzamos peticion a ApiWeb
                swipeRefreshMiActividad.setRefreshing(true);
                if (actividadesViewModel.getDalnonixUser() != null) {
                    ManagerApiWebFitness.getInscance(MiActividadListaActivity.this).deleteActivities(MiActividadListaActivity.this, actividadesViewModel.getDalnonixUser().getUsername(), actividadesViewModel.getDalnonixUser().getTokenAccess(), actividadesBorrar, new ConnectionResponseListener<String>() {
                        // On error the selection is left as it was, and a Snackbar with the error
                        // background is shown from the toolbar view.
                        @Override
                        public void onResponseError(String errorMessage, int codeError) {
                            Log.e("DALNONIX_FITNESS", "Error al borrar las actividades: " + codeError);
                            swipeRefreshMiActividad.setRefreshing(false);
                            Snackbar toast = Snackbar.make(toolbarView, R.string.mi_actividad_borrar_error, Snackbar.LENGTH_SHORT);
                            toast.getView().setBackgroundResource(R.color.error);
                            toast.show();
                        }

                        // On success the activities selected in the adapter at that moment are
                        // passed to the local store's delete with no completion callback. The
                        // adapter is reset right away without waiting for it.
                        @Override
                        public void onResponseOk(String data) {
                            Log.v("DALNONIX_FITNESS", "Se han borrado correctamente!!");
                            // Actualizamos el repositorio con las actividades borradas
                            ArrayList<DalnonixActivityFitness> actividadesSelected = actividadAdapter.getActivituesSelected();
                            int cont = 0;
                            DalnonixFitnessActivityStatus[] actividadesStatus = new DalnonixFitnessActivityStatus[actividadesSelected.size()];
                            for (DalnonixActivityFitness dalnonixActivityFitness : actividadesSelected) {
                                actividadesStatus[cont] = new DalnonixFitnessActivityStatus(dalnonixActivityFitness, 1);
                                cont++;
                            }
                            DalnonixActividadesRepositorio.getInstance(MiActividadListaActivity.this).borrarActividades(null, actividadesStatus);
                            // Eliminamos la lista...
                            actividadAdapter.setMultiSelection(false);
                            actividadAdapter.clearActivities();
                            swipeRefreshMiActividad.setRefreshing(false);
                        }
                    });
                }
                // Once the delete request has been started, this case too returns whatever the
                // superclass reports for the item.
                return super.onOptionsItemSelected(item);
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Hook para saber cuando la activity pasa a primer plano.
     */
    @Override
    protected void onResume() {
        // Re-reading the pending count here keeps the alert in step with the local store each time
        // the screen returns to the foreground.
        super.onResume();

        // Cargamos las actividades no subidas
        configurarActividadesNoSubidas();
    }

    @Override
    protected void onStart() {
        // Reports the list view to analytics each time the screen becomes visible.
        super.onStart();
        //Analytics
        AnaltyticsManagerFitness.activityListView(this);
    }

    /**
     * Configuramos las actividades no subidas
     */
    final void configurarActividadesNoSubidas() {
        // An exception thrown while starting the query is printed and ignored, leaving the alert
        // as it was.
        try {
            if (actividadesViewModel.getDalnonixUser() != null) {
                // Counts the user's activities in state 0. The count arrives in a callback, where
                // it is stored; the alert is shown for any count above 0 and hidden for 0.
                DalnonixActividadesRepositorio.getInstance(MiActividadListaActivity.this).numeroActividadesEstado(actividadesViewModel.getDalnonixUser().getUuid(), 0, actividadesPendientes -> {
                    Log.v("DALNONIX_FITNESS", "Numero de actividades no subidas: " + actividadesPendientes) ;
                    MiActividadListaActivity.this.actividadesPendientes = actividadesPendientes;
                    // Mostramos elemtno Error
                    if (MiActividadListaActivity.this.actividadesPendientes > 0) {
                        alertaSubidaActividades.setVisibility(View.VISIBLE);
                    }
                    else {
                        alertaSubidaActividades.setVisibility(View.GONE);
                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
