/*
 * Stores and loads the ordered samples recorded for one fitness action of one user in the
 * fitness_action_sample table through Room. insertOrReplace writes a list of samples in a single
 * transaction using the insertion adapter set up in the constructor. get returns that user's
 * samples for one action, sorted by position. Both are suspending calls run through
 * CoroutinesRoom.execute. Time goes through the one converter field both ways. Cadence, heart
 * rate, power and speed are nullable: they are kept as SQL NULL on write and restored as null on
 * read.
 */
package com.dalnonix.fitness.storage.room;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dalnonix.fitness.storage.room.converters.DurationToLongMillisecondsConverter;

import kotlin.coroutines.Continuation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FitnessActionSampleDao_Impl implements FitnessActionSampleDao {
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insertOrReplace call to bind each sample.
   */
  private final EntityInsertionAdapter<FitnessActionSampleEntity> __insertionAdapterOfFitnessActionSampleEntity;

  private final DurationToLongMillisecondsConverter __durationToLongMillisecondsConverter = new DurationToLongMillisecondsConverter();

  public FitnessActionSampleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFitnessActionSampleEntity = new EntityInsertionAdapter<FitnessActionSampleEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps a row id of 0 to NULL, so new samples are inserted without an explicit id. A
        // nonzero id such as 12 is written as given and, under OR REPLACE, replaces a row it
        // conflicts with.
        return "INSERT OR REPLACE INTO `fitness_action_sample` (`rowid`,`user_uuid`,`fitness_action_uuid`,`position`,`time`,`cadence`,`heart_rate`,`power`,`speed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FitnessActionSampleEntity entity) {
        // Indexes follow the createQuery column list: 1 rowid, 4 position, 5 time, then 6 to 9
        // cadence, heart_rate, power and speed; both lists must change together.
        statement.bindLong(1, entity.getRowId());
        // A null UUID becomes SQL NULL; otherwise UUIDUtil produces the byte blob that get also
        // binds when querying.
        if (entity.getUserUUID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getUserUUID()));
        }
        if (entity.getFitnessActionUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getFitnessActionUuid()));
        }
        statement.bindLong(4, entity.getPosition());
        // The converter turns time into a long, which is bound with no NULL branch.
        statement.bindLong(5, __durationToLongMillisecondsConverter.serialize(entity.getTime()));
        // Each measurement may be absent; a null getter writes SQL NULL rather than 0, so a
        // missing reading stays distinct from a zero one.
        if (entity.getCadence() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getCadence());
        }
        if (entity.getHeartRate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getHeartRate());
        }
        if (entity.getPowerInWatts() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getPowerInWatts());
        }
        if (entity.getSpeedInKilometersPerHour() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getSpeedInKilometersPerHour());
        }
      }
    };
  }

  @Override
  public Object insertOrReplace(final List<FitnessActionSampleEntity> samples,
      Continuation<? super Unit> $completion) {
    // The true argument marks this as a transaction; the suspended call's result comes back
    // through CoroutinesRoom.execute.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // If an insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // so either every sample in the list is written or none is.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFitnessActionSampleEntity.insert(samples);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final UUID userUuid, final UUID fitnessActionUuid,
      Continuation<? super List<FitnessActionSampleEntity>> $completion) {
    // Pooled two-argument query, released in the callable's finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fitness_action_sample WHERE user_uuid = ? AND fitness_action_uuid = ? ORDER BY position", 2);
    int _argIndex = 1;
    // A null argument binds NULL; user_uuid = NULL never matches in SQL, so the result is an empty
    // list.
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(userUuid));
    }
    _argIndex = 2;
    if (fitnessActionUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(fitnessActionUuid));
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the query as a plain read with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FitnessActionSampleEntity>>() {
      @Override
      public List<FitnessActionSampleEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name once, and getColumnIndexOrThrow throws if any of them is
          // missing from the result.
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUserUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
          final int _cursorIndexOfFitnessActionUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_action_uuid");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
          final int _cursorIndexOfPowerInWatts = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfSpeedInKilometersPerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          // Sized to the row count; no matching rows gives an empty list, never null.
          final List<FitnessActionSampleEntity> _result = new ArrayList<FitnessActionSampleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitnessActionSampleEntity _item;
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            final UUID _tmpUserUUID;
            if (_cursor.isNull(_cursorIndexOfUserUUID)) {
              _tmpUserUUID = null;
            } else {
              _tmpUserUUID = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserUUID));
            }
            final UUID _tmpFitnessActionUuid;
            if (_cursor.isNull(_cursorIndexOfFitnessActionUuid)) {
              _tmpFitnessActionUuid = null;
            } else {
              _tmpFitnessActionUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfFitnessActionUuid));
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final Duration _tmpTime;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfTime);
            // Reverses the conversion bind applied to time, through the same converter instance.
            _tmpTime = __durationToLongMillisecondsConverter.deserialize(_tmp);
            final Double _tmpCadence;
            // isNull is checked first, so a NULL measurement becomes a null Double; for example, a
            // row with heart_rate NULL yields a sample whose heart rate is null.
            if (_cursor.isNull(_cursorIndexOfCadence)) {
              _tmpCadence = null;
            } else {
              _tmpCadence = _cursor.getDouble(_cursorIndexOfCadence);
            }
            final Double _tmpHeartRate;
            if (_cursor.isNull(_cursorIndexOfHeartRate)) {
              _tmpHeartRate = null;
            } else {
              _tmpHeartRate = _cursor.getDouble(_cursorIndexOfHeartRate);
            }
            final Double _tmpPowerInWatts;
            if (_cursor.isNull(_cursorIndexOfPowerInWatts)) {
              _tmpPowerInWatts = null;
            } else {
              _tmpPowerInWatts = _cursor.getDouble(_cursorIndexOfPowerInWatts);
            }
            final Double _tmpSpeedInKilometersPerHour;
            if (_cursor.isNull(_cursorIndexOfSpeedInKilometersPerHour)) {
              _tmpSpeedInKilometersPerHour = null;
            } else {
              _tmpSpeedInKilometersPerHour = _cursor.getDouble(_cursorIndexOfSpeedInKilometersPerHour);
            }
            // Arguments follow the constructor's parameter order; power and speed come from the
            // power and speed columns.
            _item = new FitnessActionSampleEntity(_tmpRowId,_tmpUserUUID,_tmpFitnessActionUuid,_tmpPosition,_tmpTime,_tmpCadence,_tmpHeartRate,_tmpPowerInWatts,_tmpSpeedInKilometersPerHour);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Always runs, so the cursor is closed and the pooled query released even when reading
          // fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty because the only converter is built by this class itself rather than supplied to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
