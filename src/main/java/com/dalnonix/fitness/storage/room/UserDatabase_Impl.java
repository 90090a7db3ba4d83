package com.dalnonix.fitness.storage.room;

import androidx.room.j_2;
import androidx.room.k0_2;
import androidx.room.p_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import v3.g_2;
import v3.h_2;

/**
 * Database with three tables, each backed by one lazily created DAO. The schema appears three
 * times: in the CREATE statements, in the validation, and in the invalidation tracker. Any change
 * to one must be made to all three.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Volatile so a DAO built inside the lock in a getter is fully visible to threads that read it
  // on the unlocked fast path.
  private volatile FitnessActionDao _fitnessActionDao;

  private volatile FitnessActionLessonBlockDao _fitnessActionLessonBlockDao;

  private volatile FitnessActionSampleDao _fitnessActionSampleDao;

  @Override
  protected h_2 createOpenHelper(j_2 config) {
    final k0_2 _openCallback = new k0_2(config, new k0_2.a_2(1) {
      @Override
      public void createAllTables(g_2 _db) {
        _db.w("CREATE TABLE IF NOT EXISTS `fitness_action` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_uuid` BLOB NOT NULL, `uuid` BLOB NOT NULL, `is_upload_pending` INTEGER NOT NULL, `is_google_fit_pending` INTEGER NOT NULL, `is_marked_for_deleting` INTEGER NOT NULL, `achieved_ftp` REAL NOT NULL, `achieved_percentage` REAL NOT NULL, `cadence_device` TEXT, `cadence_points` REAL NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `duration` INTEGER NOT NULL, `hardware_info_model` TEXT NOT NULL, `hardware_info_os` TEXT NOT NULL, `hardware_info_version` TEXT NOT NULL, `heart_rate_device` TEXT, `intensity_factor` REAL NOT NULL, `intensity_points` REAL NOT NULL, `polyline` TEXT NOT NULL, `power_device` TEXT, `rating` INTEGER NOT NULL, `sampling_period` INTEGER NOT NULL, `start_time` TEXT NOT NULL, `software_info` TEXT NOT NULL, `total_points` REAL NOT NULL, `type` TEXT NOT NULL, `upload_time` INTEGER, `url` TEXT, `user_max_heart_rate` REAL NOT NULL, `user_upf` REAL NOT NULL, `lesson_uuid` BLOB NOT NULL, `lesson_title` TEXT NOT NULL, `lesson_description` TEXT, `lesson_duration` INTEGER, `lesson_subscription_type` TEXT, `lesson_type` TEXT, `lesson_level` TEXT, `lesson_language` TEXT, `lesson_small_thumbnail_url` TEXT, `lesson_big_thumbnail_url` TEXT, `lesson_json_url` TEXT, `lesson_video_url` TEXT, `lesson_index_order` INTEGER, `lesson_instructor_avatar` TEXT, `lesson_instructor_name` TEXT, `lesson_instructor_uuid` BLOB, `lesson_rate` REAL, `lesson_rateCount` INTEGER, `lesson_tss` REAL, `lesson_intensity_factor` REAL, `lesson_training_type` INTEGER)");
        // The child tables' foreign keys reference (user_uuid, uuid), so this pair must stay
        // UNIQUE. SQLite rejects writes to a child table whose parent key has no unique index. The
        // rowid is only a local key; the same uuid may repeat for different users.
        _db.w("CREATE UNIQUE INDEX IF NOT EXISTS `index__fitness_action__uuid` ON `fitness_action` (`user_uuid`, `uuid`)");
        // Both key columns must match one fitness_action row, so a block whose parent is missing
        // is rejected. Deleting the parent deletes its blocks, but only while foreign keys are on.
        _db.w("CREATE TABLE IF NOT EXISTS `fitness_action_lesson_block` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_uuid` BLOB NOT NULL, `fitness_action_uuid` BLOB NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `zone` TEXT NOT NULL, `max_power` REAL NOT NULL, `min_power` REAL NOT NULL, `max_cadence` REAL NOT NULL, `min_cadence` REAL NOT NULL, `max_heart_rate` REAL NOT NULL, `min_heart_rate` REAL NOT NULL, FOREIGN KEY(`user_uuid`, `fitness_action_uuid`) REFERENCES `fitness_action`(`user_uuid`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child side of the foreign key, so cascading deletes and per-action lookups
        // avoid scanning the whole table.
        _db.w("CREATE INDEX IF NOT EXISTS `index__fitness_action_lesson_block__fitness_action_uuid` ON `fitness_action_lesson_block` (`user_uuid`, `fitness_action_uuid`)");
        _db.w("CREATE TABLE IF NOT EXISTS `fitness_action_sample` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_uuid` BLOB NOT NULL, `fitness_action_uuid` BLOB NOT NULL, `position` INTEGER NOT NULL, `time` INTEGER NOT NULL, `cadence` REAL, `heart_rate` REAL, `power` REAL, `speed` REAL, FOREIGN KEY(`user_uuid`, `fitness_action_uuid`) REFERENCES `fitness_action`(`user_uuid`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.w("CREATE INDEX IF NOT EXISTS `index__fitness_action_sample__fitness_action_uuid` ON `fitness_action_sample` (`user_uuid`, `fitness_action_uuid`)");
        // A second sample with the same user, action and position violates this index. Positions
        // are therefore unique per action, though gaps are allowed.
        _db.w("CREATE UNIQUE INDEX IF NOT EXISTS `index__user_uuid__fitness_action_uuid__position` ON `fitness_action_sample` (`user_uuid`, `fitness_action_uuid`, `position`)");
        // Holds a single row keyed by a fixed id. INSERT OR REPLACE keeps it single when this runs
        // again.
        _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must stay identical to the first string passed next to this
        // callback.
        _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a08391b97654894e66ae7aa700df7684')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        // With foreign keys on, dropping the parent first runs an implicit delete that cascades
        // into the child tables before they are dropped. room_master_table is not dropped here.
        _db.w("DROP TABLE IF EXISTS `fitness_action`");
        _db.w("DROP TABLE IF EXISTS `fitness_action_lesson_block`");
        _db.w("DROP TABLE IF EXISTS `fitness_action_sample`");
        // The callback list may be null. Otherwise every callback runs, in list order, after the
        // tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(g_2 _db) {
        // Only notifies callbacks. Tables are created in createAllTables, not here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        mDatabase = _db;
        _db.w("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        // Callbacks run only after foreign keys are enabled and the tracker is initialized, so
        // their queries see both.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
        s3.c_2.b(_db);
      }

      @Override
      public void onPostMigrate(g_2 _db) {
      }

      // Compares each table as it exists with the expected description. It returns on the first
      // mismatch, so later tables go unchecked. The message names the table, the entity class, and
      // the expected and found forms.
      @Override
      protected k0_2.b_2 onValidateSchema(g_2 _db) {
        // Must list exactly the columns, names and types of the statement for fitness_action: 52
        // entries, the same number as the capacity given here.
        final HashMap<String, s3.g_2.a_2> _columnsFitnessAction = new HashMap<String, s3.g_2.a_2>(52);
        _columnsFitnessAction.put("rowid", new s3.g_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsFitnessAction.put("user_uuid", new s3.g_2.a_2("user_uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessAction.put("uuid", new s3.g_2.a_2("uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessAction.put("is_upload_pending", new s3.g_2.a_2("is_upload_pending", "INTEGER", true, 0, null, 1));
        _columnsFitnessAction.put("is_google_fit_pending", new s3.g_2.a_2("is_google_fit_pending", "INTEGER", true, 0, null, 1));
        _columnsFitnessAction.put("is_marked_for_deleting", new s3.g_2.a_2("is_marked_for_deleting", "INTEGER", true, 0, null, 1));
        _columnsFitnessAction.put("achieved_ftp", new s3.g_2.a_2("achieved_ftp", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("achieved_percentage", new s3.g_2.a_2("achieved_percentage", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("cadence_device", new s3.g_2.a_2("cadence_device", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("cadence_points", new s3.g_2.a_2("cadence_points", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("calories", new s3.g_2.a_2("calories", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("distance", new s3.g_2.a_2("distance", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("duration", new s3.g_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsFitnessAction.put("hardware_info_model", new s3.g_2.a_2("hardware_info_model", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("hardware_info_os", new s3.g_2.a_2("hardware_info_os", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("hardware_info_version", new s3.g_2.a_2("hardware_info_version", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("heart_rate_device", new s3.g_2.a_2("heart_rate_device", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("intensity_factor", new s3.g_2.a_2("intensity_factor", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("intensity_points", new s3.g_2.a_2("intensity_points", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("polyline", new s3.g_2.a_2("polyline", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("power_device", new s3.g_2.a_2("power_device", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("rating", new s3.g_2.a_2("rating", "INTEGER", true, 0, null, 1));
        _columnsFitnessAction.put("sampling_period", new s3.g_2.a_2("sampling_period", "INTEGER", true, 0, null, 1));
        _columnsFitnessAction.put("start_time", new s3.g_2.a_2("start_time", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("software_info", new s3.g_2.a_2("software_info", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("total_points", new s3.g_2.a_2("total_points", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("type", new s3.g_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("upload_time", new s3.g_2.a_2("upload_time", "INTEGER", false, 0, null, 1));
        _columnsFitnessAction.put("url", new s3.g_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("user_max_heart_rate", new s3.g_2.a_2("user_max_heart_rate", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("user_upf", new s3.g_2.a_2("user_upf", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("lesson_uuid", new s3.g_2.a_2("lesson_uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessAction.put("lesson_title", new s3.g_2.a_2("lesson_title", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("lesson_description", new s3.g_2.a_2("lesson_description", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_duration", new s3.g_2.a_2("lesson_duration", "INTEGER", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_subscription_type", new s3.g_2.a_2("lesson_subscription_type", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_type", new s3.g_2.a_2("lesson_type", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_level", new s3.g_2.a_2("lesson_level", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_language", new s3.g_2.a_2("lesson_language", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_small_thumbnail_url", new s3.g_2.a_2("lesson_small_thumbnail_url", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_big_thumbnail_url", new s3.g_2.a_2("lesson_big_thumbnail_url", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_json_url", new s3.g_2.a_2("lesson_json_url", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_video_url", new s3.g_2.a_2("lesson_video_url", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_index_order", new s3.g_2.a_2("lesson_index_order", "INTEGER", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_instructor_avatar", new s3.g_2.a_2("lesson_instructor_avatar", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_instructor_name", new s3.g_2.a_2("lesson_instructor_name", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_instructor_uuid", new s3.g_2.a_2("lesson_instructor_uuid", "BLOB", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_rate", new s3.g_2.a_2("lesson_rate", "REAL", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_rateCount", new s3.g_2.a_2("lesson_rateCount", "INTEGER", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_tss", new s3.g_2.a_2("lesson_tss", "REAL", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_intensity_factor", new s3.g_2.a_2("lesson_intensity_factor", "REAL", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_training_type", new s3.g_2.a_2("lesson_training_type", "INTEGER", false, 0, null, 1));
        // fitness_action declares no foreign keys. Adding one to the table means adding it here
        // too.
        final HashSet<s3.g_2.b_2> _foreignKeysFitnessAction = new HashSet<s3.g_2.b_2>(0);
        final HashSet<s3.g_2.d_2> _indicesFitnessAction = new HashSet<s3.g_2.d_2>(1);
        _indicesFitnessAction.add(new s3.g_2.d_2("index__fitness_action__uuid", true, Arrays.asList("user_uuid", "uuid"), Arrays.asList("ASC", "ASC")));
        final s3.g_2 _infoFitnessAction = new s3.g_2("fitness_action", _columnsFitnessAction, _foreignKeysFitnessAction, _indicesFitnessAction);
        final s3.g_2 _existingFitnessAction = s3.g_2.a(_db, "fitness_action");
        // Any difference fails validation, including an extra or missing column, index or foreign
        // key.
        if (!_infoFitnessAction.equals(_existingFitnessAction)) {
          return new k0_2.b_2(false, "fitness_action(com.dalnonix.fitness.storage.room.FitnessActionEntity).\n"
                  + " Expected:\n" + _infoFitnessAction + "\n"
                  + " Found:\n" + _existingFitnessAction);
        }
        // Must mirror the statement for fitness_action_lesson_block: 13 columns.
        final HashMap<String, s3.g_2.a_2> _columnsFitnessActionLessonBlock = new HashMap<String, s3.g_2.a_2>(13);
        _columnsFitnessActionLessonBlock.put("rowid", new s3.g_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsFitnessActionLessonBlock.put("user_uuid", new s3.g_2.a_2("user_uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("fitness_action_uuid", new s3.g_2.a_2("fitness_action_uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("position", new s3.g_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("duration", new s3.g_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("type", new s3.g_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("zone", new s3.g_2.a_2("zone", "TEXT", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("max_power", new s3.g_2.a_2("max_power", "REAL", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("min_power", new s3.g_2.a_2("min_power", "REAL", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("max_cadence", new s3.g_2.a_2("max_cadence", "REAL", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("min_cadence", new s3.g_2.a_2("min_cadence", "REAL", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("max_heart_rate", new s3.g_2.a_2("max_heart_rate", "REAL", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("min_heart_rate", new s3.g_2.a_2("min_heart_rate", "REAL", true, 0, null, 1));
        final HashSet<s3.g_2.b_2> _foreignKeysFitnessActionLessonBlock = new HashSet<s3.g_2.b_2>(1);
        // Column lists pair by position: user_uuid with user_uuid, and fitness_action_uuid with
        // uuid, matching the statement's FOREIGN KEY clause.
        _foreignKeysFitnessActionLessonBlock.add(new s3.g_2.b_2("fitness_action", "CASCADE", "NO ACTION", Arrays.asList("user_uuid", "fitness_action_uuid"), Arrays.asList("user_uuid", "uuid")));
        final HashSet<s3.g_2.d_2> _indicesFitnessActionLessonBlock = new HashSet<s3.g_2.d_2>(1);
        _indicesFitnessActionLessonBlock.add(new s3.g_2.d_2("index__fitness_action_lesson_block__fitness_action_uuid", false, Arrays.asList("user_uuid", "fitness_action_uuid"), Arrays.asList("ASC", "ASC")));
        final s3.g_2 _infoFitnessActionLessonBlock = new s3.g_2("fitness_action_lesson_block", _columnsFitnessActionLessonBlock, _foreignKeysFitnessActionLessonBlock, _indicesFitnessActionLessonBlock);
        final s3.g_2 _existingFitnessActionLessonBlock = s3.g_2.a(_db, "fitness_action_lesson_block");
        if (!_infoFitnessActionLessonBlock.equals(_existingFitnessActionLessonBlock)) {
          return new k0_2.b_2(false, "fitness_action_lesson_block(com.dalnonix.fitness.storage.room.FitnessActionLessonBlockEntity).\n"
                  + " Expected:\n" + _infoFitnessActionLessonBlock + "\n"
                  + " Found:\n" + _existingFitnessActionLessonBlock);
        }
        // Must mirror the statement for fitness_action_sample: 9 columns.
        final HashMap<String, s3.g_2.a_2> _columnsFitnessActionSample = new HashMap<String, s3.g_2.a_2>(9);
        _columnsFitnessActionSample.put("rowid", new s3.g_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsFitnessActionSample.put("user_uuid", new s3.g_2.a_2("user_uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessActionSample.put("fitness_action_uuid", new s3.g_2.a_2("fitness_action_uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessActionSample.put("position", new s3.g_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsFitnessActionSample.put("time", new s3.g_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsFitnessActionSample.put("cadence", new s3.g_2.a_2("cadence", "REAL", false, 0, null, 1));
        _columnsFitnessActionSample.put("heart_rate", new s3.g_2.a_2("heart_rate", "REAL", false, 0, null, 1));
        _columnsFitnessActionSample.put("power", new s3.g_2.a_2("power", "REAL", false, 0, null, 1));
        _columnsFitnessActionSample.put("speed", new s3.g_2.a_2("speed", "REAL", false, 0, null, 1));
        final HashSet<s3.g_2.b_2> _foreignKeysFitnessActionSample = new HashSet<s3.g_2.b_2>(1);
        _foreignKeysFitnessActionSample.add(new s3.g_2.b_2("fitness_action", "CASCADE", "NO ACTION", Arrays.asList("user_uuid", "fitness_action_uuid"), Arrays.asList("user_uuid", "uuid")));
        // Both indexes of the sample table are listed. Only the position index is unique.
        final HashSet<s3.g_2.d_2> _indicesFitnessActionSample = new HashSet<s3.g_2.d_2>(2);
        _indicesFitnessActionSample.add(new s3.g_2.d_2("index__fitness_action_sample__fitness_action_uuid", false, Arrays.asList("user_uuid", "fitness_action_uuid"), Arrays.asList("ASC", "ASC")));
        _indicesFitnessActionSample.add(new s3.g_2.d_2("index__user_uuid__fitness_action_uuid__position", true, Arrays.asList("user_uuid", "fitness_action_uuid", "position"), Arrays.asList("ASC", "ASC", "ASC")));
        final s3.g_2 _infoFitnessActionSample = new s3.g_2("fitness_action_sample", _columnsFitnessActionSample, _foreignKeysFitnessActionSample, _indicesFitnessActionSample);
        final s3.g_2 _existingFitnessActionSample = s3.g_2.a(_db, "fitness_action_sample");
        if (!_infoFitnessActionSample.equals(_existingFitnessActionSample)) {
          return new k0_2.b_2(false, "fitness_action_sample(com.dalnonix.fitness.storage.room.FitnessActionSampleEntity).\n"
                  + " Expected:\n" + _infoFitnessActionSample + "\n"
                  + " Found:\n" + _existingFitnessActionSample);
        }
        // Reached only when all three tables match.
        return new k0_2.b_2(true, null);
      }
    }, "a08391b97654894e66ae7aa700df7684", "eb874df8615736c39be913a9ee94af0b");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected p_2 createInvalidationTracker() {
    // No shadow tables or views exist. Only the three named tables are observed, so a table added
    // to the schema must also be added here, or queries on it are not invalidated.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new p_2(this, _shadowTablesMap, _viewTables, "fitness_action","fitness_action_lesson_block","fitness_action_sample");
  }

  @Override
  public FitnessActionDao getFitnessActionDao() {
    // Double-checked lazy creation. The first check avoids the lock once the DAO exists. The
    // second, inside the lock, keeps two racing threads from each building one. Every caller gets
    // the same instance.
    if (_fitnessActionDao != null) {
      return _fitnessActionDao;
    } else {
      synchronized(this) {
        if(_fitnessActionDao == null) {
          _fitnessActionDao = new FitnessActionDao_Impl(this);
        }
        return _fitnessActionDao;
      }
    }
  }

  @Override
  public FitnessActionLessonBlockDao getFitnessActionLessonBlockDao() {
    // Same double-checked pattern as getFitnessActionDao.
    if (_fitnessActionLessonBlockDao != null) {
      return _fitnessActionLessonBlockDao;
    } else {
      synchronized(this) {
        if(_fitnessActionLessonBlockDao == null) {
          _fitnessActionLessonBlockDao = new FitnessActionLessonBlockDao_Impl(this);
        }
        return _fitnessActionLessonBlockDao;
      }
    }
  }

  @Override
  public FitnessActionSampleDao getFitnessActionSampleDao() {
    // Same double-checked pattern as getFitnessActionDao.
    if (_fitnessActionSampleDao != null) {
      return _fitnessActionSampleDao;
    } else {
      synchronized(this) {
        if(_fitnessActionSampleDao == null) {
          _fitnessActionSampleDao = new FitnessActionSampleDao_Impl(this);
        }
        return _fitnessActionSampleDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO interface, keyed by the interface and filled from its implementation.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FitnessActionDao.class, FitnessActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FitnessActionLessonBlockDao.class, FitnessActionLessonBlockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FitnessActionSampleDao.class, FitnessActionSampleDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<r3.b_2> getAutoMigrations(
      Map<Class<? extends r3.a_2>, r3.a_2> autoMigrationSpecs) {
    // No automatic migrations; the list is always empty.
    return Arrays.asList(new r3.b_2[0]);
  }

  @Override
  public Set<Class<? extends r3.a_2>> getRequiredAutoMigrationSpecs() {
    // No specs are needed. A new empty set is returned on every call.
    final HashSet<Class<? extends r3.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends r3.a_2>>();
    return _autoMigrationSpecsSet;
  }
}
