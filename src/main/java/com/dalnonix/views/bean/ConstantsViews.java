package com.dalnonix.views.bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Constantes usadas en vistas y dialogs.
 */
public class ConstantsViews {

    /**
     * Formato en minutos y segundos
     */
    public static final DateFormat formatoMinutosSegundos = new SimpleDateFormat("mm:ss", Locale.getDefault());
}
