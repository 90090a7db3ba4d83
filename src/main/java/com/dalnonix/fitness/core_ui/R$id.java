/*
 * View identifiers that layouts assign and code uses to find views, for example with
 * `findViewById`. Each constant only identifies a view and carries no other data. A lookup returns
 * null when the current layout has no view with that id, so the same constant can exist in several
 * layouts and be missing from others.
 */
package com.dalnonix.fitness.core_ui;

public final class R$id {
  /**
   * The constants are listed alphabetically and grouped only by shared name prefixes, not by
   * screen.
   */
  public static final int avisoStatusDispositivos = 0x7f0b0090;

  public static final int backgroundCuentaAtras = 0x7f0b009e;

  public static final int ball_cadence = 0x7f0b00a6;

  public static final int ball_power = 0x7f0b00a7;

  public static final int botonCancelarGuardado = 0x7f0b00db;

  public static final int botonEndSession = 0x7f0b00eb;

  public static final int botonGuardar = 0x7f0b00ed;

  public static final int botonPlayVideo = 0x7f0b00f6;

  public static final int botonTerminar = 0x7f0b0100;

  public static final int botonVerResumen = 0x7f0b0101;

  public static final int boton_connect_sensors = 0x7f0b0102;

  public static final int boton_erg = 0x7f0b0103;

  public static final int boton_manual = 0x7f0b0104;

  /**
   * Paired cadence and power ids follow parallel names, so code handling one metric can use the
   * same pattern for the other.
   */
  public static final int cadence_ball_bar = 0x7f0b0133;

  public static final int capaCargandoCuentraAtras = 0x7f0b0149;

  public static final int capaCumplimiento = 0x7f0b014a;

  public static final int capaModoAuto = 0x7f0b0156;

  public static final int capaModoManual = 0x7f0b0157;

  public static final int capaModos = 0x7f0b0158;

  public static final int capaUpfActual = 0x7f0b0165;

  public static final int circularStepsView = 0x7f0b018d;

  public static final int color_bar_sensors_cadence = 0x7f0b01ae;

  public static final int color_bar_sensors_power = 0x7f0b01af;

  public static final int footerClaseInfo = 0x7f0b02bf;

  public static final int footerTestInfo = 0x7f0b02c0;

  public static final int gear = 0x7f0b02cf;

  public static final int graficaProgresoClase = 0x7f0b02e8;

  public static final int graficaProgresoClaseResumen = 0x7f0b02e9;

  public static final int graficaProgresoClaseResumenTablet = 0x7f0b02ea;

  public static final int icon_next_zone = 0x7f0b033e;

  public static final int icon_power = 0x7f0b0340;

  public static final int icon_power_next_bloq = 0x7f0b0341;

  public static final int imagenClaseFin = 0x7f0b0355;

  public static final int infoProgressTest = 0x7f0b0360;

  public static final int layoutPreguntaPuntuarClase = 0x7f0b038d;

  public static final int layoutPreguntaPuntuarTest = 0x7f0b038e;

  public static final int layoutResultadoTest = 0x7f0b0390;

  public static final int layout_mode_manual = 0x7f0b0397;

  public static final int layout_next_points = 0x7f0b0398;

  public static final int layout_next_zone = 0x7f0b0399;

  public static final int layout_next_zone_data = 0x7f0b039a;

  public static final int layout_points = 0x7f0b039b;

  public static final int layout_pulse = 0x7f0b039c;

  public static final int lessGear = 0x7f0b03c2;

  public static final int limpiarPuntuacionClase = 0x7f0b03d2;

  public static final int limpiarPuntuacionTest = 0x7f0b03d3;

  public static final int loadingVideoCuentaAtras = 0x7f0b03fc;

  public static final int max_cadence = 0x7f0b0429;

  public static final int max_power = 0x7f0b042a;

  public static final int media_route_menu_item = 0x7f0b0437;

  /**
   * The `min_`/`max_` cadence and power ids come in matching pairs.
   */
  public static final int min_cadence = 0x7f0b0459;

  public static final int min_power = 0x7f0b045a;

  public static final int modePotencia = 0x7f0b045d;

  public static final int moreGear = 0x7f0b0465;

  public static final int numeroResistencia = 0x7f0b04d9;

  public static final int power_ball_bar = 0x7f0b051b;

  /**
   * Five numbered ids exist for class ratings and five for test ratings, so code can address each
   * position separately, for example by looping over an array built from them.
   */
  public static final int puntuacionClase1 = 0x7f0b0533;

  public static final int puntuacionClase2 = 0x7f0b0534;

  public static final int puntuacionClase3 = 0x7f0b0535;

  public static final int puntuacionClase4 = 0x7f0b0536;

  public static final int puntuacionClase5 = 0x7f0b0537;

  public static final int puntuacionTest1 = 0x7f0b0538;

  public static final int puntuacionTest2 = 0x7f0b0539;

  public static final int puntuacionTest3 = 0x7f0b053a;

  public static final int puntuacionTest4 = 0x7f0b053b;

  public static final int puntuacionTest5 = 0x7f0b053c;

  public static final int revolutionCadencia = 0x7f0b054f;

  public static final int revolutionCadencia2 = 0x7f0b0550;

  public static final int scoreFinal = 0x7f0b0561;

  public static final int sensors_status_message = 0x7f0b057f;

  public static final int testInfoProgressLabeledLayout = 0x7f0b05fe;

  public static final int text_id_power = 0x7f0b060d;

  public static final int textoErrorFinalTest = 0x7f0b061e;

  public static final int tituloClase = 0x7f0b064c;

  public static final int tituloFinal = 0x7f0b064f;

  public static final int tituloFinalTest = 0x7f0b0650;

  public static final int toolbarView = 0x7f0b0655;

  /**
   * The `txt` and `txt_` prefixes are both in use; the id must be matched exactly as declared.
   */
  public static final int txtCadencia = 0x7f0b0679;

  public static final int txtCalorias = 0x7f0b067b;

  public static final int txtClassPoints = 0x7f0b067c;

  public static final int txtCuentaAtras = 0x7f0b067d;

  public static final int txtGoalCadence = 0x7f0b0682;

  public static final int txtIntensidadActual = 0x7f0b0683;

  public static final int txtPulso = 0x7f0b068c;

  public static final int txtTiempoClase = 0x7f0b0693;

  public static final int txtTiempoTotalClase = 0x7f0b0694;

  public static final int txtUpfActual = 0x7f0b0699;

  public static final int txtUpfActualStatus = 0x7f0b069a;

  public static final int txt_cadence_next = 0x7f0b069b;

  public static final int txt_power_cadence = 0x7f0b069d;

  public static final int txt_power_next = 0x7f0b069e;

  public static final int txt_zone_next = 0x7f0b069f;

  public static final int upfFinal = 0x7f0b06a5;

  public static final int upfInicial = 0x7f0b06a6;

  public static final int upfProgressActual = 0x7f0b06a8;

  public static final int upfProgressOriginal = 0x7f0b06a9;

  public static final int uploadActivityOk = 0x7f0b06aa;

  public static final int uploadingActivity = 0x7f0b06ac;
}
