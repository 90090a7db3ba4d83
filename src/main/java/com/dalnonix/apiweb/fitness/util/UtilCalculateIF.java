package com.dalnonix.apiweb.fitness.util;

import android.util.Log;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivitySampleFitness;

import java.util.ArrayList;

/**
 * Clase Helper para calcular el IF de una lista de muestras
 */
public class UtilCalculateIF {

	/**
	 * Calcula el IF
	 *
	 * @param userUPF UPF del usuario
	 * @param sampleDuration Duración de cada muestra
	 * @param samples Lista de muestras sobre la que calcular el IF
	 * @return IF de la actividad
	 */
	public static double calculateIF(double userUPF, long sampleDuration, ArrayList<DalnonixActivitySampleFitness> samples) {
		// Returned unchanged when samples is null or empty, when no window forms, or when userUPF
		// is not above zero.
		double fI = 0.5;

		if(samples != null) {
			int totalSamples = samples.size();


			int potenciaMedid = 0;
			double potenciaNormaliza = 0.0;

			for (int index = 0; index < totalSamples; index++) {
				// Media de potencia en la ventana de 30 s que empieza en esta muestra
				double duracionTotalAux = 0.0;
				int x = 0;
				double potenciaAux = 0;
				for (int j = index; j < totalSamples; j++) {
					DalnonixActivitySampleFitness potenciaX;
					duracionTotalAux += sampleDuration;


					// A window must total strictly less than 30000. With a sampleDuration of 1000,
					// each window holds 29 samples. Windows near the end hold fewer samples. A
					// sampleDuration of 30000 or more forms no window.
					if (duracionTotalAux < 30000) {

						potenciaX = samples.get(j);

						potenciaAux += potenciaX.getPower();


						x++;

					} else {
						break;
					}
				}

				if (x > 0) {
					potenciaMedid++;

					potenciaNormaliza += Math.pow(potenciaAux / x, 4);
				}

			}

			if (potenciaMedid > 0 && userUPF > 0.0) {

				potenciaNormaliza = potenciaNormaliza / potenciaMedid;

				// The fourth root of the mean of the fourth powers weights high-power windows more
				// than a plain average does.
				potenciaNormaliza = Math.sqrt(Math.sqrt(potenciaNormaliza));
				Log.v("WEB_FITNESS", "IF: POTENCIA NORMALIZADA TOTAL-> " + potenciaNormaliza);

				fI = potenciaNormaliza / userUPF;
				if (Double.isInfinite(fI) || Double.isNaN(fI)) {
					Log.e("WEB_FITNESS", "El IF no es un numero [potencia/usuarioUPF]: " + potenciaNormaliza + "/" + userUPF);
					fI = 0.0;
				}
			}
		}
		return fI;
	}
}
