/*
 * Collects a date of birth with three spinners for day, month and year, and reports it as epoch
 * milliseconds. onResume rebuilds the lists, pre-selects the stored birth date from the shared
 * ParQViewModel when it is in range, and then attaches listeners. A year change re-triggers the
 * month spinner, and a month change rebuilds the day list. Every change runs
 * updateFechaNacimiento, which reports silently, and the confirm button runs the same age check
 * but either reports or shows an error.
 */
package com.dalnonix.registrousuarios.ui.fragments.parq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalnonix.registrousuarios.R;
import com.dalnonix.registrousuarios.manager.RegisterUtils;
import com.dalnonix.registrousuarios.model.viewmodel.ParQViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ParQNacimientoFragment extends Fragment {

    /**
     * Both methods receive local midnight of the chosen day plus one hour. The update method fires
     * on each valid spinner change, and the other fires only from the confirm button.
     */
    public interface OnNacimientoDataUserListener {
        void onUpdateNacimientoSelected(long date);
        void onNacimientoSelected(long date);
    }

    private ParQViewModel parQViewModel;

    private OnNacimientoDataUserListener onNacimientoDataUserListener;

    private AppCompatSpinner spDayDate;
    private AppCompatSpinner spMesDate;
    private AppCompatSpinner spYearDate;

    /**
     * Rebuilds the days for a 0-based month position. It keeps the previous day position if that
     * day still exists and otherwise clamps to the last day, so day 31 (position 30) becomes day
     * 30 (position 29) at month position 3. February reads the year spinner and applies the
     * Gregorian leap rule: 2000 gives 29 days and 1900 gives 28.
     */
    private void configurarDiasMes(int mesSelected) {
        String [] months;

        int diaSelected = spDayDate.getSelectedItemPosition();

        switch (mesSelected) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                months = new String[31];
                break;
            case 1:
                int year = Integer.parseInt((String)spYearDate.getSelectedItem());
                if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                    months = new String[29];
                } else {
                    months = new String[28];
                }
                break;
            default:
                months = new String[30];
                break;
        }

        // Labels run "01" to "09" and then "10" upward, so a day's position is the day minus one,
        // which onResume relies on.
        for (int z = 1; z <= months.length; z++) {
            if (z > 9) {
                months[z - 1] = String.valueOf(z);
            } else {
                months[z - 1] = "0" + z;
            }
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(spDayDate.getContext(), R.layout.item_spinner_drop_view, months);
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner);
        spDayDate.setAdapter(arrayAdapter);

        if (diaSelected < months.length) {
            spDayDate.setSelection(diaSelected);
        } else {
            spDayDate.setSelection(months.length - 1);
        }
    }

    /**
     * Must run before any selection is restored, because it replaces the month and year adapters
     * and rebuilds the days for the current month position.
     */
    private void initSpinners() {
        // Meses
        ArrayAdapter<CharSequence> mesesArrayAdapter = ArrayAdapter.createFromResource(spMesDate.getContext(), R.array.register_info_meses, R.layout.item_spinner_drop_view);
        mesesArrayAdapter.setDropDownViewResource(R.layout.item_spinner);
        spMesDate.setAdapter(mesesArrayAdapter);

        // RellenarAños
        String [] years = new String[86];
        int yearNow = Calendar.getInstance().get(Calendar.YEAR);
        yearNow -= 14;
        for (int z = 0 ; z < years.length; z++) {
            years[z] = String.valueOf(yearNow - z);
        }

        ArrayAdapter<String> yearsArrayAdapter = new ArrayAdapter<String>(spYearDate.getContext(), R.layout.item_spinner_drop_view, years);
        yearsArrayAdapter.setDropDownViewResource(R.layout.item_spinner);
        spYearDate.setAdapter(yearsArrayAdapter);

        configurarDiasMes(spMesDate.getSelectedItemPosition());
    }

    /**
     * Called on every spinner change. Only a date accepted by RegisterUtils.isAge reaches the
     * listener; a rejected date or a parse error is dropped without any message.
     */
    private void updateFechaNacimiento() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

            Calendar calendar = Calendar.getInstance();
            // Builds text such as "05/3/1990/" for day 05, month position 2 and year 1990. The
            // unpadded month still parses, and the trailing slash is ignored because
            // DateFormat.parse(String) does not require all of the text to be consumed.
            calendar.setTime(sdf.parse("" + "" + spDayDate.getSelectedItem() + "/" + (spMesDate.getSelectedItemPosition() + 1) + "/" + spYearDate.getSelectedItem()+ "" + "/"));

            if (RegisterUtils.isAge(calendar)) {
                if (onNacimientoDataUserListener != null) {
                    // Adds 3600000 ms, one hour, to the parsed local midnight.
                    onNacimientoDataUserListener.onUpdateNacimientoSelected(calendar.getTime().getTime() + 3600000);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());

        parQViewModel = viewModelProvider.get(ParQViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_par_q_page_nacimiento, container, false);

        spDayDate = view.findViewById(R.id.spDayDate);
        spMesDate = view.findViewById(R.id.spMesDate);
        spYearDate = view.findViewById(R.id.spYearDate);

        view.findViewById(R.id.botonNacimiento).setOnClickListener(view1 -> {
            try {
                String error = null;
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(sdf.parse("" + "" + spDayDate.getSelectedItem() + "/" + (spMesDate.getSelectedItemPosition() + 1) + "/" + spYearDate.getSelectedItem()+ "" + "/"));

                // Same parsing as updateFechaNacimiento, except that a date rejected here shows
                // the age error in a snackbar instead of being ignored.
                if (!RegisterUtils.isAge(calendar)) {
                    error = getString(R.string.register_info_sport_profile_error_edad);
                }

                if (error == null) {
                    if (onNacimientoDataUserListener != null) {
                        onNacimientoDataUserListener.onNacimientoSelected(calendar.getTime().getTime() + 3600000);
                    }
                } else {
                    Snackbar.make(spYearDate, error, Snackbar.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        initSpinners();

        if (parQViewModel != null && parQViewModel.getDalnonixUser().getFirst() != null) {
            Calendar today = GregorianCalendar.getInstance();
            Calendar venchtoYears = GregorianCalendar.getInstance();
            // A missing date of birth becomes time zero, which then goes through the same age
            // check as a real date.
            venchtoYears.setTimeInMillis(parQViewModel.getDalnonixUser().getFirst().getDateOfBirth() != null ? parQViewModel.getDalnonixUser().getFirst().getDateOfBirth().getTimeInMillis() : 0);

            // Age here is just the difference between calendar years, ignoring month and day. For
            // example, a birth year 30 years back gives 30 and year position 16.
            int age = today.get(Calendar.YEAR) - venchtoYears.get(Calendar.YEAR);

            int month = venchtoYears.get(Calendar.MONTH);
            int day = venchtoYears.get(Calendar.DAY_OF_MONTH);
            // Only ages 15 to 99 map onto the 86-entry year list, and any other age falls back to
            // the first entry of each spinner.
            if (age > 14 && age < 100) {
                spYearDate.setSelection(age - 14);
                spMesDate.setSelection(month);
                // The day list comes from initSpinners here. When the month listener later runs
                // for the restored month, it rebuilds that list and clamps this day.
                spDayDate.setSelection(day - 1);
            } else {
                spDayDate.setSelection(0);
                spMesDate.setSelection(0);
                spYearDate.setSelection(0);
            }
        } else {
            spDayDate.setSelection(0);
            spMesDate.setSelection(0);
            spYearDate.setSelection(0);
        }

        // Años
        spYearDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int selection = spMesDate.getSelectedItemPosition();
                SpinnerAdapter arrayAdapter = spMesDate.getAdapter();
                // Setting the month spinner's own adapter again and restoring its position makes
                // the month listener run again, so February's length is recomputed for the new
                // year.
                spMesDate.setAdapter(arrayAdapter);
                spMesDate.setSelection(selection);
                updateFechaNacimiento();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Meses
        spMesDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                configurarDiasMes(position);
                updateFechaNacimiento();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Días
        spDayDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateFechaNacimiento();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setOnNacimientoDataUserListener(OnNacimientoDataUserListener onNacimientoDataUserListener) {
        this.onNacimientoDataUserListener = onNacimientoDataUserListener;
    }
}
