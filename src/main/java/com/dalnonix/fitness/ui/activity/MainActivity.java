/*
 * Chooses between the welcome fragment and the home fragment for one container. The choice is kept
 * in MainViewModel and in the saved state bundle.
 */
package com.dalnonix.fitness.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.core_ui.model.viewmodel.MainViewModel;
import com.dalnonix.fitness.ui.fragment.FragmentMain;
import com.dalnonix.fitness.ui.fragment.wellcome.FragmentWellcome;

/**
 * Hosts the welcome pager (mode 0) and the home screen (mode 1) in one container, switched by
 * setMode, as MainTvActivity does for TV.
 */
public class MainActivity extends AppCompatActivity {

    private MainViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        // After process death the view model is new, so the mode is taken back from the bundle
        // written in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey("mode")) {
            mainViewModel.setMode(savedInstanceState.getInt("mode"));
        }
        // A negative mode means no choice has been made yet, so the welcome check decides. A
        // restored state skips the transaction because the fragment manager restores its own
        // fragment. For example, after rotation the mode stays 1 and FragmentMain is not replaced.
        if (mainViewModel.getMode() < 0) {
            setMode(DalnonixUtilFitness.shouldShowWellcome(this) ? 0 : 1);
        } else if (savedInstanceState == null) {
            setMode(mainViewModel.getMode());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("mode", mainViewModel.getMode());
        super.onSaveInstanceState(outState);
    }

    public void setMode(int mode) {
        mainViewModel.setMode(mode);
        // Modes other than 0 and 1 are stored but change no fragment.
        switch (mode) {
            case 0:
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, FragmentWellcome.getInstance(), "FragmentWellcome").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
                break;
            case 1:
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, FragmentMain.getInstance(), "FragmentMain").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                break;
        }
    }
}
