/*
 * Static helpers for the registration screens: field validators, metric/imperial conversions, an
 * age-in-years calculation, a maximum heart rate formula and a lookup of an estimated FTP value
 * from per-gender tables. isField is the single entry point that picks a validator from a numeric
 * field code, turning string input into a double first where needed. Weight and height validators
 * accept either unit and convert to kg or cm before checking a fixed range. No state is shared, so
 * the methods can be called in any order.
 */
package com.dalnonix.registrousuarios.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnonix.fitness.basic.Gender;
import com.dalnonix.registrousuarios.model.bean.ConstantesRegistro;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RegisterUtils {

    /**
     * Counts completed years by subtracting calendar years, then taking one off if last's month
     * and day fall before first's; for example month 6 day 15 to month 6 day 14 twenty years later
     * gives 20 - 1 = 19. Both calendars use the default locale and time zone.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = Calendar.getInstance(Locale.getDefault());
        a.setTime(first);
        Calendar b = Calendar.getInstance(Locale.getDefault());
        b.setTime(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        // Compares day of month only when the months match, so the same month and day counts as a
        // full year.
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Turns weight into an index 0-10 in 5-unit bands from 55 to 100 and age into an index 0-7 in
     * 5-year bands from 40 to 70, then reads the gender's table at [level][weight][age]. For
     * example weight 72, age 47, level 2 reads [2][3][2]. The tables must have at least 5 level
     * rows, 11 weight rows and 8 age columns for these indices.
     */
    public static double getVirtualFTP(Gender gender, int level, int weight, int age) {
        int iWeight = 0;
        int iAge = 0;
        int iLevel = 0;

        if(weight < 55) {
            iWeight = 0;
        } else if (weight < 60) {
            iWeight = 1;
        } else if (weight < 65) {
            iWeight = 2;
        } else if (weight < 70) {
            iWeight = 3;
        } else if (weight < 75) {
            iWeight = 4;
        } else if (weight < 80) {
            iWeight = 5;
        } else if (weight < 85) {
            iWeight = 6;
        } else if (weight < 90) {
            iWeight = 7;
        } else if (weight < 95) {
            iWeight = 8;
        } else if (weight < 100) {
            iWeight = 9;
        } else {
            iWeight = 10;
        }

        if(age < 40) {
            iAge = 0;
        } else if (age < 45) {
            iAge = 1;
        } else if (age < 50) {
            iAge = 2;
        } else if (age < 55) {
            iAge = 3;
        } else if (age < 60) {
            iAge = 4;
        } else if (age < 65) {
            iAge = 5;
        } else if(age < 70) {
            iAge = 6;
        } else {
            iAge = 7;
        }

        // Levels 1-4 keep their own index; any other value leaves iLevel at 0, so row 0 is read.
        switch (level) {
            case 1:
                iLevel = 1;
                break;
            case 2:
                iLevel = 2;
                break;
            case 3:
                iLevel = 3;
                break;
            case 4:
                iLevel = 4;
                break;
        }

        // Any gender other than Female, including null, uses the men's table.
        if(gender == Gender.Female) {
            return ConstantesRegistro.UPF_WOMEN[iLevel][iWeight][iAge];
        } else {
            return ConstantesRegistro.UPF_MEN[iLevel][iWeight][iAge];
        }
    }

    /**
     * Does nothing when the activity or the input method service is null. With no focused view it
     * falls back to a new View, so there is always a view to take a window token from.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View view = activity.getCurrentFocus();
                if (view == null) view = new View(activity);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Accepts a birth date strictly after 100 years ago and strictly before 14 years ago, both
     * measured from the current moment, so a date exactly 14 years back is rejected. The calendar
     * must not be null.
     */
    public static boolean isAge(Calendar calendar) {
        boolean bool;

        Calendar maxAge = Calendar.getInstance();
        maxAge.add(Calendar.YEAR, -14);
        Calendar minAge = Calendar.getInstance();
        minAge.add(Calendar.YEAR, -100);
        if (calendar.before(maxAge) && calendar.after(minAge)) {
            bool = true;
        } else {
            bool = false;
        }

        return bool;
    }

    /**
     * Codes: 1 name, 2 surname, 3 email, 4 password, 5 weight in kg, 6 weight in lb, 7 height in
     * cm, 8 height in ft, 9 birth date as a Calendar. Codes 1-8 need a String and code 9 a
     * Calendar, or the cast throws. An unknown code returns false.
     */
    public static boolean isField(Object o, int campo) {
        boolean isCorrect = false;
        switch (campo) {
            case 1:
                //NOMBRE
                isCorrect = isName((String) o);
                break;
            case 2:
                //APELLIDOS
                isCorrect = isSurname((String) o);
                break;
            case 3:
                //EMAIL
                isCorrect = isEmail((String) o);
                break;
            case 4:
                //PASSWORD
                isCorrect = isPassword((String) o);
                break;
            case 5:
                //PESO
                isCorrect = isWeight(parseDouble((String) o), true);
                break;
            case 6:
                //PESO
                isCorrect = isWeight(parseDouble((String) o), false);
                break;
            case 7:
                //ESTATURA
                isCorrect = isHeight(parseDouble((String) o), true);
                break;
            case 8:
                //ESTATURA
                isCorrect = isHeight(parseDouble((String) o), false);
                break;
            case 9:
                //AGE
                isCorrect = isAge((Calendar) o);
                break;
        }
        return isCorrect;
    }

    /**
     * Any parse failure, including null text, is logged and returns 0, which then fails the weight
     * and height ranges.
     */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            Log.e("DALNONIX_REGISTRO", "Exception parsing double: " + e);
            return 0;
        }
    }

    public static double convertFtToCm(double inputFt) {
        // One foot is 30.48 cm, so 5.5 ft gives 167.64 cm.
        return inputFt * 30.48;
    }

    public static int convertKgToLb(double inputKg) {
        // Truncates toward zero: 70 kg / 0.453592 = 154.32, returned as 154.
        return (int) (inputKg / 0.453592);
    }

    public static double convertLbToKg(double inputLb) {
        return inputLb * 0.453592;
    }

    /**
     * Female: 214 - 0.7 x age; otherwise 209 - 0.8 x age, computed in float and truncated. For
     * example a male aged 40 gives 209 - 32 = 177.
     */
    public static int getFCMax(Gender gender, int age) {
        int valor;
        if (gender == Gender.Female) {
            valor = (int) (214 - (0.7f * age));
        } else {
            valor = (int) (209 - (0.8f * age));
        }
        return valor;
    }

    //CAMPOS
    public static boolean isEmail(String email) {
        return email != null && !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    //height unites cm o ft
    public static boolean isHeight(double height, boolean haveToCheck160cm) {
        //Se comprueba si se cambia las unidades a centimetros

        if (!haveToCheck160cm) {
            height = convertFtToCm(height);
        }

        boolean option;
        // Inclusive range of 120-220 cm after conversion; 5.5 ft becomes 167.64 and passes.
        if (height >= 120.0d && height <= 220.0d) {
            option = true;
        } else {
            option = false;
        }
        return option;
    }

    /**
     * Length is counted in UTF-16 chars, and a whitespace-only name passes.
     */
    public static boolean isName(String name) {
        return name != null &&
                !name.isEmpty() &&
                name.length() <= 30;
    }

    /**
     * Only the length is checked, 6-30 chars, so an empty password fails.
     */
    public static boolean isPassword(String password) {
        return password != null &&
                password.length() >= 6 &&
                password.length() <= 30;
    }

    public static boolean isSurname(String surname) {
        return surname != null &&
                !surname.isEmpty() &&
                surname.length() <= 80;
    }

    //weight units kg o lb
    public static boolean isWeight(double weight, boolean haveToCheck30Kg) {
        //Se comprueba si se cambia las unidades a kg
        if (!haveToCheck30Kg) {
            weight = convertLbToKg(weight);
        }

        boolean option;
        // Inclusive range of 29.5-300.5 kg after conversion: 150 lb becomes 68.04 kg and passes,
        // while 60 lb becomes 27.22 kg and fails.
        if (weight >= 29.5 && weight <= 300.5) {
            option = true;
        } else {
            option = false;
        }
        return option;
    }
}
