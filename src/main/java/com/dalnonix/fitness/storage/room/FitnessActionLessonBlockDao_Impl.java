package com.dalnonix.fitness.storage.room;

import af.d0_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dalnonix.fitness.storage.FitnessLessonBlockType;
import com.dalnonix.fitness.storage.FitnessZone;
import com.dalnonix.fitness.storage.room.converters.DurationToLongMillisecondsConverter;
import com.dalnonix.fitness.storage.room.converters.FitnessLessonBlockTypeConverter;
import com.dalnonix.fitness.storage.room.converters.FitnessZoneConverter;

import ef.d_2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import q3.f_2;
import q3.h_2;
import q3.m_2;

import s3.b_2;
import s3.c_2;

import v3.k_2;

/**
 * The converters are created per DAO instance, which is why getRequiredConverters lists none.
 */
public final class FitnessActionLessonBlockDao_Impl implements FitnessActionLessonBlockDao {
  private final RoomDatabase __db;

  private final h_2<FitnessActionLessonBlockEntity> __insertionAdapterOfFitnessActionLessonBlockEntity;

  private final DurationToLongMillisecondsConverter __durationToLongMillisecondsConverter = new DurationToLongMillisecondsConverter();

  private final FitnessLessonBlockTypeConverter __fitnessLessonBlockTypeConverter = new FitnessLessonBlockTypeConverter();

  private final FitnessZoneConverter __fitnessZoneConverter = new FitnessZoneConverter();

  public FitnessActionLessonBlockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFitnessActionLessonBlockEntity = new h_2<FitnessActionLessonBlockEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites any existing row that clashes on a key. nullif(?, 0) turns
        // a rowid of 0 into NULL so SQLite assigns a new rowid. For example, rowid 0 inserts a new
        // row, while rowid 7 replaces row 7.
        return "INSERT OR REPLACE INTO `fitness_action_lesson_block` (`rowid`,`user_uuid`,`fitness_action_uuid`,`position`,`duration`,`type`,`zone`,`max_power`,`min_power`,`max_cadence`,`min_cadence`,`max_heart_rate`,`min_heart_rate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(k_2 statement, FitnessActionLessonBlockEntity entity) {
        statement.a0(1, entity.getRowId());
        // A null UUID is stored as SQL NULL instead of being converted.
        if (entity.getUserUUID() == null) {
          statement.I0(2);
        } else {
          statement.k0(2, s3.h_2.b(entity.getUserUUID()));
        }
        if (entity.getFitnessActionUuid() == null) {
          statement.I0(3);
        } else {
          statement.k0(3, s3.h_2.b(entity.getFitnessActionUuid()));
        }
        statement.a0(4, entity.getPosition());
        statement.a0(5, __durationToLongMillisecondsConverter.serialize(entity.getDuration()));
        // A null from the converter is stored as NULL, and the reader hands that NULL back to the
        // same converter.
        final String _tmp = __fitnessLessonBlockTypeConverter.serialize(entity.getType());
        if (_tmp == null) {
          statement.I0(6);
        } else {
          statement.x(6, _tmp);
        }
        final String _tmp_1 = __fitnessZoneConverter.serialize(entity.getZone());
        if (_tmp_1 == null) {
          statement.I0(7);
        } else {
          statement.x(7, _tmp_1);
        }
        // The power, cadence and heart-rate limits are primitive doubles, so they are always bound
        // and never NULL.
        statement.N(8, entity.getMaxPowerInWatts());
        statement.N(9, entity.getMinPowerInWatts());
        statement.N(10, entity.getMaxCadenceInCyclesPerMinute());
        statement.N(11, entity.getMinCadenceInCyclesPerMinute());
        statement.N(12, entity.getMaxHeartRateInCyclesPerMinute());
        statement.N(13, entity.getMinHeartRateInCyclesPerMinute());
      }
    };
  }

  @Override
  public Object insertOrReplace(final List<FitnessActionLessonBlockEntity> blocks,
      d_2<? super d0_2> $completion) {
    return f_2.b(__db, true, new Callable<d0_2>() {
      @Override
      public d0_2 call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFitnessActionLessonBlockEntity.insert(blocks);
          __db.setTransactionSuccessful();
          return d0_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final UUID userUuid, final UUID fitnessActionUuid,
      d_2<? super List<FitnessActionLessonBlockEntity>> $completion) {
    final m_2 _statement = m_2.g("SELECT * FROM fitness_action_lesson_block WHERE user_uuid = ? AND fitness_action_uuid = ? ORDER BY position", 2);
    int _argIndex = 1;
    if (userUuid == null) {
      _statement.I0(_argIndex);
    } else {
      _statement.k0(_argIndex, s3.h_2.b(userUuid));
    }
    _argIndex = 2;
    if (fitnessActionUuid == null) {
      _statement.I0(_argIndex);
    } else {
      _statement.k0(_argIndex, s3.h_2.b(fitnessActionUuid));
    }
    final CancellationSignal _cancellationSignal = c_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<List<FitnessActionLessonBlockEntity>>() {
      @Override
      public List<FitnessActionLessonBlockEntity> call() throws Exception {
        // The finally block closes the cursor and releases the statement even when reading a row
        // throws.
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          // Column indexes are resolved once, before the loop, instead of once per row.
          final int _cursorIndexOfRowId = b_2.e(_cursor, "rowid");
          final int _cursorIndexOfUserUUID = b_2.e(_cursor, "user_uuid");
          final int _cursorIndexOfFitnessActionUuid = b_2.e(_cursor, "fitness_action_uuid");
          final int _cursorIndexOfPosition = b_2.e(_cursor, "position");
          final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
          final int _cursorIndexOfType = b_2.e(_cursor, "type");
          final int _cursorIndexOfZone = b_2.e(_cursor, "zone");
          final int _cursorIndexOfMaxPowerInWatts = b_2.e(_cursor, "max_power");
          final int _cursorIndexOfMinPowerInWatts = b_2.e(_cursor, "min_power");
          final int _cursorIndexOfMaxCadenceInCyclesPerMinute = b_2.e(_cursor, "max_cadence");
          final int _cursorIndexOfMinCadenceInCyclesPerMinute = b_2.e(_cursor, "min_cadence");
          final int _cursorIndexOfMaxHeartRateInCyclesPerMinute = b_2.e(_cursor, "max_heart_rate");
          final int _cursorIndexOfMinHeartRateInCyclesPerMinute = b_2.e(_cursor, "min_heart_rate");
          // The list is presized from the row count. With no rows the result is an empty list,
          // never null.
          final List<FitnessActionLessonBlockEntity> _result = new ArrayList<FitnessActionLessonBlockEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitnessActionLessonBlockEntity _item;
            final int _tmpRowId;
            // The entity holds rowid as an int.
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            final UUID _tmpUserUUID;
            if (_cursor.isNull(_cursorIndexOfUserUUID)) {
              _tmpUserUUID = null;
            } else {
              _tmpUserUUID = s3.h_2.a(_cursor.getBlob(_cursorIndexOfUserUUID));
            }
            final UUID _tmpFitnessActionUuid;
            if (_cursor.isNull(_cursorIndexOfFitnessActionUuid)) {
              _tmpFitnessActionUuid = null;
            } else {
              _tmpFitnessActionUuid = s3.h_2.a(_cursor.getBlob(_cursorIndexOfFitnessActionUuid));
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final Duration _tmpDuration;
            final long _tmp;
            // Duration is read with no null check. The stored long goes back through the converter
            // that wrote it, so serialize and deserialize must stay inverse.
            _tmp = _cursor.getLong(_cursorIndexOfDuration);
            _tmpDuration = __durationToLongMillisecondsConverter.deserialize(_tmp);
            final FitnessLessonBlockType _tmpType;
            final String _tmp_1;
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
            _item = new FitnessActionLessonBlockEntity(_tmpRowId,_tmpUserUUID,_tmpFitnessActionUuid,_tmpPosition,_tmpDuration,_tmpType,_tmpZone,_tmpMaxPowerInWatts,_tmpMinPowerInWatts,_tmpMaxCadenceInCyclesPerMinute,_tmpMinCadenceInCyclesPerMinute,_tmpMaxHeartRateInCyclesPerMinute,_tmpMinHeartRateInCyclesPerMinute);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.j();
        }
      }
    }, $completion);
  }

  /**
   * Empty because every converter this DAO uses is created inside the class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
