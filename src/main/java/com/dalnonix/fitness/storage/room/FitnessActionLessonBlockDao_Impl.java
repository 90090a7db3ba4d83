/*
 * Stores and loads the ordered blocks of a fitness action's lesson in the
 * fitness_action_lesson_block table through Room. insertOrReplace writes a whole list in one
 * transaction with the insertion adapter built in the constructor. get reads every block for one
 * user and one action, sorted by position. Both are suspending calls routed through
 * CoroutinesRoom.execute. UUIDs travel as byte blobs via UUIDUtil, and duration, type and zone
 * pass through the three converter fields in both directions, so values read back as written only
 * while those converters round-trip.
 */
package com.dalnonix.fitness.storage.room;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dalnonix.fitness.storage.FitnessLessonBlockType;
import com.dalnonix.fitness.storage.FitnessZone;
import com.dalnonix.fitness.storage.room.converters.DurationToLongMillisecondsConverter;
import com.dalnonix.fitness.storage.room.converters.FitnessLessonBlockTypeConverter;
import com.dalnonix.fitness.storage.room.converters.FitnessZoneConverter;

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

public final class FitnessActionLessonBlockDao_Impl implements FitnessActionLessonBlockDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertOrReplace call to bind each entity
   * into the same INSERT OR REPLACE statement.
   */
  private final EntityInsertionAdapter<FitnessActionLessonBlockEntity> __insertionAdapterOfFitnessActionLessonBlockEntity;

  /**
   * Each converter is used by both bind and get; writing and reading through the same instances
   * keeps stored values symmetric.
   */
  private final DurationToLongMillisecondsConverter __durationToLongMillisecondsConverter = new DurationToLongMillisecondsConverter();

  private final FitnessLessonBlockTypeConverter __fitnessLessonBlockTypeConverter = new FitnessLessonBlockTypeConverter();

  private final FitnessZoneConverter __fitnessZoneConverter = new FitnessZoneConverter();

  public FitnessActionLessonBlockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFitnessActionLessonBlockEntity = new EntityInsertionAdapter<FitnessActionLessonBlockEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a row id of 0 into NULL, so such a block is inserted without an explicit
        // id. Any other id, say 7, is written as given, and under OR REPLACE a row it conflicts
        // with is replaced.
        return "INSERT OR REPLACE INTO `fitness_action_lesson_block` (`rowid`,`user_uuid`,`fitness_action_uuid`,`position`,`duration`,`type`,`zone`,`max_power`,`min_power`,`max_cadence`,`min_cadence`,`max_heart_rate`,`min_heart_rate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FitnessActionLessonBlockEntity entity) {
        // Bind indexes follow the createQuery column list one to one, for example 5 is duration
        // and 8 is max_power, so adding or reordering a column means changing both.
        statement.bindLong(1, entity.getRowId());
        // A null UUID is stored as SQL NULL; otherwise UUIDUtil turns it into the byte blob form
        // that get also binds when querying.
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
        // The converted duration is a primitive long and is bound with no NULL branch, unlike type
        // and zone below.
        statement.bindLong(5, __durationToLongMillisecondsConverter.serialize(entity.getDuration()));
        // The type and zone converters yield strings; a null result is written as SQL NULL, which
        // get later hands back to the converter as null.
        final String _tmp = __fitnessLessonBlockTypeConverter.serialize(entity.getType());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = __fitnessZoneConverter.serialize(entity.getZone());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        // The six limits go through bindDouble with no NULL branch, so every stored block carries
        // a number for each of them.
        statement.bindDouble(8, entity.getMaxPowerInWatts());
        statement.bindDouble(9, entity.getMinPowerInWatts());
        statement.bindDouble(10, entity.getMaxCadenceInCyclesPerMinute());
        statement.bindDouble(11, entity.getMinCadenceInCyclesPerMinute());
        statement.bindDouble(12, entity.getMaxHeartRateInCyclesPerMinute());
        statement.bindDouble(13, entity.getMinHeartRateInCyclesPerMinute());
      }
    };
  }

  @Override
  public Object insertOrReplace(final List<FitnessActionLessonBlockEntity> blocks,
      Continuation<? super Unit> $completion) {
    // The true argument marks the work as a transaction; the method returns whatever
    // CoroutinesRoom.execute returns for the suspended call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls back, so a list is written all or nothing; an empty list commits no rows.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFitnessActionLessonBlockEntity.insert(blocks);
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
      Continuation<? super List<FitnessActionLessonBlockEntity>> $completion) {
    // Acquires a pooled query with two arguments; it is released in the callable's finally after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fitness_action_lesson_block WHERE user_uuid = ? AND fitness_action_uuid = ? ORDER BY position", 2);
    int _argIndex = 1;
    // A null UUID binds NULL, and since user_uuid = NULL is never true in SQL, a null argument
    // yields an empty list rather than rows whose id is null.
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
    // The false argument runs this as a plain read outside a transaction; the built list completes
    // the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FitnessActionLessonBlockEntity>>() {
      @Override
      public List<FitnessActionLessonBlockEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
          // throws if the result lacks a named column such as max_power.
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUserUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
          final int _cursorIndexOfFitnessActionUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_action_uuid");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfMaxPowerInWatts = CursorUtil.getColumnIndexOrThrow(_cursor, "max_power");
          final int _cursorIndexOfMinPowerInWatts = CursorUtil.getColumnIndexOrThrow(_cursor, "min_power");
          final int _cursorIndexOfMaxCadenceInCyclesPerMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cadence");
          final int _cursorIndexOfMinCadenceInCyclesPerMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cadence");
          final int _cursorIndexOfMaxHeartRateInCyclesPerMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "max_heart_rate");
          final int _cursorIndexOfMinHeartRateInCyclesPerMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "min_heart_rate");
          // Presized to the row count; with no matching rows the loop never runs and an empty
          // list, not null, is returned.
          final List<FitnessActionLessonBlockEntity> _result = new ArrayList<FitnessActionLessonBlockEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitnessActionLessonBlockEntity _item;
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            final UUID _tmpUserUUID;
            // A NULL column stays a null UUID; otherwise UUIDUtil rebuilds the UUID from the bytes
            // that bind wrote.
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
            final Duration _tmpDuration;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDuration);
            // The stored long goes back through the same converter bind used, so a Duration
            // written by insertOrReplace comes back as that converter maps it.
            _tmpDuration = __durationToLongMillisecondsConverter.deserialize(_tmp);
            final FitnessLessonBlockType _tmpType;
            final String _tmp_1;
            // A NULL type or zone is handed to its converter as null, so the converter alone
            // decides what the entity receives in that case.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __fitnessLessonBlockTypeConverter.deserialize(_tmp_1);
            final FitnessZone _tmpZone;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfZone)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfZone);
            }
            _tmpZone = __fitnessZoneConverter.deserialize(_tmp_2);
            final double _tmpMaxPowerInWatts;
            // The limits are read with getDouble and no isNull check, mirroring the bindDouble
            // calls for indexes 8 to 13.
            _tmpMaxPowerInWatts = _cursor.getDouble(_cursorIndexOfMaxPowerInWatts);
            final double _tmpMinPowerInWatts;
            _tmpMinPowerInWatts = _cursor.getDouble(_cursorIndexOfMinPowerInWatts);
            final double _tmpMaxCadenceInCyclesPerMinute;
            _tmpMaxCadenceInCyclesPerMinute = _cursor.getDouble(_cursorIndexOfMaxCadenceInCyclesPerMinute);
            final double _tmpMinCadenceInCyclesPerMinute;
            _tmpMinCadenceInCyclesPerMinute = _cursor.getDouble(_cursorIndexOfMinCadenceInCyclesPerMinute);
            final double _tmpMaxHeartRateInCyclesPerMinute;
            _tmpMaxHeartRateInCyclesPerMinute = _cursor.getDouble(_cursorIndexOfMaxHeartRateInCyclesPerMinute);
            final double _tmpMinHeartRateInCyclesPerMinute;
            _tmpMinHeartRateInCyclesPerMinute = _cursor.getDouble(_cursorIndexOfMinHeartRateInCyclesPerMinute);
            // Arguments must follow the constructor's parameter order; each comes from the column
            // found by the lookups above, for example max_power supplies the max power in watts.
            _item = new FitnessActionLessonBlockEntity(_tmpRowId,_tmpUserUUID,_tmpFitnessActionUuid,_tmpPosition,_tmpDuration,_tmpType,_tmpZone,_tmpMaxPowerInWatts,_tmpMinPowerInWatts,_tmpMaxCadenceInCyclesPerMinute,_tmpMinCadenceInCyclesPerMinute,_tmpMaxHeartRateInCyclesPerMinute,_tmpMinHeartRateInCyclesPerMinute);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when a read or conversion throws, so the cursor is always closed and the
          // pooled query returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty because all three converters are constructed by this class itself rather than passed in.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
