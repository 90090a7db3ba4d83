/*
 * Stores and reads fitness_action rows through the Room library, turning each FitnessActionEntity
 * field into a column and back with the converter fields held by the class. Writes go through a
 * replace-style insertion adapter, three reusable UPDATE or DELETE statements, or an UPDATE built
 * per call for a list of uuids, and each of these runs inside its own transaction via
 * CoroutinesRoom.execute. The main readers look up cursor columns by name and rebuild entities
 * field by field. getUploadPendingFullFitnessActions also loads matching sample and lesson block
 * rows with one extra query per table and attaches them by the action's uuid bytes. Two methods
 * only wrap inherited implementations in a single withTransaction block.
 */
package com.dalnonix.fitness.storage.room;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnonix.fitness.storage.DalnonixSubscriptionType;
import com.dalnonix.fitness.storage.FitnessActionType;
import com.dalnonix.fitness.storage.FitnessLessonBlockType;
import com.dalnonix.fitness.storage.FitnessLessonLevel;
import com.dalnonix.fitness.storage.FitnessLessonType;
import com.dalnonix.fitness.storage.FitnessZone;
import com.dalnonix.fitness.storage.room.converters.DalnonixSubscriptionTypeConverter;
import com.dalnonix.fitness.storage.room.converters.DurationToLongMillisecondsConverter;
import com.dalnonix.fitness.storage.room.converters.FitnessActionTypeConverter;
import com.dalnonix.fitness.storage.room.converters.FitnessLessonBlockTypeConverter;
import com.dalnonix.fitness.storage.room.converters.FitnessLessonLevelConverter;
import com.dalnonix.fitness.storage.room.converters.FitnessLessonTypeConverter;
import com.dalnonix.fitness.storage.room.converters.FitnessZoneConverter;
import com.dalnonix.fitness.storage.room.converters.InstantToLongMillisecondsConverter;
import com.dalnonix.fitness.storage.room.converters.LocaleToStringConverter;
import com.dalnonix.fitness.storage.room.converters.UriToStringConverter;
import com.dalnonix.fitness.storage.room.converters.ZonedDateTimeToStringConverter;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The class pairs one database handle with one insertion adapter, three shared statements and a
 * set of converter instances. Every bind and every cursor read below goes through those same
 * converter objects, so a change to a converter's format changes both the write path and all the
 * read paths at once.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FitnessActionDao_Impl extends FitnessActionDao {
  // Every query, transaction, compiled statement and relation fetch in this class runs against
  // this handle. The constructor also passes it to the superclass, so inherited code works on the
  // same database.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binding of all entity fields to its placeholders.
  // Only insertOrReplaceFitnessAction calls it, and it does so inside an explicit transaction.
  private final EntityInsertionAdapter<FitnessActionEntity> __insertionAdapterOfFitnessActionEntity;

  // SharedSQLiteStatement keeps one compiled UPDATE that is lent out by acquire and handed back by
  // release, so markAsUploaded must release it in a finally block or later callers cannot reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsUploaded;

  // Reusable compiled UPDATE for markAsGoogleFitPending; the flag value and both uuids are rebound
  // on each acquire, so no value carries over from an earlier call.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsGoogleFitPending;

  // Reusable compiled DELETE for deleteUploadedFitnessActions; it is rebound with the user uuid
  // and the time bound before each execution and released after the transaction ends.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadedFitnessActions;

  // Shared by the duration, sampling_period and lesson_duration columns here and by the duration
  // columns of the sample and lesson block readers. Its serialize result goes through bindLong and
  // its deserialize input comes from getLong.
  private final DurationToLongMillisecondsConverter __durationToLongMillisecondsConverter = new DurationToLongMillisecondsConverter();

  // Used only for start_time. Unlike most nullable fields, its serialize and deserialize are
  // called without a null guard, so a null value reaches this converter directly on both paths.
  private final ZonedDateTimeToStringConverter __zonedDateTimeToStringConverter = new ZonedDateTimeToStringConverter();

  // Used only for the type column. Like the start time converter, it receives the raw value even
  // when that value is null, both when binding and when reading.
  private final FitnessActionTypeConverter __fitnessActionTypeConverter = new FitnessActionTypeConverter();

  // Converts upload_time on insert and read. It also converts the time argument of markAsUploaded
  // and the bound of deleteUploadedFitnessActions. Both of those methods pass their argument to
  // serialize without a null check.
  private final InstantToLongMillisecondsConverter __instantToLongMillisecondsConverter = new InstantToLongMillisecondsConverter();

  // One instance serves url and the five lesson link columns. Every call site skips it when the
  // value is null, so it only sees non-null Uri objects and non-null strings.
  private final UriToStringConverter __uriToStringConverter = new UriToStringConverter();

  // Serves only lesson_subscription_type, and it is called only for non-null values.
  private final DalnonixSubscriptionTypeConverter __dalnonixSubscriptionTypeConverter = new DalnonixSubscriptionTypeConverter();

  // Serves only lesson_type, and it is guarded by a null check on both the write and the read
  // path.
  private final FitnessLessonTypeConverter __fitnessLessonTypeConverter = new FitnessLessonTypeConverter();

  // Serves only lesson_level, and it is skipped when the value is null.
  private final FitnessLessonLevelConverter __fitnessLessonLevelConverter = new FitnessLessonLevelConverter();

  // Maps the lesson Locale to the lesson_language column and back. The column name differs from
  // the field name, so the cursor lookups use "lesson_language".
  private final LocaleToStringConverter __localeToStringConverter = new LocaleToStringConverter();

  // Used only when lesson block rows are rebuilt in the relation reader. There it receives the
  // type string even if the column is NULL.
  private final FitnessLessonBlockTypeConverter __fitnessLessonBlockTypeConverter = new FitnessLessonBlockTypeConverter();

  // Used only by the lesson block relation reader for the zone column, called without a null
  // guard.
  private final FitnessZoneConverter __fitnessZoneConverter = new FitnessZoneConverter();

  // Builds every adapter and shared statement once for this DAO instance and ties each to the
  // given database. No SQL runs here; createQuery is only asked for the text when a statement is
  // first compiled.
  public FitnessActionDao_Impl(@NonNull final UserDatabase __db) {
    super(__db);
    this.__db = __db;
    // The anonymous adapter supplies the SQL and the binding logic; EntityInsertionAdapter handles
    // acquiring, executing and releasing the compiled statement for each insert call.
    this.__insertionAdapterOfFitnessActionEntity = new EntityInsertionAdapter<FitnessActionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column list and the placeholder indexes in bind must stay in the same order, so
        // adding a column means changing the list, the VALUES count and every later index
        // together. The first value goes through nullif(?, 0): a rowId of 0 becomes NULL and
        // SQLite assigns a fresh rowid, while a rowId of 7 is kept, so an existing row 7 is
        // replaced instead of a second row being added.
        return "INSERT OR REPLACE INTO `fitness_action` (`rowid`,`user_uuid`,`uuid`,`is_upload_pending`,`is_google_fit_pending`,`is_marked_for_deleting`,`achieved_ftp`,`achieved_percentage`,`cadence_device`,`cadence_points`,`calories`,`distance`,`duration`,`hardware_info_model`,`hardware_info_os`,`hardware_info_version`,`heart_rate_device`,`intensity_factor`,`intensity_points`,`polyline`,`power_device`,`rating`,`sampling_period`,`start_time`,`software_info`,`total_points`,`type`,`upload_time`,`url`,`user_max_heart_rate`,`user_upf`,`lesson_uuid`,`lesson_title`,`lesson_description`,`lesson_duration`,`lesson_subscription_type`,`lesson_type`,`lesson_level`,`lesson_language`,`lesson_small_thumbnail_url`,`lesson_big_thumbnail_url`,`lesson_json_url`,`lesson_video_url`,`lesson_index_order`,`lesson_instructor_avatar`,`lesson_instructor_name`,`lesson_instructor_uuid`,`lesson_rate`,`lesson_rateCount`,`lesson_tss`,`lesson_intensity_factor`,`lesson_training_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the 52 placeholders from one entity. Each nullable reference is checked first and
      // bound as NULL, because the bind calls for strings and blobs take a concrete value.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final FitnessActionEntity entity) {
        // Bound as a plain long; a value of 0 means "insert as new" only because of the nullif in
        // the SQL above.
        statement.bindLong(1, entity.getRowId());
        // UUIDs are stored as byte blobs via UUIDUtil, so every lookup by user_uuid, uuid or
        // lesson uuid elsewhere in this class must bind the same byte form to match.
        if (entity.getUserUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getUserUuid()));
        }
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getUuid()));
        }
        // The three flags are stored as 1 or 0. The readers turn any non-zero value back into
        // true, and the upload and deletion queries test these columns directly as SQL truth
        // values.
        statement.bindLong(4, entity.isUploadPending() ? 1L : 0L);
        statement.bindLong(5, entity.isGoogleFitPending() ? 1L : 0L);
        statement.bindLong(6, entity.isMarkedForDeleting() ? 1L : 0L);
        // Plain double fields are bound unconditionally; their getters return primitives, so there
        // is no null case to handle.
        statement.bindDouble(7, entity.getAchievedFtp());
        statement.bindDouble(8, entity.getAchievedPercentage());
        if (entity.getCadenceDeviceName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCadenceDeviceName());
        }
        statement.bindDouble(10, entity.getCadencePoints());
        statement.bindDouble(11, entity.getCaloriesInKilocalories());
        statement.bindDouble(12, entity.getDistanceInMeters());
        // Duration goes through the converter with no null check, so the entity's duration is
        // relied on to be non-null here. The same holds for samplingPeriod at index 23.
        statement.bindLong(13, __durationToLongMillisecondsConverter.serialize(entity.getDuration()));
        if (entity.getHardwareInfoModel() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getHardwareInfoModel());
        }
        if (entity.getHardwareInfoOs() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getHardwareInfoOs());
        }
        if (entity.getHardwareInfoVersion() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getHardwareInfoVersion());
        }
        if (entity.getHeartRateDeviceName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getHeartRateDeviceName());
        }
        statement.bindDouble(18, entity.getIntensityFactor());
        statement.bindDouble(19, entity.getIntensityPoints());
        if (entity.getPolyline() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPolyline());
        }
        if (entity.getPowerDeviceName() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getPowerDeviceName());
        }
        // Rating is an int field bound with bindLong; the readers bring it back with getInt.
        statement.bindLong(22, entity.getRating());
        statement.bindLong(23, __durationToLongMillisecondsConverter.serialize(entity.getSamplingPeriod()));
        // The start time converter is called even when getStartTime() returns null, and only its
        // result decides between bindNull and bindString.
        final String _tmp = __zonedDateTimeToStringConverter.serialize(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp);
        }
        if (entity.getSoftwareInfo() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getSoftwareInfo());
        }
        statement.bindDouble(26, entity.getTotalPoints());
        // Same pattern as the start time: the type converter runs first, and a null result is
        // stored as NULL.
        final String _tmp_1 = __fitnessActionTypeConverter.serialize(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_1);
        }
        // From here on, converter-backed nullable fields short-circuit to null before the
        // converter is called. A missing upload time therefore becomes a NULL column, which the
        // delete query treats as eligible for removal.
        final Long _tmp_2 = entity.getUploadTime() == null ? null : __instantToLongMillisecondsConverter.serialize(entity.getUploadTime());
        if (_tmp_2 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_2);
        }
        // Uri values are stored as strings; the converter only ever sees a non-null Uri.
        final String _tmp_3 = entity.getUrl() == null ? null : __uriToStringConverter.serialize(entity.getUrl());
        if (_tmp_3 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_3);
        }
        // Heart rate and the power figure are primitive doubles bound as they are, with no unit
        // conversion in this class.
        statement.bindDouble(30, entity.getUserMaxHeartRateInCyclesPerMinute());
        statement.bindDouble(31, entity.getUserUpfInWatts());
        // Each lesson_* column is bound independently, so an entity with no lesson leaves every
        // one of them NULL, while a partly filled lesson stores only the fields that are present.
        if (entity.getLessonUuid() == null) {
          statement.bindNull(32);
        } else {
          statement.bindBlob(32, UUIDUtil.convertUUIDToByte(entity.getLessonUuid()));
        }
        if (entity.getLessonTitle() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getLessonTitle());
        }
        if (entity.getLessonDescription() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getLessonDescription());
        }
        // The lesson duration is nullable, unlike the main duration, so it goes through the same
        // converter only when present.
        final Long _tmp_4 = entity.getLessonDuration() == null ? null : __durationToLongMillisecondsConverter.serialize(entity.getLessonDuration());
        if (_tmp_4 == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, _tmp_4);
        }
        final String _tmp_5 = entity.getLessonSubscriptionType() == null ? null : __dalnonixSubscriptionTypeConverter.serialize(entity.getLessonSubscriptionType());
        if (_tmp_5 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp_5);
        }
        final String _tmp_6 = entity.getLessonType() == null ? null : __fitnessLessonTypeConverter.serialize(entity.getLessonType());
        if (_tmp_6 == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmp_6);
        }
        final String _tmp_7 = entity.getLessonLevel() == null ? null : __fitnessLessonLevelConverter.serialize(entity.getLessonLevel());
        if (_tmp_7 == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmp_7);
        }
        final String _tmp_8 = entity.getLessonLocale() == null ? null : __localeToStringConverter.serialize(entity.getLessonLocale());
        if (_tmp_8 == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, _tmp_8);
        }
        final String _tmp_9 = entity.getLessonSmallThumbnailUrl() == null ? null : __uriToStringConverter.serialize(entity.getLessonSmallThumbnailUrl());
        if (_tmp_9 == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, _tmp_9);
        }
        final String _tmp_10 = entity.getLessonBigThumbnailUrl() == null ? null : __uriToStringConverter.serialize(entity.getLessonBigThumbnailUrl());
        if (_tmp_10 == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, _tmp_10);
        }
        final String _tmp_11 = entity.getLessonJsonUrl() == null ? null : __uriToStringConverter.serialize(entity.getLessonJsonUrl());
        if (_tmp_11 == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, _tmp_11);
        }
        final String _tmp_12 = entity.getLessonVideoUrl() == null ? null : __uriToStringConverter.serialize(entity.getLessonVideoUrl());
        if (_tmp_12 == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, _tmp_12);
        }
        // Boxed Integer and Float lesson fields are unboxed by the bind calls after the null
        // check. For example, a lessonRate of 4.5f is widened to a double for bindDouble and later
        // read back with getFloat.
        if (entity.getLessonIndexOrder() == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, entity.getLessonIndexOrder());
        }
        final String _tmp_13 = entity.getLessonInstructorAvatarUri() == null ? null : __uriToStringConverter.serialize(entity.getLessonInstructorAvatarUri());
        if (_tmp_13 == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, _tmp_13);
        }
        if (entity.getLessonInstructorName() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getLessonInstructorName());
        }
        if (entity.getLessonInstructorUuid() == null) {
          statement.bindNull(47);
        } else {
          statement.bindBlob(47, UUIDUtil.convertUUIDToByte(entity.getLessonInstructorUuid()));
        }
        if (entity.getLessonRate() == null) {
          statement.bindNull(48);
        } else {
          statement.bindDouble(48, entity.getLessonRate());
        }
        if (entity.getLessonRateCount() == null) {
          statement.bindNull(49);
        } else {
          statement.bindLong(49, entity.getLessonRateCount());
        }
        if (entity.getLessonTss() == null) {
          statement.bindNull(50);
        } else {
          statement.bindDouble(50, entity.getLessonTss());
        }
        if (entity.getLessonIntensityFactor() == null) {
          statement.bindNull(51);
        } else {
          statement.bindDouble(51, entity.getLessonIntensityFactor());
        }
        if (entity.getLessonTrainingType() == null) {
          statement.bindNull(52);
        } else {
          statement.bindLong(52, entity.getLessonTrainingType());
        }
      }
    };
    // Parameter order is upload_time, user_uuid, uuid; markAsUploaded binds in exactly that order,
    // so reordering the SQL requires reordering those binds.
    this.__preparedStmtOfMarkAsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE fitness_action SET is_upload_pending = 0, upload_time = ? WHERE user_uuid = ? AND uuid = ?";
        return _query;
      }
    };
    // The first placeholder is the new flag value and the other two pick the row by owner and
    // uuid.
    this.__preparedStmtOfMarkAsGoogleFitPending = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE fitness_action SET is_google_fit_pending = ? WHERE user_uuid = ? AND uuid = ?";
        return _query;
      }
    };
    // Deletes one user's rows that are no longer upload pending and were either never stamped or
    // stamped strictly before the bound. For example, with a bound of 1000 ms, a row uploaded at
    // 900 is removed, one at 1000 is kept, and a row still pending is kept whatever its time.
    this.__preparedStmtOfDeleteUploadedFitnessActions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM fitness_action WHERE user_uuid = ? AND NOT is_upload_pending AND (upload_time IS NULL OR upload_time < ?)";
        return _query;
      }
    };
  }

  // Returns an empty list because the converters are created directly as fields of this class, so
  // the database builder does not need to supply any converter instances for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspending insert: CoroutinesRoom.execute runs the callable on Room's executor with the
  // transaction flag set, and the coroutine resumes with Unit once the row is written.
  @Override
  protected Object insertOrReplaceFitnessAction(final FitnessActionEntity fitnessAction,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // beginTransaction, setTransactionSuccessful and endTransaction in finally follow the
        // Android pattern: if insert throws, endTransaction runs without the success mark and the
        // write is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFitnessActionEntity.insert(fitnessAction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the superclass implementation inside RoomDatabaseKt.withTransaction, so any database work
  // it does through this database joins one transaction that commits only if the inherited code
  // finishes without throwing.
  @Override
  public Object insertOrReplaceFullFitnessAction(final FitnessActionDao.FullFitnessAction action,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FitnessActionDao_Impl.super.insertOrReplaceFullFitnessAction(action, __cont), continuation);
  }

  // Same wrapping as the full insert: the inherited read runs inside one withTransaction block, so
  // any several queries it makes through this database see a single consistent state.
  @Override
  public Object getFullFitnessAction(final UUID userUuid, final UUID fitnessActionUuid,
      final Continuation<? super FitnessActionDao.FullFitnessAction> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FitnessActionDao_Impl.super.getFullFitnessAction(userUuid, fitnessActionUuid, __cont), continuation);
  }

  // Suspending bulk delete for one user, using the shared DELETE statement; see that statement's
  // SQL for the row selection rule.
  @Override
  protected Object deleteUploadedFitnessActions(final UUID userUuid, final Instant maxUploadTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // The statement is acquired and bound before the transaction opens; acquire hands back the
        // shared compiled statement if it is free or compiles a new one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadedFitnessActions.acquire();
        int _argIndex = 1;
        if (userUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(userUuid));
        }
        _argIndex = 2;
        // The bound is converted with the instant converter and compared against upload_time
        // values written by the same converter, so both sides use one numeric scale.
        _stmt.bindLong(_argIndex, __instantToLongMillisecondsConverter.serialize(maxUploadTime));
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction comes before release so the shared statement is handed back only after
          // its work has been committed or rolled back; release runs even when the delete throws.
          __db.endTransaction();
          __preparedStmtOfDeleteUploadedFitnessActions.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every stored action of one user as plain entities, without samples or lesson blocks. A
  // user with no rows gets an empty list, not null.
  @Override
  public Object getAll(final UUID userUuid,
      final Continuation<? super List<FitnessActionEntity>> continuation) {
    // Binding a null userUuid makes the condition user_uuid = NULL, which matches no row in SQL,
    // so the result would be empty.
    final String _sql = "SELECT * FROM fitness_action WHERE user_uuid = ?";
    // RoomSQLiteQuery comes from a pool sized for one argument here, and it must be released in
    // the finally below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(userUuid));
    }
    // The cancellation signal is passed to execute so that cancelling the calling coroutine can
    // stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FitnessActionEntity>>() {
      @Override
      @NonNull
      public List<FitnessActionEntity> call() throws Exception {
        // The second flag is false here because the cursor is walked only once; the last argument
        // leaves the query without its own cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name, and getColumnIndexOrThrow fails fast if the
          // table lacks a column, rather than reading the wrong data silently.
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfIsUploadPending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload_pending");
          final int _cursorIndexOfIsGoogleFitPending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_google_fit_pending");
          final int _cursorIndexOfIsMarkedForDeleting = CursorUtil.getColumnIndexOrThrow(_cursor, "is_marked_for_deleting");
          final int _cursorIndexOfAchievedFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "achieved_ftp");
          final int _cursorIndexOfAchievedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "achieved_percentage");
          final int _cursorIndexOfCadenceDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence_device");
          final int _cursorIndexOfCadencePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence_points");
          final int _cursorIndexOfCaloriesInKilocalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHardwareInfoModel = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_info_model");
          final int _cursorIndexOfHardwareInfoOs = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_info_os");
          final int _cursorIndexOfHardwareInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_info_version");
          final int _cursorIndexOfHeartRateDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_device");
          final int _cursorIndexOfIntensityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity_factor");
          final int _cursorIndexOfIntensityPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity_points");
          final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
          final int _cursorIndexOfPowerDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "power_device");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfSamplingPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "sampling_period");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfSoftwareInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "software_info");
          final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUserMaxHeartRateInCyclesPerMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "user_max_heart_rate");
          final int _cursorIndexOfUserUpfInWatts = CursorUtil.getColumnIndexOrThrow(_cursor, "user_upf");
          final int _cursorIndexOfLessonUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_uuid");
          final int _cursorIndexOfLessonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_title");
          final int _cursorIndexOfLessonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_description");
          final int _cursorIndexOfLessonDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_duration");
          final int _cursorIndexOfLessonSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_subscription_type");
          final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_type");
          final int _cursorIndexOfLessonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_level");
          final int _cursorIndexOfLessonLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_language");
          final int _cursorIndexOfLessonSmallThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_small_thumbnail_url");
          final int _cursorIndexOfLessonBigThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_big_thumbnail_url");
          final int _cursorIndexOfLessonJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_json_url");
          final int _cursorIndexOfLessonVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_video_url");
          final int _cursorIndexOfLessonIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_index_order");
          final int _cursorIndexOfLessonInstructorAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_instructor_avatar");
          final int _cursorIndexOfLessonInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_instructor_name");
          final int _cursorIndexOfLessonInstructorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_instructor_uuid");
          final int _cursorIndexOfLessonRate = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_rate");
          final int _cursorIndexOfLessonRateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_rateCount");
          final int _cursorIndexOfLessonTss = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_tss");
          final int _cursorIndexOfLessonIntensityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_intensity_factor");
          final int _cursorIndexOfLessonTrainingType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_training_type");
          // The list is sized from the cursor's row count up front, so a large result avoids
          // repeated growth.
          final List<FitnessActionEntity> _result = new ArrayList<FitnessActionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitnessActionEntity _item;
            final int _tmpRowId;
            // The rowid is read with getInt, although it was written with bindLong; values beyond
            // the int range would not survive this read.
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            final UUID _tmpUserUuid;
            // Each nullable column is checked with isNull before reading, since getBlob and
            // getString on a NULL value would not give a usable UUID or string.
            if (_cursor.isNull(_cursorIndexOfUserUuid)) {
              _tmpUserUuid = null;
            } else {
              _tmpUserUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserUuid));
            }
            final UUID _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUuid));
            }
            final boolean _tmpIsUploadPending;
            final int _tmp;
            // Booleans are rebuilt by comparing the stored integer with zero, so 1 and any other
            // non-zero value both read as true.
            _tmp = _cursor.getInt(_cursorIndexOfIsUploadPending);
            _tmpIsUploadPending = _tmp != 0;
            final boolean _tmpIsGoogleFitPending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsGoogleFitPending);
            _tmpIsGoogleFitPending = _tmp_1 != 0;
            final boolean _tmpIsMarkedForDeleting;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedForDeleting);
            _tmpIsMarkedForDeleting = _tmp_2 != 0;
            final double _tmpAchievedFtp;
            _tmpAchievedFtp = _cursor.getDouble(_cursorIndexOfAchievedFtp);
            final double _tmpAchievedPercentage;
            _tmpAchievedPercentage = _cursor.getDouble(_cursorIndexOfAchievedPercentage);
            final String _tmpCadenceDeviceName;
            if (_cursor.isNull(_cursorIndexOfCadenceDeviceName)) {
              _tmpCadenceDeviceName = null;
            } else {
              _tmpCadenceDeviceName = _cursor.getString(_cursorIndexOfCadenceDeviceName);
            }
            final double _tmpCadencePoints;
            _tmpCadencePoints = _cursor.getDouble(_cursorIndexOfCadencePoints);
            final double _tmpCaloriesInKilocalories;
            _tmpCaloriesInKilocalories = _cursor.getDouble(_cursorIndexOfCaloriesInKilocalories);
            final double _tmpDistanceInMeters;
            _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters);
            final Duration _tmpDuration;
            final long _tmp_3;
            // Non-nullable durations are read with getLong and no isNull check, mirroring the
            // unconditional write in the insertion adapter.
            _tmp_3 = _cursor.getLong(_cursorIndexOfDuration);
            _tmpDuration = __durationToLongMillisecondsConverter.deserialize(_tmp_3);
            final String _tmpHardwareInfoModel;
            if (_cursor.isNull(_cursorIndexOfHardwareInfoModel)) {
              _tmpHardwareInfoModel = null;
            } else {
              _tmpHardwareInfoModel = _cursor.getString(_cursorIndexOfHardwareInfoModel);
            }
            final String _tmpHardwareInfoOs;
            if (_cursor.isNull(_cursorIndexOfHardwareInfoOs)) {
              _tmpHardwareInfoOs = null;
            } else {
              _tmpHardwareInfoOs = _cursor.getString(_cursorIndexOfHardwareInfoOs);
            }
            final String _tmpHardwareInfoVersion;
            if (_cursor.isNull(_cursorIndexOfHardwareInfoVersion)) {
              _tmpHardwareInfoVersion = null;
            } else {
              _tmpHardwareInfoVersion = _cursor.getString(_cursorIndexOfHardwareInfoVersion);
            }
            final String _tmpHeartRateDeviceName;
            if (_cursor.isNull(_cursorIndexOfHeartRateDeviceName)) {
              _tmpHeartRateDeviceName = null;
            } else {
              _tmpHeartRateDeviceName = _cursor.getString(_cursorIndexOfHeartRateDeviceName);
            }
            final double _tmpIntensityFactor;
            _tmpIntensityFactor = _cursor.getDouble(_cursorIndexOfIntensityFactor);
            final double _tmpIntensityPoints;
            _tmpIntensityPoints = _cursor.getDouble(_cursorIndexOfIntensityPoints);
            final String _tmpPolyline;
            if (_cursor.isNull(_cursorIndexOfPolyline)) {
              _tmpPolyline = null;
            } else {
              _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline);
            }
            final String _tmpPowerDeviceName;
            if (_cursor.isNull(_cursorIndexOfPowerDeviceName)) {
              _tmpPowerDeviceName = null;
            } else {
              _tmpPowerDeviceName = _cursor.getString(_cursorIndexOfPowerDeviceName);
            }
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            final Duration _tmpSamplingPeriod;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfSamplingPeriod);
            _tmpSamplingPeriod = __durationToLongMillisecondsConverter.deserialize(_tmp_4);
            final ZonedDateTime _tmpStartTime;
            final String _tmp_5;
            // start_time is read as a string or null and then passed to the converter in both
            // cases, matching how it was written.
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = __zonedDateTimeToStringConverter.deserialize(_tmp_5);
            final String _tmpSoftwareInfo;
            if (_cursor.isNull(_cursorIndexOfSoftwareInfo)) {
              _tmpSoftwareInfo = null;
            } else {
              _tmpSoftwareInfo = _cursor.getString(_cursorIndexOfSoftwareInfo);
            }
            final double _tmpTotalPoints;
            _tmpTotalPoints = _cursor.getDouble(_cursorIndexOfTotalPoints);
            final FitnessActionType _tmpType;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __fitnessActionTypeConverter.deserialize(_tmp_6);
            final Instant _tmpUploadTime;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUploadTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfUploadTime);
            }
            // upload_time stays null when the column is NULL; only a stored number is turned into
            // an Instant.
            _tmpUploadTime = _tmp_7 == null ? null : __instantToLongMillisecondsConverter.deserialize(_tmp_7);
            final Uri _tmpUrl;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfUrl);
            }
            _tmpUrl = _tmp_8 == null ? null : __uriToStringConverter.deserialize(_tmp_8);
            final double _tmpUserMaxHeartRateInCyclesPerMinute;
            _tmpUserMaxHeartRateInCyclesPerMinute = _cursor.getDouble(_cursorIndexOfUserMaxHeartRateInCyclesPerMinute);
            final double _tmpUserUpfInWatts;
            _tmpUserUpfInWatts = _cursor.getDouble(_cursorIndexOfUserUpfInWatts);
            // Lesson fields are each read with their own null check, so a row saved without a
            // lesson produces an entity whose lesson fields are all null.
            final UUID _tmpLessonUuid;
            if (_cursor.isNull(_cursorIndexOfLessonUuid)) {
              _tmpLessonUuid = null;
            } else {
              _tmpLessonUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLessonUuid));
            }
            final String _tmpLessonTitle;
            if (_cursor.isNull(_cursorIndexOfLessonTitle)) {
              _tmpLessonTitle = null;
            } else {
              _tmpLessonTitle = _cursor.getString(_cursorIndexOfLessonTitle);
            }
            final String _tmpLessonDescription;
            if (_cursor.isNull(_cursorIndexOfLessonDescription)) {
              _tmpLessonDescription = null;
            } else {
              _tmpLessonDescription = _cursor.getString(_cursorIndexOfLessonDescription);
            }
            final Duration _tmpLessonDuration;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLessonDuration)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfLessonDuration);
            }
            _tmpLessonDuration = _tmp_9 == null ? null : __durationToLongMillisecondsConverter.deserialize(_tmp_9);
            final DalnonixSubscriptionType _tmpLessonSubscriptionType;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLessonSubscriptionType)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLessonSubscriptionType);
            }
            _tmpLessonSubscriptionType = _tmp_10 == null ? null : __dalnonixSubscriptionTypeConverter.deserialize(_tmp_10);
            final FitnessLessonType _tmpLessonType;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLessonType)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLessonType);
            }
            _tmpLessonType = _tmp_11 == null ? null : __fitnessLessonTypeConverter.deserialize(_tmp_11);
            final FitnessLessonLevel _tmpLessonLevel;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLessonLevel)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfLessonLevel);
            }
            _tmpLessonLevel = _tmp_12 == null ? null : __fitnessLessonLevelConverter.deserialize(_tmp_12);
            final Locale _tmpLessonLocale;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfLessonLocale)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfLessonLocale);
            }
            _tmpLessonLocale = _tmp_13 == null ? null : __localeToStringConverter.deserialize(_tmp_13);
            final Uri _tmpLessonSmallThumbnailUrl;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfLessonSmallThumbnailUrl)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfLessonSmallThumbnailUrl);
            }
            _tmpLessonSmallThumbnailUrl = _tmp_14 == null ? null : __uriToStringConverter.deserialize(_tmp_14);
            final Uri _tmpLessonBigThumbnailUrl;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfLessonBigThumbnailUrl)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfLessonBigThumbnailUrl);
            }
            _tmpLessonBigThumbnailUrl = _tmp_15 == null ? null : __uriToStringConverter.deserialize(_tmp_15);
            final Uri _tmpLessonJsonUrl;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfLessonJsonUrl)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfLessonJsonUrl);
            }
            _tmpLessonJsonUrl = _tmp_16 == null ? null : __uriToStringConverter.deserialize(_tmp_16);
            final Uri _tmpLessonVideoUrl;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfLessonVideoUrl)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfLessonVideoUrl);
            }
            _tmpLessonVideoUrl = _tmp_17 == null ? null : __uriToStringConverter.deserialize(_tmp_17);
            final Integer _tmpLessonIndexOrder;
            if (_cursor.isNull(_cursorIndexOfLessonIndexOrder)) {
              _tmpLessonIndexOrder = null;
            } else {
              _tmpLessonIndexOrder = _cursor.getInt(_cursorIndexOfLessonIndexOrder);
            }
            final Uri _tmpLessonInstructorAvatarUri;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfLessonInstructorAvatarUri)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfLessonInstructorAvatarUri);
            }
            _tmpLessonInstructorAvatarUri = _tmp_18 == null ? null : __uriToStringConverter.deserialize(_tmp_18);
            final String _tmpLessonInstructorName;
            if (_cursor.isNull(_cursorIndexOfLessonInstructorName)) {
              _tmpLessonInstructorName = null;
            } else {
              _tmpLessonInstructorName = _cursor.getString(_cursorIndexOfLessonInstructorName);
            }
            final UUID _tmpLessonInstructorUuid;
            if (_cursor.isNull(_cursorIndexOfLessonInstructorUuid)) {
              _tmpLessonInstructorUuid = null;
            } else {
              _tmpLessonInstructorUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLessonInstructorUuid));
            }
            // The lesson rate, TSS and intensity factor were bound as doubles but are read back
            // with getFloat, so they return at float precision.
            final Float _tmpLessonRate;
            if (_cursor.isNull(_cursorIndexOfLessonRate)) {
              _tmpLessonRate = null;
            } else {
              _tmpLessonRate = _cursor.getFloat(_cursorIndexOfLessonRate);
            }
            final Integer _tmpLessonRateCount;
            if (_cursor.isNull(_cursorIndexOfLessonRateCount)) {
              _tmpLessonRateCount = null;
            } else {
              _tmpLessonRateCount = _cursor.getInt(_cursorIndexOfLessonRateCount);
            }
            final Float _tmpLessonTss;
            if (_cursor.isNull(_cursorIndexOfLessonTss)) {
              _tmpLessonTss = null;
            } else {
              _tmpLessonTss = _cursor.getFloat(_cursorIndexOfLessonTss);
            }
            final Float _tmpLessonIntensityFactor;
            if (_cursor.isNull(_cursorIndexOfLessonIntensityFactor)) {
              _tmpLessonIntensityFactor = null;
            } else {
              _tmpLessonIntensityFactor = _cursor.getFloat(_cursorIndexOfLessonIntensityFactor);
            }
            final Integer _tmpLessonTrainingType;
            if (_cursor.isNull(_cursorIndexOfLessonTrainingType)) {
              _tmpLessonTrainingType = null;
            } else {
              _tmpLessonTrainingType = _cursor.getInt(_cursorIndexOfLessonTrainingType);
            }
            // The constructor receives the values in column order, so a new column needs a
            // matching read above and a new argument here in the same place.
            _item = new FitnessActionEntity(_tmpRowId,_tmpUserUuid,_tmpUuid,_tmpIsUploadPending,_tmpIsGoogleFitPending,_tmpIsMarkedForDeleting,_tmpAchievedFtp,_tmpAchievedPercentage,_tmpCadenceDeviceName,_tmpCadencePoints,_tmpCaloriesInKilocalories,_tmpDistanceInMeters,_tmpDuration,_tmpHardwareInfoModel,_tmpHardwareInfoOs,_tmpHardwareInfoVersion,_tmpHeartRateDeviceName,_tmpIntensityFactor,_tmpIntensityPoints,_tmpPolyline,_tmpPowerDeviceName,_tmpRating,_tmpSamplingPeriod,_tmpStartTime,_tmpSoftwareInfo,_tmpTotalPoints,_tmpType,_tmpUploadTime,_tmpUrl,_tmpUserMaxHeartRateInCyclesPerMinute,_tmpUserUpfInWatts,_tmpLessonUuid,_tmpLessonTitle,_tmpLessonDescription,_tmpLessonDuration,_tmpLessonSubscriptionType,_tmpLessonType,_tmpLessonLevel,_tmpLessonLocale,_tmpLessonSmallThumbnailUrl,_tmpLessonBigThumbnailUrl,_tmpLessonJsonUrl,_tmpLessonVideoUrl,_tmpLessonIndexOrder,_tmpLessonInstructorAvatarUri,_tmpLessonInstructorName,_tmpLessonInstructorUuid,_tmpLessonRate,_tmpLessonRateCount,_tmpLessonTss,_tmpLessonIntensityFactor,_tmpLessonTrainingType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both happen even when
          // reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns one user's actions that still await upload and are not marked for deletion, each
  // bundled with its samples and lesson blocks.
  @Override
  public Object getUploadPendingFullFitnessActions(final UUID userUuid,
      final Continuation<? super List<FitnessActionDao.FullFitnessAction>> continuation) {
    // is_upload_pending and is_marked_for_deleting are used as SQL truth values, which works
    // because they were stored as 1 or 0.
    final String _sql = "SELECT * FROM fitness_action WHERE user_uuid = ? AND is_upload_pending AND NOT is_marked_for_deleting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(userUuid));
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The transaction flag is true because this read issues the main query plus two relation
    // queries, and they should all see the same state of the tables.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<FitnessActionDao.FullFitnessAction>>() {
      @Override
      @NonNull
      public List<FitnessActionDao.FullFitnessAction> call() throws Exception {
        // The explicit transaction spans the main cursor and both relation fetches; it is marked
        // successful only after the whole result list has been built.
        __db.beginTransaction();
        try {
          // The second flag is true here, unlike getAll, which allows DBUtil to hand back a copied
          // cursor; this cursor is walked twice with other queries run in between.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfIsUploadPending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload_pending");
            final int _cursorIndexOfIsGoogleFitPending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_google_fit_pending");
            final int _cursorIndexOfIsMarkedForDeleting = CursorUtil.getColumnIndexOrThrow(_cursor, "is_marked_for_deleting");
            final int _cursorIndexOfAchievedFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "achieved_ftp");
            final int _cursorIndexOfAchievedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "achieved_percentage");
            final int _cursorIndexOfCadenceDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence_device");
            final int _cursorIndexOfCadencePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence_points");
            final int _cursorIndexOfCaloriesInKilocalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfHardwareInfoModel = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_info_model");
            final int _cursorIndexOfHardwareInfoOs = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_info_os");
            final int _cursorIndexOfHardwareInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_info_version");
            final int _cursorIndexOfHeartRateDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_device");
            final int _cursorIndexOfIntensityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity_factor");
            final int _cursorIndexOfIntensityPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity_points");
            final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
            final int _cursorIndexOfPowerDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "power_device");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfSamplingPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "sampling_period");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfSoftwareInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "software_info");
            final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUserMaxHeartRateInCyclesPerMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "user_max_heart_rate");
            final int _cursorIndexOfUserUpfInWatts = CursorUtil.getColumnIndexOrThrow(_cursor, "user_upf");
            final int _cursorIndexOfLessonUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_uuid");
            final int _cursorIndexOfLessonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_title");
            final int _cursorIndexOfLessonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_description");
            final int _cursorIndexOfLessonDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_duration");
            final int _cursorIndexOfLessonSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_subscription_type");
            final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_type");
            final int _cursorIndexOfLessonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_level");
            final int _cursorIndexOfLessonLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_language");
            final int _cursorIndexOfLessonSmallThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_small_thumbnail_url");
            final int _cursorIndexOfLessonBigThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_big_thumbnail_url");
            final int _cursorIndexOfLessonJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_json_url");
            final int _cursorIndexOfLessonVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_video_url");
            final int _cursorIndexOfLessonIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_index_order");
            final int _cursorIndexOfLessonInstructorAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_instructor_avatar");
            final int _cursorIndexOfLessonInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_instructor_name");
            final int _cursorIndexOfLessonInstructorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_instructor_uuid");
            final int _cursorIndexOfLessonRate = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_rate");
            final int _cursorIndexOfLessonRateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_rateCount");
            final int _cursorIndexOfLessonTss = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_tss");
            final int _cursorIndexOfLessonIntensityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_intensity_factor");
            final int _cursorIndexOfLessonTrainingType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_training_type");
            // ByteBuffer is used as the key because its equals and hashCode compare the buffer
            // contents, whereas a byte[] compares by identity and would never match the blob read
            // from another cursor.
            final ArrayMap<ByteBuffer, ArrayList<FitnessActionSampleEntity>> _collectionSamples = new ArrayMap<ByteBuffer, ArrayList<FitnessActionSampleEntity>>();
            final ArrayMap<ByteBuffer, ArrayList<FitnessActionLessonBlockEntity>> _collectionLessonBlocks = new ArrayMap<ByteBuffer, ArrayList<FitnessActionLessonBlockEntity>>();
            // First pass: collect the keys of all related rows
            while (_cursor.moveToNext()) {
              final ByteBuffer _key;
              // The map entry only reserves an empty list per action uuid; two rows with the same
              // uuid share one entry and one list.
              _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfUuid));
              ArrayList<FitnessActionSampleEntity> _tmpSamplesCollection = _collectionSamples.get(_key);
              if (_tmpSamplesCollection == null) {
                _tmpSamplesCollection = new ArrayList<FitnessActionSampleEntity>();
                _collectionSamples.put(_key, _tmpSamplesCollection);
              }
              final ByteBuffer _key_1;
              // The lesson block map is keyed by a separate wrap of the same blob, so each map
              // owns its key object while both use the same bytes.
              _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfUuid));
              ArrayList<FitnessActionLessonBlockEntity> _tmpLessonBlocksCollection = _collectionLessonBlocks.get(_key_1);
              if (_tmpLessonBlocksCollection == null) {
                _tmpLessonBlocksCollection = new ArrayList<FitnessActionLessonBlockEntity>();
                _collectionLessonBlocks.put(_key_1, _tmpLessonBlocksCollection);
              }
            }
            // Rewinds the cursor to before the first row so the second loop's moveToNext starts
            // again at row one.
            _cursor.moveToPosition(-1);
            // Both relation maps are filled before any FullFitnessAction is built, so each result
            // can take its complete lists straight from the maps.
            __fetchRelationshipfitnessActionSampleAscomDalnonixFitnessStorageRoomFitnessActionSampleEntity(_collectionSamples);
            __fetchRelationshipfitnessActionLessonBlockAscomDalnonixFitnessStorageRoomFitnessActionLessonBlockEntity(_collectionLessonBlocks);
            // The result size is known from the first pass, so the list is allocated once.
            final List<FitnessActionDao.FullFitnessAction> _result = new ArrayList<FitnessActionDao.FullFitnessAction>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FitnessActionEntity _tmpFitnessAction;
              // A row whose columns are all null yields no entity
              if (!(_cursor.isNull(_cursorIndexOfRowId) && _cursor.isNull(_cursorIndexOfUserUuid) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfIsUploadPending) && _cursor.isNull(_cursorIndexOfIsGoogleFitPending) && _cursor.isNull(_cursorIndexOfIsMarkedForDeleting) && _cursor.isNull(_cursorIndexOfAchievedFtp) && _cursor.isNull(_cursorIndexOfAchievedPercentage) && _cursor.isNull(_cursorIndexOfCadenceDeviceName) && _cursor.isNull(_cursorIndexOfCadencePoints) && _cursor.isNull(_cursorIndexOfCaloriesInKilocalories) && _cursor.isNull(_cursorIndexOfDistanceInMeters) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfHardwareInfoModel) && _cursor.isNull(_cursorIndexOfHardwareInfoOs) && _cursor.isNull(_cursorIndexOfHardwareInfoVersion) && _cursor.isNull(_cursorIndexOfHeartRateDeviceName) && _cursor.isNull(_cursorIndexOfIntensityFactor) && _cursor.isNull(_cursorIndexOfIntensityPoints) && _cursor.isNull(_cursorIndexOfPolyline) && _cursor.isNull(_cursorIndexOfPowerDeviceName) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfSamplingPeriod) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfSoftwareInfo) && _cursor.isNull(_cursorIndexOfTotalPoints) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUploadTime) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfUserMaxHeartRateInCyclesPerMinute) && _cursor.isNull(_cursorIndexOfUserUpfInWatts) && _cursor.isNull(_cursorIndexOfLessonUuid) && _cursor.isNull(_cursorIndexOfLessonTitle) && _cursor.isNull(_cursorIndexOfLessonDescription) && _cursor.isNull(_cursorIndexOfLessonDuration) && _cursor.isNull(_cursorIndexOfLessonSubscriptionType) && _cursor.isNull(_cursorIndexOfLessonType) && _cursor.isNull(_cursorIndexOfLessonLevel) && _cursor.isNull(_cursorIndexOfLessonLocale) && _cursor.isNull(_cursorIndexOfLessonSmallThumbnailUrl) && _cursor.isNull(_cursorIndexOfLessonBigThumbnailUrl) && _cursor.isNull(_cursorIndexOfLessonJsonUrl) && _cursor.isNull(_cursorIndexOfLessonVideoUrl) && _cursor.isNull(_cursorIndexOfLessonIndexOrder) && _cursor.isNull(_cursorIndexOfLessonInstructorAvatarUri) && _cursor.isNull(_cursorIndexOfLessonInstructorName) && _cursor.isNull(_cursorIndexOfLessonInstructorUuid) && _cursor.isNull(_cursorIndexOfLessonRate) && _cursor.isNull(_cursorIndexOfLessonRateCount) && _cursor.isNull(_cursorIndexOfLessonTss) && _cursor.isNull(_cursorIndexOfLessonIntensityFactor) && _cursor.isNull(_cursorIndexOfLessonTrainingType))) {
                // From here the fields are read exactly as in getAll, with the same null checks
                // and converters.
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                final UUID _tmpUserUuid;
                if (_cursor.isNull(_cursorIndexOfUserUuid)) {
                  _tmpUserUuid = null;
                } else {
                  _tmpUserUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserUuid));
                }
                final UUID _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                  _tmpUuid = null;
                } else {
                  _tmpUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUuid));
                }
                final boolean _tmpIsUploadPending;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUploadPending);
                _tmpIsUploadPending = _tmp != 0;
                final boolean _tmpIsGoogleFitPending;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsGoogleFitPending);
                _tmpIsGoogleFitPending = _tmp_1 != 0;
                final boolean _tmpIsMarkedForDeleting;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedForDeleting);
                _tmpIsMarkedForDeleting = _tmp_2 != 0;
                final double _tmpAchievedFtp;
                _tmpAchievedFtp = _cursor.getDouble(_cursorIndexOfAchievedFtp);
                final double _tmpAchievedPercentage;
                _tmpAchievedPercentage = _cursor.getDouble(_cursorIndexOfAchievedPercentage);
                final String _tmpCadenceDeviceName;
                if (_cursor.isNull(_cursorIndexOfCadenceDeviceName)) {
                  _tmpCadenceDeviceName = null;
                } else {
                  _tmpCadenceDeviceName = _cursor.getString(_cursorIndexOfCadenceDeviceName);
                }
                final double _tmpCadencePoints;
                _tmpCadencePoints = _cursor.getDouble(_cursorIndexOfCadencePoints);
                final double _tmpCaloriesInKilocalories;
                _tmpCaloriesInKilocalories = _cursor.getDouble(_cursorIndexOfCaloriesInKilocalories);
                final double _tmpDistanceInMeters;
                _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters);
                final Duration _tmpDuration;
                final long _tmp_3;
                _tmp_3 = _cursor.getLong(_cursorIndexOfDuration);
                _tmpDuration = __durationToLongMillisecondsConverter.deserialize(_tmp_3);
                final String _tmpHardwareInfoModel;
                if (_cursor.isNull(_cursorIndexOfHardwareInfoModel)) {
                  _tmpHardwareInfoModel = null;
                } else {
                  _tmpHardwareInfoModel = _cursor.getString(_cursorIndexOfHardwareInfoModel);
                }
                final String _tmpHardwareInfoOs;
                if (_cursor.isNull(_cursorIndexOfHardwareInfoOs)) {
                  _tmpHardwareInfoOs = null;
                } else {
                  _tmpHardwareInfoOs = _cursor.getString(_cursorIndexOfHardwareInfoOs);
                }
                final String _tmpHardwareInfoVersion;
                if (_cursor.isNull(_cursorIndexOfHardwareInfoVersion)) {
                  _tmpHardwareInfoVersion = null;
                } else {
                  _tmpHardwareInfoVersion = _cursor.getString(_cursorIndexOfHardwareInfoVersion);
                }
                final String _tmpHeartRateDeviceName;
                if (_cursor.isNull(_cursorIndexOfHeartRateDeviceName)) {
                  _tmpHeartRateDeviceName = null;
                } else {
                  _tmpHeartRateDeviceName = _cursor.getString(_cursorIndexOfHeartRateDeviceName);
                }
                final double _tmpIntensityFactor;
                _tmpIntensityFactor = _cursor.getDouble(_cursorIndexOfIntensityFactor);
                final double _tmpIntensityPoints;
                _tmpIntensityPoints = _cursor.getDouble(_cursorIndexOfIntensityPoints);
                final String _tmpPolyline;
                if (_cursor.isNull(_cursorIndexOfPolyline)) {
                  _tmpPolyline = null;
                } else {
                  _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline);
                }
                final String _tmpPowerDeviceName;
                if (_cursor.isNull(_cursorIndexOfPowerDeviceName)) {
                  _tmpPowerDeviceName = null;
                } else {
                  _tmpPowerDeviceName = _cursor.getString(_cursorIndexOfPowerDeviceName);
                }
                final int _tmpRating;
                _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                final Duration _tmpSamplingPeriod;
                final long _tmp_4;
                _tmp_4 = _cursor.getLong(_cursorIndexOfSamplingPeriod);
                _tmpSamplingPeriod = __durationToLongMillisecondsConverter.deserialize(_tmp_4);
                final ZonedDateTime _tmpStartTime;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfStartTime);
                }
                _tmpStartTime = __zonedDateTimeToStringConverter.deserialize(_tmp_5);
                final String _tmpSoftwareInfo;
                if (_cursor.isNull(_cursorIndexOfSoftwareInfo)) {
                  _tmpSoftwareInfo = null;
                } else {
                  _tmpSoftwareInfo = _cursor.getString(_cursorIndexOfSoftwareInfo);
                }
                final double _tmpTotalPoints;
                _tmpTotalPoints = _cursor.getDouble(_cursorIndexOfTotalPoints);
                final FitnessActionType _tmpType;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = __fitnessActionTypeConverter.deserialize(_tmp_6);
                final Instant _tmpUploadTime;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfUploadTime)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfUploadTime);
                }
                _tmpUploadTime = _tmp_7 == null ? null : __instantToLongMillisecondsConverter.deserialize(_tmp_7);
                final Uri _tmpUrl;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfUrl);
                }
                _tmpUrl = _tmp_8 == null ? null : __uriToStringConverter.deserialize(_tmp_8);
                final double _tmpUserMaxHeartRateInCyclesPerMinute;
                _tmpUserMaxHeartRateInCyclesPerMinute = _cursor.getDouble(_cursorIndexOfUserMaxHeartRateInCyclesPerMinute);
                final double _tmpUserUpfInWatts;
                _tmpUserUpfInWatts = _cursor.getDouble(_cursorIndexOfUserUpfInWatts);
                final UUID _tmpLessonUuid;
                if (_cursor.isNull(_cursorIndexOfLessonUuid)) {
                  _tmpLessonUuid = null;
                } else {
                  _tmpLessonUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLessonUuid));
                }
                final String _tmpLessonTitle;
                if (_cursor.isNull(_cursorIndexOfLessonTitle)) {
                  _tmpLessonTitle = null;
                } else {
                  _tmpLessonTitle = _cursor.getString(_cursorIndexOfLessonTitle);
                }
                final String _tmpLessonDescription;
                if (_cursor.isNull(_cursorIndexOfLessonDescription)) {
                  _tmpLessonDescription = null;
                } else {
                  _tmpLessonDescription = _cursor.getString(_cursorIndexOfLessonDescription);
                }
                final Duration _tmpLessonDuration;
                final Long _tmp_9;
                if (_cursor.isNull(_cursorIndexOfLessonDuration)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getLong(_cursorIndexOfLessonDuration);
                }
                _tmpLessonDuration = _tmp_9 == null ? null : __durationToLongMillisecondsConverter.deserialize(_tmp_9);
                final DalnonixSubscriptionType _tmpLessonSubscriptionType;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfLessonSubscriptionType)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfLessonSubscriptionType);
                }
                _tmpLessonSubscriptionType = _tmp_10 == null ? null : __dalnonixSubscriptionTypeConverter.deserialize(_tmp_10);
                final FitnessLessonType _tmpLessonType;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfLessonType)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfLessonType);
                }
                _tmpLessonType = _tmp_11 == null ? null : __fitnessLessonTypeConverter.deserialize(_tmp_11);
                final FitnessLessonLevel _tmpLessonLevel;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfLessonLevel)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getString(_cursorIndexOfLessonLevel);
                }
                _tmpLessonLevel = _tmp_12 == null ? null : __fitnessLessonLevelConverter.deserialize(_tmp_12);
                final Locale _tmpLessonLocale;
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfLessonLocale)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getString(_cursorIndexOfLessonLocale);
                }
                _tmpLessonLocale = _tmp_13 == null ? null : __localeToStringConverter.deserialize(_tmp_13);
                final Uri _tmpLessonSmallThumbnailUrl;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfLessonSmallThumbnailUrl)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getString(_cursorIndexOfLessonSmallThumbnailUrl);
                }
                _tmpLessonSmallThumbnailUrl = _tmp_14 == null ? null : __uriToStringConverter.deserialize(_tmp_14);
                final Uri _tmpLessonBigThumbnailUrl;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfLessonBigThumbnailUrl)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfLessonBigThumbnailUrl);
                }
                _tmpLessonBigThumbnailUrl = _tmp_15 == null ? null : __uriToStringConverter.deserialize(_tmp_15);
                final Uri _tmpLessonJsonUrl;
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfLessonJsonUrl)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfLessonJsonUrl);
                }
                _tmpLessonJsonUrl = _tmp_16 == null ? null : __uriToStringConverter.deserialize(_tmp_16);
                final Uri _tmpLessonVideoUrl;
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfLessonVideoUrl)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getString(_cursorIndexOfLessonVideoUrl);
                }
                _tmpLessonVideoUrl = _tmp_17 == null ? null : __uriToStringConverter.deserialize(_tmp_17);
                final Integer _tmpLessonIndexOrder;
                if (_cursor.isNull(_cursorIndexOfLessonIndexOrder)) {
                  _tmpLessonIndexOrder = null;
                } else {
                  _tmpLessonIndexOrder = _cursor.getInt(_cursorIndexOfLessonIndexOrder);
                }
                final Uri _tmpLessonInstructorAvatarUri;
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfLessonInstructorAvatarUri)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _cursor.getString(_cursorIndexOfLessonInstructorAvatarUri);
                }
                _tmpLessonInstructorAvatarUri = _tmp_18 == null ? null : __uriToStringConverter.deserialize(_tmp_18);
                final String _tmpLessonInstructorName;
                if (_cursor.isNull(_cursorIndexOfLessonInstructorName)) {
                  _tmpLessonInstructorName = null;
                } else {
                  _tmpLessonInstructorName = _cursor.getString(_cursorIndexOfLessonInstructorName);
                }
                final UUID _tmpLessonInstructorUuid;
                if (_cursor.isNull(_cursorIndexOfLessonInstructorUuid)) {
                  _tmpLessonInstructorUuid = null;
                } else {
                  _tmpLessonInstructorUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLessonInstructorUuid));
                }
                final Float _tmpLessonRate;
                if (_cursor.isNull(_cursorIndexOfLessonRate)) {
                  _tmpLessonRate = null;
                } else {
                  _tmpLessonRate = _cursor.getFloat(_cursorIndexOfLessonRate);
                }
                final Integer _tmpLessonRateCount;
                if (_cursor.isNull(_cursorIndexOfLessonRateCount)) {
                  _tmpLessonRateCount = null;
                } else {
                  _tmpLessonRateCount = _cursor.getInt(_cursorIndexOfLessonRateCount);
                }
                final Float _tmpLessonTss;
                if (_cursor.isNull(_cursorIndexOfLessonTss)) {
                  _tmpLessonTss = null;
                } else {
                  _tmpLessonTss = _cursor.getFloat(_cursorIndexOfLessonTss);
                }
                final Float _tmpLessonIntensityFactor;
                if (_cursor.isNull(_cursorIndexOfLessonIntensityFactor)) {
                  _tmpLessonIntensityFactor = null;
                } else {
                  _tmpLessonIntensityFactor = _cursor.getFloat(_cursorIndexOfLessonIntensityFactor);
                }
                final Integer _tmpLessonTrainingType;
                if (_cursor.isNull(_cursorIndexOfLessonTrainingType)) {
                  _tmpLessonTrainingType = null;
                } else {
                  _tmpLessonTrainingType = _cursor.getInt(_cursorIndexOfLessonTrainingType);
                }
                _tmpFitnessAction = new FitnessActionEntity(_tmpRowId,_tmpUserUuid,_tmpUuid,_tmpIsUploadPending,_tmpIsGoogleFitPending,_tmpIsMarkedForDeleting,_tmpAchievedFtp,_tmpAchievedPercentage,_tmpCadenceDeviceName,_tmpCadencePoints,_tmpCaloriesInKilocalories,_tmpDistanceInMeters,_tmpDuration,_tmpHardwareInfoModel,_tmpHardwareInfoOs,_tmpHardwareInfoVersion,_tmpHeartRateDeviceName,_tmpIntensityFactor,_tmpIntensityPoints,_tmpPolyline,_tmpPowerDeviceName,_tmpRating,_tmpSamplingPeriod,_tmpStartTime,_tmpSoftwareInfo,_tmpTotalPoints,_tmpType,_tmpUploadTime,_tmpUrl,_tmpUserMaxHeartRateInCyclesPerMinute,_tmpUserUpfInWatts,_tmpLessonUuid,_tmpLessonTitle,_tmpLessonDescription,_tmpLessonDuration,_tmpLessonSubscriptionType,_tmpLessonType,_tmpLessonLevel,_tmpLessonLocale,_tmpLessonSmallThumbnailUrl,_tmpLessonBigThumbnailUrl,_tmpLessonJsonUrl,_tmpLessonVideoUrl,_tmpLessonIndexOrder,_tmpLessonInstructorAvatarUri,_tmpLessonInstructorName,_tmpLessonInstructorUuid,_tmpLessonRate,_tmpLessonRateCount,_tmpLessonTss,_tmpLessonIntensityFactor,_tmpLessonTrainingType);
              } else {
                // A null entity still produces a FullFitnessAction below, paired with whatever
                // lists are stored under the row's uuid.
                _tmpFitnessAction = null;
              }
              // The lookup wraps the uuid blob again; content equality makes it find the list
              // filled earlier. If no list is found, an empty one is used, so the result never
              // holds null lists.
              ArrayList<FitnessActionSampleEntity> _tmpSamplesCollection_1 = _collectionSamples.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfUuid)));
              if (_tmpSamplesCollection_1 == null) {
                _tmpSamplesCollection_1 = new ArrayList<FitnessActionSampleEntity>();
              }
              ArrayList<FitnessActionLessonBlockEntity> _tmpLessonBlocksCollection_1 = _collectionLessonBlocks.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfUuid)));
              if (_tmpLessonBlocksCollection_1 == null) {
                _tmpLessonBlocksCollection_1 = new ArrayList<FitnessActionLessonBlockEntity>();
              }
              // Each result owns the very ArrayList objects filled by the relation fetch; the
              // samples and blocks appear in the order the relation query returned them, since
              // that query has no ORDER BY.
              final FitnessActionDao.FullFitnessAction _item_1 = new FitnessActionDao.FullFitnessAction(_tmpFitnessAction,_tmpSamplesCollection_1,_tmpLessonBlocksCollection_1);
              _result.add(_item_1);
            }
            // The success mark is set only after the full list is built, so an exception while
            // reading any row or relation rolls the transaction back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally closes the cursor and releases the pooled query before the outer
            // finally ends the transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Looks up a single action by owner and uuid and returns null when none matches; no samples or
  // lesson blocks are loaded.
  @Override
  public Object getFitnessAction(final UUID userUuid, final UUID fitnessActionUuid,
      final Continuation<? super FitnessActionEntity> continuation) {
    final String _sql = "SELECT * FROM fitness_action WHERE user_uuid = ? AND uuid = ?";
    // Two placeholders are reserved in the pooled query, and both uuids are bound in SQL order
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FitnessActionEntity>() {
      @Override
      @Nullable
      public FitnessActionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfIsUploadPending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload_pending");
          final int _cursorIndexOfIsGoogleFitPending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_google_fit_pending");
          final int _cursorIndexOfIsMarkedForDeleting = CursorUtil.getColumnIndexOrThrow(_cursor, "is_marked_for_deleting");
          final int _cursorIndexOfAchievedFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "achieved_ftp");
          final int _cursorIndexOfAchievedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "achieved_percentage");
          final int _cursorIndexOfCadenceDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence_device");
          final int _cursorIndexOfCadencePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence_points");
          final int _cursorIndexOfCaloriesInKilocalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHardwareInfoModel = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_info_model");
          final int _cursorIndexOfHardwareInfoOs = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_info_os");
          final int _cursorIndexOfHardwareInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_info_version");
          final int _cursorIndexOfHeartRateDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_device");
          final int _cursorIndexOfIntensityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity_factor");
          final int _cursorIndexOfIntensityPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity_points");
          final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
          final int _cursorIndexOfPowerDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "power_device");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfSamplingPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "sampling_period");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfSoftwareInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "software_info");
          final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUserMaxHeartRateInCyclesPerMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "user_max_heart_rate");
          final int _cursorIndexOfUserUpfInWatts = CursorUtil.getColumnIndexOrThrow(_cursor, "user_upf");
          final int _cursorIndexOfLessonUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_uuid");
          final int _cursorIndexOfLessonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_title");
          final int _cursorIndexOfLessonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_description");
          final int _cursorIndexOfLessonDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_duration");
          final int _cursorIndexOfLessonSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_subscription_type");
          final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_type");
          final int _cursorIndexOfLessonLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_level");
          final int _cursorIndexOfLessonLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_language");
          final int _cursorIndexOfLessonSmallThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_small_thumbnail_url");
          final int _cursorIndexOfLessonBigThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_big_thumbnail_url");
          final int _cursorIndexOfLessonJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_json_url");
          final int _cursorIndexOfLessonVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_video_url");
          final int _cursorIndexOfLessonIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_index_order");
          final int _cursorIndexOfLessonInstructorAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_instructor_avatar");
          final int _cursorIndexOfLessonInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_instructor_name");
          final int _cursorIndexOfLessonInstructorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_instructor_uuid");
          final int _cursorIndexOfLessonRate = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_rate");
          final int _cursorIndexOfLessonRateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_rateCount");
          final int _cursorIndexOfLessonTss = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_tss");
          final int _cursorIndexOfLessonIntensityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_intensity_factor");
          final int _cursorIndexOfLessonTrainingType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_training_type");
          final FitnessActionEntity _result;
          // Only the first matching row is read; if several rows shared the same owner and uuid,
          // the rest would be ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            final UUID _tmpUserUuid;
            if (_cursor.isNull(_cursorIndexOfUserUuid)) {
              _tmpUserUuid = null;
            } else {
              _tmpUserUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserUuid));
            }
            final UUID _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUuid));
            }
            final boolean _tmpIsUploadPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUploadPending);
            _tmpIsUploadPending = _tmp != 0;
            final boolean _tmpIsGoogleFitPending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsGoogleFitPending);
            _tmpIsGoogleFitPending = _tmp_1 != 0;
            final boolean _tmpIsMarkedForDeleting;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedForDeleting);
            _tmpIsMarkedForDeleting = _tmp_2 != 0;
            final double _tmpAchievedFtp;
            _tmpAchievedFtp = _cursor.getDouble(_cursorIndexOfAchievedFtp);
            final double _tmpAchievedPercentage;
            _tmpAchievedPercentage = _cursor.getDouble(_cursorIndexOfAchievedPercentage);
            final String _tmpCadenceDeviceName;
            if (_cursor.isNull(_cursorIndexOfCadenceDeviceName)) {
              _tmpCadenceDeviceName = null;
            } else {
              _tmpCadenceDeviceName = _cursor.getString(_cursorIndexOfCadenceDeviceName);
            }
            final double _tmpCadencePoints;
            _tmpCadencePoints = _cursor.getDouble(_cursorIndexOfCadencePoints);
            final double _tmpCaloriesInKilocalories;
            _tmpCaloriesInKilocalories = _cursor.getDouble(_cursorIndexOfCaloriesInKilocalories);
            final double _tmpDistanceInMeters;
            _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters);
            final Duration _tmpDuration;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfDuration);
            _tmpDuration = __durationToLongMillisecondsConverter.deserialize(_tmp_3);
            final String _tmpHardwareInfoModel;
            if (_cursor.isNull(_cursorIndexOfHardwareInfoModel)) {
              _tmpHardwareInfoModel = null;
            } else {
              _tmpHardwareInfoModel = _cursor.getString(_cursorIndexOfHardwareInfoModel);
            }
            final String _tmpHardwareInfoOs;
            if (_cursor.isNull(_cursorIndexOfHardwareInfoOs)) {
              _tmpHardwareInfoOs = null;
            } else {
              _tmpHardwareInfoOs = _cursor.getString(_cursorIndexOfHardwareInfoOs);
            }
            final String _tmpHardwareInfoVersion;
            if (_cursor.isNull(_cursorIndexOfHardwareInfoVersion)) {
              _tmpHardwareInfoVersion = null;
            } else {
              _tmpHardwareInfoVersion = _cursor.getString(_cursorIndexOfHardwareInfoVersion);
            }
            final String _tmpHeartRateDeviceName;
            if (_cursor.isNull(_cursorIndexOfHeartRateDeviceName)) {
              _tmpHeartRateDeviceName = null;
            } else {
              _tmpHeartRateDeviceName = _cursor.getString(_cursorIndexOfHeartRateDeviceName);
            }
            final double _tmpIntensityFactor;
            _tmpIntensityFactor = _cursor.getDouble(_cursorIndexOfIntensityFactor);
            final double _tmpIntensityPoints;
            _tmpIntensityPoints = _cursor.getDouble(_cursorIndexOfIntensityPoints);
            final String _tmpPolyline;
            if (_cursor.isNull(_cursorIndexOfPolyline)) {
              _tmpPolyline = null;
            } else {
              _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline);
            }
            final String _tmpPowerDeviceName;
            if (_cursor.isNull(_cursorIndexOfPowerDeviceName)) {
              _tmpPowerDeviceName = null;
            } else {
              _tmpPowerDeviceName = _cursor.getString(_cursorIndexOfPowerDeviceName);
            }
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            final Duration _tmpSamplingPeriod;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfSamplingPeriod);
            _tmpSamplingPeriod = __durationToLongMillisecondsConverter.deserialize(_tmp_4);
            final ZonedDateTime _tmpStartTime;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = __zonedDateTimeToStringConverter.deserialize(_tmp_5);
            final String _tmpSoftwareInfo;
            if (_cursor.isNull(_cursorIndexOfSoftwareInfo)) {
              _tmpSoftwareInfo = null;
            } else {
              _tmpSoftwareInfo = _cursor.getString(_cursorIndexOfSoftwareInfo);
            }
            final double _tmpTotalPoints;
            _tmpTotalPoints = _cursor.getDouble(_cursorIndexOfTotalPoints);
            final FitnessActionType _tmpType;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __fitnessActionTypeConverter.deserialize(_tmp_6);
            final Instant _tmpUploadTime;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUploadTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfUploadTime);
            }
            _tmpUploadTime = _tmp_7 == null ? null : __instantToLongMillisecondsConverter.deserialize(_tmp_7);
            final Uri _tmpUrl;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfUrl);
            }
            _tmpUrl = _tmp_8 == null ? null : __uriToStringConverter.deserialize(_tmp_8);
            final double _tmpUserMaxHeartRateInCyclesPerMinute;
            _tmpUserMaxHeartRateInCyclesPerMinute = _cursor.getDouble(_cursorIndexOfUserMaxHeartRateInCyclesPerMinute);
            final double _tmpUserUpfInWatts;
            _tmpUserUpfInWatts = _cursor.getDouble(_cursorIndexOfUserUpfInWatts);
            final UUID _tmpLessonUuid;
            if (_cursor.isNull(_cursorIndexOfLessonUuid)) {
              _tmpLessonUuid = null;
            } else {
              _tmpLessonUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLessonUuid));
            }
            final String _tmpLessonTitle;
            if (_cursor.isNull(_cursorIndexOfLessonTitle)) {
              _tmpLessonTitle = null;
            } else {
              _tmpLessonTitle = _cursor.getString(_cursorIndexOfLessonTitle);
            }
            final String _tmpLessonDescription;
            if (_cursor.isNull(_cursorIndexOfLessonDescription)) {
              _tmpLessonDescription = null;
            } else {
              _tmpLessonDescription = _cursor.getString(_cursorIndexOfLessonDescription);
            }
            final Duration _tmpLessonDuration;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLessonDuration)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfLessonDuration);
            }
            _tmpLessonDuration = _tmp_9 == null ? null : __durationToLongMillisecondsConverter.deserialize(_tmp_9);
            final DalnonixSubscriptionType _tmpLessonSubscriptionType;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLessonSubscriptionType)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLessonSubscriptionType);
            }
            _tmpLessonSubscriptionType = _tmp_10 == null ? null : __dalnonixSubscriptionTypeConverter.deserialize(_tmp_10);
            final FitnessLessonType _tmpLessonType;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLessonType)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLessonType);
            }
            _tmpLessonType = _tmp_11 == null ? null : __fitnessLessonTypeConverter.deserialize(_tmp_11);
            final FitnessLessonLevel _tmpLessonLevel;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLessonLevel)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfLessonLevel);
            }
            _tmpLessonLevel = _tmp_12 == null ? null : __fitnessLessonLevelConverter.deserialize(_tmp_12);
            final Locale _tmpLessonLocale;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfLessonLocale)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfLessonLocale);
            }
            _tmpLessonLocale = _tmp_13 == null ? null : __localeToStringConverter.deserialize(_tmp_13);
            final Uri _tmpLessonSmallThumbnailUrl;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfLessonSmallThumbnailUrl)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfLessonSmallThumbnailUrl);
            }
            _tmpLessonSmallThumbnailUrl = _tmp_14 == null ? null : __uriToStringConverter.deserialize(_tmp_14);
            final Uri _tmpLessonBigThumbnailUrl;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfLessonBigThumbnailUrl)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfLessonBigThumbnailUrl);
            }
            _tmpLessonBigThumbnailUrl = _tmp_15 == null ? null : __uriToStringConverter.deserialize(_tmp_15);
            final Uri _tmpLessonJsonUrl;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfLessonJsonUrl)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfLessonJsonUrl);
            }
            _tmpLessonJsonUrl = _tmp_16 == null ? null : __uriToStringConverter.deserialize(_tmp_16);
            final Uri _tmpLessonVideoUrl;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfLessonVideoUrl)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfLessonVideoUrl);
            }
            _tmpLessonVideoUrl = _tmp_17 == null ? null : __uriToStringConverter.deserialize(_tmp_17);
            final Integer _tmpLessonIndexOrder;
            if (_cursor.isNull(_cursorIndexOfLessonIndexOrder)) {
              _tmpLessonIndexOrder = null;
            } else {
              _tmpLessonIndexOrder = _cursor.getInt(_cursorIndexOfLessonIndexOrder);
            }
            final Uri _tmpLessonInstructorAvatarUri;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfLessonInstructorAvatarUri)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfLessonInstructorAvatarUri);
            }
            _tmpLessonInstructorAvatarUri = _tmp_18 == null ? null : __uriToStringConverter.deserialize(_tmp_18);
            final String _tmpLessonInstructorName;
            if (_cursor.isNull(_cursorIndexOfLessonInstructorName)) {
              _tmpLessonInstructorName = null;
            } else {
              _tmpLessonInstructorName = _cursor.getString(_cursorIndexOfLessonInstructorName);
            }
            final UUID _tmpLessonInstructorUuid;
            if (_cursor.isNull(_cursorIndexOfLessonInstructorUuid)) {
              _tmpLessonInstructorUuid = null;
            } else {
              _tmpLessonInstructorUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLessonInstructorUuid));
            }
            final Float _tmpLessonRate;
            if (_cursor.isNull(_cursorIndexOfLessonRate)) {
              _tmpLessonRate = null;
            } else {
              _tmpLessonRate = _cursor.getFloat(_cursorIndexOfLessonRate);
            }
            final Integer _tmpLessonRateCount;
            if (_cursor.isNull(_cursorIndexOfLessonRateCount)) {
              _tmpLessonRateCount = null;
            } else {
              _tmpLessonRateCount = _cursor.getInt(_cursorIndexOfLessonRateCount);
            }
            final Float _tmpLessonTss;
            if (_cursor.isNull(_cursorIndexOfLessonTss)) {
              _tmpLessonTss = null;
            } else {
              _tmpLessonTss = _cursor.getFloat(_cursorIndexOfLessonTss);
            }
            final Float _tmpLessonIntensityFactor;
            if (_cursor.isNull(_cursorIndexOfLessonIntensityFactor)) {
              _tmpLessonIntensityFactor = null;
            } else {
              _tmpLessonIntensityFactor = _cursor.getFloat(_cursorIndexOfLessonIntensityFactor);
            }
            final Integer _tmpLessonTrainingType;
            if (_cursor.isNull(_cursorIndexOfLessonTrainingType)) {
              _tmpLessonTrainingType = null;
            } else {
              _tmpLessonTrainingType = _cursor.getInt(_cursorIndexOfLessonTrainingType);
            }
            _result = new FitnessActionEntity(_tmpRowId,_tmpUserUuid,_tmpUuid,_tmpIsUploadPending,_tmpIsGoogleFitPending,_tmpIsMarkedForDeleting,_tmpAchievedFtp,_tmpAchievedPercentage,_tmpCadenceDeviceName,_tmpCadencePoints,_tmpCaloriesInKilocalories,_tmpDistanceInMeters,_tmpDuration,_tmpHardwareInfoModel,_tmpHardwareInfoOs,_tmpHardwareInfoVersion,_tmpHeartRateDeviceName,_tmpIntensityFactor,_tmpIntensityPoints,_tmpPolyline,_tmpPowerDeviceName,_tmpRating,_tmpSamplingPeriod,_tmpStartTime,_tmpSoftwareInfo,_tmpTotalPoints,_tmpType,_tmpUploadTime,_tmpUrl,_tmpUserMaxHeartRateInCyclesPerMinute,_tmpUserUpfInWatts,_tmpLessonUuid,_tmpLessonTitle,_tmpLessonDescription,_tmpLessonDuration,_tmpLessonSubscriptionType,_tmpLessonType,_tmpLessonLevel,_tmpLessonLocale,_tmpLessonSmallThumbnailUrl,_tmpLessonBigThumbnailUrl,_tmpLessonJsonUrl,_tmpLessonVideoUrl,_tmpLessonIndexOrder,_tmpLessonInstructorAvatarUri,_tmpLessonInstructorName,_tmpLessonInstructorUuid,_tmpLessonRate,_tmpLessonRateCount,_tmpLessonTss,_tmpLessonIntensityFactor,_tmpLessonTrainingType);
          } else {
            // An empty cursor gives null, which is why call is annotated @Nullable, unlike the
            // list readers.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Clears is_upload_pending and stamps upload_time for one action of one user. If no row matches,
  // the update changes nothing and raises no error.
  @Override
  public Object markAsUploaded(final UUID userUuid, final UUID fitnessActionUuid,
      final Instant uploadTime, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsUploaded.acquire();
        int _argIndex = 1;
        // The time is bound first because upload_time is the first placeholder in the shared
        // UPDATE; the uuids follow as the second and third.
        _stmt.bindLong(_argIndex, __instantToLongMillisecondsConverter.serialize(uploadTime));
        _argIndex = 2;
        if (userUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(userUuid));
        }
        _argIndex = 3;
        if (fitnessActionUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(fitnessActionUuid));
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction in the finally block, so the shared statement goes back
          // even if executeUpdateDelete throws.
          __preparedStmtOfMarkAsUploaded.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets is_google_fit_pending to the given value for one action of one user; the same statement
  // both sets and clears the flag.
  @Override
  public Object markAsGoogleFitPending(final UUID userUuid, final UUID fitnessActionUuid,
      final boolean isPending, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsGoogleFitPending.acquire();
        int _argIndex = 1;
        // The flag is bound as 1 or 0, matching how the insertion adapter stores booleans.
        _stmt.bindLong(_argIndex, isPending ? 1L : 0L);
        _argIndex = 2;
        if (userUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(userUuid));
        }
        _argIndex = 3;
        if (fitnessActionUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(fitnessActionUuid));
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkAsGoogleFitPending.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets is_marked_for_deleting to 1 for the listed actions of one user. Marked rows then drop out
  // of getUploadPendingFullFitnessActions.
  @Override
  public Object markToDelete(final UUID userUuid, final List<UUID> fitnessActionUuids,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The user placeholder comes first, so the list placeholders start at index 2.
        _stringBuilder.append("UPDATE fitness_action SET is_marked_for_deleting = 1 WHERE user_uuid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND uuid IN (");
        // appendPlaceholders writes one question mark per uuid: three uuids give "uuid IN (?,?,?)"
        // and are bound at indexes 2, 3 and 4.
        final int _inputSize = fitnessActionUuids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled per call rather than shared, because the placeholder count
        // changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (userUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(userUuid));
        }
        _argIndex = 2;
        // Each uuid is bound in list order and the index advances after each one; a null entry is
        // bound as NULL and so matches no row.
        for (UUID _item : fitnessActionUuids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Fills each list in the map with the sample rows whose fitness_action_uuid equals the list's
  // key bytes. Keys with no sample rows keep their empty list.
  private void __fetchRelationshipfitnessActionSampleAscomDalnonixFitnessStorageRoomFitnessActionSampleEntity(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<FitnessActionSampleEntity>> _map) {
    // An empty key set returns at once, so no query with an empty IN list is built.
    final Set<ByteBuffer> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Query in chunks so the number of bound parameters stays within SQLite's limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk map holds at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys; with a limit of
      // 999, 2,100 keys would run as chunks of 999, 999 and 102.
      ArrayMap<ByteBuffer, ArrayList<FitnessActionSampleEntity>> _tmpInnerMap = new ArrayMap<ByteBuffer, ArrayList<FitnessActionSampleEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk copies the reference to the caller's list, not the list itself, so rows added
        // during the chunk call land in the original map's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched by calling this method on it; since the chunk is not over the
        // limit, that call takes the direct query path instead of splitting again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipfitnessActionSampleAscomDalnonixFitnessStorageRoomFitnessActionSampleEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<ByteBuffer, ArrayList<FitnessActionSampleEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk; when the key count is an exact multiple of the limit, this
      // counter is 0 and nothing extra runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipfitnessActionSampleAscomDalnonixFitnessStorageRoomFitnessActionSampleEntity(_tmpInnerMap);
      }
      // Returns after chunking so the single large query below is never built for an oversized
      // map.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly in a fixed order, which is what allows the fixed column
    // positions used further down.
    _stringBuilder.append("SELECT `rowid`,`user_uuid`,`fitness_action_uuid`,`position`,`time`,`cadence`,`heart_rate`,`power`,`speed` FROM `fitness_action_sample` WHERE `fitness_action_uuid` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key, with no other parameters in the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // Each key was made by ByteBuffer.wrap over a whole blob, so array() gives back exactly
        // those bytes to bind.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // This query is not given its own transaction; in the code shown it runs inside the
    // transaction opened by getUploadPendingFullFitnessActions.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 rather than throwing when the column is absent, and in that case
      // every list is left as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "fitness_action_uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the SELECT list: 0 rowid, 1 user_uuid, 2 fitness_action_uuid, then
      // position, time, cadence, heart_rate, power and speed.
      final int _cursorIndexOfRowId = 0;
      final int _cursorIndexOfUserUuid = 1;
      final int _cursorIndexOfUuid = 2;
      final int _cursorIndexOfTimeOfSampling = 3;
      final int _cursorIndexOfDuration = 4;
      final int _cursorIndexOfCadence = 5;
      final int _cursorIndexOfHeartRate = 6;
      final int _cursorIndexOfPower = 7;
      final int _cursorIndexOfSpeed = 8;
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        // Each sample row is keyed by its fitness_action_uuid blob, and content equality of
        // ByteBuffer finds the matching list.
        _key = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<FitnessActionSampleEntity> _tmpRelation = _map.get(_key);
        // A row whose key has no entry is skipped. Since the IN list holds only the map's keys,
        // this guards against returned keys that are not in the map.
        if (_tmpRelation != null) {
          final FitnessActionSampleEntity _item_1;
          final int _tmpRowId;
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
          final UUID _tmpUserUuid;
          if (_cursor.isNull(_cursorIndexOfUserUuid)) {
            _tmpUserUuid = null;
          } else {
            _tmpUserUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserUuid));
          }
          final UUID _tmpFitnessActionUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpFitnessActionUuid = null;
          } else {
            _tmpFitnessActionUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUuid));
          }
          final int _tmpTimeOfSampling;
          // Column 3, `position`, is read as an int and becomes the constructor's fourth argument,
          // which this code names timeOfSampling.
          _tmpTimeOfSampling = _cursor.getInt(_cursorIndexOfTimeOfSampling);
          final Duration _tmpDuration;
          final long _tmp;
          // Column 4, `time`, is read as a long and passed through the duration converter to give
          // the sample's Duration.
          _tmp = _cursor.getLong(_cursorIndexOfDuration);
          _tmpDuration = __durationToLongMillisecondsConverter.deserialize(_tmp);
          final Double _tmpCadence;
          // Cadence, heart rate, power and speed are optional per sample; a NULL column gives a
          // null Double rather than 0.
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
          final Double _tmpPower;
          if (_cursor.isNull(_cursorIndexOfPower)) {
            _tmpPower = null;
          } else {
            _tmpPower = _cursor.getDouble(_cursorIndexOfPower);
          }
          final Double _tmpSpeed;
          if (_cursor.isNull(_cursorIndexOfSpeed)) {
            _tmpSpeed = null;
          } else {
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
          }
          // The sample is appended to the shared list, so it shows up in the FullFitnessAction
          // that later takes that list from the map.
          _item_1 = new FitnessActionSampleEntity(_tmpRowId,_tmpUserUuid,_tmpFitnessActionUuid,_tmpTimeOfSampling,_tmpDuration,_tmpCadence,_tmpHeartRate,_tmpPower,_tmpSpeed);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Only the cursor is closed here; the pooled RoomSQLiteQuery acquired above is not released
      // in this method.
      _cursor.close();
    }
  }

  // Works like the sample fetch but for lesson block rows. It is declared to throw Exception,
  // which callers inside a Callable may pass on.
  private void __fetchRelationshipfitnessActionLessonBlockAscomDalnonixFitnessStorageRoomFitnessActionLessonBlockEntity(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<FitnessActionLessonBlockEntity>> _map)
      throws Exception {
    // An empty map means the main query found no rows, so there is nothing to attach and the
    // method returns at once.
    final Set<ByteBuffer> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Query in chunks so the number of bound parameters stays within SQLite's limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<ByteBuffer, ArrayList<FitnessActionLessonBlockEntity>> _tmpInnerMap = new ArrayMap<ByteBuffer, ArrayList<FitnessActionLessonBlockEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // As in the sample fetch, the chunk shares the caller's list objects, so results added in
        // the chunk call end up in the original map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Each full chunk is handled by a call on this method, which then takes the direct path
          // because the chunk is within the limit.
          __fetchRelationshipfitnessActionLessonBlockAscomDalnonixFitnessStorageRoomFitnessActionLessonBlockEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<ByteBuffer, ArrayList<FitnessActionLessonBlockEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipfitnessActionLessonBlockAscomDalnonixFitnessStorageRoomFitnessActionLessonBlockEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Thirteen columns are selected in a fixed order; the hard-coded positions below depend on
    // this order.
    _stringBuilder.append("SELECT `rowid`,`user_uuid`,`fitness_action_uuid`,`position`,`duration`,`type`,`zone`,`max_power`,`min_power`,`max_cadence`,`min_cadence`,`max_heart_rate`,`min_heart_rate` FROM `fitness_action_lesson_block` WHERE `fitness_action_uuid` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // The bytes bound here are the same ones read from the uuid column in the first pass, so
        // the IN comparison matches blob for blob.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column cannot be found, the method returns without adding blocks, and each
      // action keeps an empty lesson block list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "fitness_action_uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 12 match the SELECT list, from rowid through min_heart_rate.
      final int _cursorIndexOfRowId = 0;
      final int _cursorIndexOfUserUuid = 1;
      final int _cursorIndexOfUuid = 2;
      final int _cursorIndexOfPosition = 3;
      final int _cursorIndexOfDuration = 4;
      final int _cursorIndexOfType = 5;
      final int _cursorIndexOfZone = 6;
      final int _cursorIndexOfMaxPower = 7;
      final int _cursorIndexOfMinPower = 8;
      final int _cursorIndexOfMaxCadence = 9;
      final int _cursorIndexOfMinCadence = 10;
      final int _cursorIndexOfMaxHeartRate = 11;
      final int _cursorIndexOfMinHeartRate = 12;
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        // The wrapped fitness_action_uuid blob selects which action's list receives this block.
        _key = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<FitnessActionLessonBlockEntity> _tmpRelation = _map.get(_key);
        if (_tmpRelation != null) {
          final FitnessActionLessonBlockEntity _item_1;
          final int _tmpRowId;
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
          final UUID _tmpUserUuid;
          if (_cursor.isNull(_cursorIndexOfUserUuid)) {
            _tmpUserUuid = null;
          } else {
            _tmpUserUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUserUuid));
          }
          final UUID _tmpFitnessActionUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpFitnessActionUuid = null;
          } else {
            _tmpFitnessActionUuid = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUuid));
          }
          final int _tmpPosition;
          // `position` is read as a plain int with no null check.
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final Duration _tmpDuration;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfDuration);
          _tmpDuration = __durationToLongMillisecondsConverter.deserialize(_tmp);
          final FitnessLessonBlockType _tmpType;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
          }
          // The block type string goes to its converter even when it is null, so that converter
          // decides what a missing type becomes.
          _tmpType = __fitnessLessonBlockTypeConverter.deserialize(_tmp_1);
          final FitnessZone _tmpZone;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfZone)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfZone);
          }
          // The zone column follows the same unguarded pattern as the block type.
          _tmpZone = __fitnessZoneConverter.deserialize(_tmp_2);
          final double _tmpMaxPowerInWatts;
          // The six power, cadence and heart rate bounds are read as primitive doubles with no
          // isNull check, unlike the optional sample readings.
          _tmpMaxPowerInWatts = _cursor.getDouble(_cursorIndexOfMaxPower);
          final double _tmpMinPowerInWatts;
          _tmpMinPowerInWatts = _cursor.getDouble(_cursorIndexOfMinPower);
          final double _tmpMaxCadenceInCyclesPerMinute;
          _tmpMaxCadenceInCyclesPerMinute = _cursor.getDouble(_cursorIndexOfMaxCadence);
          final double _tmpMinCadenceInCyclesPerMinute;
          _tmpMinCadenceInCyclesPerMinute = _cursor.getDouble(_cursorIndexOfMinCadence);
          final double _tmpMaxHeartRateInCyclesPerMinute;
          _tmpMaxHeartRateInCyclesPerMinute = _cursor.getDouble(_cursorIndexOfMaxHeartRate);
          final double _tmpMinHeartRateInCyclesPerMinute;
          _tmpMinHeartRateInCyclesPerMinute = _cursor.getDouble(_cursorIndexOfMinHeartRate);
          // The block is built in column order and appended to the list owned by the matching
          // action.
          _item_1 = new FitnessActionLessonBlockEntity(_tmpRowId,_tmpUserUuid,_tmpFitnessActionUuid,_tmpPosition,_tmpDuration,_tmpType,_tmpZone,_tmpMaxPowerInWatts,_tmpMinPowerInWatts,_tmpMaxCadenceInCyclesPerMinute,_tmpMinCadenceInCyclesPerMinute,_tmpMaxHeartRateInCyclesPerMinute,_tmpMinHeartRateInCyclesPerMinute);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Only the cursor is closed in this finally block; the pooled query acquired for this fetch
      // is not released here.
      _cursor.close();
    }
  }
}
