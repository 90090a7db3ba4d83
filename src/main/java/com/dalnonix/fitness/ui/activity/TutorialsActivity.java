/*
 * Shows a grid of fitness classes filtered to the TUTORIAL type, loads further pages from the web
 * API, and opens the detail screen when a class is tapped. The ViewModel holds the user, the
 * filter options, the server total and the loaded list. onCreate fills the adapter from those
 * before it builds the grid. Each page that arrives is sorted, appended to the adapter, and
 * written back to the ViewModel. The options menu has a cast button and a device-connection icon,
 * which is refreshed when the menu is built and again in onResume.
 */
package com.dalnonix.fitness.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClasesViewModel;
import com.dalnonix.fitness.ui.activity.clases.ClaseDetalleActivity;
import com.dalnonix.fitness.ui.adapter.ClasesAdapter;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.google.android.gms.cast.framework.CastButtonFactory;

import java.util.Collections;

public class TutorialsActivity extends AppCompatActivity {

    /**
     * Obtained through ViewModelProviders, so it outlives configuration changes and keeps the
     * loaded classes and paging total across a rotation.
     */
    private ClasesViewModel tutorialesViewModel;
    /**
     * Starts at 1 but is replaced in onCreate by the columnas_clases integer resource; the span
     * lookup and the spacing decoration both read it.
     */
    private int                     columnasTutoriales             = 1;
    private RecyclerView            listadoTutorials;
    private SwipeRefreshLayout      swipeLayoutTutorials;
    private ClasesAdapter       tutorialesAdapter;

    private Menu menuDispositivos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorials);
        tutorialesViewModel = ViewModelProviders.of(this).get(ClasesViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbarView);
        setSupportActionBar(toolbar);

        swipeLayoutTutorials = findViewById(R.id.swipeLayoutTutorials);
        swipeLayoutTutorials.setProgressBackgroundColorSchemeResource(R.color.black);
        swipeLayoutTutorials.setColorSchemeResources(R.color.primary);
        // Pull-to-refresh only empties the adapter and hides the spinner at once; no request is
        // issued here, and the only request in this class is made from onLoadMoreClases.
        swipeLayoutTutorials.setOnRefreshListener(() -> {
            tutorialesAdapter.clearClases();
            swipeLayoutTutorials.setRefreshing(false);
        });

        columnasTutoriales = getResources().getInteger(R.integer.columnas_clases);

        // The user and the filter are set only when the ViewModel has none, so a recreated
        // activity keeps the ones it already had.
        if(tutorialesViewModel.getDalnonixUser() == null){
            tutorialesViewModel.setDalnonixUser(ManagerDalnonixDataRegistro.getInstance(this).obtenerUsuarioLogado());
        }

        if(tutorialesViewModel.getClaseFitnessOptions() == null){
            DalnonixClaseFitnessOptions opcionesFiltro = new DalnonixClaseFitnessOptions();
            // Limits every page request to tutorial classes; this same options object is passed to
            // each requestClasses call.
            opcionesFiltro.putOptionValue("classType", "TUTORIAL");
            tutorialesViewModel.setClaseFitnessOptions(opcionesFiltro);
        }

        // With no logged user the UUID falls back to an empty string, and premium status is worked
        // out for that null user.
        boolean usuarioPremium = DalnonixUtilFitness.isUserPremium(this, tutorialesViewModel.getDalnonixUser());
        String userUUID = tutorialesViewModel.getDalnonixUser() != null ? tutorialesViewModel.getDalnonixUser().getUuid() : "";
        tutorialesAdapter = new ClasesAdapter(this, usuarioPremium);
        tutorialesAdapter.setUserUuid(userUUID);
        // Fills the adapter with the total and the classes held in the ViewModel, so a recreated
        // screen shows what was already loaded without a new request.
        tutorialesAdapter.setTotalClases(tutorialesViewModel.getTotalClases());
        tutorialesAdapter.addClases(tutorialesViewModel.getDalnonixClasesFitness());

        tutorialesAdapter.setOnClaseClickListener(new ClasesAdapter.OnClaseClickListener() {
            @Override
            public void onClickClase(DalnonixClaseFitness dalnonixClase) {
                Intent intent = new Intent(TutorialsActivity.this, ClaseDetalleActivity.class);
                // The tapped class goes to the detail screen as the extra_clase extra.
                intent.putExtra("extra_clase", dalnonixClase);
                startActivity(intent);
            }

            @Override
            public void onLoadMoreClases(int currentPage, int nextPage) {

                // A page is requested only when there is a logged user, whose access token goes
                // with the call; the page number comes from the adapter and the page size is fixed
                // at 10.
                if(tutorialesViewModel.getDalnonixUser() != null){
                    ManagerApiWebFitness.getInscance(TutorialsActivity.this).requestClasses(TutorialsActivity.this,
                            tutorialesViewModel.getDalnonixUser().getTokenAccess(),
                            tutorialesAdapter.getPage(),
                            10,
                            tutorialesViewModel.getClaseFitnessOptions(),
                            new ConnectionResponseListener<DalnonixClasesFitness>() {
                                @Override
                                public void onResponseError(String error, int errorCode) {
                                    // Both checks are needed: the list is assigned later in
                                    // onCreate, after this listener, and adapter changes are not
                                    // allowed while RecyclerView is in a layout pass.
                                    if(listadoTutorials != null && !listadoTutorials.isComputingLayout()){
                                        tutorialesAdapter.setShowError(true);
                                    }
                                }

                                @Override
                                public void onResponseOk(DalnonixClasesFitness clasesNextPage) {
                                    // The language comparator sorts only the new page, not the
                                    // classes already in the adapter, so order holds within each
                                    // page.
                                    Collections.sort(clasesNextPage.getClases(), DalnonixUtilFitness.COMPARADOR_IDIOMA_CLASES);
                                    tutorialesAdapter.setTotalClases(clasesNextPage.getTotal());
                                    tutorialesAdapter.addClases(clasesNextPage.getClases());

                                    // Copies the server total and the adapter's full list into the
                                    // ViewModel so they survive recreation.
                                    tutorialesViewModel.setTotalClases(clasesNextPage.getTotal());
                                    tutorialesViewModel.setDalnonixClasesFitness(tutorialesAdapter.getDalnonixClasesFitness());
                                }
                            });
                }else{
                    // With no user no request can be made, so the error row is shown instead.
                    if(listadoTutorials != null && !listadoTutorials.isComputingLayout()){
                        tutorialesAdapter.setShowError(true);
                    }
                }
            }

            @Override
            public void onReturnFirst() {
                listadoTutorials.scrollToPosition(0);
            }

            @Override
            public void onIrFiltros() {

            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnasTutoriales);
        // The span for each position comes from the adapter's view type; for example, with 3
        // columns a type-1 item takes one cell (a third of the row), while the listed types take
        // all 3.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = tutorialesAdapter.getItemViewType(position);
                // Los tipos de vista 0, 2, 3 y 4 ocupan todas las columnas
                switch (viewType) {
                    case 0:
                        return columnasTutoriales;
                    case 2:
                        return columnasTutoriales;
                    case 3:
                        return columnasTutoriales;
                    case 4:
                        return columnasTutoriales;
                    default:
                        return 1;
                }
            }
        });
        // The list is looked up only here, after the adapter callbacks are attached, which is why
        // the error callbacks check listadoTutorials for null.
        listadoTutorials = findViewById(R.id.listadoTutorials);
        listadoTutorials.setLayoutManager(gridLayoutManager);
        listadoTutorials.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View itemView, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(itemView);
                int espaciadoHorizontal = getResources().getDimensionPixelSize(R.dimen.espacio_columnas);

                //Si la vista tiene posición en el adaptador
                if(position >= 0){
                    // Spreads the spacing so the outer edges and the gaps between cells are equal.
                    // For example, with 2 columns and a spacing of 16, column 0 gets left 16 and
                    // right 8, and column 1 gets left 16 - 16/2 = 8 and right 16. The inner gap is
                    // therefore 8 + 8 = 16. The expressions run in integer arithmetic from left to
                    // right.
                    int columna = position % columnasTutoriales;
                    outRect.left = espaciadoHorizontal - columna * espaciadoHorizontal / columnasTutoriales;
                    outRect.right = (columna + 1) * espaciadoHorizontal / columnasTutoriales;
                    // Only positions in the first row, position below the column count, get top
                    // spacing; every other row relies on the bottom spacing of the row above.
                    if(position < columnasTutoriales){
                        //Si estamos a lo más arriba
                        outRect.top = espaciadoHorizontal;
                    }
                    outRect.bottom = espaciadoHorizontal;
                }else{
                    //Si la vista no tiene posición en el adaptador
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });
        // The adapter is attached last, after the layout manager and decoration are in place.
        listadoTutorials.setAdapter(tutorialesAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_home, menu);

        // The menu is kept so settingMenuDispositivos can update its icon later from onResume.
        menuDispositivos = menu;

        //Configuramos el botón asociado al cast de video
        CastButtonFactory.setUpMediaRouteButton(this, menuDispositivos, R.id.media_route_menu_item);

        settingMenuDispositivos();

        return true;
    }

    /**
     * Shows the connected icon when at least one sensor device is connected and the disconnected
     * icon otherwise, and hides the filters item. It does nothing while the menu field is still
     * null, for example when onResume runs before the menu exists.
     */
    private void settingMenuDispositivos(){
        if(menuDispositivos != null){
            if(ManagerDalnonixSensors.getInstance(this).getConnectedDevices().size() > 0){
                menuDispositivos.findItem(R.id.menu_conectar_dispositivos).setIcon(R.drawable.ic_connection_on);
            }else{
                menuDispositivos.findItem(R.id.menu_conectar_dispositivos).setIcon(R.drawable.ic_connection_off);
            }

            //Ocultamos la opción de activar los filtros
            menuDispositivos.findItem(R.id.menu_filtros).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            // Opens the device search screen so sensors can be connected.
            case R.id.menu_conectar_dispositivos:
                Intent connectDevices = new Intent(this, BuscarDispositivosActivity.class);
                startActivity(connectDevices);
                return true;
        }
        // Any other item, such as the cast button, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Actualizamos el menu de los dispositivos
        settingMenuDispositivos();

        // Rebinds all rows from the data already in the adapter; no new page is requested.
        if(tutorialesAdapter != null){
            tutorialesAdapter.notifyDataSetChanged();
        }
    }
}
