/*
 * Supplies the seven pages of a paged profile questionnaire and relays each page's callback to one
 * ProfileUserDataListener held by the host. getItem maps each position to a fresh page fragment.
 * instantiateItem then attaches a callback to whichever fragment the pager holds for that
 * position. Pages that settle a value forward it and then call nextPage, while their "update"
 * callbacks only forward the value. Every relay reads userDataListener when the callback fires, so
 * setUserDataListener may run before or after pages exist, and a null listener silently drops
 * events.
 */
package com.dalnonix.registrousuarios.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalnonix.fitness.basic.Gender;
import com.dalnonix.fitness.basic.WeightUnit;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQEntrenamientoFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQFinalFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQInitFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQNacimientoFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQPesoFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQResumenFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQSexoFragment;

public class ProfileFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Single step-forward callback, used alone by the intro and final pages.
     */
    public interface ProfileNavigationListener {
        void nextPage();
    }

    /**
     * Full set of per-field callbacks; the summary page at position 5 is handed an object of this
     * whole interface rather than a single field callback.
     */
    public interface ProfileUserDataListener extends ProfileNavigationListener {
        void onSexUser(Gender gender);

        void onPesoUser(WeightUnit unidadesPeso, int peso);

        void onEntrenamientoUser(int type);

        void onNacimientoUser(long nacimiento);

        void onConfirmarPerfil();
    }

    /**
     * Null until setUserDataListener is called; every relay below checks it before use.
     */
    private ProfileUserDataListener userDataListener;

    @Override
    public int getCount() {
        // Must stay equal to the number of cases handled in getItem and instantiateItem, which
        // cover positions 0 to 6.
        return 7;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 6; the pager only requests positions below
        // getCount.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new ParQInitFragment();
                break;

            case 1:
                fragment = new ParQSexoFragment();
                break;

            case 2:
                fragment = new ParQPesoFragment();
                break;

            case 3:
                fragment = new ParQEntrenamientoFragment();
                break;

            case 4:
                fragment = new ParQNacimientoFragment();
                break;

            case 5:
                fragment = new ParQResumenFragment();
                break;

            case 6:
                fragment = new ParQFinalFragment();
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns the fragment it already holds for this position or builds one
        // through getItem, so the casts below rely on getItem mapping each position to the same
        // class.
        Object item = super.instantiateItem(container, position);

        switch (position) {
            case 0:
                ((ParQInitFragment)item).setNavigationListener(()->{
                    if (userDataListener != null) {
                        userDataListener.nextPage();
                    }
                });
                break;

            case 1:
                ((ParQSexoFragment)item).setOnSexoDataUserListener(gender->{
                    if (userDataListener != null) {
                        userDataListener.onSexUser(gender);
                        userDataListener.nextPage();
                    }
                });
                break;

            case 2:
                ((ParQPesoFragment)item).setOnPesoDataUserListener(new ParQPesoFragment.OnPesoDataUserListener() {
                    @Override
                    public void onPesoSelected(WeightUnit unidadesPeso, int peso) {
                        if (userDataListener != null) {
                            userDataListener.onPesoUser(unidadesPeso, peso);
                            userDataListener.nextPage();
                        }
                    }

                    @Override
                    public void onUpdatePesoSelected(WeightUnit unidadesPeso, int peso) {
                        if (userDataListener != null) {
                            userDataListener.onPesoUser(unidadesPeso, peso);
                        }
                    }
                });
                break;

            case 3:
                ((ParQEntrenamientoFragment)item).setOnEntrenamientoDataUserListener(type->{
                    if (userDataListener != null) {
                        userDataListener.onEntrenamientoUser(type);
                        userDataListener.nextPage();
                    }
                });
                break;

            case 4:
                ((ParQNacimientoFragment)item).setOnNacimientoDataUserListener(new ParQNacimientoFragment.OnNacimientoDataUserListener() {
                    @Override
                    public void onNacimientoSelected(long nacimiento) {
                        if (userDataListener != null) {
                            userDataListener.onNacimientoUser(nacimiento);
                            userDataListener.nextPage();
                        }
                    }

                    @Override
                    public void onUpdateNacimientoSelected(long nacimiento) {
                        if (userDataListener != null) {
                            userDataListener.onNacimientoUser(nacimiento);
                        }
                    }
                });
                break;

            case 5:
                ((ParQResumenFragment)item).setProfileNavigationListener(new ProfileUserDataListener() {
                    @Override
                    public void onSexUser(Gender gender) {
                        if (userDataListener != null) {
                            userDataListener.onSexUser(gender);
                        }
                    }

                    @Override
                    public void onPesoUser(WeightUnit unidadesPeso, int peso) {
                        if (userDataListener != null) {
                            userDataListener.onPesoUser(unidadesPeso, peso);
                        }
                    }

                    @Override
                    public void onEntrenamientoUser(int type) {
                        if (userDataListener != null) {
                            userDataListener.onEntrenamientoUser(type);
                        }
                    }

                    @Override
                    public void onNacimientoUser(long nacimiento) {
                        if (userDataListener != null) {
                            userDataListener.onNacimientoUser(nacimiento);
                        }
                    }

                    @Override
                    public void nextPage() {
                        if (userDataListener != null) {
                            userDataListener.nextPage();
                        }
                    }

                    @Override
                    public void onConfirmarPerfil() {
                        if (userDataListener != null) {
                            userDataListener.onConfirmarPerfil();
                        }
                    }
                });
                break;

            case 6:
                ((ParQFinalFragment)item).setOnFinalFragment(()->{
                    if (userDataListener != null) {
                        userDataListener.nextPage();
                    }
                });
                break;
        }

        return item;
    }

    public ProfileFragmentAdapter(FragmentManager fm) {
        // A behavior of 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
        // only the page on screen reaches the resumed state.
        super(fm, 1);
    }

    public void setUserDataListener(ProfileUserDataListener userDataListener) {
        this.userDataListener = userDataListener;
    }
}
