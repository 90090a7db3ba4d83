/*
 * Shows the TV settings fragment in activity_main's container through the framework android.app
 * fragment manager. Every onCreate, recreation included, puts a new instance in the container
 * under a fade transition.
 */
package com.dalnonix.fitness.tv.ui.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvSettings;

public class SettingsTvActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getFragmentManager().beginTransaction()
                .replace(R.id.frameLayoutContainer, FragmentTvSettings.getInstance(), "FragmentTvSettings").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();

    }
}
