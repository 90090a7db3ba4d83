/*
 * Runs a timed fitness class made of consecutive blocks and tracks a power test inside it.
 * setDalnonixTestFitness loads the class and a starting time, and finds where the type 5 block
 * begins and how long it lasts. startSession then drives a 500 ms Timer that advances the time
 * within the current block and moves on when the block is used up. Block changes, progress and the
 * end of the class are posted to the listener on the main looper. Power samples passed to
 * sumaPotencia during type 5 blocks feed the FTP estimate, which getPotenciaUsuarioBloqueActual
 * turns into a target power.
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

/**
 * Gestor del test
 */
public class ManagerSessionTest {

    private OnChangeSessionTestListener onChangeSessionTestListener;

    /**
     * Set true by startSession and false by stopSession, which also runs when the blocks run out.
     */
    private boolean running = false;

    /**
     * On each tick this is rebuilt from the durations of the earlier blocks plus
     * tiempoTranscurridoBloque.
     */
    private long currentSessionTime = 0;      // (milisegundos)
    private DalnonixClaseFitness dalnonixClaseFitness;

    /**
     * Milliseconds spent in the current block; each tick adds 500, and it is reset to 0 when the
     * block ends.
     */
    private long tiempoTranscurridoBloque = 0;

    /**
     * -1 means there is no current block, either before a class is loaded or after the session
     * time passes the last block.
     */
    private int indexBloqueActual = -1;
    private DalnonixClaseFitnessBloque bloqueActual = null;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Start offset and length in milliseconds of the first type 5 block, filled in by
     * setDalnonixTestFitness and read by getStatusTest.
     */
    private long timeTestStart = 0;
    private long timeTest = 0;

    /**
     * Timer ticks run on the Timer's own thread, so listener callbacks are posted through this
     * main-looper handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private CumplimientoTest cumplimientoTest = new CumplimientoTest();

    private ManagerSessionTest(){
    }

    /**
     * Actualiza el bloque actual segun el tiempo actual transcurrido
     */
    private void actualizaBloqueActual(){
        // An index of -1 means the session time lies past every block, so the timer is stopped
        // before notifyChangeBlock reports the end of the class.
        indexBloqueActual = getIndexBloque(currentSessionTime);
        if (indexBloqueActual > -1) {
            bloqueActual = dalnonixClaseFitness.getBlocks().get(indexBloqueActual);
            notifyChangeBlock();
        }else{
            bloqueActual = null;
            stopSession();
            notifyChangeBlock();
        }
    }

    /**
     * @return Indice del bloque dado el tiempo actual(!)
     */
    private int getIndexBloque(long tiempoAplicado){
        if (dalnonixClaseFitness == null || dalnonixClaseFitness.getBlocks().size()<=0){
            return -1;
        }
        // Walks the blocks adding up their durations and stops at the first whose half-open range
        // contains the time. With durations 60000, 120000 and 30000, a time of 90000 misses [0,
        // 60000), matches [60000, 180000) and gives 1. A time of 210000 or more lets index reach
        // 3, equal to the size, which becomes -1.
        long tiempoTotalAnterior = 0;
        int index=0;
        for(DalnonixClaseFitnessBloque bloque : dalnonixClaseFitness.getBlocks()){
            if (tiempoAplicado >= tiempoTotalAnterior && tiempoAplicado < (bloque.getDuration()+tiempoTotalAnterior)){
                break;
            }
            index++;
            tiempoTotalAnterior += bloque.getDuration();
        }
        if (index < 0 || index >= dalnonixClaseFitness.getBlocks().size()) {
            index = -1;
        }
        return index;
    }

    /**
     * @return Porcentaje de intensidad donde se encuentre la persona en el momento actual
     */
    private double getPorcentajeIntensidadBloqueActual(){
        double porcentajeIntensidad = 0;
        if (bloqueActual != null){
            switch(bloqueActual.getType()){
                case 0:
                    // Type 0 works from the zone number: zone 1 gives 42, and any other zone gives
                    // the midpoint of its pair in the first table of Constantes.ZONES_RANGES.
                    int indexZona = bloqueActual.getZone() -1;
                    if (indexZona == 0) {
                        porcentajeIntensidad = 42;
                    }else {
                        porcentajeIntensidad = (Constantes.ZONES_RANGES[0][indexZona][0] + Constantes.ZONES_RANGES[0][indexZona][1]) / 2.0f;
                    }
                    break;
                // Type 1 uses powerMax as a fixed percentage, types 2 and 3 interpolate between
                // powerMin and powerMax across the block, and type 4 takes their midpoint.
                case 1:
                    porcentajeIntensidad = bloqueActual.getPowerMax();
                    break;
                case 2:
                    porcentajeIntensidad = getPorcentajeIntesidadActualRampUp(bloqueActual.getPowerMin(), bloqueActual.getPowerMax());
                    break;
                case 3:
                    porcentajeIntensidad = getPorcentajeIntesidadActualRampDown(bloqueActual.getPowerMin(), bloqueActual.getPowerMax());
                    break;
                case 4:
                    float zonaQueFalta = ((bloqueActual.getPowerMin() + bloqueActual.getPowerMax())/2.0f);
                    //Averiguamos si es potencia o zona??
                    porcentajeIntensidad = zonaQueFalta;
                    break;
                // Any other type, the test type 5 included, maps the zone number to a fixed
                // percentage; zones other than 2 to 5 fall to the shared default and get 42.
                default:
                    switch(bloqueActual.getZone()){
                        default:
                        case 1:
                            porcentajeIntensidad = 42;
                            break;
                        case 2:
                            porcentajeIntensidad = 66;
                            break;
                        case 3:
                            porcentajeIntensidad = 84;
                            break;
                        case 4:
                            porcentajeIntensidad = 98;
                            break;
                        case 5:
                            porcentajeIntensidad = 128;
                            break;
                    }
                    break;
            }
        }
        return porcentajeIntensidad;
    }

    private float getPorcentajeIntesidadActualRampDown(float powerMin, float powerMax){
        // Progress is truncated to a whole percentage of the block, and the ramp falls from
        // powerMax toward powerMin. With min 50, max 100, duration 60000 and 15000 ms elapsed,
        // progress is 25 and the result is 100 - 50*25/100 = 87.5.
        int progress = (int)((tiempoTranscurridoBloque*100)/bloqueActual.getDuration());
        return powerMax - ((powerMax-powerMin)*progress)/100;
    }

    private float getPorcentajeIntesidadActualRampUp(float powerMin, float powerMax){
        // Mirror of the ramp down, rising from powerMin: the same numbers give 50 + 50*25/100 =
        // 62.5.
        int progress = (int)((tiempoTranscurridoBloque*100)/bloqueActual.getDuration());
        return powerMin + ((powerMax-powerMin)*progress)/100;
    }

    public static ManagerSessionTest newInstance(){
        ManagerSessionTest managerSession = new ManagerSessionTest();
        return managerSession;
    }

    /**
     * Notifica el cambio de bloque, o el final de la clase si no quedan bloques
     */
    private void notifyChangeBlock(){
        if (onChangeSessionTestListener != null){
            //Buscamos el bloque proximo, si es necesario...
            DalnonixClaseFitnessBloque bloqueProximo = null;
            if(dalnonixClaseFitness!=null){
                if(indexBloqueActual>-1) {
                    // The last block has no next block, so it is reported with a null
                    // bloqueProximo.
                    if (indexBloqueActual + 1 < dalnonixClaseFitness.getBlocks().size()) {
                        bloqueProximo = dalnonixClaseFitness.getBlocks().get(indexBloqueActual + 1);
                    }
                }
                // Both are null only when there is no current block, and that case is reported as
                // the end of the class instead of a block change.
                if (bloqueActual == null && bloqueProximo == null) {
                    handler.post(() -> onChangeSessionTestListener.onFinissClass());
                } else {
                    final DalnonixClaseFitnessBloque finalBloqueProximo = bloqueProximo;
                    handler.post(() -> onChangeSessionTestListener.onChangeBlock(bloqueActual, finalBloqueProximo));
                }
            }
        }
    }

    /**
     * @return DalnonixClaseFitnessBloque actual de la sesion
     */
    public DalnonixClaseFitnessBloque getBloqueActual(){
        return bloqueActual;
    }

    public double getCalorias(int potenciaActual){
        // Calories are integrated over wall-clock time between calls, so the power passed in is
        // treated as held since the previous call. The first call only stores the timestamp,
        // because a zero lastCaloriasActuales marks that no call has happened yet.
        long actualTime = System.currentTimeMillis();
        if (cumplimientoTest.lastCaloriasActuales > 0){
            long timeDelta = actualTime - cumplimientoTest.lastCaloriasActuales;
            cumplimientoTest.caloriasActuales += DalnonixUtilFitness.getKCalorias(potenciaActual, timeDelta);
            cumplimientoTest.lastCaloriasActuales = actualTime;
        }else {
            cumplimientoTest.lastCaloriasActuales = actualTime;
        }
        return cumplimientoTest.caloriasActuales;
    }

    public float getFtpActual(){
        // Averages the power samples taken in type 5 blocks and scales the result by 0.85. For
        // example, samples 200, 210 and 220 average 210 and give 178.5. Before any sample arrives
        // the result is 0.
        if (cumplimientoTest.powerCount > 0){
            Log.v("DALNONIX_FITNESS",cumplimientoTest.powerTotalData + " / " + cumplimientoTest.powerCount + " = " + (cumplimientoTest.powerTotalData/cumplimientoTest.powerCount));
            return 0.85f * (cumplimientoTest.powerTotalData / cumplimientoTest.powerCount);
        }else{
            return 0;
        }
    }

    public float getPotenciaUsuarioBloqueActual(double ftpActual) {
        // The block's intensity is applied as a percentage of the FTP passed in: an FTP of 200 in
        // a block at 66 gives 132.
        return (float) (ftpActual * (getPorcentajeIntensidadBloqueActual()/100.0));
    }

    public int getStatusTest(){
        // Gives 0 before the test block starts, 1 inside it and 2 from its end on. With a 300000
        // ms block before a 1200000 ms test block, a session time of 600000 gives 1 and 1500000
        // gives 2.
        long tiempoTotalActual = currentSessionTime;
        if (tiempoTotalActual < timeTestStart){
            return 0;
        }else {
            if (currentSessionTime >= (timeTestStart + timeTest)){
                return 2;
            }else{
                return 1;
            }
        }
    }

    /**
     * @return Tiempo transcurrido de la sesion actual (milisegundos)
     */
    public long getTiempoTranscurridoSesion(){
        return currentSessionTime;
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Inicia el dalnonixClaseFitnes
     * @param dalnonixClaseFitness
     * @param tiempoTranscurrido (milisegundos)
     */
    public void setDalnonixTestFitness(DalnonixClaseFitness dalnonixClaseFitness, long tiempoTranscurrido){
        currentSessionTime = tiempoTranscurrido;
        this.dalnonixClaseFitness = dalnonixClaseFitness;

        if (dalnonixClaseFitness != null && dalnonixClaseFitness.getBlocks() != null) {
            // timeTestStart sums the durations of the blocks before the first type 5 block, and
            // the loop stops at that block after taking its duration as timeTest.
            for (int i = 0, listSize = dalnonixClaseFitness.getBlocks().size(); i < listSize; i++) {
                DalnonixClaseFitnessBloque bloque = dalnonixClaseFitness.getBlocks().get(i);
                // Tipo 5: bloque de test
                if (bloque.getType() == 5) {
                    timeTest = bloque.getDuration();
                    break;
                }else{
                    if (timeTest == 0) {
                        timeTestStart += bloque.getDuration();
                    }
                }
            }
        }
        Log.v("DALNONIX_FITNESS", timeTest + " / " + timeTestStart);
        // Also notifies the listener of the block found, and stops the session if the given time
        // is past the last block.
        actualizaBloqueActual();
        long inicioBloque = 0;
        // The offset into the current block is the session time minus the durations before it.
        // With blocks of 60000 and 120000 and a start time of 90000, the block is 1, it starts at
        // 60000 and the offset is 30000.
        for (int i = 0; i < indexBloqueActual; i++) {
            inicioBloque += dalnonixClaseFitness.getBlocks().get(i).getDuration();
        }
        tiempoTranscurridoBloque = indexBloqueActual > -1 ? currentSessionTime - inicioBloque : 0;
    }

    public void setOnChangeSessionTestListener(OnChangeSessionTestListener onChangeSessionListener){
        this.onChangeSessionTestListener = onChangeSessionListener;
    }

    public void startSession(){
        // Cancelling any earlier timer first leaves a single task advancing the time.
        stopSession();
        // Reports the current block before the first tick. If there is none, the session is
        // stopped here, and the first tick finds no block and ends it again.
        actualizaBloqueActual();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer has no initial delay, so the very first tick already counts 500 ms.
                tiempoTranscurridoBloque+=500;
                final DalnonixClaseFitnessBloque bloqueProgreso = bloqueActual;
                // Copied into finals so the posted callback sees this tick's values even if later
                // ticks change the fields before it runs.
                final long tiempoBloqueProgreso = tiempoTranscurridoBloque;
                final long tiempoSesionProgreso = currentSessionTime;
                handler.post(()->{
                    if (onChangeSessionTestListener!=null) {
                        onChangeSessionTestListener.onProgressActualBlock(bloqueProgreso, tiempoBloqueProgreso, tiempoSesionProgreso);
                    }
                });
                //Miramos a ver si necesitamos cambiar el bloque actual
                long currentTimeSesionManual = 0;
                int currentIndex = 0;
                // Rebuilds the start of the current block from the durations before it, so the
                // session time stays tied to the block boundaries.
                for (currentIndex = 0; currentIndex < indexBloqueActual; currentIndex++){
                    currentTimeSesionManual += dalnonixClaseFitness.getBlocks().get(currentIndex).getDuration();
                }
                if (bloqueActual != null && tiempoTranscurridoBloque >= bloqueActual.getDuration()){
                    // Setting the session time exactly at the block's end makes getIndexBloque
                    // pick the following block, or -1 after the last one; tiempoTranscurridoBloque
                    // is reset only afterwards.
                    currentSessionTime = currentTimeSesionManual + bloqueActual.getDuration();
                    actualizaBloqueActual();
                    tiempoTranscurridoBloque = 0;
                }else{
                    if (bloqueActual != null){
                        currentSessionTime = currentTimeSesionManual + tiempoTranscurridoBloque;
                    }else{
                        // With no current block, recomputing it leads to stopSession and
                        // onFinissClass.
                        actualizaBloqueActual();
                    }
                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0 , 500);
        running = true;
    }

    public void stopSession(){
        // Both the task and the timer are null-checked, so this may be called when no session is
        // running.
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        running = false;
    }

    public void sumaPotencia(int potencia){
        // Solo se acumula potencia durante el bloque de test (tipo 5)
        if (bloqueActual != null && bloqueActual.getType() == 5) {
            cumplimientoTest.powerCount++;
            cumplimientoTest.powerTotalData += potencia;
            // This callback runs synchronously on the caller's thread, unlike the others, which go
            // through the handler.
            if (onChangeSessionTestListener != null) {
                onChangeSessionTestListener.onActualFtpChanged(getFtpActual());
            }
        }
    }

    /**
     * Running totals for the power test and the calorie count; starting or stopping the session
     * does not reset them.
     */
    class CumplimientoTest{
        float powerTotalData = 0;
        long powerCount = 0;
        float caloriasActuales = 0;
        long lastCaloriasActuales = 0;
    }

    public interface OnChangeSessionTestListener {
        void onFinissClass();
        void onChangeBlock(@Nullable DalnonixClaseFitnessBloque bloqueActual, @Nullable DalnonixClaseFitnessBloque bloqueProximo);
        void onProgressActualBlock(DalnonixClaseFitnessBloque bloqueActual, long tiempoTranscurridoBloqueActual, long tiempoTranscurridoSesion);
        void onActualFtpChanged(float ftp);
    }
}
