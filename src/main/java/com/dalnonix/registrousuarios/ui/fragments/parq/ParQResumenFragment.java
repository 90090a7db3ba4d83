/*
 * Presents an editable summary form of spinners for gender, weight unit, weight, weekly training
 * and birth day, month and year. The form is prefilled from the first element of the user held in
 * a ParQViewModel. onResume rebuilds every adapter through initSpinners, selects the stored
 * values, then installs listeners that push each change to the ProfileUserDataListener given by
 * the host. The day list depends on both month and year, so configurarDiasMes reruns whenever
 * either changes. The save button checks weight and age through RegisterUtils, and only when both
 * pass does it report the birth date, confirm the profile and ask for the next page.
 */
package com.dalnonix.registrousuarios.ui.fragments.parq;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalnonix.fitness.basic.Gender;
import com.dalnonix.fitness.basic.WeightUnit;
import com.dalnonix.registrousuarios.R;
import com.dalnonix.registrousuarios.manager.RegisterUtils;
import com.dalnonix.registrousuarios.model.viewmodel.ParQViewModel;
import com.dalnonix.registrousuarios.ui.adapter.ProfileFragmentAdapter;
import com.dalnonix.views.TextViewDalnonix;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ParQResumenFragment extends Fragment {

    /**
     * Assigned through setProfileNavigationListener and may stay null; each call site in this
     * class checks it before reporting, so changes made without a listener are simply not
     * reported.
     */
    private ProfileFragmentAdapter.ProfileUserDataListener profileNavigationListener;

    private TextViewDalnonix tituloResumenParQ;
    /**
     * Fetched from the activity's ViewModelProvider in onCreate, so it lives with the activity
     * rather than with this fragment's views; the code reads the user through
     * getDalnonixUser().getFirst() everywhere.
     */
    private ParQViewModel parQViewModel;
    private AppCompatSpinner spSexo;
    private AppCompatSpinner spUnidades;
    private AppCompatSpinner spPeso;
    private AppCompatSpinner spEntrenamiento;
    private AppCompatSpinner spDayDate;
    private AppCompatSpinner spMesDate;
    private AppCompatSpinner spYearDate;

    public ParQResumenFragment() {
        // Required empty public constructor
    }

    /**
     * Rebuilds the day spinner for a zero-based month position, reading the year spinner only for
     * February.
     */
    private void configurarDiasMes(int mes) {
        // Captured before the adapter is replaced, so the chosen day can be restored after the
        // rebuild.
        int selectedDay = spDayDate.getSelectedItemPosition();
        int maxDays;
        switch (mes) {
            case 0: maxDays = 31; break;
            case 1:
                // Assumes the year spinner already has its adapter, whose labels are plain numbers
                // built in initSpinners.
                int year = Integer.parseInt((String) spYearDate.getSelectedItem());
                // Gregorian leap rule: a year divisible by 400 gets 29 days, while one divisible
                // by 100 but not by 400 gets 28.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    maxDays = 29;
                } else {
                    maxDays = 28;
                }
                break;
            case 2: maxDays = 31; break;
            case 4: maxDays = 31; break;
            case 6: maxDays = 31; break;
            case 7: maxDays = 31; break;
            case 9: maxDays = 31; break;
            case 11: maxDays = 31; break;
            // Positions 3, 5, 8 and 10 land here with 30 days.
            default: maxDays = 30; break;
        }
        String[] days = new String[maxDays];
        for (int i = 1; i <= maxDays; i++) {
            // Days one to nine are zero-padded, giving labels "01" to "09" and then "10" up to the
            // maximum.
            if (i > 9) {
                days[i - 1] = String.valueOf(i);
            } else {
                days[i - 1] = "0" + i;
            }
        }
        ArrayAdapter<String> spDayAdapter = new ArrayAdapter<>(spDayDate.getContext(), R.layout.item_spinner_drop_view, days);
        spDayAdapter.setDropDownViewResource(R.layout.item_spinner);
        spDayDate.setAdapter(spDayAdapter);
        // Clamps a day that no longer exists. For example, day "31" (position 30) followed by a
        // switch to a 30-day month gives 30 >= 30, so position 29 ("30") is selected.
        if (selectedDay < maxDays) {
            spDayDate.setSelection(selectedDay);
        }else{
            spDayDate.setSelection(maxDays - 1);
        }
    }

    /**
     * unidades 0 lists kilograms and any other value lists pounds. In both cases position p stands
     * for p + 30 kg.
     */
    private void configurarPesos(int unidades) {
        final ArrayList<String> weights = new ArrayList<>();
        // There are 271 entries covering 30 to 300 kg. In pound mode each label is
        // RegisterUtils.convertKgToLb of that kilogram value.
        for (int i=0; i<271; i++) {
            if (unidades == 0) {
                weights.add(i + 30 + " KG");
            } else {
                weights.add(RegisterUtils.convertKgToLb(i + 30) + " LB");
            }
        }
        ArrayAdapter<String> spWeightAdapter = new ArrayAdapter<>(spPeso.getContext(), R.layout.item_spinner_drop_view, weights);
        spWeightAdapter.setDropDownViewResource(R.layout.item_spinner);
        spPeso.setAdapter(spWeightAdapter);
        spPeso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                com.dalnonix.fitness.basic.WeightUnit unitWeight = WeightUnit.Kilogram;
                // Unit spinner position 1 maps to kilograms and position 2 to pounds; position 0,
                // the prompt, keeps the kilogram default.
                switch (spUnidades.getSelectedItemPosition()) {
                    case 1:
                        unitWeight = WeightUnit.Kilogram;
                        break;
                    case 2:
                        unitWeight = WeightUnit.Pound;
                        break;
                }
                // The reported number is the kilogram value position + 30, even when the labels
                // show pounds.
                int weight = spPeso.getSelectedItemPosition() + 30;
                if (profileNavigationListener != null) {
                    profileNavigationListener.onPesoUser(unitWeight, weight);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Builds the adapters for all spinners. It also installs unit, month and year listeners, and
     * onResume later replaces the month and year ones.
     */
    private void initSpinners() {
        // Sexo
        ArrayAdapter<CharSequence> spSexAdapter = ArrayAdapter.createFromResource(spSexo.getContext(), R.array.register_info_gender, R.layout.item_spinner_drop_view);
        spSexAdapter.setDropDownViewResource(R.layout.item_spinner);
        spSexo.setAdapter(spSexAdapter);
        // Peso
        ArrayList<String> units = new ArrayList<>();
        // Position 0 is a prompt entry, so real units sit at 1 (KG) and 2 (LB), one above the
        // index configurarPesos expects.
        units.add(getResources().getString(R.string.parq_peso_unidades));
        units.add(getResources().getString(R.string.KG));
        units.add(getResources().getString(R.string.LB));
        ArrayAdapter<String> spUnitsAdapter = new ArrayAdapter<>(spUnidades.getContext(), R.layout.item_spinner_drop_view, units);
        spUnitsAdapter.setDropDownViewResource(R.layout.item_spinner);
        spUnidades.setAdapter(spUnitsAdapter);
        spUnidades.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a unit rebuilds the weight list with i - 1 and reselects the stored
                // weight. Picking the prompt snaps back to the stored unit instead.
                if (i > 0) {
                    configurarPesos(i - 1);
                    int kg = (int) Math.round(parQViewModel.getDalnonixUser().getFirst().getWeightInKilograms());
                    // Stored weights below 30 kg have no entry, so the selection is left unchanged
                    // instead of using a negative position.
                    if (kg >= 30) {
                        spPeso.setSelection(kg - 30);
                    }
                } else {
                    spUnidades.setSelection(parQViewModel.getDalnonixUser().getFirst().getWeightUnit() == WeightUnit.Kilogram ? 1 : 2);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        // The first weight list matches the stored unit, before any unit listener runs.
        configurarPesos(parQViewModel.getDalnonixUser().getFirst().getWeightUnit() == WeightUnit.Pound ? 1 : 0);
        // Entrenamiento
        ArrayAdapter<CharSequence> spTrainAdapter = ArrayAdapter.createFromResource(spEntrenamiento.getContext(), R.array.register_info_horas_semana, R.layout.item_spinner_drop_view);
        spTrainAdapter.setDropDownViewResource(R.layout.item_spinner);
        spEntrenamiento.setAdapter(spTrainAdapter);
        // Calendario nacimiento
        ArrayAdapter<CharSequence> spMesesAdapter = ArrayAdapter.createFromResource(spMesDate.getContext(), R.array.register_info_meses, R.layout.item_spinner_drop_view);
        spMesesAdapter.setDropDownViewResource(R.layout.item_spinner);
        spMesDate.setAdapter(spMesesAdapter);
        spMesDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                configurarDiasMes(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        // Offers 86 years in descending order, from the current year minus 14 down to the current
        // year minus 99.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 14;
        int range = 86;
        String[] years = new String[range];
        for (int i = 0; i < range; i++) {
            years[i] = String.valueOf(year - i);
        }
        ArrayAdapter<String> spYearAdapter = new ArrayAdapter<>(spYearDate.getContext(), R.layout.item_spinner_drop_view, years);
        spYearAdapter.setDropDownViewResource(R.layout.item_spinner);
        spYearDate.setAdapter(spYearAdapter);
        spYearDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int selectMonth = spMesDate.getSelectedItemPosition();
                // Reassigning the month adapter and restoring its position gives the month
                // listener a chance to recompute the day list for the newly chosen year.
                spMesDate.setAdapter(spMesesAdapter);
                spMesDate.setSelection(selectMonth);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity, which holds by the time onCreate runs.
        parQViewModel = new ViewModelProvider(getActivity())
                .get(ParQViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_par_q_page_resume, container, false);
        tituloResumenParQ  = view.findViewById(R.id.tituloResumenParQ);
        spSexo  = view.findViewById(R.id.spSexo);
        spUnidades  = view.findViewById(R.id.spUnidades);
        spPeso  = view.findViewById(R.id.spPeso);
        spEntrenamiento  = view.findViewById(R.id.spEntrenamiento);
        spDayDate  = view.findViewById(R.id.spDayDate);
        spMesDate  = view.findViewById(R.id.spMesDate);
        spYearDate  = view.findViewById(R.id.spYearDate);
        View btnGuardar = view.findViewById(R.id.guardarDatosUsuario);
        btnGuardar.setOnClickListener(view1 -> {
            if (profileNavigationListener != null) {
                // Gender is inferred by comparing the label at the selected position with
                // R.string.MALE; any other label counts as female.
                String[] genres = getResources().getStringArray(R.array.register_info_gender);
                int positionGenres = spSexo.getSelectedItemPosition();
                profileNavigationListener.onSexUser(genres[positionGenres].equals(getString(R.string.MALE)) ? Gender.Male : Gender.Female);
                // The weight checked and sent comes from the view model's stored value, not from
                // the current spPeso position.
                int kg = (int) Math.round(parQViewModel.getDalnonixUser().getFirst().getWeightInKilograms());
                WeightUnit unitWeight = WeightUnit.Kilogram;
                switch (spUnidades.getSelectedItemPosition()) {
                    case 1: unitWeight = WeightUnit.Kilogram; break;
                    case 2: unitWeight = WeightUnit.Pound; break;
                }
                // When the weight fails RegisterUtils.isWeight, the training level is not written
                // and the date step is skipped entirely.
                if (RegisterUtils.isWeight(kg, true)) {
                    profileNavigationListener.onPesoUser(unitWeight, kg);
                    // Spinner position 0 stores level 5, while positions 1 to 4 store the same
                    // number; onResume applies the inverse mapping.
                    switch (spEntrenamiento.getSelectedItemPosition()) {
                        case 0:
                            parQViewModel.getDalnonixUser().getFirst().setWeeklyTrainingLevel(5);
                            break;
                        case 1:
                            parQViewModel.getDalnonixUser().getFirst().setWeeklyTrainingLevel(1);
                            break;
                        case 2:
                            parQViewModel.getDalnonixUser().getFirst().setWeeklyTrainingLevel(2);
                            break;
                        case 3:
                            parQViewModel.getDalnonixUser().getFirst().setWeeklyTrainingLevel(3);
                            break;
                        case 4:
                            parQViewModel.getDalnonixUser().getFirst().setWeeklyTrainingLevel(4);
                            break;
                    }
                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        Calendar date = Calendar.getInstance();
                        // Builds text such as "07/3/<year>/" from the day label, month position +
                        // 1 and year label. DateFormat.parse(String) stops after the year field,
                        // so the trailing slash is ignored.
                        date.setTime(formatter.parse((String) spDayDate.getSelectedItem() + "/" + (spMesDate.getSelectedItemPosition() + 1) + "/" + (String) spYearDate.getSelectedItem() + "/"));
                        // Only an age accepted by RegisterUtils.isAge reports the birth time and
                        // advances the flow. Otherwise an age error is shown and the page stays.
                        if (RegisterUtils.isAge(date)) {
                            profileNavigationListener.onNacimientoUser(date.getTime().getTime());
                            profileNavigationListener.onConfirmarPerfil();
                            profileNavigationListener.nextPage();
                        } else {
                            Snackbar.make(spYearDate, getString(R.string.register_info_sport_profile_error_edad), Snackbar.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Snackbar.make(spYearDate, getString(R.string.register_info_sport_profile_error_edad), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    // The error color needs an activity context, so without one no weight message
                    // is shown.
                    if (getActivity() != null) {
                        Snackbar snackbar = Snackbar.make(spPeso, getString(R.string.register_info_sport_profile_error_peso), Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.error));
                        snackbar.show();
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            String name = "";
            // Falls back to a fixed name when there is no user or the first name is empty; the
            // name is wrapped in bold tags either way.
            if (parQViewModel.getDalnonixUser() != null && !TextUtils.isEmpty(parQViewModel.getDalnonixUser().getFirst().getFirstName())) {
                name = "<b>" + parQViewModel.getDalnonixUser().getFirst().getFirstName() + "</b>";
            } else {
                name = "<b>" + "Bkooler" + "</b>";
            }
            // The bold name is inserted into the formatted title resource and rendered as HTML.
            tituloResumenParQ.setText(Html.fromHtml(getActivity().getResources().getString(R.string.parq_resume_title, name)));
        }
        // Rebuilding discards any earlier selections, so every field below is reselected from the
        // view model.
        initSpinners();
        // Position 0 is male and 1 is female; any other gender value leaves the spinner's default.
        switch (parQViewModel.getDalnonixUser().getFirst().getGender()) {
            case Male:
                spSexo.setSelection(0);
                break;
            case Female:
                spSexo.setSelection(1);
                break;
        }
        spUnidades.setSelection(parQViewModel.getDalnonixUser().getFirst().getWeightUnit() == WeightUnit.Kilogram ? 1 : 2);
        int kg = (int) Math.round(parQViewModel.getDalnonixUser().getFirst().getWeightInKilograms());
        // Position is the rounded kilograms minus 30. For example, 72.6 kg rounds to 73 and
        // selects position 43 ("73 KG").
        spPeso.setSelection(kg - 30);
        // Level 5 maps back to position 0; levels 1 to 4 map to the same position, and other
        // levels keep the default.
        switch (parQViewModel.getDalnonixUser().getFirst().getWeeklyTrainingLevel()) {
            case 1:
                spEntrenamiento.setSelection(1);
                break;
            case 2:
                spEntrenamiento.setSelection(2);
                break;
            case 3:
                spEntrenamiento.setSelection(3);
                break;
            case 4:
                spEntrenamiento.setSelection(4);
                break;
            case 5:
                spEntrenamiento.setSelection(0);
                break;
        }
        // A null birth date yields 0, which is treated as no stored date.
        long millis = parQViewModel.getDalnonixUser().getFirst().getDateOfBirth() != null ? parQViewModel.getDalnonixUser().getFirst().getDateOfBirth().getTimeInMillis() : 0;
        if (millis != 0) {
            try {
                Calendar calendar = Calendar.getInstance();
                Date date = new Date(millis);
                calendar.setTime(date);
                // The month is set before the year and day so that the later day-list rebuild uses
                // it.
                spMesDate.setSelection(calendar.get(Calendar.MONTH));
                int yearCalendar = calendar.get(Calendar.YEAR);
                int year = Calendar.getInstance().get(Calendar.YEAR) - 14;
                int range = 86;
                // Searches the same 86-year window as initSpinners; a birth year outside it leaves
                // the year selection unchanged.
                for (int i = 0; i < range; i++) {
                    if (yearCalendar == year - i) {
                        spYearDate.setSelection(i);
                        break;
                    }
                }
                // The day list is rebuilt for the restored month before selecting the day, because
                // the previous list may be too short for that day.
                configurarDiasMes(spMesDate.getSelectedItemPosition());
                spDayDate.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            configurarDiasMes(spMesDate.getSelectedItemPosition());
        }
        // Registered after the initial selections; the year and month listeners set here replace
        // those installed in initSpinners.
        spSexo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (profileNavigationListener != null) profileNavigationListener.onSexUser(getResources().getStringArray(R.array.register_info_gender)[position].equals(getString(R.string.MALE)) ? Gender.Male : Gender.Female);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        spPeso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (profileNavigationListener != null) {
                    // The unit comes from the stored user rather than from spUnidades, and the
                    // reported number is again position + 30.
                    com.dalnonix.fitness.basic.WeightUnit unitWeight = parQViewModel.getDalnonixUser().getFirst().getWeightUnit() == WeightUnit.Pound ? WeightUnit.Pound : WeightUnit.Kilogram;
                    int weight = position + 30;
                    profileNavigationListener.onPesoUser(unitWeight, weight);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        spEntrenamiento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (profileNavigationListener != null) {
                    switch (position) {
                        case 0:
                            profileNavigationListener.onEntrenamientoUser(5);
                            break;
                        case 1:
                            profileNavigationListener.onEntrenamientoUser(1);
                            break;
                        case 2:
                            profileNavigationListener.onEntrenamientoUser(2);
                            break;
                        case 3:
                            profileNavigationListener.onEntrenamientoUser(3);
                            break;
                        case 4:
                            profileNavigationListener.onEntrenamientoUser(4);
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Year and month changes rebuild the day list, and year, month and day changes report the
        // birth date.
        spYearDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                configurarDiasMes(spMesDate.getSelectedItemPosition());
                updateFechaNacimiento();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        spMesDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                configurarDiasMes(i);
                updateFechaNacimiento();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        spDayDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateFechaNacimiento();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    /**
     * The host should call this for changes to be reported; until then the fragment only updates
     * its own spinners.
     */
    public void setProfileNavigationListener(ProfileFragmentAdapter.ProfileUserDataListener profileNavigationListener) {
        this.profileNavigationListener = profileNavigationListener;
    }

    /**
     * Rebuilds the date text as the save button does, but only reports valid ages and logs
     * failures without telling the user.
     */
    private void updateFechaNacimiento() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Calendar date = Calendar.getInstance();
            date.setTime(formatter.parse((String) spDayDate.getSelectedItem() + "/" + (spMesDate.getSelectedItemPosition() + 1) + "/" + (String) spYearDate.getSelectedItem() + "/"));
            if (RegisterUtils.isAge(date)) {
                if (profileNavigationListener != null) {
                    // Adds 3,600,000 ms (one hour) to the parsed time before reporting, unlike the
                    // save button, which sends the parsed time unchanged.
                    profileNavigationListener.onNacimientoUser(date.getTime().getTime() + 3600000L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
