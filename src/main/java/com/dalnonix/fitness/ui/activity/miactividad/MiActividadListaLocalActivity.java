/*
 * Shows the logged-in user's locally stored fitness activities that carry status 0 in a
 * swipe-to-refresh list, and lets the user open one or multi-select several to delete or upload.
 * Data flows from DalnonixActividadesRepositorio into MiActividadLocalAdapter through
 * refrescarMiActividad, which every load goes through: creation, swipe, and the completion
 * callbacks of delete and upload. The adapter's multi-selection flag is the shared state. Its
 * listener recolors the toolbar and month header and shows the bulk-action menu items, while back
 * and home leave that mode before closing the screen. While scrolling, the month header follows
 * the first visible row.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessActivityStatus;
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessGoogleFitWrapper;
import com.dalnonix.fitness.core.repository.room.DalnonixActividadesRepositorio;
import com.dalnonix.fitness.ui.adapter.miactividad.MiActividadLocalAdapter;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.views.TextViewDalnonix;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MiActividadListaLocalActivity extends AppCompatActivity {
    /**
     * Captured in onCreateOptionsMenu and null until then, so the selection listener checks it
     * before toggling the upload and delete items.
     */
    private Menu menuListado;
    private Toolbar toolbarView;
    private SwipeRefreshLayout swipeRefreshMiActividad;
    private MiActividadLocalAdapter actividadLocalAdapter;
    private View capaSinActividades;
    /**
     * Month header above the list. Its text is set while scrolling, and its visibility also
     * depends on whether the last refresh returned any rows.
     */
    private TextViewDalnonix mesAnioActivityActual;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_actividad_lista_local);

        toolbarView = findViewById(R.id.toolbarView);
        mesAnioActivityActual = findViewById(R.id.mesAnioActivityActual);
        swipeRefreshMiActividad = findViewById(R.id.swipeRefreshMiActividad);
        capaSinActividades = findViewById(R.id.capaSinActividades);
        RecyclerView miActividadList = findViewById(R.id.miActividadList);

        toolbarView.setTitle(R.string.mi_actividad_local_title);
        setSupportActionBar(toolbarView);

        // The adapter reports taps, entering or leaving multi-selection, and selection-count
        // changes through this one listener; all the toolbar and header styling below is driven
        // from here.
        actividadLocalAdapter = new MiActividadLocalAdapter();
        actividadLocalAdapter.setOnClickActivityListener(new MiActividadLocalAdapter.OnClickItemMyActivity() {
            @Override
            public void onClick(DalnonixActivityFitness e) {
                Intent intentDetalle;
                // Class type "FTP" opens the test detail screen; every other value opens the class
                // detail screen. A null class type would throw a NullPointerException at this
                // string switch.
                switch (e.getClassType()) {
                    case "FTP":
                        intentDetalle = new Intent(MiActividadListaLocalActivity.this, MiActividadDetalleTestActivity.class);
                        break;
                    default:
                        intentDetalle = new Intent(MiActividadListaLocalActivity.this, MiActividadDetalleClaseActivity.class);
                }
                // The whole activity object goes into the extra "extra_actividad", so its type
                // must be Serializable or Parcelable for this putExtra call to compile.
                intentDetalle.putExtra("extra_actividad", e);
                startActivity(intentDetalle);
            }

            @Override
            public void onMultiSelectionMode(boolean on) {
                if (on) {
                    Log.v("DALNONIX_FITNESS", "Multiseleccion ON");
                    // The title becomes a selection counter, starting at "0" and then kept current
                    // by onMultiSelectionCount.
                    toolbarView.setTitle("0");
                    toolbarView.setBackgroundResource(R.color.secondary);
                    toolbarView.setTitleTextColor(ContextCompat.getColor(MiActividadListaLocalActivity.this, R.color.white));
                    toolbarView.setNavigationIcon(R.drawable.ic_close);
                    // The options menu may not exist yet when selection mode changes, hence the
                    // null check; the items are then left in whatever state the inflated menu
                    // gives them.
                    if (menuListado != null) {
                        menuListado.findItem(R.id.menu_subir_elementos).setVisible(true);
                        menuListado.findItem(R.id.menu_borrar_elementos).setVisible(true);
                    }
                    // The header is recolored to match the toolbar so both read as one selection
                    // bar.
                    mesAnioActivityActual.setBackgroundResource(R.color.secondary);
                    mesAnioActivityActual.setTextColor(ContextCompat.getColor(MiActividadListaLocalActivity.this, R.color.white));
                } else {
                    Log.v("DALNONIX_FITNESS", "Multiseleccion OFF");
                    // Restores the title, colors and back arrow that the screen uses outside
                    // selection mode, and hides both bulk-action items again.
                    toolbarView.setTitle(R.string.mi_actividad_local_title);
                    toolbarView.setBackgroundResource(R.color.white);
                    toolbarView.setTitleTextColor(ContextCompat.getColor(MiActividadListaLocalActivity.this, R.color.black));
                    toolbarView.setNavigationIcon(R.drawable.ic_arrow_back_dark);
                    if (menuListado != null) {
                        menuListado.findItem(R.id.menu_subir_elementos).setVisible(false);
                        menuListado.findItem(R.id.menu_borrar_elementos).setVisible(false);
                    }
                    mesAnioActivityActual.setBackgroundResource(R.color.transparent);
                    mesAnioActivityActual.setTextColor(ContextCompat.getColor(MiActividadListaLocalActivity.this, R.color.black));
                }
            }

            @Override
            public void onMultiSelectionCount(int count) {
                toolbarView.setTitle(String.valueOf(count));
            }
        });
        swipeRefreshMiActividad.setProgressBackgroundColorSchemeResource(R.color.black);
        swipeRefreshMiActividad.setColorSchemeResources(R.color.primary);
        // Pulling down reloads from the local repository only; nothing is fetched from the server
        // here.
        swipeRefreshMiActividad.setOnRefreshListener(this::refrescarMiActividad);

        miActividadList.setLayoutManager(new LinearLayoutManager(this));
        miActividadList.setAdapter(actividadLocalAdapter);
        miActividadList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header is only recomputed outside multi-selection, so during selection it
                // keeps its last text.
                if (!actividadLocalAdapter.isMultiSelection() && recyclerView.getLayoutManager() != null) {
                    int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    DalnonixActivityFitness dalnonixActivityFitness = actividadLocalAdapter.getItem(firstVisiblePosition);
                    if (dalnonixActivityFitness != null) {
                        Calendar calendarioHoy = Calendar.getInstance();
                        Calendar calendario = Calendar.getInstance();
                        calendario.setTimeInMillis(dalnonixActivityFitness.getStartTime());

                        // Only the month is shown for the current year; other years add it, so a
                        // row from a previous year reads as month, comma, year.
                        String formato = "MMMM";

                        if (calendario.get(Calendar.YEAR) != calendarioHoy.get(Calendar.YEAR)) {
                            formato = "MMMM, yyyy";
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat(formato, Locale.getDefault());
                        String result = sdf.format(new Date(calendario.getTimeInMillis()));
                        // Capitalizes the first character, since some locales format month names
                        // in lowercase; for example "marzo" becomes "Marzo".
                        result = result.substring(0, 1).toUpperCase() + result.substring(1);
                        mesAnioActivityActual.setVisibility(View.VISIBLE);
                        mesAnioActivityActual.setText(result);
                    } else {
                        // A null item, as when no row is visible, hides the header instead of
                        // showing stale text.
                        mesAnioActivityActual.setVisibility(View.GONE);
                    }
                }
            }
        });

        // First load. The spinner turns on right away and stays on until the repository callback
        // runs.
        refrescarMiActividad();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_mi_actividad_local_listado, menu);
        menuListado = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_borrar_elementos:
                ArrayList<DalnonixActivityFitness> dalnonixActivityFitnessSeleccionadas = actividadLocalAdapter.getActividadessSeleccionadas();

                // Each selected activity is wrapped with status 0, the same value the list query
                // filters on, before the repository deletes the batch.
                DalnonixFitnessActivityStatus[] statusListDelete = new DalnonixFitnessActivityStatus[dalnonixActivityFitnessSeleccionadas.size()];
                for (int i = 0, statusListDeleteLength = statusListDelete.length; i < statusListDeleteLength; i++) {
                    statusListDelete[i] = new DalnonixFitnessActivityStatus(dalnonixActivityFitnessSeleccionadas.get(i), 0);
                }
                // After the deletion completes, the callback leaves selection mode first and then
                // reloads, so the toolbar resets and deleted rows disappear.
                DalnonixActividadesRepositorio.getInstance(this).borrarActividades(() -> {
                    actividadLocalAdapter.setMultiSelection(false);
                    refrescarMiActividad();
                }, statusListDelete);

                return true;
            case R.id.menu_subir_elementos:
                // The spinner stays on until one of the response callbacks ends in
                // refrescarMiActividad.
                swipeRefreshMiActividad.setRefreshing(true);
                DalnonixUser dalnonixUser = ManagerDalnonixDataRegistro.getInstance(this).obtenerUsuarioLogado();
                ManagerApiWebFitness.getInscance(this).uploadActivities(this, dalnonixUser.getUsername(), dalnonixUser.getTokenAccess(), actividadLocalAdapter.getActividadessSeleccionadas(), new ConnectionResponseListener<ArrayList<DalnonixActivityFitness>>() {
                    @Override
                    public void onResponseError(String error, int httpCode) {
                        // The selection is read again when the response arrives, not captured when
                        // the upload started.
                        ArrayList<DalnonixActivityFitness> dalnonixActivityFitnessSeleccionadas = actividadLocalAdapter.getActividadessSeleccionadas();
                        ArrayList<DalnonixFitnessActivityStatus> seleccionadasError = new ArrayList<>();

                        // Activities whose start time is not mentioned in the error are saved as uploaded
                        for (DalnonixActivityFitness dalnonixActivityFitness : dalnonixActivityFitnessSeleccionadas) {
                            // Matching is by substring on the start time in milliseconds. If the
                            // error text contains "123456789", the activity with that start time
                            // is left unsaved and stays in the list, while the others are saved
                            // with status 1.
                            if (!error.contains(String.valueOf(dalnonixActivityFitness.getStartTime()))) {
                                seleccionadasError.add(new DalnonixFitnessActivityStatus(dalnonixActivityFitness, 1));
                            }
                        }
                        Toast.makeText(MiActividadListaLocalActivity.this, R.string.mi_actividad_subir_error, Toast.LENGTH_SHORT).show();

                        DalnonixActividadesRepositorio.getInstance(MiActividadListaLocalActivity.this).guardaActividades(() -> {
                            actividadLocalAdapter.setMultiSelection(false);
                            refrescarMiActividad();
                        }, seleccionadasError.toArray(new DalnonixFitnessActivityStatus[0]));
                    }

                    @Override
                    public void onResponseOk(ArrayList<DalnonixActivityFitness> response) {
                        ArrayList<DalnonixActivityFitness> dalnonixActivityFitnessSeleccionadas = actividadLocalAdapter.getActividadessSeleccionadas();

                        // The array is sized from the selection and filled in order by the manual
                        // index, one status-1 entry per selected activity.
                        DalnonixFitnessActivityStatus[] actividadesSubidas = new DalnonixFitnessActivityStatus[dalnonixActivityFitnessSeleccionadas.size()];
                        int i = 0;
                        for (DalnonixActivityFitness dalnonixActivityFitness : dalnonixActivityFitnessSeleccionadas) {
                            actividadesSubidas[i] = new DalnonixFitnessActivityStatus(dalnonixActivityFitness, 1);
                            // Each Google Fit session is added inside its own try block, so a
                            // failure for one activity is only printed and the loop and the later
                            // save still go ahead.
                            try {
                                if (googlefit.GoogleFitManager.getInstance().isConnected(MiActividadListaLocalActivity.this)) {
                                    googlefit.GoogleFitManager.getInstance().addSession(MiActividadListaLocalActivity.this, new DalnonixFitnessGoogleFitWrapper(dalnonixActivityFitness));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            i++;
                        }

                        // The returned response list is not used; the saved records come only from
                        // the current selection.
                        DalnonixActividadesRepositorio.getInstance(MiActividadListaLocalActivity.this).guardaActividades(() -> {
                            actividadLocalAdapter.setMultiSelection(false);
                            refrescarMiActividad();
                        }, actividadesSubidas);
                    }
                });

                return true;
            case android.R.id.home:
                // The toolbar's navigation button first ends multi-selection and only closes the
                // screen when not selecting; it returns true in both cases.
                if (actividadLocalAdapter.isMultiSelection()) {
                    actividadLocalAdapter.setMultiSelection(false);
                    return true;
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void refrescarMiActividad() {
        // Shared reload used by creation, swipe, and the delete and upload callbacks.
        swipeRefreshMiActividad.setRefreshing(true);
        DalnonixUser usuarioLogado = ManagerDalnonixDataRegistro.getInstance(this).obtenerUsuarioLogado();
        if (usuarioLogado != null) {
            // Loads the logged-in user's activities with status 0, matched by the user's UUID, and
            // replaces the adapter's whole list in the callback.
            DalnonixActividadesRepositorio.getInstance(this).obtenerActividadesFitnessEstado(usuarioLogado.getUuid(), 0, listaLocal -> {
                actividadLocalAdapter.setActivitiesFitness(listaLocal);
                swipeRefreshMiActividad.setRefreshing(false);
                // An empty result hides the header, shows the empty-state layer and forces
                // selection mode off, so the toolbar never stays in counter mode over an empty
                // list.
                if (actividadLocalAdapter.getItemCount() == 0) {
                    mesAnioActivityActual.setVisibility(View.GONE);
                    capaSinActividades.setVisibility(View.VISIBLE);
                    actividadLocalAdapter.setMultiSelection(false);
                } else {
                    mesAnioActivityActual.setVisibility(View.VISIBLE);
                    capaSinActividades.setVisibility(View.GONE);
                }
            });
        } else {
            // Without a logged-in user the spinner is stopped and the list keeps its current
            // contents.
            swipeRefreshMiActividad.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // The Back key follows the same rule as the toolbar's navigation button: it leaves
        // multi-selection first and only closes the screen on a second press.
        if (actividadLocalAdapter.isMultiSelection()) {
            actividadLocalAdapter.setMultiSelection(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reported on every start, so returning from a detail screen logs another view of this
        // list.
        AnaltyticsManagerFitness.activityListLocalView(this);
    }
}
