/*
 * Presents a full-screen dialog where the user ticks duration, language, difficulty and instructor
 * filters, and sends a newly built option set to the registered listener on apply. Each filter is
 * stored under a key ("languages", "levels", "durations", "instructorUuids") as one comma-joined
 * string. onCreateView splits these strings to check the chips, and the apply handler rebuilds
 * them chip by chip. Instructor rows are not fixed in the layout: refreshInstructores fetches them
 * for the logged-in user and inflates one row each, and the apply and clear handlers walk those
 * rows by index. setClaseFitnessOptions must run before the view is created for its values to
 * preselect anything.
 */
package com.dalnonix.fitness.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessOptions;
import com.dalnonix.apiweb.fitness.bean.DalnonixInstructorFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.manager.ManagerDalnonixImages;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/**
 * Full-screen dialog for choosing class filters: duration, language, difficulty and instructor.
 * The result is delivered as a DalnonixClaseFitnessOptions through OnFiltrosListener.
 */
@SuppressWarnings("FieldCanBeLocal")
public class FragmentDialogFiltroClases extends DialogFragment {

    /**
     * Callback that receives the option set built when the apply button is pressed; it is invoked
     * only if a listener has been set.
     */
    public interface OnFiltrosListener {
        void onFiltrosApply(DalnonixClaseFitnessOptions options);
    }

    //Views
    private Chip duracion20Min, duracion30Min, duracion45Min;
    private Chip idiomaEs, idiomaEn;
    private Chip dificultadFacil, dificultadMedio, dificultadDificil, dificultadMuyDificil;
    /**
     * Holds one inflated instructor row per fetched instructor, so its children are indexed in
     * parallel with dalnonixInstructorFitnesses.
     */
    private LinearLayout groupEntrenadores;
    /**
     * Overlay shown while instructors load or after a failure; hidden once a list arrives.
     */
    private View capaAvisoInstructores;
    private TextViewDalnonix textoAvisoInstructores;
    /**
     * Made visible only in the failure states, so the user can repeat the fetch.
     */
    private ImageButton botonReintentar;

    //Listener
    private OnFiltrosListener onFiltrosListener;
    /**
     * Used only to preselect controls and instructor rows and for the back-button analytics; apply
     * builds a new object instead of changing this one.
     */
    private DalnonixClaseFitnessOptions claseFitnessOptions;
    /**
     * Null until the first successful instructor response; replaced as a whole on each later
     * success.
     */
    private ArrayList<DalnonixInstructorFitness> dalnonixInstructorFitnesses;

    //Constructor
    public FragmentDialogFiltroClases() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No title bar, with the app theme; onStart additionally stretches the window to full
        // screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Normal);
        // A back press dismisses the dialog without calling the listener or the filter analytics.
        setCancelable(true);
    }

    /**
     * Binds the chips and buttons, restores checked state from claseFitnessOptions, and wires the
     * toolbar, apply, clear and retry handlers. It then starts the instructor fetch, so rows
     * appear asynchronously after the view is returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_filter_clases, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbarView);
        duracion20Min = view.findViewById(R.id.duracion20Min);
        duracion30Min = view.findViewById(R.id.duracion30Min);
        duracion45Min = view.findViewById(R.id.duracion45Min);
        idiomaEs = view.findViewById(R.id.idiomaEs);
        idiomaEn = view.findViewById(R.id.idiomaEn);
        dificultadFacil = view.findViewById(R.id.dificultadFacil);
        dificultadMedio = view.findViewById(R.id.dificultadMedio);
        dificultadDificil = view.findViewById(R.id.dificultadDificil);
        dificultadMuyDificil = view.findViewById(R.id.dificultadMuyDificil);
        TextViewDalnonix tituloDuracion = view.findViewById(R.id.tituloDuracion);
        groupEntrenadores = view.findViewById(R.id.groupEntrenadores);
        capaAvisoInstructores = view.findViewById(R.id.capaAvisoInstructores);
        textoAvisoInstructores = view.findViewById(R.id.textoAvisoInstructores);
        botonReintentar = view.findViewById(R.id.botonReintentar);
        ButtonDalnonix botonLimpiarFiltros = view.findViewById(R.id.botonLimpiarFiltros);
        ButtonDalnonix botonAplicarFiltros = view.findViewById(R.id.botonAplicarFiltros);

        // Closes without applying; analytics receives the incoming options, not the current chip
        // state.
        toolbar.setNavigationOnClickListener(v -> {
            AnaltyticsManagerFitness.filterBackButton(getContext(), claseFitnessOptions);
            dismiss();
        });

        // Each filter value is a comma-separated list; for example "es,en" checks both language
        // chips, and unknown codes are skipped.
        if (claseFitnessOptions != null && claseFitnessOptions.getOption("languages") != null) {
            for (String idioma : claseFitnessOptions.getOption("languages").getValue().split(",")) {
                switch (idioma) {
                    case "es":
                        idiomaEs.setChecked(true);
                        break;

                    case "en":
                        idiomaEn.setChecked(true);
                        break;

                    default:
                        break;
                }
            }
        }

        // Level codes 0 to 3 map to easy, medium, hard and very hard; "1,3" checks medium and very
        // hard.
        if (claseFitnessOptions != null && claseFitnessOptions.getOption("levels") != null) {
            for (String nivel : claseFitnessOptions.getOption("levels").getValue().split(",")) {
                switch (nivel) {
                    case "0":
                        dificultadFacil.setChecked(true);
                        break;

                    case "1":
                        dificultadMedio.setChecked(true);
                        break;

                    case "2":
                        dificultadDificil.setChecked(true);
                        break;

                    case "3":
                        dificultadMuyDificil.setChecked(true);
                        break;

                    default:
                        break;
                }
            }
        }

        // Durations are stored in milliseconds and compared as whole minutes.
        if (claseFitnessOptions != null && claseFitnessOptions.getOption("durations") != null) {
            for (String duracion : claseFitnessOptions.getOption("durations").getValue().split(",")) {
                long milis = Long.parseLong(duracion);
                // Integer division truncates: 1800000 / 60000 = 30 checks the 30-minute chip, and
                // so does 1810000. Any other minute count checks nothing.
                long min = milis / (60 * 1000);
                if (min == 20) {
                    duracion20Min.setChecked(true);
                } else if (min == 30) {
                    duracion30Min.setChecked(true);
                } else if (min == 45) {
                    duracion45Min.setChecked(true);
                }
            }
        }

        // Builds the result from the current checks alone; a group with nothing checked leaves its
        // key absent rather than empty.
        botonAplicarFiltros.setOnClickListener(v -> {
            DalnonixClaseFitnessOptions dalnonixClaseFitnessOptions = new DalnonixClaseFitnessOptions();

            // The first checked chip in a group creates the key with putOptionValue, and later
            // ones append ",value" to that Options. The string order therefore follows the order
            // of these checks, not click order.
            if (idiomaEs.isChecked()) {
                dalnonixClaseFitnessOptions.putOptionValue("languages", "es");
            }
            if (idiomaEn.isChecked()) {
                DalnonixClaseFitnessOptions.Options languagesOption = dalnonixClaseFitnessOptions.getOption("languages");
                if (languagesOption == null) {
                    dalnonixClaseFitnessOptions.putOptionValue("languages", "en");
                } else {
                    languagesOption.setValue(languagesOption.getValue() + ",en");
                }

            }

            // Same create-then-append pattern as languages; for example, easy and hard checked
            // gives "0,2".
            if (dificultadFacil.isChecked()) {
                dalnonixClaseFitnessOptions.putOptionValue("levels", "0");
            }
            if (dificultadMedio.isChecked()) {
                DalnonixClaseFitnessOptions.Options levelsOptions = dalnonixClaseFitnessOptions.getOption("levels");
                if (levelsOptions == null) {
                    dalnonixClaseFitnessOptions.putOptionValue("levels", "1");
                } else {
                    levelsOptions.setValue(levelsOptions.getValue() + ",1");
                }
            }
            if (dificultadDificil.isChecked()) {
                DalnonixClaseFitnessOptions.Options levelsOptions = dalnonixClaseFitnessOptions.getOption("levels");
                if (levelsOptions == null) {
                    dalnonixClaseFitnessOptions.putOptionValue("levels", "2");
                } else {
                    levelsOptions.setValue(levelsOptions.getValue() + ",2");
                }
            }
            if (dificultadMuyDificil.isChecked()) {
                DalnonixClaseFitnessOptions.Options levelsOptions = dalnonixClaseFitnessOptions.getOption("levels");
                if (levelsOptions == null) {
                    dalnonixClaseFitnessOptions.putOptionValue("levels", "3");
                } else {
                    levelsOptions.setValue(levelsOptions.getValue() + ",3");
                }
            }

            // Child i pairs with dalnonixInstructorFitnesses.get(i). This holds because onResponseOk
            // clears the group and then adds exactly one item per instructor, in list order.
            for (int i = 0; i < groupEntrenadores.getChildCount(); i++) {
                // Every row uses the same checkbox id, so the lookup is scoped to the row view.
                CheckBox checkBox = groupEntrenadores.getChildAt(i).findViewById(R.id.nombreInstructor);
                if (checkBox.isChecked()) {
                    DalnonixClaseFitnessOptions.Options instructorsOptions = dalnonixClaseFitnessOptions.getOption("instructorUuids");
                    if (instructorsOptions == null) {
                        dalnonixClaseFitnessOptions.putOptionValue("instructorUuids", dalnonixInstructorFitnesses.get(i).getUuid());
                    } else {
                        instructorsOptions.setValue(instructorsOptions.getValue() + "," + dalnonixInstructorFitnesses.get(i).getUuid());
                    }
                }
            }
            // The full instructor list is attached as candidates only when at least one instructor
            // was chosen.
            if (dalnonixClaseFitnessOptions.getOption("instructorUuids") != null) {
                dalnonixClaseFitnessOptions.putOptionCandidates("instructorUuids", dalnonixInstructorFitnesses);
            }

            if (duracion20Min.isChecked()) {
                // 20 * 60 * 1000L = 1200000, the millisecond form that the parsing above turns
                // back into 20 minutes; the long literal keeps the product in long arithmetic.
                dalnonixClaseFitnessOptions.putOptionValue("durations", String.valueOf(20 * 60 * 1000L));
            }
            if (duracion30Min.isChecked()) {
                DalnonixClaseFitnessOptions.Options durationsOptions = dalnonixClaseFitnessOptions.getOption("durations");
                if (durationsOptions == null) {
                    dalnonixClaseFitnessOptions.putOptionValue("durations", String.valueOf(30 * 60 * 1000L));
                } else {
                    durationsOptions.setValue(durationsOptions.getValue() + "," + (String.valueOf(30 * 60 * 1000L)));
                }
            }
            if (duracion45Min.isChecked()) {
                DalnonixClaseFitnessOptions.Options durationsOptions = dalnonixClaseFitnessOptions.getOption("durations");
                if (durationsOptions == null) {
                    dalnonixClaseFitnessOptions.putOptionValue("durations", String.valueOf(45 * 60 * 1000L));
                } else {
                    durationsOptions.setValue(durationsOptions.getValue() + "," + (String.valueOf(45 * 60 * 1000L)));
                }
            }

            // The listener runs before the dialog closes; without one, the selection only reaches
            // analytics.
            if (onFiltrosListener != null) {
                onFiltrosListener.onFiltrosApply(dalnonixClaseFitnessOptions);
            }

            AnaltyticsManagerFitness.filterApplyButton(getContext(), dalnonixClaseFitnessOptions);
            dismiss();
        });

        // Only unchecks the controls. Nothing is delivered and the dialog stays open, so apply
        // must still be pressed to send an empty set.
        botonLimpiarFiltros.setOnClickListener(v -> {
            duracion20Min.setChecked(false);
            duracion30Min.setChecked(false);
            duracion45Min.setChecked(false);
            idiomaEs.setChecked(false);
            idiomaEn.setChecked(false);
            dificultadFacil.setChecked(false);
            dificultadMedio.setChecked(false);
            dificultadDificil.setChecked(false);
            dificultadMuyDificil.setChecked(false);

            for (int i = 0; i < groupEntrenadores.getChildCount(); i++) {
                CheckBox checkBox = groupEntrenadores.getChildAt(i).findViewById(R.id.nombreInstructor);
                checkBox.setChecked(false);
            }

            AnaltyticsManagerFitness.filterResetButton(getContext());
        });

        // Reruns the same fetch that is started when the view is created.
        botonReintentar.setOnClickListener(v -> refreshInstructores());

        // Runs on every view creation, so a recreated view requests instructors again.
        refreshInstructores();

        return view;
    }

    /**
     * Runs each time the dialog starts, so the full-screen sizing and the view analytics event
     * repeat on every start.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Removes the window's default dialog background drawable before the window is sized
            // to match its parent in both directions.
            getDialog().getWindow().setBackgroundDrawable(null);

            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        AnaltyticsManagerFitness.filterView(getActivity());
    }

    //Métodos propios
    public void refreshInstructores() {
        // Shows the loading message and hides retry first. With no host activity it returns and
        // the loading state remains. Otherwise it requests instructors with the logged-in user's
        // access token and ends in either the instructor rows or the error message with retry.
        capaAvisoInstructores.setVisibility(View.VISIBLE);
        textoAvisoInstructores.setText(R.string.clases_filter_cargando_instructores);
        botonReintentar.setVisibility(View.INVISIBLE);

        if (getActivity() == null) {
            return;
        }

        // Without a logged-in user there is no token, so the error state with retry is shown and
        // no request is made.
        DalnonixUser dalnonixUser = ManagerDalnonixDataRegistro.getInstance(getActivity()).obtenerUsuarioLogado();
        if (dalnonixUser != null) {
            ManagerApiWebFitness.getInscance(getActivity()).requestInstructors(getActivity(), dalnonixUser.getTokenAccess(), new ConnectionResponseListener<ArrayList<DalnonixInstructorFitness>>() {
                @Override
                public void onResponseError(String dalnonixError, int httpRespondeCode) {
                    // The error text and HTTP code are not displayed; every failure shows the same
                    // message.
                    capaAvisoInstructores.setVisibility(View.VISIBLE);
                    textoAvisoInstructores.setText(R.string.clases_filter_error_instructores);
                    botonReintentar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResponseOk(ArrayList<DalnonixInstructorFitness> dalnonixObject) {
                    try {
                        Log.v("DALNONIX_FITNESS", "Se obtienen los instructores...");
                        // Replacing the list and clearing the group in the same step keeps child i
                        // aligned with list index i.
                        capaAvisoInstructores.setVisibility(View.GONE);
                        dalnonixInstructorFitnesses = dalnonixObject;
                        groupEntrenadores.removeAllViews();
                        // Row ids start at 1 and follow list order.
                        int indiceView = 1;
                        for (DalnonixInstructorFitness instructor : dalnonixInstructorFitnesses) {
                            @SuppressLint("InflateParams") View item = View.inflate(getContext(), R.layout.item_instructor, null);
                            item.setId(indiceView);
                            item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            CheckBox checkBox = item.findViewById(R.id.nombreInstructor);
                            checkBox.setText(instructor.getName());

                            // An avatar load starts only when the URL is non-empty and is not the
                            // literal text "null".
                            if (getActivity() != null && !TextUtils.isEmpty(instructor.getAvatarUrl()) && !("null".equals(instructor.getAvatarUrl()))) {
                                ManagerDalnonixImages.loadImagen(getActivity(), Uri.parse(instructor.getAvatarUrl()), item.findViewById(R.id.avatarInstructor));
                            }

                            groupEntrenadores.addView(item);
                            indiceView++;

                            // Rechecks instructors whose UUID occurs in the incoming comma-joined
                            // instructorUuids string.
                            if (claseFitnessOptions != null && claseFitnessOptions.getOption("instructorUuids") != null) {
                                if (claseFitnessOptions.getOption("instructorUuids").getValue().contains(instructor.getUuid())) {
                                    checkBox.setChecked(true);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception while building rows is only printed; rows added before it
                        // stay in the group.
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            capaAvisoInstructores.setVisibility(View.VISIBLE);
            textoAvisoInstructores.setText(R.string.clases_filter_error_instructores);
            botonReintentar.setVisibility(View.VISIBLE);
        }
    }

    //Setters
    public void setClaseFitnessOptions(DalnonixClaseFitnessOptions claseFitnessOptions) {
        // Only the reference is kept. Its values are read in onCreateView and when instructor rows
        // are built, so a later call does not change chips that are already checked.
        this.claseFitnessOptions = claseFitnessOptions;
    }

    /**
     * Read only when apply is pressed, so it can be set at any point before that.
     */
    public void setOnFiltrosListener(OnFiltrosListener onFiltrosListener) {
        this.onFiltrosListener = onFiltrosListener;
    }
}
