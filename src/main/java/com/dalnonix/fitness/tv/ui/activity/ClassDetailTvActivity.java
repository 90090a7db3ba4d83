/*
 * Opens the detail screen for the class passed as the serializable "extra_clase" extra. A class
 * type of "FTP" gets the test detail fragment and any other type gets the general class fragment;
 * without the extra the activity finishes.
 */
package com.dalnonix.fitness.tv.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvDetailClass;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvDetailTest;

public class ClassDetailTvActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_clase")) {
            DalnonixClaseFitness dalnonixClaseFitness = (DalnonixClaseFitness) getIntent().getExtras().getSerializable("extra_clase");
            // The literal is the receiver of equals, so a null class type goes to the general
            // class branch without throwing.
            if ("FTP".equals(dalnonixClaseFitness.getClassType())) {
                // Both branches replace the same container with a fade and a tag that matches the
                // fragment's class name, so either fragment can be found later by tag.
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, FragmentTvDetailTest.getInstance(dalnonixClaseFitness), "FragmentTvDetailTest").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, FragmentTvDetailClass.getInstance(dalnonixClaseFitness), "FragmentTvDetailClass").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
            }
        } else {
            finish();
        }
    }
}
