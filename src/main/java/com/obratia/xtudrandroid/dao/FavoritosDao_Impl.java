/*
 * Stores, lists and deletes Favorito records in the favoritos table through Room, and exposes each
 * operation as a suspending call. The constructor builds one insert adapter and two reusable
 * delete statements over the shared database. Each write runs inside a database transaction
 * through CoroutinesRoom.execute, and the read runs without one but can be cancelled. Rows go to
 * SQL by binding 19 entity fields in column order, and come back by reading the same columns by
 * name into the Favorito constructor.
 */
package com.obratia.xtudrandroid.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obratia.xtudrandroid.entities.Favorito;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FavoritosDao_Impl implements FavoritosDao {
  /**
   * Database handle shared by the insert adapter, both delete statements and every query, so all
   * of them work against the same connection pool and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insertFavorito and insertAllFavoritos, so one
   * SQL text and one bind order serve single and bulk inserts.
   */
  private final EntityInsertionAdapter<Favorito> __insertionAdapterOfFavorito;

  /**
   * Delete-by-id statement; it must be acquired before binding and released afterwards so the
   * compiled statement can be reused by later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavorito;

  /**
   * Parameterless statement that clears the whole table; it follows the same acquire and release
   * cycle as the single delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFavoritos;

  public FavoritosDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorito = new EntityInsertionAdapter<Favorito>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique or primary key
        // replaces it instead of failing, so inserting the same favourite twice leaves one row
        // with the newest values.
        return "INSERT OR REPLACE INTO `favoritos` (`user_nickname`,`user_image_thumb`,`user_image_large`,`user_status`,`user_distance`,`user_last_seen`,`user_condition`,`user_body`,`user_age`,`user_weight`,`user_height`,`user_ethnicy`,`user_role`,`user_safe`,`profile_id`,`oculta_distancia`,`validado`,`profilepro`,`incidental`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Favorito entity) {
        // Placeholder numbers follow the column list in createQuery exactly; adding or reordering
        // a column means changing both the query and every index below.
        statement.bindString(1, entity.getUser_nickname());
        statement.bindString(2, entity.getUser_image_thumb());
        statement.bindString(3, entity.getUser_image_large());
        statement.bindString(4, entity.getUser_status());
        // Nullable fields get an explicit bindNull, while fields such as nickname, images, status,
        // last seen, profile id and oculta_distancia are bound with bindString and no check, so
        // the entity is expected to give them non-null values.
        if (entity.getUser_distance() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUser_distance());
        }
        statement.bindString(6, entity.getUser_last_seen());
        if (entity.getUser_condition() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUser_condition());
        }
        if (entity.getUser_body() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUser_body());
        }
        // Age is written as an integer column and read back later with getInt.
        statement.bindLong(9, entity.getUser_age());
        if (entity.getUser_weight() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUser_weight());
        }
        if (entity.getUser_height() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUser_height());
        }
        if (entity.getUser_ethnicy() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUser_ethnicy());
        }
        if (entity.getUser_role() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUser_role());
        }
        if (entity.getUser_safe() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getUser_safe());
        }
        statement.bindString(15, entity.getProfile_id());
        statement.bindString(16, entity.getOculta_distancia());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false;
        // getAllFavoritos turns them back with a nonzero test.
        final int _tmp = entity.getValidado() ? 1 : 0;
        statement.bindLong(17, _tmp);
        final int _tmp_1 = entity.getProfilepro() ? 1 : 0;
        statement.bindLong(18, _tmp_1);
        final int _tmp_2 = entity.getIncidental() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteFavorito = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row whose profile_id matches; if none match, zero rows change and no error
        // follows.
        final String _query = "DELETE FROM favoritos WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFavoritos = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM favoritos";
        return _query;
      }
    };
  }

  @Override
  public Object insertFavorito(final Favorito favorito, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the block as a write in its transaction context; the begin,
    // mark successful and end calls inside commit the row only when insert returns without
    // throwing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavorito.insert(favorito);
          // Without this mark, endTransaction would roll the insert back, so it must come after
          // insert and before the return.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAllFavoritos(final List<Favorito> favoritos,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so if any row fails, the rows before it are
          // rolled back as well; an empty list commits nothing.
          __insertionAdapterOfFavorito.insert(favoritos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFavorito(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Arguments are bound before the transaction opens; the outer finally releases the
        // statement even when binding or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorito.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          // The nested try keeps endTransaction paired with beginTransaction, and the outer try
          // keeps release paired with acquire, whichever step fails.
          __db.beginTransaction();
          try {
            // The affected-row count is returned by executeUpdateDelete but ignored here, so
            // callers cannot tell whether the id existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteFavorito.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllFavoritos(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFavoritos.acquire();
        try {
          __db.beginTransaction();
          try {
            // Deletes all rows inside a transaction; on an already empty table this affects zero
            // rows and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllFavoritos.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllFavoritos(final Continuation<? super List<Favorito>> $completion) {
    final String _sql = "SELECT * FROM favoritos";
    // Takes a pooled query object with zero bind arguments; it is released in the finally block
    // below after the cursor is closed, which returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute, so cancelling the calling coroutine can
    // abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Favorito>>() {
      @Override
      @NonNull
      public List<Favorito> call() throws Exception {
        // Passing false runs the query without a transaction, since a single SELECT needs none.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position, so the table's column order does
          // not matter, but a missing column makes getColumnIndexOrThrow throw before any row is
          // read.
          final int _cursorIndexOfUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "user_nickname");
          final int _cursorIndexOfUserImageThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_thumb");
          final int _cursorIndexOfUserImageLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_large");
          final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
          final int _cursorIndexOfUserDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "user_distance");
          final int _cursorIndexOfUserLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "user_last_seen");
          final int _cursorIndexOfUserCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "user_condition");
          final int _cursorIndexOfUserBody = CursorUtil.getColumnIndexOrThrow(_cursor, "user_body");
          final int _cursorIndexOfUserAge = CursorUtil.getColumnIndexOrThrow(_cursor, "user_age");
          final int _cursorIndexOfUserWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "user_weight");
          final int _cursorIndexOfUserHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "user_height");
          final int _cursorIndexOfUserEthnicy = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ethnicy");
          final int _cursorIndexOfUserRole = CursorUtil.getColumnIndexOrThrow(_cursor, "user_role");
          final int _cursorIndexOfUserSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "user_safe");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfOcultaDistancia = CursorUtil.getColumnIndexOrThrow(_cursor, "oculta_distancia");
          final int _cursorIndexOfValidado = CursorUtil.getColumnIndexOrThrow(_cursor, "validado");
          final int _cursorIndexOfProfilepro = CursorUtil.getColumnIndexOrThrow(_cursor, "profilepro");
          final int _cursorIndexOfIncidental = CursorUtil.getColumnIndexOrThrow(_cursor, "incidental");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<Favorito> _result = new ArrayList<Favorito>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Favorito _item;
            final String _tmpUser_nickname;
            _tmpUser_nickname = _cursor.getString(_cursorIndexOfUserNickname);
            final String _tmpUser_image_thumb;
            _tmpUser_image_thumb = _cursor.getString(_cursorIndexOfUserImageThumb);
            final String _tmpUser_image_large;
            _tmpUser_image_large = _cursor.getString(_cursorIndexOfUserImageLarge);
            final String _tmpUser_status;
            _tmpUser_status = _cursor.getString(_cursorIndexOfUserStatus);
            final String _tmpUser_distance;
            // Only the columns that accept null are checked with isNull; the others are read
            // directly with getString.
            if (_cursor.isNull(_cursorIndexOfUserDistance)) {
              _tmpUser_distance = null;
            } else {
              _tmpUser_distance = _cursor.getString(_cursorIndexOfUserDistance);
            }
            final String _tmpUser_last_seen;
            _tmpUser_last_seen = _cursor.getString(_cursorIndexOfUserLastSeen);
            final String _tmpUser_condition;
            if (_cursor.isNull(_cursorIndexOfUserCondition)) {
              _tmpUser_condition = null;
            } else {
              _tmpUser_condition = _cursor.getString(_cursorIndexOfUserCondition);
            }
            final String _tmpUser_body;
            if (_cursor.isNull(_cursorIndexOfUserBody)) {
              _tmpUser_body = null;
            } else {
              _tmpUser_body = _cursor.getString(_cursorIndexOfUserBody);
            }
            final int _tmpUser_age;
            _tmpUser_age = _cursor.getInt(_cursorIndexOfUserAge);
            final String _tmpUser_weight;
            if (_cursor.isNull(_cursorIndexOfUserWeight)) {
              _tmpUser_weight = null;
            } else {
              _tmpUser_weight = _cursor.getString(_cursorIndexOfUserWeight);
            }
            final String _tmpUser_height;
            if (_cursor.isNull(_cursorIndexOfUserHeight)) {
              _tmpUser_height = null;
            } else {
              _tmpUser_height = _cursor.getString(_cursorIndexOfUserHeight);
            }
            final String _tmpUser_ethnicy;
            if (_cursor.isNull(_cursorIndexOfUserEthnicy)) {
              _tmpUser_ethnicy = null;
            } else {
              _tmpUser_ethnicy = _cursor.getString(_cursorIndexOfUserEthnicy);
            }
            final String _tmpUser_role;
            if (_cursor.isNull(_cursorIndexOfUserRole)) {
              _tmpUser_role = null;
            } else {
              _tmpUser_role = _cursor.getString(_cursorIndexOfUserRole);
            }
            final String _tmpUser_safe;
            if (_cursor.isNull(_cursorIndexOfUserSafe)) {
              _tmpUser_safe = null;
            } else {
              _tmpUser_safe = _cursor.getString(_cursorIndexOfUserSafe);
            }
            final String _tmpProfile_id;
            _tmpProfile_id = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpOculta_distancia;
            _tmpOculta_distancia = _cursor.getString(_cursorIndexOfOcultaDistancia);
            final boolean _tmpValidado;
            final int _tmp;
            // Any nonzero stored value reads as true, so a row holding 2 gives true and only 0
            // gives false.
            _tmp = _cursor.getInt(_cursorIndexOfValidado);
            _tmpValidado = _tmp != 0;
            final boolean _tmpProfilepro;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfProfilepro);
            _tmpProfilepro = _tmp_1 != 0;
            final boolean _tmpIncidental;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIncidental);
            _tmpIncidental = _tmp_2 != 0;
            // Arguments go to the constructor in the same order as the insert columns, which keeps
            // a row read back equal to the entity that was written.
            _item = new Favorito(_tmpUser_nickname,_tmpUser_image_thumb,_tmpUser_image_large,_tmpUser_status,_tmpUser_distance,_tmpUser_last_seen,_tmpUser_condition,_tmpUser_body,_tmpUser_age,_tmpUser_weight,_tmpUser_height,_tmpUser_ethnicy,_tmpUser_role,_tmpUser_safe,_tmpProfile_id,_tmpOculta_distancia,_tmpValidado,_tmpProfilepro,_tmpIncidental);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the query frees its resources on every path,
          // including a lookup that throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The empty list shows that this DAO needs no type converters, because every field maps straight
   * to a text or integer column.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
