/*
 * Dialog for choosing a gender from a two-entry spinner and reporting it as a Gender value.
 * Confirm maps spinner position 0 to Male and any other position to Female, and cancel closes
 * without a callback. onStart resizes the window and restores the spinner from the stored gender
 * on every show.
 */
package com.dalnonix.registrousuarios.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import com.dalnonix.fitness.basic.Gender;
import com.dalnonix.registrousuarios.R;

public class DialogUserGender extends Dialog {
    public interface OnDialogUserGenderListener {
        void onGenderSelected(Gender gender);
    }

    /**
     * Read at each onStart to choose the spinner position; it is never updated by the user's
     * choice.
     */
    private Gender gender;
    private AppCompatSpinner spGenderEdit;
    private OnDialogUserGenderListener onDialogUserGenderListener;

    private void initSpinners() {
        // The entries come from the register_info_gender array, and position 0 is treated as Male
        // both here and in onStart, so the array order must keep that entry first.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(spGenderEdit.getContext(), R.array.register_info_gender, R.layout.item_spinner_drop_view_black);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        spGenderEdit.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_user_gender);
        spGenderEdit = this.findViewById(R.id.spGenderEdit);

        this.findViewById(R.id.botonConfirmar).setOnClickListener(view -> {
            if (onDialogUserGenderListener != null) {
                // The position is read at click time. With no listener the choice is dropped and
                // the dialog still closes.
                if (spGenderEdit.getSelectedItemPosition() == 0) {
                    onDialogUserGenderListener.onGenderSelected(Gender.Male);
                } else {
                    onDialogUserGenderListener.onGenderSelected(Gender.Female);
                }
            }
            this.dismiss();
        });
        this.findViewById(R.id.botonCancelar).setOnClickListener(view -> {
            this.dismiss();
        });

        // The adapter must be set here, in onCreate, because onStart calls setSelection on this
        // spinner and onCreate runs first.
        initSpinners();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();

            TypedValue value = new TypedValue();
            getContext().getResources().getValue(com.dalnonix.fitness.R.dimen.dialog_width_factor, value, true);
            float sizeDialogWidth = value.getFloat();
            int deviceWidth = displayMetrics.widthPixels;
            int deviceHeight = displayMetrics.heightPixels;
            int dialogWidth = (int) (((deviceWidth > deviceHeight) ? deviceHeight : deviceWidth) * sizeDialogWidth);
            getWindow().setLayout(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // onStart runs on every show, so reopening resets the spinner to the stored gender rather
        // than the last pick. A null or Male gender selects position 0.
        spGenderEdit.setSelection(gender == Gender.Female ? 1 : 0);
    }

    public DialogUserGender(@NonNull Context context) {
        super(context);
    }

    /**
     * Takes effect on the next show, since onStart reapplies it each time.
     */
    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setOnDialogUserGenderListener(OnDialogUserGenderListener onDialogUserGenderListener) {
        this.onDialogUserGenderListener = onDialogUserGenderListener;
    }
}
