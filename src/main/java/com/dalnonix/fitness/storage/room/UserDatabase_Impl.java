/*
 * Builds and checks a three-table SQLite schema through Room: a parent table of fitness actions
 * keyed by (user_uuid, uuid), and two child tables, lesson blocks and samples, that point to it
 * through a composite foreign key with cascading delete. createOpenHelper hands Room a delegate
 * whose callbacks create, drop, open and validate the schema, and Room calls them while it opens
 * the file. onOpen turns on foreign keys and starts invalidation tracking for the three tables.
 * Each DAO getter lazily builds one instance and shares it for the life of this database object.
 * clearAllTables deletes all rows in one transaction, then checkpoints and vacuums.
 */
package com.dalnonix.fitness.storage.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Null until the first getFitnessActionDao call. volatile makes the unlocked read in the getter
  // see a fully built object.
  private volatile FitnessActionDao _fitnessActionDao;

  // Lazily set by getFitnessActionLessonBlockDao, with the same double-checked pattern as the
  // field above.
  private volatile FitnessActionLessonBlockDao _fitnessActionLessonBlockDao;

  // Lazily set by getFitnessActionSampleDao, with the same double-checked pattern.
  private volatile FitnessActionSampleDao _fitnessActionSampleDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 1 is the schema version. The first trailing hash must match the string createAllTables
    // writes into room_master_table, because the two are compared to detect a schema change.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Lesson details are stored flat in the same row, and the lesson_* columns other than uuid
        // and title are nullable. Child tables link through (user_uuid, uuid), not through rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fitness_action` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_uuid` BLOB NOT NULL, `uuid` BLOB NOT NULL, `is_upload_pending` INTEGER NOT NULL, `is_google_fit_pending` INTEGER NOT NULL, `is_marked_for_deleting` INTEGER NOT NULL, `achieved_ftp` REAL NOT NULL, `achieved_percentage` REAL NOT NULL, `cadence_device` TEXT, `cadence_points` REAL NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `duration` INTEGER NOT NULL, `hardware_info_model` TEXT NOT NULL, `hardware_info_os` TEXT NOT NULL, `hardware_info_version` TEXT NOT NULL, `heart_rate_device` TEXT, `intensity_factor` REAL NOT NULL, `intensity_points` REAL NOT NULL, `polyline` TEXT NOT NULL, `power_device` TEXT, `rating` INTEGER NOT NULL, `sampling_period` INTEGER NOT NULL, `start_time` TEXT NOT NULL, `software_info` TEXT NOT NULL, `total_points` REAL NOT NULL, `type` TEXT NOT NULL, `upload_time` INTEGER, `url` TEXT, `user_max_heart_rate` REAL NOT NULL, `user_upf` REAL NOT NULL, `lesson_uuid` BLOB NOT NULL, `lesson_title` TEXT NOT NULL, `lesson_description` TEXT, `lesson_duration` INTEGER, `lesson_subscription_type` TEXT, `lesson_type` TEXT, `lesson_level` TEXT, `lesson_language` TEXT, `lesson_small_thumbnail_url` TEXT, `lesson_big_thumbnail_url` TEXT, `lesson_json_url` TEXT, `lesson_video_url` TEXT, `lesson_index_order` INTEGER, `lesson_instructor_avatar` TEXT, `lesson_instructor_name` TEXT, `lesson_instructor_uuid` BLOB, `lesson_rate` REAL, `lesson_rateCount` INTEGER, `lesson_tss` REAL, `lesson_intensity_factor` REAL, `lesson_training_type` INTEGER)");
        // The child foreign keys reference (user_uuid, uuid), and SQLite requires a referenced
        // parent key to be unique. Without this unique index, inserts into the child tables fail
        // with a foreign key mismatch. The index also rejects a second action with the same uuid
        // for one user.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index__fitness_action__uuid` ON `fitness_action` (`user_uuid`, `uuid`)");
        // ON DELETE CASCADE removes a parent's blocks when the parent row is deleted, but only
        // while foreign_keys is ON (see onOpen). No unique constraint covers position here, so two
        // blocks of one action may share a position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fitness_action_lesson_block` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_uuid` BLOB NOT NULL, `fitness_action_uuid` BLOB NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `zone` TEXT NOT NULL, `max_power` REAL NOT NULL, `min_power` REAL NOT NULL, `max_cadence` REAL NOT NULL, `min_cadence` REAL NOT NULL, `max_heart_rate` REAL NOT NULL, `min_heart_rate` REAL NOT NULL, FOREIGN KEY(`user_uuid`, `fitness_action_uuid`) REFERENCES `fitness_action`(`user_uuid`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This non-unique index on the foreign key columns lets lookups by parent and cascading
        // deletes avoid scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index__fitness_action_lesson_block__fitness_action_uuid` ON `fitness_action_lesson_block` (`user_uuid`, `fitness_action_uuid`)");
        // Each measurement column is nullable, so a sample may carry any subset of cadence, heart
        // rate, power and speed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fitness_action_sample` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_uuid` BLOB NOT NULL, `fitness_action_uuid` BLOB NOT NULL, `position` INTEGER NOT NULL, `time` INTEGER NOT NULL, `cadence` REAL, `heart_rate` REAL, `power` REAL, `speed` REAL, FOREIGN KEY(`user_uuid`, `fitness_action_uuid`) REFERENCES `fitness_action`(`user_uuid`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index__fitness_action_sample__fitness_action_uuid` ON `fitness_action_sample` (`user_uuid`, `fitness_action_uuid`)");
        // At most one sample per action and position. A second insert with the same triple
        // violates this constraint.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index__user_uuid__fitness_action_uuid__position` ON `fitness_action_sample` (`user_uuid`, `fitness_action_uuid`, `position`)");
        // Room keeps its schema identity hash here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps exactly one row, so repeated creation
        // overwrites the hash instead of adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a08391b97654894e66ae7aa700df7684')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped. room_master_table survives, and
        // createAllTables overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `fitness_action`");
        _db.execSQL("DROP TABLE IF EXISTS `fitness_action_lesson_block`");
        _db.execSQL("DROP TABLE IF EXISTS `fitness_action_sample`");
        // Callbacks are told after the tables are gone. mCallbacks is null when none were
        // registered, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Passes the creation event to each registered callback, if there are any.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, so superclass operations started by the steps below or
        // by callbacks use this open database.
        mDatabase = _db;
        // SQLite keeps foreign key enforcement off by default for each connection. Without this
        // line, the cascades declared on the child tables would not fire and orphaned blocks and
        // samples would remain. It must run on every open, because the setting is not stored in
        // the file.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker. This must come before callbacks that might query.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS sync triggers are removed before migrations run, so that migration steps can
        // alter tables freely.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to be rebuilt after a migration for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // 52 is the column count of fitness_action, used as the map's starting capacity.
        final HashMap<String, TableInfo.Column> _columnsFitnessAction = new HashMap<String, TableInfo.Column>(52);
        // rowid is the only primary key column, so its position is 1. Every other column uses 0.
        _columnsFitnessAction.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsFitnessAction.put("user_uuid", new TableInfo.Column("user_uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessAction.put("uuid", new TableInfo.Column("uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessAction.put("is_upload_pending", new TableInfo.Column("is_upload_pending", "INTEGER", true, 0, null, 1));
        _columnsFitnessAction.put("is_google_fit_pending", new TableInfo.Column("is_google_fit_pending", "INTEGER", true, 0, null, 1));
        _columnsFitnessAction.put("is_marked_for_deleting", new TableInfo.Column("is_marked_for_deleting", "INTEGER", true, 0, null, 1));
        _columnsFitnessAction.put("achieved_ftp", new TableInfo.Column("achieved_ftp", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("achieved_percentage", new TableInfo.Column("achieved_percentage", "REAL", true, 0, null, 1));
        // false matches the nullable TEXT column in the CREATE statement. Making the column NOT
        // NULL in one place but not the other breaks validation.
        _columnsFitnessAction.put("cadence_device", new TableInfo.Column("cadence_device", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("cadence_points", new TableInfo.Column("cadence_points", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("calories", new TableInfo.Column("calories", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsFitnessAction.put("hardware_info_model", new TableInfo.Column("hardware_info_model", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("hardware_info_os", new TableInfo.Column("hardware_info_os", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("hardware_info_version", new TableInfo.Column("hardware_info_version", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("heart_rate_device", new TableInfo.Column("heart_rate_device", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("intensity_factor", new TableInfo.Column("intensity_factor", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("intensity_points", new TableInfo.Column("intensity_points", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("polyline", new TableInfo.Column("polyline", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("power_device", new TableInfo.Column("power_device", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
        _columnsFitnessAction.put("sampling_period", new TableInfo.Column("sampling_period", "INTEGER", true, 0, null, 1));
        _columnsFitnessAction.put("start_time", new TableInfo.Column("start_time", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("software_info", new TableInfo.Column("software_info", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("total_points", new TableInfo.Column("total_points", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("upload_time", new TableInfo.Column("upload_time", "INTEGER", false, 0, null, 1));
        _columnsFitnessAction.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("user_max_heart_rate", new TableInfo.Column("user_max_heart_rate", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("user_upf", new TableInfo.Column("user_upf", "REAL", true, 0, null, 1));
        _columnsFitnessAction.put("lesson_uuid", new TableInfo.Column("lesson_uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessAction.put("lesson_title", new TableInfo.Column("lesson_title", "TEXT", true, 0, null, 1));
        _columnsFitnessAction.put("lesson_description", new TableInfo.Column("lesson_description", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_duration", new TableInfo.Column("lesson_duration", "INTEGER", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_subscription_type", new TableInfo.Column("lesson_subscription_type", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_type", new TableInfo.Column("lesson_type", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_level", new TableInfo.Column("lesson_level", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_language", new TableInfo.Column("lesson_language", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_small_thumbnail_url", new TableInfo.Column("lesson_small_thumbnail_url", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_big_thumbnail_url", new TableInfo.Column("lesson_big_thumbnail_url", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_json_url", new TableInfo.Column("lesson_json_url", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_video_url", new TableInfo.Column("lesson_video_url", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_index_order", new TableInfo.Column("lesson_index_order", "INTEGER", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_instructor_avatar", new TableInfo.Column("lesson_instructor_avatar", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_instructor_name", new TableInfo.Column("lesson_instructor_name", "TEXT", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_instructor_uuid", new TableInfo.Column("lesson_instructor_uuid", "BLOB", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_rate", new TableInfo.Column("lesson_rate", "REAL", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_rateCount", new TableInfo.Column("lesson_rateCount", "INTEGER", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_tss", new TableInfo.Column("lesson_tss", "REAL", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_intensity_factor", new TableInfo.Column("lesson_intensity_factor", "REAL", false, 0, null, 1));
        _columnsFitnessAction.put("lesson_training_type", new TableInfo.Column("lesson_training_type", "INTEGER", false, 0, null, 1));
        // The parent table declares no foreign keys, so the empty set must equal what is read from
        // the file.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFitnessAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFitnessAction = new HashSet<TableInfo.Index>(1);
        // The unique flag must match CREATE UNIQUE INDEX. A file that lacks this index, or has it
        // without UNIQUE, fails validation.
        _indicesFitnessAction.add(new TableInfo.Index("index__fitness_action__uuid", true, Arrays.asList("user_uuid", "uuid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFitnessAction = new TableInfo("fitness_action", _columnsFitnessAction, _foreignKeysFitnessAction, _indicesFitnessAction);
        final TableInfo _existingFitnessAction = TableInfo.read(_db, "fitness_action");
        // A false result makes Room abort the open with this message, showing the expected and
        // found shapes side by side.
        if (!_infoFitnessAction.equals(_existingFitnessAction)) {
          return new RoomOpenHelper.ValidationResult(false, "fitness_action(com.dalnonix.fitness.storage.room.FitnessActionEntity).\n"
                  + " Expected:\n" + _infoFitnessAction + "\n"
                  + " Found:\n" + _existingFitnessAction);
        }
        // 13 columns, matching the CREATE statement for the lesson block table.
        final HashMap<String, TableInfo.Column> _columnsFitnessActionLessonBlock = new HashMap<String, TableInfo.Column>(13);
        _columnsFitnessActionLessonBlock.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsFitnessActionLessonBlock.put("user_uuid", new TableInfo.Column("user_uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("fitness_action_uuid", new TableInfo.Column("fitness_action_uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("zone", new TableInfo.Column("zone", "TEXT", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("max_power", new TableInfo.Column("max_power", "REAL", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("min_power", new TableInfo.Column("min_power", "REAL", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("max_cadence", new TableInfo.Column("max_cadence", "REAL", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("min_cadence", new TableInfo.Column("min_cadence", "REAL", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("max_heart_rate", new TableInfo.Column("max_heart_rate", "REAL", true, 0, null, 1));
        _columnsFitnessActionLessonBlock.put("min_heart_rate", new TableInfo.Column("min_heart_rate", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFitnessActionLessonBlock = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the on-delete action, the on-update action, the
        // child columns and the parent columns. The lists pair by position: user_uuid goes to
        // user_uuid and fitness_action_uuid goes to uuid.
        _foreignKeysFitnessActionLessonBlock.add(new TableInfo.ForeignKey("fitness_action", "CASCADE", "NO ACTION", Arrays.asList("user_uuid", "fitness_action_uuid"), Arrays.asList("user_uuid", "uuid")));
        final HashSet<TableInfo.Index> _indicesFitnessActionLessonBlock = new HashSet<TableInfo.Index>(1);
        // false marks this index as non-unique, matching the plain CREATE INDEX.
        _indicesFitnessActionLessonBlock.add(new TableInfo.Index("index__fitness_action_lesson_block__fitness_action_uuid", false, Arrays.asList("user_uuid", "fitness_action_uuid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFitnessActionLessonBlock = new TableInfo("fitness_action_lesson_block", _columnsFitnessActionLessonBlock, _foreignKeysFitnessActionLessonBlock, _indicesFitnessActionLessonBlock);
        final TableInfo _existingFitnessActionLessonBlock = TableInfo.read(_db, "fitness_action_lesson_block");
        if (!_infoFitnessActionLessonBlock.equals(_existingFitnessActionLessonBlock)) {
          return new RoomOpenHelper.ValidationResult(false, "fitness_action_lesson_block(com.dalnonix.fitness.storage.room.FitnessActionLessonBlockEntity).\n"
                  + " Expected:\n" + _infoFitnessActionLessonBlock + "\n"
                  + " Found:\n" + _existingFitnessActionLessonBlock);
        }
        // 9 columns, matching the CREATE statement for the sample table.
        final HashMap<String, TableInfo.Column> _columnsFitnessActionSample = new HashMap<String, TableInfo.Column>(9);
        _columnsFitnessActionSample.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsFitnessActionSample.put("user_uuid", new TableInfo.Column("user_uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessActionSample.put("fitness_action_uuid", new TableInfo.Column("fitness_action_uuid", "BLOB", true, 0, null, 1));
        _columnsFitnessActionSample.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsFitnessActionSample.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsFitnessActionSample.put("cadence", new TableInfo.Column("cadence", "REAL", false, 0, null, 1));
        _columnsFitnessActionSample.put("heart_rate", new TableInfo.Column("heart_rate", "REAL", false, 0, null, 1));
        _columnsFitnessActionSample.put("power", new TableInfo.Column("power", "REAL", false, 0, null, 1));
        _columnsFitnessActionSample.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFitnessActionSample = new HashSet<TableInfo.ForeignKey>(1);
        // The same composite foreign key and cascade rule as the lesson block table.
        _foreignKeysFitnessActionSample.add(new TableInfo.ForeignKey("fitness_action", "CASCADE", "NO ACTION", Arrays.asList("user_uuid", "fitness_action_uuid"), Arrays.asList("user_uuid", "uuid")));
        // Two indexes: a non-unique one for parent lookups and a unique one on position.
        final HashSet<TableInfo.Index> _indicesFitnessActionSample = new HashSet<TableInfo.Index>(2);
        _indicesFitnessActionSample.add(new TableInfo.Index("index__fitness_action_sample__fitness_action_uuid", false, Arrays.asList("user_uuid", "fitness_action_uuid"), Arrays.asList("ASC", "ASC")));
        // The unique flag and the column order (user_uuid, fitness_action_uuid, position) must
        // both match the CREATE statement.
        _indicesFitnessActionSample.add(new TableInfo.Index("index__user_uuid__fitness_action_uuid__position", true, Arrays.asList("user_uuid", "fitness_action_uuid", "position"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoFitnessActionSample = new TableInfo("fitness_action_sample", _columnsFitnessActionSample, _foreignKeysFitnessActionSample, _indicesFitnessActionSample);
        final TableInfo _existingFitnessActionSample = TableInfo.read(_db, "fitness_action_sample");
        if (!_infoFitnessActionSample.equals(_existingFitnessActionSample)) {
          return new RoomOpenHelper.ValidationResult(false, "fitness_action_sample(com.dalnonix.fitness.storage.room.FitnessActionSampleEntity).\n"
                  + " Expected:\n" + _infoFitnessActionSample + "\n"
                  + " Found:\n" + _existingFitnessActionSample);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a08391b97654894e66ae7aa700df7684", "eb874df8615736c39be913a9ee94af0b");
    // Uses the file name from the Room configuration. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the configuration builds the helper. The file is not opened until a
    // database is first requested from it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the superclass so that Room's invalidation tracking sees the
      // change.
      super.beginTransaction();
      // Postpones foreign key checks until commit, so the delete order cannot cause a
      // mid-transaction failure. SQLite resets this setting when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // The parent table is deleted first, so its cascades already empty the child tables while
      // foreign keys are ON. The next two statements remove any child rows still left.
      _db.execSQL("DELETE FROM `fitness_action`");
      _db.execSQL("DELETE FROM `fitness_action_lesson_block`");
      _db.execSQL("DELETE FROM `fitness_action_sample`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Moves write-ahead log content into the main file. The cursor is closed at once because
      // only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When an outer transaction is still open, the
      // space is not reclaimed here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can subscribe only to these three table names.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fitness_action","fitness_action_lesson_block","fitness_action_sample");
  }

  @Override
  public FitnessActionDao getFitnessActionDao() {
    // The fast path takes no lock once the DAO exists.
    if (_fitnessActionDao != null) {
      return _fitnessActionDao;
    } else {
      // The lock is this database object, shared by all three getters. The second null check stops
      // two threads from each creating a DAO.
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
    // The same double-checked creation as getFitnessActionDao.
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
    // The same double-checked creation as getFitnessActionDao.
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
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // that every required converter was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FitnessActionDao.class, FitnessActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FitnessActionLessonBlockDao.class, FitnessActionLessonBlockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FitnessActionSampleDao.class, FitnessActionSampleDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so callers receive an empty set.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
