/*
 * Lists the available tests as a paged grid. The filter options and the loaded list are kept in a
 * ClasesViewModel, so they survive recreation of the activity. The adapter asks for more items
 * through onLoadMoreClases; each backend page is sorted, appended to the adapter and copied back
 * into the view model. The toolbar menu shows whether any sensor device is connected and provides
 * Chromecast and device-search entries.
 */
package com.dalnonix.fitness.ui.activity.test;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.a.b.f.ConnectionResponseListener;
import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessOptions;
import com.dalnonix.apiweb.fitness.bean.DalnonixClasesFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClasesViewModel;
import com.dalnonix.fitness.ui.activity.BuscarDispositivosActivity;
import com.dalnonix.fitness.ui.adapter.ClasesAdapter;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.google.android.gms.cast.framework.CastButtonFactory;

import java.util.Collections;

public class TestsActivity extends AppCompatActivity {

    /**
     * The column count is read from resources in onCreate. Both the span lookup and the spacing
     * decoration depend on it, so it must be set before the list is laid out.
     */
    private int columnasTestUpf = 1;

    private ClasesViewModel testUpfViewModel;

    private SwipeRefreshLayout swipeLayoutTestUpf = null;
    private RecyclerView listadoTestUpf = null;
    private ClasesAdapter testUpfAdapter = null;

    private Menu menuDispositivos = null;

    /**
     * Does nothing until onCreateOptionsMenu has stored the menu. It is also called from onResume,
     * so the connection icon reflects devices linked while another screen, such as the device
     * search, was open. The filter entry of the shared home menu is always hidden here.
     */
    private void settingMenuDispositivos() {

        if (menuDispositivos != null) {

            if (ManagerDalnonixSensors.getInstance(this).getConnectedDevices().size() > 0) {
                menuDispositivos.findItem(R.id.menu_conectar_dispositivos).setIcon(R.drawable.ic_connection_on);
            } else {
                menuDispositivos.findItem(R.id.menu_conectar_dispositivos).setIcon(R.drawable.ic_connection_off);
            }

            menuDispositivos.findItem(R.id.menu_filtros).setVisible(false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_test_upf );

        testUpfViewModel = ViewModelProviders.of(this).get(ClasesViewModel.class);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarView);
        setSupportActionBar(toolbar);

        //Refresco de las clases
        swipeLayoutTestUpf = findViewById(R.id.swipeLayoutTestUpf);
        swipeLayoutTestUpf.setProgressBackgroundColorSchemeResource(R.color.black);
        swipeLayoutTestUpf.setColorSchemeResources(R.color.primary);
        // Refreshing only empties the adapter's list and stops the spinner at once. No request is
        // made in this listener.
        swipeLayoutTestUpf.setOnRefreshListener(() -> {
            testUpfAdapter.clearClases();
            swipeLayoutTestUpf.setRefreshing(false);
        });

        //Columnas
        columnasTestUpf = getResources().getInteger(R.integer.columnas_clases);

        // The user and the options are only filled in when the view model does not already hold
        // them. After a configuration change, the retained values are reused. By default the
        // options request classType "FTP".
        if ( testUpfViewModel.getDalnonixUser() == null ) {
            testUpfViewModel.setDalnonixUser( ManagerDalnonixDataRegistro.getInstance(this).obtenerUsuarioLogado() );
        }

        if ( testUpfViewModel.getClaseFitnessOptions() == null ) {
            DalnonixClaseFitnessOptions claseFitnessOptions = new DalnonixClaseFitnessOptions();
            claseFitnessOptions.putOptionValue( "classType", "FTP" );
            testUpfViewModel.setClaseFitnessOptions( claseFitnessOptions );
        }

        boolean isUserPremium = DalnonixUtilFitness.isUserPremium(this, testUpfViewModel.getDalnonixUser());
        // A missing user gives the adapter an empty uuid rather than null.
        String uuidUsuario = testUpfViewModel.getDalnonixUser() != null ? testUpfViewModel.getDalnonixUser().getUuid() : "";

        testUpfAdapter = new ClasesAdapter(this, isUserPremium);
        testUpfAdapter.setUserUuid(uuidUsuario);
        testUpfAdapter.setTotalClases( testUpfViewModel.getTotalClases() );
        // Any total and classes already retained by the view model are restored into the new
        // adapter, so a recreated activity does not start from an empty list.
        testUpfAdapter.addClases(testUpfViewModel.getDalnonixClasesFitness());
        testUpfAdapter.setOnClaseClickListener( new ClasesAdapter.OnClaseClickListener() {

            @Override
            public void onClickClase(DalnonixClaseFitness clase) {

                //Ver informacion de clase
                Intent intent = new Intent(TestsActivity.this, TestDetalleActivity.class);
                intent.putExtra("extra_clase", clase);
                startActivity(intent);
            }

            @Override
            public void onLoadMoreClases(int page, int total) {

                if (testUpfViewModel.getDalnonixUser() != null) {

                    // The page number is read from the adapter, not from the callback's page
                    // argument. Pages are requested with 10 items each, using the filter options
                    // held in the view model.
                    ManagerApiWebFitness.getInscance(TestsActivity.this).requestClasses(TestsActivity.this, testUpfViewModel.getDalnonixUser().getTokenAccess(), testUpfAdapter.getPage(), 10, testUpfViewModel.getClaseFitnessOptions(), new ConnectionResponseListener<DalnonixClasesFitness>() {

                        @Override
                        public void onResponseError(String mensaje, int codigoError) {
                            // Error state is only set when the list is not computing a layout,
                            // because RecyclerView disallows adapter changes during that pass.
                            if (listadoTestUpf != null && !listadoTestUpf.isComputingLayout()) {
                                testUpfAdapter.setShowError(true);
                            }
                        }

                        @Override
                        public void onResponseOk(DalnonixClasesFitness clases) {

                            // Each page is sorted with COMPARADOR_IDIOMA_CLASES before being
                            // appended. Sorting applies within one page only, not across pages
                            // already loaded.
                            Collections.sort(clases.getClases(), DalnonixUtilFitness.COMPARADOR_IDIOMA_CLASES);
                            testUpfAdapter.setTotalClases(clases.getTotal());
                            testUpfAdapter.addClases(clases.getClases());

                            testUpfViewModel.setTotalClases(clases.getTotal());
                            // The view model keeps the adapter's whole accumulated list, not just
                            // this page, so a restore brings back everything loaded so far.
                            testUpfViewModel.setDalnonixClasesFitness(testUpfAdapter.getDalnonixClasesFitness());
                        }
                    });

                } else {
                    if (listadoTestUpf != null && !listadoTestUpf.isComputingLayout()) {
                        testUpfAdapter.setShowError(true);
                    }
                }
            }

            @Override
            public void onReturnFirst() {

                listadoTestUpf.scrollToPosition(0);
            }

            @Override
            public void onIrFiltros() {}
        });

        //Columnas
        GridLayoutManager testUpfLayoutManager = new GridLayoutManager(this, columnasTestUpf);
        testUpfLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {

                // These view types span the full row
                switch (testUpfAdapter.getItemViewType(position)) {

                    case 2:
                    case 3:
                    case 4:
                        return columnasTestUpf;

                    default:
                        return 1;
                }
            }
        });

        listadoTestUpf = findViewById(R.id.listadoTestUpf);
        listadoTestUpf.setLayoutManager(testUpfLayoutManager);
        listadoTestUpf.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {

                int position = parent.getChildAdapterPosition(view);
                int space = getResources().getDimensionPixelSize(R.dimen.espacio_columnas);

                if (position >= 0) {

                    int column = position % columnasTestUpf;

                    // Spacing is shared across columns so that outer edges get the full space and
                    // inner gaps total one space. For example, with 2 columns and a space of 16,
                    // column 0 gets left 16 and right 8, and column 1 gets left 8 and right 16.
                    outRect.left = space - column * space / columnasTestUpf;
                    outRect.right = (column + 1) * space / columnasTestUpf;

                    // Only items in the first row get top spacing. Every item gets bottom spacing,
                    // so the vertical gap between rows is one space.
                    if (position < columnasTestUpf) {
                        outRect.top = space;
                    }
                    outRect.bottom = space;

                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });

        listadoTestUpf.setAdapter(testUpfAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate( R.menu.menu_home, menu );
        menuDispositivos = menu;

        //Menu Chromecast
        CastButtonFactory.setUpMediaRouteButton(this, menuDispositivos, R.id.media_route_menu_item);

        // The menu is only available from this point, so the device icon is first set here instead
        // of in onCreate.
        settingMenuDispositivos();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            case R.id.menu_conectar_dispositivos:
                startActivity( new Intent(TestsActivity.this, BuscarDispositivosActivity.class) );
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        settingMenuDispositivos();

        if (testUpfAdapter != null) {
            // Each return to this screen rebinds all items, redrawing the list from the adapter's
            // current data.
            testUpfAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        AnaltyticsManagerFitness.listTutorialsView(this);
    }
}
