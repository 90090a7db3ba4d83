/*
 * Lets the user pick a birth date with three linked spinners for day, month and year, then checks
 * the age and reports the date in milliseconds to a listener. onCreate builds the spinners, and
 * onStart sizes the window and preselects the date stored through setFechaNacimiento, so that
 * setter has to be called before the dialog is shown. The month spinner rebuilds the day list for
 * that month's length. The year spinner re-applies the month adapter so February follows the
 * chosen year. Cancel closes without calling the listener, and a failed age check keeps the dialog
 * open.
 */
package com.dalnonix.registrousuarios.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.dalnonix.registrousuarios.R;
import com.dalnonix.registrousuarios.manager.RegisterUtils;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DialogUserNacimiento extends Dialog {
	/**
	 * Milliseconds read only in onStart to preselect the spinners; the user's choice never writes
	 * back to it.
	 */
	private long fechaNacimiento;

	public void setFechaNacimiento(long fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	private AppCompatSpinner spDayDate;
	private AppCompatSpinner spMesDate;
	private AppCompatSpinner spYearDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_user_nacimiento);

		spDayDate = (AppCompatSpinner) findViewById(R.id.spDayDate);
		spMesDate = (AppCompatSpinner) findViewById(R.id.spMesDate);
		spYearDate = (AppCompatSpinner) findViewById(R.id.spYearDate);

		// Cancel dismisses without notifying the listener, so the caller keeps its previous value.
		findViewById(R.id.botonCancelar).setOnClickListener(v -> dismiss());
		findViewById(R.id.botonConfirmar).setOnClickListener(v -> {
			try{
				DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
				Calendar calNac = GregorianCalendar.getInstance();
				calNac.setTimeZone(TimeZone.getTimeZone("GMT+2"));
				// The month spinner is 0-based, hence the +1, and the month is not zero-padded:
				// day "07", month position 1 and year item Y give "07/2/Y". The formatter uses the
				// default time zone, so the GMT+2 set above changes only the zone that
				// getRawOffset reports below.
				calNac.setTime(sdf.parse(spDayDate.getSelectedItem() + "/" + (spMesDate.getSelectedItemPosition() + 1) + "/" + spYearDate.getSelectedItem() ));
				String error = null;
				// On failure an error string is chosen, and the return below keeps the dialog
				// open.
				if (!RegisterUtils.isAge(calNac)) {
					error = getContext().getString(R.string.register_info_sport_profile_error_edad);
				}

				if (error == null) {
					if (onDialogNacimientoListener != null) {
						// The listener gets the parsed instant plus the raw offset of the
						// calendar's GMT+2 zone, so 7,200,000 ms are added.
						onDialogNacimientoListener.onNacimientoSelected(calNac.getTimeInMillis() + calNac.getTimeZone().getRawOffset());
					}
				} else {
					// The snackbar is anchored to the year spinner, and returning here skips the
					// dismiss at the end.
					Snackbar.make(spYearDate, error, Snackbar.LENGTH_SHORT).show();
					return;
				}
			}catch (Exception ex){
				ex.printStackTrace();
			}
			// Runs on success and on a caught exception.
			dismiss();
		});

		initSpinners();
	}

	private void initSpinners(){
		// The first day list holds 31 zero-padded labels, "01" to "31", until the month listener
		// replaces it.
		String[] days = new String[31];
		for (int i = 1; i <= 31; i ++) {
			if(i>9)
				days[i-1] = String.valueOf(i);
			else
				days[i-1] = "0"+i;
		}
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(spDayDate.getContext(), R.layout.item_spinner_drop_view_black, days);
		adapter.setDropDownViewResource(R.layout.item_spinner);
		spDayDate.setAdapter(adapter);

		final ArrayAdapter<CharSequence> spMesesAdapter = ArrayAdapter.createFromResource(spMesDate.getContext(), R.array.register_info_meses, R.layout.item_spinner_drop_view_black);
		spMesesAdapter.setDropDownViewResource(R.layout.item_spinner);
		spMesDate.setAdapter(spMesesAdapter);
		spMesDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The current day index is saved before the adapter is swapped, because a new
				// adapter resets the selection.
				int selectedDay = spDayDate.getSelectedItemPosition();
				int daysMonth = 30;
				switch (position) {
					case 1:
						//Se trata de febrero por lo que calcularemos si es o no bisiesto
                        String anhoSelected = (String)spYearDate.getSelectedItem();
                        int anho = Integer.parseInt(anhoSelected);
                        // Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400,
                        // so a year ending in 00 gets 29 only when divisible by 400. This parse
                        // expects the year spinner to already hold a selected string.
                        daysMonth = ((anho %4==0) && (anho %100!=0) || (anho %400==0))? 29 : 28;
						break;
					case 0:
					case 2:
					case 4:
					case 6:
					case 7:
					case 9:
					case 11:
                        daysMonth = 31;
						break;

					case 3:
					case 5:
					case 8:
					case 10:
						daysMonth = 30;
						break;
				}

				String[] days = new String[daysMonth];
				for (int i = 1; i <= daysMonth; i ++) {
					if(i>9)
						days[i-1] = String.valueOf(i);
					else
						days[i-1] = "0"+i;
				}
				ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(spDayDate.getContext(), R.layout.item_spinner_drop_view_black, days);
				adapter.setDropDownViewResource(R.layout.item_spinner);
				spDayDate.setAdapter(adapter);

				// Keeps the previous day if the new month has it, otherwise clamps to the last
				// day: index 30 ("31") with April (30 days) becomes index 29, "30".
				if(selectedDay<daysMonth){
					spDayDate.setSelection(selectedDay);
				}else{
					spDayDate.setSelection(daysMonth-1);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// 86 years descending from the current year minus 14; with current year Y the list runs
		// from Y-14 down to Y-99.
		int totalYears = 86;
		String[] years = new String[totalYears];
		int yearFin = (GregorianCalendar.getInstance().get(Calendar.YEAR) - 14);
		for(int i=0; i<totalYears; i++){
			years[i] = String.valueOf((yearFin - i));
		}
		adapter = new ArrayAdapter<>(spYearDate.getContext(), R.layout.item_spinner_drop_view_black, years );
		adapter.setDropDownViewResource(R.layout.item_spinner);
		spYearDate.setAdapter(adapter);
		spYearDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Re-setting the same month adapter and restoring its position lets the month
				// listener rebuild the day list, so February's length follows the newly chosen
				// year.
				int selectedDate = spMesDate.getSelectedItemPosition();
				spMesDate.setAdapter(spMesesAdapter);
				spMesDate.setSelection(selectedDate);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Width is the shorter screen side times the float resource dialog_width_factor, so
		// 1080×2340 pixels with factor 0.9 gives 972 px. Height stays WRAP_CONTENT.
		if(getWindow() != null){
			DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
			TypedValue outValue = new TypedValue();
			getContext().getResources().getValue(com.dalnonix.fitness.R.dimen.dialog_width_factor, outValue, true);
			float widthFactor = outValue.getFloat();
			int width = dm.widthPixels>dm.heightPixels? (int) (dm.heightPixels * widthFactor): (int) (dm.widthPixels * widthFactor);
			getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		try{
			Calendar cal = GregorianCalendar.getInstance();
			// This calendar uses the default time zone, not the GMT+2 zone used on confirm.
			cal.setTimeInMillis(fechaNacimiento);
			//Seleccionamos el día
			spDayDate.setSelection(cal.get(Calendar.DAY_OF_MONTH) - 1);
			// Calendar.MONTH is 0-based and matches the month spinner positions directly, while
			// the day index is the day of month minus 1.
			spMesDate.setSelection(cal.get(Calendar.MONTH));
			int yearSelected = cal.get(Calendar.YEAR);
			int currentYear = GregorianCalendar.getInstance().get(Calendar.YEAR) - 14;
			// Scans the same 86-year window as initSpinners; a year outside it leaves the year
			// spinner as it was.
			for(int i=0; i<86; i++){
				int currYear = currentYear - i;
				if(yearSelected == currYear){
					spYearDate.setSelection(i);
					break;
				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	public DialogUserNacimiento(Context context) {
		super(context);
	}

	/**
	 * Declaracion del evento
	 */
	public interface OnDialogNacimientoListener {
		/**
		 * Receives the chosen birth date in milliseconds, already shifted by the GMT+2 raw offset.
		 */
		void onNacimientoSelected(long fechaNacimiento);
	}

	private DialogUserNacimiento.OnDialogNacimientoListener onDialogNacimientoListener;

	/**
	 * Set del evento
	 */
	public void setOnDialogNacimientoListener(OnDialogNacimientoListener onDialogNacimientoListener){
		this.onDialogNacimientoListener = onDialogNacimientoListener;
	}
}
