package com.dalnonix.fitness.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.adapter.ZonasPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Clase Activity que muestra la información relativa a las zonas de entrenamiento
 */
public class TrainingZonesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainning_zones);

        // Seteamos la toolbar
        Toolbar toolbar = findViewById(R.id.toolbarView);
        setSupportActionBar(toolbar);

        // Seteamos los ViewPager
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.clase_detalle_potencia));
        tabTitles.add(getString(R.string.clase_detalle_pulso));
        ViewPager pager = findViewById(R.id.viewPagerZones);
        // The order of these titles is the order of the tabs.
        pager.setAdapter(new ZonasPagerAdapter(getSupportFragmentManager(), tabTitles));

        // Configuramos el TabLayout
        TabLayout tabLayout = findViewById(R.id.tabLayoutZonas);
        // setupWithViewPager builds one tab per page from the adapter's page titles, so the
        // adapter has to be set on the pager before this call.
        tabLayout.setupWithViewPager(pager);
    }

    /**
     * Método propio llamado cuando se hace clic en alguna opción de la toolbar
     * @param item item del menu
     * @return Verdadero si el menu esperaba dicha opción / Falso si la opción no es de este método
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button only closes this activity.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
