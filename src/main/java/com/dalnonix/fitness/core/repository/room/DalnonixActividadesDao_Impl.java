/*
 * Carries out the activity DAO in SQL against the actividades table of a RoomDatabase. The
 * constructor prepares three statements once and keeps them for the life of the object: an
 * insert-or-replace binding all eleven columns, a delete keyed on startTime, and a shared
 * delete-all. The write methods run these inside a transaction that commits only if no exception
 * escapes. The query binds user and status, reads the cursor column by column into fresh beans,
 * and frees cursor and statement in finally. Each method first asserts it is not inside a
 * suspending transaction.
 */
package com.dalnonix.fitness.core.repository.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnonix.fitness.core.model.beans.DalnonixFitnessActivityStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DalnonixActividadesDao_Impl implements DalnonixActividadesDao {
  /**
   * Database handle shared by every adapter, statement and method; each transaction begins and
   * ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Prepared once here; its column list and binder together fix the order in which the eleven
   * values go into each insert.
   */
  private final EntityInsertionAdapter<DalnonixFitnessActivityStatus>
      __insertionAdapterOfDalnonixFitnessActivityStatus;

  private final EntityDeletionOrUpdateAdapter<DalnonixFitnessActivityStatus>
      __deletionAdapterOfDalnonixFitnessActivityStatus;

  private final SharedSQLiteStatement __preparedStmtOfBorrarTodasActividades;

  public DalnonixActividadesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDalnonixFitnessActivityStatus =
        new EntityInsertionAdapter<DalnonixFitnessActivityStatus>(__db) {
          @Override
          public String createQuery() {
            // OR REPLACE makes a row that clashes with an existing key replace it instead of
            // failing the insert.
            return "INSERT OR REPLACE INTO `actividades` (`startTime`,`classUuid`,`className`,`classType`,`userUuid`,`activityUuid`,`activityUrl`,`classDuration`,`percentAchieved`,`uploaded`,`dalnonixActivityFitness`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt,
              DalnonixFitnessActivityStatus value) {
            // Binding indices 1 to 11 must follow the column list in createQuery; strings bind
            // NULL when null, while the long and int fields always bind their value.
            stmt.bindLong(1, value.getStartTime());
            if (value.getClassUuid() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getClassUuid());
            }
            if (value.getClassName() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getClassName());
            }
            if (value.getClassType() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getClassType());
            }
            if (value.getUserUuid() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getUserUuid());
            }
            if (value.getActivityUuid() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.getActivityUuid());
            }
            if (value.getActivityUrl() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, value.getActivityUrl());
            }
            stmt.bindLong(8, value.getClassDuration());
            stmt.bindLong(9, value.getPercentAchieved());
            stmt.bindLong(10, value.getUploaded());
            if (value.getDalnonixActivityFitness() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, value.getDalnonixActivityFitness());
            }
          }
        };
    this.__deletionAdapterOfDalnonixFitnessActivityStatus =
        new EntityDeletionOrUpdateAdapter<DalnonixFitnessActivityStatus>(__db) {
          @Override
          public String createQuery() {
            // Matches on startTime alone, so every row with that start time is deleted, whatever
            // its user.
            return "DELETE FROM `actividades` WHERE `startTime` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt,
              DalnonixFitnessActivityStatus value) {
            stmt.bindLong(1, value.getStartTime());
          }
        };
    // One compiled delete-all statement is shared; each use must acquire it and release it
    // afterwards.
    this.__preparedStmtOfBorrarTodasActividades =
        new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
            return "DELETE FROM actividades";
          }
        };
  }

  @Override
  public void guardarActividades(DalnonixFitnessActivityStatus... activity) {
    // Fails when called from inside a suspending transaction, before anything is written.
    __db.assertNotSuspendingTransaction();
    // On an exception setTransactionSuccessful is skipped, so endTransaction rolls back every row
    // of the batch, not only the failing one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDalnonixFitnessActivityStatus.insert(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void borrarActividades(DalnonixFitnessActivityStatus... activity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the keyed delete once per element; an empty array deletes nothing and still commits.
      __deletionAdapterOfDalnonixFitnessActivityStatus.handleMultiple(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void borrarTodasActividades() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement goes
    // back to the pool even when the delete throws.
    SupportSQLiteStatement _stmt = __preparedStmtOfBorrarTodasActividades.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfBorrarTodasActividades.release(_stmt);
    }
  }

  @Override
  public List<DalnonixFitnessActivityStatus> obtenerActividadesEstado(
      String userUuid, int estado) {
    // Rows come back newest first, by startTime descending.
    final String _sql =
        "SELECT * FROM actividades WHERE userUuid=? AND uploaded = ? order by startTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null user binds NULL, and userUuid=NULL is never true in SQL, so the list is then empty.
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, estado);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up once by name before the loop; getColumnIndexOrThrow throws if a
      // column is missing from the result.
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfClassUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "classUuid");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfClassType = CursorUtil.getColumnIndexOrThrow(_cursor, "classType");
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUuid");
      final int _cursorIndexOfActivityUuid =
          CursorUtil.getColumnIndexOrThrow(_cursor, "activityUuid");
      final int _cursorIndexOfActivityUrl =
          CursorUtil.getColumnIndexOrThrow(_cursor, "activityUrl");
      final int _cursorIndexOfClassDuration =
          CursorUtil.getColumnIndexOrThrow(_cursor, "classDuration");
      final int _cursorIndexOfPercentAchieved =
          CursorUtil.getColumnIndexOrThrow(_cursor, "percentAchieved");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfDalnonixActivityFitness =
          CursorUtil.getColumnIndexOrThrow(_cursor, "dalnonixActivityFitness");
      // Sized to the row count so the list need not grow while filling.
      final List<DalnonixFitnessActivityStatus> _result =
          new ArrayList<DalnonixFitnessActivityStatus>(_cursor.getCount());
      // Each row becomes a new bean through the no-argument constructor and its setters; the
      // activity-taking constructor is not used, so uploaded comes straight from the column.
      while (_cursor.moveToNext()) {
        final DalnonixFitnessActivityStatus _item;
        _item = new DalnonixFitnessActivityStatus();
        final long _tmpStartTime;
        // Long and int columns are read without the isNull check the string columns get.
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpClassUuid;
        // SQL NULL becomes a Java null for each string column.
        if (_cursor.isNull(_cursorIndexOfClassUuid)) {
          _tmpClassUuid = null;
        } else {
          _tmpClassUuid = _cursor.getString(_cursorIndexOfClassUuid);
        }
        _item.setClassUuid(_tmpClassUuid);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        _item.setClassName(_tmpClassName);
        final String _tmpClassType;
        if (_cursor.isNull(_cursorIndexOfClassType)) {
          _tmpClassType = null;
        } else {
          _tmpClassType = _cursor.getString(_cursorIndexOfClassType);
        }
        _item.setClassType(_tmpClassType);
        final String _tmpUserUuid;
        if (_cursor.isNull(_cursorIndexOfUserUuid)) {
          _tmpUserUuid = null;
        } else {
          _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
        }
        _item.setUserUuid(_tmpUserUuid);
        final String _tmpActivityUuid;
        if (_cursor.isNull(_cursorIndexOfActivityUuid)) {
          _tmpActivityUuid = null;
        } else {
          _tmpActivityUuid = _cursor.getString(_cursorIndexOfActivityUuid);
        }
        _item.setActivityUuid(_tmpActivityUuid);
        final String _tmpActivityUrl;
        if (_cursor.isNull(_cursorIndexOfActivityUrl)) {
          _tmpActivityUrl = null;
        } else {
          _tmpActivityUrl = _cursor.getString(_cursorIndexOfActivityUrl);
        }
        _item.setActivityUrl(_tmpActivityUrl);
        final long _tmpClassDuration;
        _tmpClassDuration = _cursor.getLong(_cursorIndexOfClassDuration);
        _item.setClassDuration(_tmpClassDuration);
        final int _tmpPercentAchieved;
        _tmpPercentAchieved = _cursor.getInt(_cursorIndexOfPercentAchieved);
        _item.setPercentAchieved(_tmpPercentAchieved);
        final int _tmpUploaded;
        _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);
        _item.setUploaded(_tmpUploaded);
        final String _tmpDalnonixActivityFitness;
        if (_cursor.isNull(_cursorIndexOfDalnonixActivityFitness)) {
          _tmpDalnonixActivityFitness = null;
        } else {
          _tmpDalnonixActivityFitness =
              _cursor.getString(_cursorIndexOfDalnonixActivityFitness);
        }
        _item.setDalnonixActivityFitness(_tmpDalnonixActivityFitness);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: every column maps to a long, int or String without a converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
