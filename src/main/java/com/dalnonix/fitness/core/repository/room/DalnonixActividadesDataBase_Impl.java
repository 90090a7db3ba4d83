/*
 * Stores fitness activity records in a Room database with a single `actividades` table, keyed by
 * `startTime`, at schema version 1. `createOpenHelper` builds the SQLite helper around a delegate
 * that creates, drops and validates that table and runs the open-time setup. `actividadesDao`
 * lazily builds one DAO bound to this database and shares it across threads. The invalidation
 * tracker watches only `actividades`, so observers are told of writes to that table.
 * `clearAllTables` empties the table in a transaction, then checkpoints and vacuums the file.
 */
package com.dalnonix.fitness.core.repository.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DalnonixActividadesDataBase_Impl extends DalnonixActividadesDataBase {
  /**
   * Volatile so the double-checked locking in `actividadesDao` publishes a fully built DAO to
   * other threads.
   */
  private volatile DalnonixActividadesDao _dalnonixActividadesDao;

  @Override
  public DalnonixActividadesDao actividadesDao() {
    // Lock-free fast path: once the field is set it never changes, so every caller gets the same
    // DAO instance.
    if (_dalnonixActividadesDao != null) {
      return _dalnonixActividadesDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and taking the lock; without this, two DAOs could exist.
        if(_dalnonixActividadesDao == null) {
          _dalnonixActividadesDao = new DalnonixActividadesDao_Impl(this);
        }
        return _dalnonixActividadesDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist in this schema, so both maps are empty and only
    // `actividades` is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "actividades");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1. The first hash string after it is the same value
    // `createAllTables` writes into `room_master_table`, and `RoomOpenHelper` compares the two on
    // open to detect a changed schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `startTime` is the only primary key, so two activities with the same start time share
        // one row. The NOT NULL columns are exactly the ones validated with notNull true below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `actividades` (`startTime` INTEGER NOT NULL, `classUuid` TEXT, `className` TEXT, `classType` TEXT, `userUuid` TEXT, `activityUuid` TEXT, `activityUrl` TEXT, `classDuration` INTEGER NOT NULL, `percentAchieved` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, `dalnonixActivityFitness` TEXT, PRIMARY KEY(`startTime`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash, and INSERT OR REPLACE keeps it a single row however
        // often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92819b1b3d89a27f8462b9486a2dcfb8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the data table and then notifies each registered callback through
        // `onDestructiveMigration`.
        _db.execSQL("DROP TABLE IF EXISTS `actividades`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // `mDatabase` is set before the invalidation tracker is initialised and the callbacks run,
        // so both see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text sync triggers before a migration runs; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout with 11 columns. Each `Column` gives name, type, notNull, primary-key
        // position, default value and origin. For example, `startTime` has position 1 as the sole
        // key, and every other column has 0.
        final HashMap<String, TableInfo.Column> _columnsActividades = new HashMap<String, TableInfo.Column>(11);
        _columnsActividades.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 1, null, 1));
        _columnsActividades.put("classUuid", new TableInfo.Column("classUuid", "TEXT", false, 0, null, 1));
        _columnsActividades.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, 1));
        _columnsActividades.put("classType", new TableInfo.Column("classType", "TEXT", false, 0, null, 1));
        _columnsActividades.put("userUuid", new TableInfo.Column("userUuid", "TEXT", false, 0, null, 1));
        _columnsActividades.put("activityUuid", new TableInfo.Column("activityUuid", "TEXT", false, 0, null, 1));
        _columnsActividades.put("activityUrl", new TableInfo.Column("activityUrl", "TEXT", false, 0, null, 1));
        _columnsActividades.put("classDuration", new TableInfo.Column("classDuration", "INTEGER", true, 0, null, 1));
        _columnsActividades.put("percentAchieved", new TableInfo.Column("percentAchieved", "INTEGER", true, 0, null, 1));
        _columnsActividades.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, 1));
        _columnsActividades.put("dalnonixActivityFitness", new TableInfo.Column("dalnonixActivityFitness", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActividades = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActividades = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActividades = new TableInfo("actividades", _columnsActividades, _foreignKeysActividades, _indicesActividades);
        // Reads the real schema from the open database; `equals` compares the columns, foreign
        // keys and indices with the expected ones.
        final TableInfo _existingActividades = TableInfo.read(_db, "actividades");
        if (! _infoActividades.equals(_existingActividades)) {
          // A mismatch returns an invalid result that holds both descriptions, so a failed check
          // shows the expected and found layouts side by side.
          return new RoomOpenHelper.ValidationResult(false, "actividades(com.dalnonix.fitness.core.model.beans.DalnonixFitnessActivityStatus).\n"
                  + " Expected:\n" + _infoActividades + "\n"
                  + " Found:\n" + _existingActividades);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "92819b1b3d89a27f8462b9486a2dcfb8", "aec1eb42b09ab2d5c6b980f613d5215c");
    // The configured factory creates the real helper with the database name and this callback, so
    // opening the file drives the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Runs the delete inside a Room transaction, so tracked observers are invalidated when it
      // ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `actividades`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after `endTransaction`. VACUUM cannot run inside a
      // transaction, so it is skipped if the caller still holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The required converters are keyed by the DAO class that uses them.
    _typeConvertersMap.put(DalnonixActividadesDao.class, DalnonixActividadesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so an empty set is returned.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
