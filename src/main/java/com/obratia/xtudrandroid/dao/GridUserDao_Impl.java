/*
 * Caches a list of grid user rows in the SQLite table grid_user_table and reads them back through
 * Room. Writes are suspend calls that each run in one transaction on Room's coroutine executor: a
 * bulk insert-or-replace, a delete of every row, and a delete of the rows with the highest
 * position. Reads come either as suspend calls (all rows, or the row count) or as a LiveData that
 * re-runs its query whenever the invalidation tracker reports a change to the table. The insert
 * binder and both cursor loops share one column order and one mapping (nullable strings, booleans
 * stored as 0/1, a nullable integer position), so they must change together with the entity.
 */
package com.obratia.xtudrandroid.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obratia.xtudrandroid.entities.GridUserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each instance is bound to the one RoomDatabase passed to its constructor; the compiled
 * statements below belong to that database and are not shared with any other.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GridUserDao_Impl implements GridUserDao {
  // Runs every statement here and also supplies the transactions and the invalidation tracker that
  // drives the LiveData query.
  private final RoomDatabase __db;

  // Holds the single INSERT statement and binds one entity to its twenty placeholders; the same
  // compiled statement is reused for each element of a list.
  private final EntityInsertionAdapter<GridUserEntity> __insertionAdapterOfGridUserEntity;

  // Compiled once and lent out through acquire and release, so every acquire must be paired with a
  // release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Same acquire/release contract as the delete-all statement, but it has one LIMIT parameter that
  // is rebound on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeletePartial;

  public GridUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGridUserEntity = new EntityInsertionAdapter<GridUserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that a row colliding with an existing one on a primary or unique key is
        // deleted and the new one written, instead of aborting, so inserting the same profile
        // twice keeps only the latest copy.
        return "INSERT OR REPLACE INTO `grid_user_table` (`profile_id`,`user_nickname`,`user_image_thumb`,`user_image_large`,`user_status`,`user_distance`,`user_last_seen`,`user_condition`,`user_body`,`user_age`,`user_weight`,`user_height`,`user_ethnicy`,`user_role`,`user_safe`,`oculta_distancia`,`validado`,`profilepro`,`incidental`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes 1 to 20 follow the column list above in order. Columns bound with
      // bindString and no null check rely on their getters never returning null, because
      // bindString rejects null; only the columns checked here can hold SQL NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GridUserEntity entity) {
        statement.bindString(1, entity.getProfile_id());
        statement.bindString(2, entity.getUser_nickname());
        statement.bindString(3, entity.getUser_image_thumb());
        statement.bindString(4, entity.getUser_image_large());
        statement.bindString(5, entity.getUser_status());
        // A null distance is stored as SQL NULL rather than an empty string, so the read loops can
        // turn it back into null.
        if (entity.getUser_distance() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUser_distance());
        }
        statement.bindString(7, entity.getUser_last_seen());
        if (entity.getUser_condition() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUser_condition());
        }
        if (entity.getUser_body() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUser_body());
        }
        // user_age is a primitive int, so it always has a value and is widened to a long for
        // binding.
        statement.bindLong(10, entity.getUser_age());
        if (entity.getUser_weight() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUser_weight());
        }
        if (entity.getUser_height() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUser_height());
        }
        if (entity.getUser_ethnicy() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUser_ethnicy());
        }
        if (entity.getUser_role() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getUser_role());
        }
        if (entity.getUser_safe() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getUser_safe());
        }
        statement.bindString(16, entity.getOculta_distancia());
        // Booleans are stored as integers: true becomes 1 and false becomes 0. On read, any
        // non-zero value counts as true.
        final int _tmp = entity.getValidado() ? 1 : 0;
        statement.bindLong(17, _tmp);
        final int _tmp_1 = entity.getProfilepro() ? 1 : 0;
        statement.bindLong(18, _tmp_1);
        final int _tmp_2 = entity.getIncidental() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        // Position is the one nullable numeric column. A NULL position matters to the partial
        // delete, because SQLite sorts NULL lowest and so puts these rows last under ORDER BY
        // position DESC.
        if (entity.getPosition() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getPosition());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM grid_user_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePartial = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery picks the profile_id values of the deleteCount rows with the largest
        // position, and the outer DELETE removes every row with those ids. Example: rows at
        // positions 1 to 10 with deleteCount 3 lose positions 10, 9 and 8. In SQLite, LIMIT 0
        // removes nothing, a negative LIMIT means no limit and so removes every row, and rows that
        // tie on position are taken in no set order.
        final String _query = "\n"
                + "        DELETE FROM grid_user_table \n"
                + "        WHERE profile_id IN (\n"
                + "            SELECT profile_id FROM grid_user_table \n"
                + "            ORDER BY position DESC \n"
                + "            LIMIT ?\n"
                + "        )\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<GridUserEntity> users,
      final Continuation<? super Unit> $completion) {
    // Passing true makes Room run the callable on its transaction executor while the caller's
    // coroutine suspends; the result is returned through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction makes the list all-or-nothing. If any element fails to insert,
        // setTransactionSuccessful is never reached, and endTransaction rolls back the rows
        // already written. An empty list commits an empty transaction.
        __db.beginTransaction();
        try {
          // The adapter walks the list, binds each entity with bind above and executes the shared
          // statement once per element.
          __insertionAdapterOfGridUserEntity.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction, and the outer finally releases it
        // even when the delete or the commit throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePartial(final int deleteCount,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The same acquire, transaction and release order as deleteAll; only the binding of the
        // limit differs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePartial.acquire();
        int _argIndex = 1;
        // Index 1 is the only placeholder, the LIMIT in the subquery. Binding happens before the
        // transaction starts, so every call overwrites the previous call's value on the shared
        // statement.
        _stmt.bindLong(_argIndex, deleteCount);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePartial.release(_stmt);
        }
      }
    }, $completion);
  }

  // The statement is acquired once, when the LiveData is built, and reused on every re-run. The
  // query has no ORDER BY, so rows arrive in whatever order SQLite returns them, not by position.
  @Override
  public LiveData<List<GridUserEntity>> getAllUsersLiveData() {
    final String _sql = "SELECT * FROM grid_user_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the tables whose changes trigger a re-query. false means each run reads
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"grid_user_table"}, false, new Callable<List<GridUserEntity>>() {
      @Override
      @Nullable
      public List<GridUserEntity> call() throws Exception {
        // false asks for the cursor to be used directly rather than copied, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow throws if the table lacks a column, for example after a schema
          // change that left out this mapping.
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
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
          final int _cursorIndexOfOcultaDistancia = CursorUtil.getColumnIndexOrThrow(_cursor, "oculta_distancia");
          final int _cursorIndexOfValidado = CursorUtil.getColumnIndexOrThrow(_cursor, "validado");
          final int _cursorIndexOfProfilepro = CursorUtil.getColumnIndexOrThrow(_cursor, "profilepro");
          final int _cursorIndexOfIncidental = CursorUtil.getColumnIndexOrThrow(_cursor, "incidental");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // Presizing to the cursor's row count avoids regrowing the list; an empty table gives an
          // empty list, not null.
          final List<GridUserEntity> _result = new ArrayList<GridUserEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GridUserEntity _item;
            final String _tmpProfile_id;
            _tmpProfile_id = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpUser_nickname;
            _tmpUser_nickname = _cursor.getString(_cursorIndexOfUserNickname);
            final String _tmpUser_image_thumb;
            _tmpUser_image_thumb = _cursor.getString(_cursorIndexOfUserImageThumb);
            final String _tmpUser_image_large;
            _tmpUser_image_large = _cursor.getString(_cursorIndexOfUserImageLarge);
            final String _tmpUser_status;
            _tmpUser_status = _cursor.getString(_cursorIndexOfUserStatus);
            final String _tmpUser_distance;
            // Only the columns the binder may store as NULL get an isNull check. The others are
            // read directly on the assumption that they were written non-null.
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
            final String _tmpOculta_distancia;
            _tmpOculta_distancia = _cursor.getString(_cursorIndexOfOcultaDistancia);
            final boolean _tmpValidado;
            // Reverses the 1/0 storage from bind: 0 reads as false and every other value as true.
            final int _tmp;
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
            final Integer _tmpPosition;
            // The isNull check keeps a missing position as null, instead of letting getInt report
            // it as 0, which would make it look like a real position.
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            // The arguments must follow the entity constructor's parameter order exactly. Most
            // neighbouring values are Strings, so a swap would still compile and silently put data
            // in the wrong fields.
            _item = new GridUserEntity(_tmpProfile_id,_tmpUser_nickname,_tmpUser_image_thumb,_tmpUser_image_large,_tmpUser_status,_tmpUser_distance,_tmpUser_last_seen,_tmpUser_condition,_tmpUser_body,_tmpUser_age,_tmpUser_weight,_tmpUser_height,_tmpUser_ethnicy,_tmpUser_role,_tmpUser_safe,_tmpOculta_distancia,_tmpValidado,_tmpProfilepro,_tmpIncidental,_tmpPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is kept, because the LiveData
          // may run this callable again after the next table change.
          _cursor.close();
        }
      }

      // The shared statement goes back to Room's pool only when this callable is finalized. When
      // that happens is up to the garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A one-shot read outside a transaction: the statement is used once and released in finally
  // together with the cursor.
  @Override
  public Object getUserCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM grid_user_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row, whose first column is the count; if the cursor has no row at
          // all, the result falls back to 0.
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same mapping as the LiveData query, but runs once. The statement is released as soon as the
  // cursor is done, so it is not reused across calls.
  @Override
  public Object getAllUsers(final Continuation<? super List<GridUserEntity>> $completion) {
    final String _sql = "SELECT * FROM grid_user_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GridUserEntity>>() {
      @Override
      @NonNull
      public List<GridUserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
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
          final int _cursorIndexOfOcultaDistancia = CursorUtil.getColumnIndexOrThrow(_cursor, "oculta_distancia");
          final int _cursorIndexOfValidado = CursorUtil.getColumnIndexOrThrow(_cursor, "validado");
          final int _cursorIndexOfProfilepro = CursorUtil.getColumnIndexOrThrow(_cursor, "profilepro");
          final int _cursorIndexOfIncidental = CursorUtil.getColumnIndexOrThrow(_cursor, "incidental");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // This loop repeats the LiveData mapping field for field, so any column change has to be
          // made in both places and in bind.
          final List<GridUserEntity> _result = new ArrayList<GridUserEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GridUserEntity _item;
            final String _tmpProfile_id;
            _tmpProfile_id = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpUser_nickname;
            _tmpUser_nickname = _cursor.getString(_cursorIndexOfUserNickname);
            final String _tmpUser_image_thumb;
            _tmpUser_image_thumb = _cursor.getString(_cursorIndexOfUserImageThumb);
            final String _tmpUser_image_large;
            _tmpUser_image_large = _cursor.getString(_cursorIndexOfUserImageLarge);
            final String _tmpUser_status;
            _tmpUser_status = _cursor.getString(_cursorIndexOfUserStatus);
            final String _tmpUser_distance;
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
            final String _tmpOculta_distancia;
            _tmpOculta_distancia = _cursor.getString(_cursorIndexOfOcultaDistancia);
            final boolean _tmpValidado;
            final int _tmp;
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
            // Same rule as the other loop: a NULL position stays null rather than becoming 0.
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            _item = new GridUserEntity(_tmpProfile_id,_tmpUser_nickname,_tmpUser_image_thumb,_tmpUser_image_large,_tmpUser_status,_tmpUser_distance,_tmpUser_last_seen,_tmpUser_condition,_tmpUser_body,_tmpUser_age,_tmpUser_weight,_tmpUser_height,_tmpUser_ethnicy,_tmpUser_role,_tmpUser_safe,_tmpOculta_distancia,_tmpValidado,_tmpProfilepro,_tmpIncidental,_tmpPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released right after its single use, unlike the LiveData query, which
          // keeps its statement until finalization.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePartialWithLimit(final Continuation<? super Unit> $completion) {
    // Forwards to the default body declared on GridUserDao, passing this instance so any DAO calls
    // made there run against the methods in this class.
    return GridUserDao.DefaultImpls.deletePartialWithLimit(this, $completion);
  }

  // Returns an empty list because every column maps directly to a String, int, boolean or Integer
  // without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
