/*
 * Concrete Room database for the dalnonix_users table. createOpenHelper wires an open callback
 * that creates, drops and validates that table and records the schema identity in
 * room_master_table. createInvalidationTracker watches the same table for writes. clearAllTables
 * empties it and compacts the file, and getDalnonixUserDao lazily builds one DAO that is shared by
 * all callers. On open, the database handle is stored and the tracker is started before any
 * callbacks registered on the builder run.
 */
package com.dalnonix.registrousuarios.repository.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DalnonixUserDataBase_Impl extends DalnonixUserDataBase {
  // volatile together with the double-checked lock in getDalnonixUserDao makes sure one DAO is
  // created and every thread sees it fully built.
  private volatile DalnonixUserDao _dalnonixUserDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to Delegate must equal the @Database version. RoomOpenHelper checks the
    // identity hash stored in room_master_table against the expected value when the database
    // opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Types and nullability here must match what validateMigration expects. The primitive
        // fields idUser and logged are NOT NULL, and every String column is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dalnonix_users` (`idUser` INTEGER NOT NULL, `username` TEXT, `clientId` TEXT, `tokenAccess` TEXT, `tokenRefresh` TEXT, `tokenId` TEXT, `tokenType` TEXT, `sessionState` TEXT, `logged` INTEGER NOT NULL, `dataUser` TEXT, PRIMARY KEY(`idUser`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 together with INSERT OR REPLACE keeps exactly one identity row in the
        // table.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ab91f22c87d61c4e466de79cadcf545')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `dalnonix_users`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was added to the builder, so the null check comes
        // before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and invalidation tracking starts before the registered onOpen
        // callbacks, so those callbacks see a ready database.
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
        // Removes any FTS sync triggers before a migration changes the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes name, type, notNull and primary-key position. idUser at position
        // 1 is the only key column, and every other column has 0.
        final HashMap<String, TableInfo.Column> _columnsDalnonixUsers = new HashMap<String, TableInfo.Column>(10);
        _columnsDalnonixUsers.put("idUser", new TableInfo.Column("idUser", "INTEGER", true, 1));
        _columnsDalnonixUsers.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsDalnonixUsers.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0));
        _columnsDalnonixUsers.put("tokenAccess", new TableInfo.Column("tokenAccess", "TEXT", false, 0));
        _columnsDalnonixUsers.put("tokenRefresh", new TableInfo.Column("tokenRefresh", "TEXT", false, 0));
        _columnsDalnonixUsers.put("tokenId", new TableInfo.Column("tokenId", "TEXT", false, 0));
        _columnsDalnonixUsers.put("tokenType", new TableInfo.Column("tokenType", "TEXT", false, 0));
        _columnsDalnonixUsers.put("sessionState", new TableInfo.Column("sessionState", "TEXT", false, 0));
        _columnsDalnonixUsers.put("logged", new TableInfo.Column("logged", "INTEGER", true, 0));
        _columnsDalnonixUsers.put("dataUser", new TableInfo.Column("dataUser", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDalnonixUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDalnonixUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDalnonixUsers = new TableInfo("dalnonix_users", _columnsDalnonixUsers, _foreignKeysDalnonixUsers, _indicesDalnonixUsers);
        final TableInfo _existingDalnonixUsers = TableInfo.read(_db, "dalnonix_users");
        // After a migration, any difference between the expected and the actual table throws. The
        // message includes both descriptions.
        if (! _infoDalnonixUsers.equals(_existingDalnonixUsers)) {
          throw new IllegalStateException("Migration didn't properly handle dalnonix_users(com.dalnonix.registrousuarios.model.bean.DalnonixUserEntity).\n"
                  + " Expected:\n" + _infoDalnonixUsers + "\n"
                  + " Found:\n" + _existingDalnonixUsers);
        }
      }
    }, "9ab91f22c87d61c4e466de79cadcf545", "01afcab18a250223faa7009041249b70");
    // The file name comes from configuration.name, which is the name given to the Room builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps, because there are no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only dalnonix_users is tracked, so writes to it notify observers of this table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dalnonix_users");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dalnonix_users`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint writes the log back into the main file. VACUUM runs only outside a
      // transaction, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DalnonixUserDao getDalnonixUserDao() {
    // Fast path without a lock once the DAO exists; the synchronized block rechecks so that two
    // racing threads still create only one DAO.
    if (_dalnonixUserDao != null) {
      return _dalnonixUserDao;
    } else {
      synchronized(this) {
        if(_dalnonixUserDao == null) {
          _dalnonixUserDao = new DalnonixUserDao_Impl(this);
        }
        return _dalnonixUserDao;
      }
    }
  }
}
