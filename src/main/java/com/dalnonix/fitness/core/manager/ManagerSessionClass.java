/*
 * Runs a timed fitness class as a sequence of blocks. A 500 ms Timer advances the time elapsed in
 * the current block and in the whole session, finds the block that covers the session time from
 * the running sum of block durations, and posts block changes, progress and the end of the class
 * to a listener on the main thread. The class also scores compliance by counting cadence and
 * intensity samples that fall inside each block's target, and it sums calories from power
 * readings. Set the class with setDalnonixClaseFitness before calling startSession; otherwise the
 * first tick finds no block and stops the session.
 */
package com.dalnonix.fitness.core.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessBloque;
import com.dalnonix.fitness.core.model.beans.Constantes;

import java.util.Timer;
import java.util.TimerTask;

public class ManagerSessionClass {

    /**
     * Callbacks are posted through the main-looper handler, except onCumplimientoChanged, which
     * runs on whatever thread called the status check.
     */
    public interface OnChangeSessionClassListener {
        /**
         * siguienteBloque is null while the last block is running; the case where both blocks are
         * null is reported through onFinissClass instead.
         */
        void onChangeBlock(@Nullable DalnonixClaseFitnessBloque bloqueActual, @Nullable DalnonixClaseFitnessBloque siguienteBloque);

        /**
         * tiempoTranscurrido is the session time from the previous tick, because the timer reports
         * progress before it updates the session time.
         */
        void onProgressActualBlock(DalnonixClaseFitnessBloque bloqueActual, long tiempoTransucrridoBloque, long tiempoTranscurrido);

        void onFinissClass();

        void onCumplimientoChanged(float cumplimiento);
    }

    private Timer timer;
    private TimerTask timerTask;
    private boolean running = false;

    private DalnonixClaseFitness dalnonixClaseFitness;

    /**
     * Uses the same units as block durations; each timer tick adds 500 to match the 500 ms period.
     */
    private long currentSessionTime = 0;
    private long tiempoTranscurridoBloque = 0;
    /**
     * -1 means no block covers the current session time.
     */
    private int indexBloqueActual = -1;

    /**
     * Volatile because the timer thread writes it while callers on other threads read it.
     */
    private volatile DalnonixClaseFitnessBloque bloqueActual = null;

    private Handler handler;

    private OnChangeSessionClassListener onChangeSessionClassListener;

    private CumplimientoClase cumplimientoClase;

    private ManagerSessionClass() {
        // Binds the handler to the main looper so that listener callbacks posted through it run on
        // the UI thread.
        handler = new Handler(Looper.getMainLooper());

        cumplimientoClase = new CumplimientoClase();
    }

    /**
     * When no block matches, this stops the timer, and notifyChangeBlock then sees both blocks as
     * null and reports the end of the class.
     */
    private void actualizaBloqueActual() {
        indexBloqueActual = getIndexBloque(currentSessionTime);
        if (indexBloqueActual > -1) {
            bloqueActual = dalnonixClaseFitness.getBlocks().get(indexBloqueActual);

            notifyChangeBlock();
        } else {
            bloqueActual = null;
            stopSession();

            notifyChangeBlock();
        }
    }

    /**
     * Walks the blocks and keeps a cumulative start time. With durations 60000 and 30000, t=75000
     * misses [0,60000), then falls in [60000,90000) and returns 1, while t=90000 returns -1. A
     * block with zero duration can never match.
     */
    private int getIndexBloque(long tiempoPasado) {
        if (dalnonixClaseFitness == null || dalnonixClaseFitness.getBlocks().size() <= 0) {
            return -1;
        }

        int index = 0;
        int indexEncontrado = -1;
        long anteriorTiempo = 0;

        for (DalnonixClaseFitnessBloque bloque : dalnonixClaseFitness.getBlocks()) {
            if (tiempoPasado >= anteriorTiempo && tiempoPasado < (anteriorTiempo + bloque.getDuration())) {
                indexEncontrado = index;
                break;
            }

            index++;
            anteriorTiempo += bloque.getDuration();
        }

        if (indexEncontrado < 0 || indexEncontrado >= dalnonixClaseFitness.getBlocks().size()) {
            return -1;
        }

        return indexEncontrado;
    }

    /**
     * Converts block progress to a whole percentage, truncating it, then interpolates from min up
     * to max. For min 50, max 100, duration 60000 and 15000 elapsed: 25% gives 50 + 50*25/100 =
     * 62.5. A zero duration throws ArithmeticException, which the caller catches before returning
     * 0.
     */
    private float getPorcentajeIntesidadActualRampUp(float min, float max) {
        float maximosegundos = max - min;

        long tiempoSegundosActuales = (tiempoTranscurridoBloque * 100 / bloqueActual.getDuration());

        int valorActual = (int) tiempoSegundosActuales;

        float valorFinal = min + ((maximosegundos * valorActual) / 100f);

        return valorFinal;
    }

    /**
     * Mirrors the ramp up from max downward, so the same inputs give 100 - 12.5 = 87.5.
     */
    private float getPorcentajeIntesidadActualRampDown(float min, float max) {
        float maximosegundos = max - min;

        long tiempoSegundosActuales = (tiempoTranscurridoBloque * 100 / bloqueActual.getDuration());

        int valorActual = (int) tiempoSegundosActuales;

        float valorFinal = max - ((maximosegundos * valorActual) / 100f);

        return valorFinal;
    }

    public static ManagerSessionClass newInstance() {
        return new ManagerSessionClass();
    }

    /**
     * The next block is only looked up when a current block exists. If no class is set, no
     * callback is sent at all.
     */
    private void notifyChangeBlock() {
        if (onChangeSessionClassListener != null) {
            DalnonixClaseFitnessBloque siguienteBloque = null;
            if (dalnonixClaseFitness != null) {
                int index = indexBloqueActual;

                index++;

                if (index >= 0 && indexBloqueActual > -1 && index < dalnonixClaseFitness.getBlocks().size()) {
                    siguienteBloque = dalnonixClaseFitness.getBlocks().get(indexBloqueActual + 1);
                }

                // FINAL DE SESION
                if (bloqueActual == null && siguienteBloque == null) {
                    handler.post(() -> {
                        onChangeSessionClassListener.onFinissClass();
                    });
                } else {
                    DalnonixClaseFitnessBloque finalSiguienteBloque = siguienteBloque;
                    handler.post(() -> {
                        onChangeSessionClassListener.onChangeBlock(bloqueActual, finalSiguienteBloque);
                    });
                }
            }
        }
    }

    public DalnonixClaseFitnessBloque getBloqueActual() {
        return bloqueActual;
    }

    /**
     * The first call only records the timestamp. Each later call adds the kcal for the
     * milliseconds since the previous call at the given power, so the power is applied to the
     * whole interval. The compound assignment narrows the double result into the float total.
     */
    public double getCalorias(int potenciaActual) {
        long timeActual = System.currentTimeMillis();

        if (cumplimientoClase.lastCaloriasActuales > 0) {
            cumplimientoClase.caloriasActuales += DalnonixUtilFitness.getKCalorias(potenciaActual, timeActual - cumplimientoClase.lastCaloriasActuales);

            cumplimientoClase.lastCaloriasActuales = timeActual;
        } else {
            cumplimientoClase.lastCaloriasActuales = timeActual;
        }

        return cumplimientoClase.caloriasActuales;
    }

    /**
     * Pools both sample kinds into one percentage from 0 to 100. With cadence at 8 of 10 and
     * intensity at 6 of 10, the result is (800+600)/20 = 70. With no samples it returns 0.
     */
    public float getCumplimiento() {
        float cumplimiento = 0;

        float totalData = (cumplimientoClase.cadenceTotalData + cumplimientoClase.intensityTotalData);

        if (totalData != 0) {
            cumplimiento = ((cumplimientoClase.cadenceSuccessData * 100f) + (cumplimientoClase.intensitySuccessData * 100f)) / totalData;
        }

        return cumplimiento;
    }

    /**
     * Scales the score by the fraction of the class completed, so 70 at 1800000 of 3600000 gives
     * 35.
     */
    public float getCumplimientoFinal() {
        float cumplimiento = 0;

        float totalData = (cumplimientoClase.cadenceTotalData + cumplimientoClase.intensityTotalData);

        if (totalData != 0) {
            cumplimiento = ((cumplimientoClase.cadenceSuccessData * 100f) + (cumplimientoClase.intensitySuccessData * 100f)) / totalData;

            if (dalnonixClaseFitness != null && dalnonixClaseFitness.getDuration() > 0) {
                cumplimiento = cumplimiento * ((float) currentSessionTime / dalnonixClaseFitness.getDuration());
            }
        }

        return cumplimiento;
    }

    /**
     * typeOutput 1 uses the heart-rate zone table and any other value uses power. A zone outside 1
     * to 5 goes out of the table's bounds; the exception is caught, logged, and 0 is returned.
     */
    public double getPorcentajeIntensidadBloqueActual(int typeOutput) {
        if (bloqueActual != null) {
            try {
                if (typeOutput == 1) {
                    // heart rate
                    int indexZona = bloqueActual.getZone() - 1;

                    int indexRanges = 1; // heart rate user
                    float tempMin = Constantes.ZONES_RANGES[indexRanges][indexZona][0];
                    float tempMax = Constantes.ZONES_RANGES[indexRanges][indexZona][1];

                    // pillamos la media
                    return (tempMin + tempMax) / 2;
                } else {
                    // power
                    if (bloqueActual.getType() == 0) {
                        // zone
                        int indexZona = bloqueActual.getZone() - 1;

                        // Zone 1 returns a fixed 42 and skips the table lookup.
                        if (indexZona == 0) {
                            return 42d;
                        }

                        int indexRanges = 0; // power user
                        float tempMin = Constantes.ZONES_RANGES[indexRanges][indexZona][0];
                        float tempMax = Constantes.ZONES_RANGES[indexRanges][indexZona][1];

                        // pillamos la media
                        return (tempMin + tempMax) / 2;
                    } else if (bloqueActual.getType() == 1) {
                        // pillamos el maxima

                        return bloqueActual.getPowerMax();
                    } else if (bloqueActual.getType() == 2) {
                        // ramp up
                        return getPorcentajeIntesidadActualRampUp(bloqueActual.getPowerMin(), bloqueActual.getPowerMax());
                    } else if (bloqueActual.getType() == 3) {
                        // ramp down
                        return getPorcentajeIntesidadActualRampDown(bloqueActual.getPowerMin(), bloqueActual.getPowerMax());
                    } else if (bloqueActual.getType() == 4) {
                        // pillamos la media
                        return (bloqueActual.getPowerMin() + bloqueActual.getPowerMax()) / 2f;
                    } else {
                        // Block types above 4 map the zone through a fixed table, and any unlisted
                        // zone falls back to 42.
                        int indexZona = bloqueActual.getZone();

                        switch (indexZona) {
                            case 1:
                                return 42d;
                            case 2:
                                return 66d;
                            case 3:
                                return 84d;
                            case 4:
                                return 98d;
                            case 5:
                                return 128d;
                            default:
                                return 42d;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DALNONIX_FITNESS", "Error al intentar obtener el porcentaje del bloque actual");
            }
        }

        return 0;
    }

    /**
     * Treats the percentage as a share of FTP: for FTP 200 in a zone-1 block, 200 * 42/100 = 84.
     */
    public double getPotenciaUsuarioBloqueActual(double ftp) {
        return ftp * (getPorcentajeIntensidadBloqueActual(0) / 100);
    }

    // Status: 0 = no target or within target, 1 = below target, 2 = above target
    public int getStatusObjetivoCadencia(int cadenceActual) {
        int status = 0;

        // Reads the volatile field once so that a block change on the timer thread cannot swap the
        // block in the middle of the check.
        DalnonixClaseFitnessBloque bloque = bloqueActual;
        // Each call counts as one sample, but only while running and while the block has a cadence
        // target, so the rate at which this is called weights the compliance score.
        if (bloque != null && hasObjetivoCadencia() && isRunning()) {
            cumplimientoClase.cadenceTotalData++;

            float upperLimit;
            float limitLimit;

            // With no minimum, the target is max ±5, so max 90 accepts 85 to 95. Otherwise it is
            // [min-3, max+3], so 80 to 90 accepts 77 to 93.
            if (bloque.getCadenceMin() == 0f) {
                upperLimit = bloque.getCadenceMax() + 5f;
                limitLimit = bloque.getCadenceMax() - 5f;
            } else {
                upperLimit = bloque.getCadenceMax() + 3f;
                limitLimit = bloque.getCadenceMin() - 3f;
            }

            if (cadenceActual >= limitLimit && cadenceActual <= upperLimit) {
                cumplimientoClase.cadenceSuccessData++;
            } else {
                if (cadenceActual < limitLimit) {
                    status = 1;
                } else {
                    status = 2;
                }
            }

            if (onChangeSessionClassListener != null) {
                onChangeSessionClassListener.onCumplimientoChanged(getCumplimiento());
            }
        }

        return status;
    }

    // Status: 0 = no target or within target, 1 = below target, 2 = above target
    public int getStatusObjetivoIntensidad(int powerActual, int typeRange) {
        int status = 0;

        DalnonixClaseFitnessBloque bloque = bloqueActual;
        // hasObjetivoIntendidad limits the zone to 1 to 5, which keeps zone-1 within table rows 0
        // to 4.
        if (bloque != null && hasObjetivoIntendidad() && isRunning()) {
            cumplimientoClase.intensityTotalData++;

            // upperLimit holds column 0 and acts as the lower bound of the accepted range, while
            // limitLimit holds column 1 and acts as the upper bound.
            float upperLimit = Constantes.ZONES_RANGES[typeRange][bloque.getZone() - 1][0];
            float limitLimit = Constantes.ZONES_RANGES[typeRange][bloque.getZone() - 1][1];

            if (powerActual >= upperLimit && powerActual <= limitLimit) {
                cumplimientoClase.intensitySuccessData++;
            } else {
                if (powerActual < upperLimit) {
                    status = 1;
                } else {
                    status = 2;
                }
            }

            if (onChangeSessionClassListener != null) {
                onChangeSessionClassListener.onCumplimientoChanged(getCumplimiento());
            }
        }

        return status;
    }

    public long getTiempoTranscurridoSesion() {
        return currentSessionTime;
    }

    public boolean hasObjetivoCadencia() {
        // A cadence target exists when either bound is non-zero.
        if (bloqueActual != null && (bloqueActual.getCadenceMin() != 0 || bloqueActual.getCadenceMax() != 0)) {
            return true;
        }

        return false;
    }

    public boolean hasObjetivoIntendidad() {
        try {
            if (bloqueActual == null || bloqueActual.getZone() <= 0 || bloqueActual.getZone() >= 6) {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Resumes the class at an offset. With durations 60000 and 30000 and tiempoPasado 75000, the
     * block index is 1, the block starts at 60000, and 15000 has elapsed within it. Setting the
     * listener first lets it receive the block notification fired here. An offset past the end
     * stops the session and reports the end of the class.
     */
    public void setDalnonixClaseFitness(DalnonixClaseFitness dalnonixClaseFitness, long tiempoPasado) {
        currentSessionTime = tiempoPasado;
        this.dalnonixClaseFitness = dalnonixClaseFitness;

        actualizaBloqueActual();

        long inicioBloque = 0;
        for (int i = 0; i < indexBloqueActual; i++) {
            inicioBloque += dalnonixClaseFitness.getBlocks().get(i).getDuration();
        }
        tiempoTranscurridoBloque = indexBloqueActual > -1 ? tiempoPasado - inicioBloque : 0;
    }

    public void setOnChangeSessionClassListener(OnChangeSessionClassListener listener) {
        onChangeSessionClassListener = listener;
    }

    /**
     * Cancels any earlier timer but keeps both elapsed counters, so the session continues from the
     * set offset or from where it stopped. The call to actualizaBloqueActual sends another block
     * notification.
     */
    public void startSession() {
        stopSession();

        actualizaBloqueActual();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The progress values are copied into locals so the posted runnable reports this
                // tick's values even if later ticks change the fields.
                tiempoTranscurridoBloque += 500;

                final DalnonixClaseFitnessBloque bloqueProgreso = bloqueActual;
                final long tiempoBloqueProgreso = tiempoTranscurridoBloque;
                final long tiempoSesionProgreso = currentSessionTime;
                handler.post(() -> {
                    if (onChangeSessionClassListener != null) {
                        onChangeSessionClassListener.onProgressActualBlock(bloqueProgreso, tiempoBloqueProgreso, tiempoSesionProgreso);
                    }
                });

                // Tiempo Bloques anteriores
                long tiempoBloquesAnteriores = 0;
                // Recomputes the start of the current block on every tick from the durations of
                // the blocks before it.
                for (int i = 0; i < indexBloqueActual; i++) {
                    tiempoBloquesAnteriores += dalnonixClaseFitness.getBlocks().get(i).getDuration();
                }

                // At a block's end, the session time is clamped to the block boundary and any
                // overshoot is dropped. With a duration of 1250, the tick at 1500 sets the session
                // time to start+1250, then moves to the next block and resets the block time.
                if (bloqueActual != null && tiempoTranscurridoBloque >= bloqueActual.getDuration()) {
                    currentSessionTime = tiempoBloquesAnteriores + bloqueActual.getDuration();

                    actualizaBloqueActual();

                    tiempoTranscurridoBloque = 0;
                } else {
                    if (bloqueActual != null) {
                        currentSessionTime = tiempoBloquesAnteriores + tiempoTranscurridoBloque;
                    } else {
                        // If no block is set, this tries again, and that stops the timer when the
                        // session time still matches no block.
                        actualizaBloqueActual();
                    }
                }
            }
        };

        timer = new Timer();
        // A delay of 0 runs the first tick at once, so 500 is added right after the start.
        timer.schedule(timerTask, 0, 500);

        // The target checks ignore samples until this flag is set.
        running = true;
    }

    /**
     * Leaves the elapsed counters and compliance counters untouched, so a later startSession
     * resumes rather than restarts.
     */
    public void stopSession() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        running = false;
    }

    /**
     * Holds the compliance and calorie totals; nothing here resets them, so a fresh session needs
     * a new instance from newInstance.
     */
    class CumplimientoClase {
        long cadenceTotalData = 0;
        long cadenceSuccessData = 0;

        long intensityTotalData = 0;
        long intensitySuccessData = 0;

        float caloriasActuales = 0;

        /**
         * 0 means no calorie sample has been taken yet.
         */
        long lastCaloriasActuales = 0;
    }
}
