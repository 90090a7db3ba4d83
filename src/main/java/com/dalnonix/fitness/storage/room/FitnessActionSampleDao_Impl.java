package com.dalnonix.fitness.storage.room;

import af.d0_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dalnonix.fitness.storage.room.converters.DurationToLongMillisecondsConverter;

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
 * Uses the same insert, transaction and query shape as the lesson-block DAO, with optional sensor
 * columns.
 */
public final class FitnessActionSampleDao_Impl implements FitnessActionSampleDao {
  private final RoomDatabase __db;

  private final h_2<FitnessActionSampleEntity> __insertionAdapterOfFitnessActionSampleEntity;

  private final DurationToLongMillisecondsConverter __durationToLongMillisecondsConverter = new DurationToLongMillisecondsConverter();

  public FitnessActionSampleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFitnessActionSampleEntity = new h_2<FitnessActionSampleEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) maps rowid 0 to NULL so SQLite assigns a new rowid. Any other rowid
        // replaces that exact row.
        return "INSERT OR REPLACE INTO `fitness_action_sample` (`rowid`,`user_uuid`,`fitness_action_uuid`,`position`,`time`,`cadence`,`heart_rate`,`power`,`speed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(k_2 statement, FitnessActionSampleEntity entity) {
        statement.a0(1, entity.getRowId());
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
        statement.a0(5, __durationToLongMillisecondsConverter.serialize(entity.getTime()));
        // Each reading is optional. A missing value is stored as NULL rather than 0, so an absent
        // reading stays distinct from a zero reading.
        if (entity.getCadence() == null) {
          statement.I0(6);
        } else {
          statement.N(6, entity.getCadence());
        }
        if (entity.getHeartRate() == null) {
          statement.I0(7);
        } else {
          statement.N(7, entity.getHeartRate());
        }
        if (entity.getPowerInWatts() == null) {
          statement.I0(8);
        } else {
          statement.N(8, entity.getPowerInWatts());
        }
        if (entity.getSpeedInKilometersPerHour() == null) {
          statement.I0(9);
        } else {
          statement.N(9, entity.getSpeedInKilometersPerHour());
        }
      }
    };
  }

  @Override
  public Object insertOrReplace(final List<FitnessActionSampleEntity> samples,
      d_2<? super d0_2> $completion) {
    return f_2.b(__db, true, new Callable<d0_2>() {
      @Override
      public d0_2 call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFitnessActionSampleEntity.insert(samples);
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
      d_2<? super List<FitnessActionSampleEntity>> $completion) {
    final m_2 _statement = m_2.g("SELECT * FROM fitness_action_sample WHERE user_uuid = ? AND fitness_action_uuid = ? ORDER BY position", 2);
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
    return f_2.a(__db, false, _cancellationSignal, new Callable<List<FitnessActionSampleEntity>>() {
      @Override
      public List<FitnessActionSampleEntity> call() {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = b_2.e(_cursor, "rowid");
          final int _cursorIndexOfUserUUID = b_2.e(_cursor, "user_uuid");
          final int _cursorIndexOfFitnessActionUuid = b_2.e(_cursor, "fitness_action_uuid");
          final int _cursorIndexOfPosition = b_2.e(_cursor, "position");
          final int _cursorIndexOfTime = b_2.e(_cursor, "time");
          final int _cursorIndexOfCadence = b_2.e(_cursor, "cadence");
          final int _cursorIndexOfHeartRate = b_2.e(_cursor, "heart_rate");
          final int _cursorIndexOfPowerInWatts = b_2.e(_cursor, "power");
          final int _cursorIndexOfSpeedInKilometersPerHour = b_2.e(_cursor, "speed");
          final List<FitnessActionSampleEntity> _result = new ArrayList<FitnessActionSampleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitnessActionSampleEntity _item;
            final int _tmpRowId;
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
            final Duration _tmpTime;
            final long _tmp;
            // Time is read without a null check and goes back through the same converter used on
            // insert.
            _tmp = _cursor.getLong(_cursorIndexOfTime);
            _tmpTime = __durationToLongMillisecondsConverter.deserialize(_tmp);
            // NULL columns become null Doubles, which mirrors how the write side stores missing
            // readings.
            final Double _tmpCadence;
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
            _item = new FitnessActionSampleEntity(_tmpRowId,_tmpUserUUID,_tmpFitnessActionUuid,_tmpPosition,_tmpTime,_tmpCadence,_tmpHeartRate,_tmpPowerInWatts,_tmpSpeedInKilometersPerHour);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and statement are released even when building an entity throws.
          _cursor.close();
          _statement.j();
        }
      }
    }, $completion);
  }

  /**
   * Empty because the only converter is created inside this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
