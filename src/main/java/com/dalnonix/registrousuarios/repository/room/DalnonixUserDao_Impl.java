/*
 * Implements the three DAO operations over the dalnonix_users table. A save binds the entity's
 * getters into a replacing insert. A delete-all runs through one shared statement. A read maps the
 * first row with logged = 1 back into a fresh entity through its setters. Both writes run in a
 * transaction that is begun, marked successful and then ended in finally, so an exception inside
 * leaves nothing committed. The constructor builds the statement holders once, and they are reused
 * for every later call on this DAO instance.
 */
package com.dalnonix.registrousuarios.repository.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnonix.registrousuarios.model.bean.DalnonixUserEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DalnonixUserDao_Impl implements DalnonixUserDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binding logic, so each save only binds values and
  // executes.
  private final EntityInsertionAdapter<DalnonixUserEntity> __insertionAdapterOfDalnonixUserEntity;

  // A single reusable DELETE statement; each call must acquire it and then release it when done.
  private final SharedSQLiteStatement __preparedStmtOfBorrarUsuarios;

  public DalnonixUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDalnonixUserEntity = new EntityInsertionAdapter<DalnonixUserEntity>(__db) {
      @Override
      public String createQuery() {
        // REPLACE matters because the entity derives idUser from the username. Saving the same
        // username a second time therefore overwrites the earlier row instead of failing on the
        // primary key. For example, saving user "ana" twice leaves one row holding the newest
        // tokens.
        return "INSERT OR REPLACE INTO `dalnonix_users`(`idUser`,`username`,`clientId`,`tokenAccess`,`tokenRefresh`,`tokenId`,`tokenType`,`sessionState`,`logged`,`dataUser`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DalnonixUserEntity value) {
        // Bind indexes start at 1 and must follow the column order in the SQL above. idUser and
        // logged are primitives and are bound directly, while each String is checked so that a
        // null reaches the column as SQL NULL.
        stmt.bindLong(1, value.getIdUser());
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientId());
        }
        if (value.getTokenAccess() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTokenAccess());
        }
        if (value.getTokenRefresh() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTokenRefresh());
        }
        if (value.getTokenId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTokenId());
        }
        if (value.getTokenType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTokenType());
        }
        if (value.getSessionState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSessionState());
        }
        // The 0/1 flag is stored as an integer; the read query later filters on logged = 1.
        stmt.bindLong(9, value.getLogged());
        if (value.getDataUser() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDataUser());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<DalnonixUserEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `dalnonix_users` WHERE `idUser` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DalnonixUserEntity value) {
        stmt.bindLong(1, value.getIdUser());
      }
    };
    this.__preparedStmtOfBorrarUsuarios = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dalnonix_users";
        return _query;
      }
    };
  }

  @Override
  public void guardarUsario(DalnonixUserEntity user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
      // finally then either commits the row or rolls it back.
      __insertionAdapterOfDalnonixUserEntity.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void borrarUsuarios() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfBorrarUsuarios.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned here but ignored, so an empty table is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfBorrarUsuarios.release(_stmt);
    }
  }

  @Override
  public DalnonixUserEntity obtenerUsuarioLogado() {
    final String _sql = "SELECT * FROM dalnonix_users WHERE logged = 1";
    // Zero bind arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up by column name once, before reading. A missing column throws here
      // instead of returning a half-filled entity.
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "idUser");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfTokenAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenAccess");
      final int _cursorIndexOfTokenRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefresh");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenId");
      final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenType");
      final int _cursorIndexOfSessionState = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionState");
      final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
      final int _cursorIndexOfDataUser = CursorUtil.getColumnIndexOrThrow(_cursor, "dataUser");
      final DalnonixUserEntity _result;
      // Only the first row is read. Any other rows with logged = 1 are ignored, and with no ORDER
      // BY their order is not fixed. An empty result gives null.
      if (_cursor.moveToFirst()) {
        _result = new DalnonixUserEntity();
        final long _tmpIdUser;
        _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
        _result.setIdUser(_tmpIdUser);
        final String _tmpUsername;
        // Cursor.getString returns null for a NULL column, so nullable fields come back as null
        // rather than as empty text.
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        _result.setClientId(_tmpClientId);
        final String _tmpTokenAccess;
        _tmpTokenAccess = _cursor.getString(_cursorIndexOfTokenAccess);
        _result.setTokenAccess(_tmpTokenAccess);
        final String _tmpTokenRefresh;
        _tmpTokenRefresh = _cursor.getString(_cursorIndexOfTokenRefresh);
        _result.setTokenRefresh(_tmpTokenRefresh);
        final String _tmpTokenId;
        _tmpTokenId = _cursor.getString(_cursorIndexOfTokenId);
        _result.setTokenId(_tmpTokenId);
        final String _tmpTokenType;
        _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
        _result.setTokenType(_tmpTokenType);
        final String _tmpSessionState;
        _tmpSessionState = _cursor.getString(_cursorIndexOfSessionState);
        _result.setSessionState(_tmpSessionState);
        final int _tmpLogged;
        _tmpLogged = _cursor.getInt(_cursorIndexOfLogged);
        // The raw int is copied. The conversion to a boolean happens in
        // DalnonixUserEntity.getDalnonixUser.
        _result.setLogged(_tmpLogged);
        final String _tmpDataUser;
        _tmpDataUser = _cursor.getString(_cursorIndexOfDataUser);
        _result.setDataUser(_tmpDataUser);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released in finally, on both a normal return and an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }
}
