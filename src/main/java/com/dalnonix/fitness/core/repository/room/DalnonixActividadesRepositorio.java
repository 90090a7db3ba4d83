/*
 * Gives app code one shared entry point to the stored fitness activities without touching the
 * database on the calling thread. Each public method starts an `AsyncTask` on
 * `AsyncTask.THREAD_POOL_EXECUTOR`, which runs one DAO call in `doInBackground` and passes the
 * result to an optional listener in `onPostExecute`. Reads are filtered by a user UUID and an
 * integer state. They return domain `FitnessAction` objects, legacy objects parsed from the stored
 * JSON, or just a count. That executor runs tasks concurrently, so a save followed by a read
 * carries no ordering guarantee.
 */
package com.dalnonix.fitness.core.repository.room;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessActivityStatus;
import com.dalnonix.fitness.domain.entity.FitnessAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DalnonixActividadesRepositorio {

  /**
   * Created lazily by `getInstance` and kept for the life of the process.
   */
  private static DalnonixActividadesRepositorio instancia;
  private final DalnonixActividadesDao dalnonixActividadesDao;

  private DalnonixActividadesRepositorio(Context context) {
    // If the schema version changes and no migration is supplied, `fallbackToDestructiveMigration`
    // drops and recreates the tables, which discards every stored activity.
    DalnonixActividadesDataBase dalnonixActividadesDataBase = Room.databaseBuilder(context,
        DalnonixActividadesDataBase.class, "database-dalnonix-fitness")
        .fallbackToDestructiveMigration()
        .build();
    dalnonixActividadesDao = dalnonixActividadesDataBase.actividadesDao();
  }

  public static DalnonixActividadesRepositorio getInstance(Context context) {
    // Only the first call's context builds the database; later calls ignore their argument and
    // return the same instance.
    if (instancia == null) {
      instancia = new DalnonixActividadesRepositorio(context);
    }
    return instancia;
  }

  public void borrarActividades() {
    // Passing no statuses makes the task's varargs empty, which deletes every stored activity; no
    // listener is notified.
    new BorrarActividadAsyncTask(dalnonixActividadesDao, null).executeOnExecutor(
        AsyncTask.THREAD_POOL_EXECUTOR);
  }

  public void borrarActividades(OnResultBorrarListener onResultBorrarListener,
      DalnonixFitnessActivityStatus... fitnessActivityStatuses) {
    // With no statuses this also deletes all rows rather than none. The listener fires on the main
    // thread once the delete finishes.
    new BorrarActividadAsyncTask(dalnonixActividadesDao, onResultBorrarListener).executeOnExecutor(
        AsyncTask.THREAD_POOL_EXECUTOR, fitnessActivityStatuses);
  }

  public void guardaActividades(DalnonixFitnessActivityStatus... fitnessActivityStatuses) {
    // The null listener means completion is not reported.
    guardaActividades(null, fitnessActivityStatuses);
  }

  public void guardaActividades(OnResultGuardarListener onResultGuardarListener,
      DalnonixFitnessActivityStatus... fitnessActivityStatuses) {
    new GuardarActividadAsyncTask(dalnonixActividadesDao, onResultGuardarListener).executeOnExecutor(
        AsyncTask.THREAD_POOL_EXECUTOR, fitnessActivityStatuses);
  }

  public void numeroActividadesEstado(String uuidUser, int estado,
      OnResultNumeroActividadesListener onResultNumeroActividadesListener) {
    // `estado` is boxed into the task's Integer varargs and read back as `integers[0]`.
    new NumeroActividadesAsyncTask(uuidUser, dalnonixActividadesDao, onResultNumeroActividadesListener).executeOnExecutor(
        AsyncTask.THREAD_POOL_EXECUTOR, estado);
  }

  public void obtenerActividadesEstado(String uuidUser, int estado,
      OnResultActividadesListener onResultActividadesListener) {
    new ObtenerActiviadadesAsyncTask(uuidUser, dalnonixActividadesDao, onResultActividadesListener).executeOnExecutor(
        AsyncTask.THREAD_POOL_EXECUTOR, estado);
  }

  /**
   * Turns each row for one user and state into a `FitnessAction` off the main thread.
   */
  private static class ObtenerActiviadadesAsyncTask extends
      AsyncTask<Integer, Void, ArrayList<FitnessAction>> {

    private final DalnonixActividadesDao dalnonixActividadesDao;
    private final OnResultActividadesListener onResultActividadesListener;
    private final String uuidUser;

    ObtenerActiviadadesAsyncTask(String uuidUser, DalnonixActividadesDao dalnonixActividadesDao,
        OnResultActividadesListener onResultActividadesListener) {
      this.uuidUser = uuidUser;
      this.onResultActividadesListener = onResultActividadesListener;
      this.dalnonixActividadesDao = dalnonixActividadesDao;
    }

    @Override
    protected ArrayList<FitnessAction> doInBackground(Integer... integers) {
      // Builds one `FitnessAction` per row, in the order the DAO returns the rows, from the JSON
      // string stored in that row.
      ArrayList<FitnessAction> fitnessActions = new ArrayList<>();
      List<DalnonixFitnessActivityStatus> dalnonixFitnessActivityStatuses = dalnonixActividadesDao.obtenerActividadesEstado(
          uuidUser, integers[0]);
      for (DalnonixFitnessActivityStatus actividadFitness : dalnonixFitnessActivityStatuses) {
        fitnessActions.add(AuxRepoKt.getFitnessActionFromJson(actividadFitness.getDalnonixActivityFitness()));
      }
      return fitnessActions;
    }

    @Override
    protected void onPostExecute(ArrayList<FitnessAction> fitnessActions) {
      // With no listener the converted list is simply discarded.
      if (onResultActividadesListener != null) {
        onResultActividadesListener.onActividades(fitnessActions);
      }
    }
  }

  /**
   * The legacy screens' form of obtenerActividadesEstado: the stored activities as the legacy
   * DalnonixActivityFitness they were saved from, in the order the DAO returns the rows.
   */
  public void obtenerActividadesFitnessEstado(String uuidUser, int estado,
      OnResultActividadesFitnessListener onResultActividadesFitnessListener) {
    // The state is passed as the single execute argument, as in `obtenerActividadesEstado`.
    new ObtenerActividadesFitnessAsyncTask(uuidUser, dalnonixActividadesDao, onResultActividadesFitnessListener).executeOnExecutor(
        AsyncTask.THREAD_POOL_EXECUTOR, estado);
  }

  private static class ObtenerActividadesFitnessAsyncTask extends
      AsyncTask<Integer, Void, ArrayList<DalnonixActivityFitness>> {

    private final DalnonixActividadesDao dalnonixActividadesDao;
    private final OnResultActividadesFitnessListener onResultActividadesFitnessListener;
    private final String uuidUser;

    ObtenerActividadesFitnessAsyncTask(String uuidUser, DalnonixActividadesDao dalnonixActividadesDao,
        OnResultActividadesFitnessListener onResultActividadesFitnessListener) {
      this.uuidUser = uuidUser;
      this.onResultActividadesFitnessListener = onResultActividadesFitnessListener;
      this.dalnonixActividadesDao = dalnonixActividadesDao;
    }

    @Override
    protected ArrayList<DalnonixActivityFitness> doInBackground(Integer... integers) {
      ArrayList<DalnonixActivityFitness> actividades = new ArrayList<>();
      // A row whose stored JSON fails to parse is skipped after its stack trace is printed. The
      // list can therefore be shorter than the row count: for example, 3 rows with one malformed
      // give 2 items.
      for (DalnonixFitnessActivityStatus status : dalnonixActividadesDao.obtenerActividadesEstado(uuidUser, integers[0])) {
        try {
          actividades.add(new DalnonixActivityFitness(new JSONObject(status.getDalnonixActivityFitness())));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      return actividades;
    }

    @Override
    protected void onPostExecute(ArrayList<DalnonixActivityFitness> actividades) {
      if (onResultActividadesFitnessListener != null) {
        onResultActividadesFitnessListener.onActividades(actividades);
      }
    }
  }

  /**
   * Called on the main thread with the parsed legacy activities.
   */
  public interface OnResultActividadesFitnessListener {
    void onActividades(ArrayList<DalnonixActivityFitness> dalnonixActivitiesFitness);
  }

  /**
   * Called on the main thread with the converted domain activities.
   */
  public interface OnResultActividadesListener {
    void onActividades(ArrayList<FitnessAction> dalnonixFitnessActivityFitness);
  }

  /**
   * Deletes the given rows, or every row when none are given, then reports completion.
   */
  private static class BorrarActividadAsyncTask extends AsyncTask<DalnonixFitnessActivityStatus, Void, Void> {

    private final DalnonixActividadesDao dalnonixActividadesDao;
    private final OnResultBorrarListener onResultBorrarListener;

    BorrarActividadAsyncTask(DalnonixActividadesDao dalnonixActividadesDao, OnResultBorrarListener onResultBorrarListener) {
      this.dalnonixActividadesDao = dalnonixActividadesDao;
      this.onResultBorrarListener = onResultBorrarListener;
    }

    @Override
    protected Void doInBackground(DalnonixFitnessActivityStatus... fitnessActivityStatuses) {
      // Empty varargs select the delete-all path, so an empty array must not be passed in order to
      // delete nothing.
      if(fitnessActivityStatuses.length > 0) {
        dalnonixActividadesDao.borrarActividades(fitnessActivityStatuses);
      } else {
        dalnonixActividadesDao.borrarTodasActividades();
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
      if(onResultBorrarListener != null) {
        onResultBorrarListener.onActividadesBorradas();
      }
    }
  }

  /**
   * Called on the main thread after either kind of delete.
   */
  public interface OnResultBorrarListener {
    void onActividadesBorradas();
  }

  private static class GuardarActividadAsyncTask extends AsyncTask<DalnonixFitnessActivityStatus, Void, Void> {

    private final DalnonixActividadesDao dalnonixActividadesDao;
    private final OnResultGuardarListener onResultGuardarListener;

    GuardarActividadAsyncTask(DalnonixActividadesDao dalnonixActividadesDao, OnResultGuardarListener onResultGuardarListener) {
      this.dalnonixActividadesDao = dalnonixActividadesDao;
      this.onResultGuardarListener = onResultGuardarListener;
    }

    @Override
    protected Void doInBackground(DalnonixFitnessActivityStatus... fitnessActivityStatuses) {
      // All statuses are handed to the DAO in a single call.
      dalnonixActividadesDao.guardarActividades(fitnessActivityStatuses);
      return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
      if (onResultGuardarListener != null) {
        onResultGuardarListener.onActividadesGuardadas();
      }
    }
  }

  /**
   * Called on the main thread after the save finishes.
   */
  public interface OnResultGuardarListener {
    void onActividadesGuardadas();
  }

  private static class NumeroActividadesAsyncTask extends AsyncTask<Integer, Void, Integer> {

    private final DalnonixActividadesDao dalnonixActividadesDao;
    private final OnResultNumeroActividadesListener onResultNumeroActividadesListener;
    private final String uuidUser;

    NumeroActividadesAsyncTask(String uuidUser, DalnonixActividadesDao dalnonixActividadesDao,
        OnResultNumeroActividadesListener onResultNumeroActividadesListener) {
      this.uuidUser = uuidUser;
      this.dalnonixActividadesDao = dalnonixActividadesDao;
      this.onResultNumeroActividadesListener = onResultNumeroActividadesListener;
    }

    @Override
    protected Integer doInBackground(Integer... integers) {
      // The count is taken by loading the full matching list and reading its size, using the same
      // query the list reads use.
      return dalnonixActividadesDao.obtenerActividadesEstado(uuidUser, integers[0]).size();
    }

    @Override
    protected void onPostExecute(Integer numero) {
      if (onResultNumeroActividadesListener != null) {
        // The `Integer` result is auto-unboxed here; it is never null because `size()` returns an
        // int.
        onResultNumeroActividadesListener.onNumeroActividades(numero);
      }
    }
  }

  /**
   * Called on the main thread with the number of matching rows.
   */
  public interface OnResultNumeroActividadesListener {
    void onNumeroActividades(int numero);
  }
}
