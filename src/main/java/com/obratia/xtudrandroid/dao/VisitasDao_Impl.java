/*
 * Stores and reads visit records in the `visitas` table through Room. It supports three
 * operations: writing a whole list with replace-on-conflict, deleting every row, and reading every
 * row back as `VisitasRoom` objects. Each operation wraps its SQL work in a `Callable` and hands
 * it to `CoroutinesRoom.execute` together with the caller's `Continuation`, so callers suspend
 * until the database work finishes. The insert adapter and the delete statement are built once in
 * the constructor from the same `RoomDatabase` and reused on every call. On the write side,
 * columns are matched by position (placeholders 1 to 18). On the read side, they are matched by
 * name.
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

import com.obratia.xtudrandroid.entities.VisitasRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VisitasDao_Impl implements VisitasDao {
  // The database that every operation runs against and whose transactions the write methods open
  // and close.
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds one entity per row. Because it uses OR REPLACE, a row that
  // conflicts on a key or unique constraint overwrites the stored one instead of raising an error.
  private final EntityInsertionAdapter<VisitasRoom> __insertionAdapterOfVisitasRoom;

  // One compiled DELETE shared across calls. Each use must acquire it and later release it, as
  // `deleteAllVisitas` does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVisitas;

  public VisitasDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisitasRoom = new EntityInsertionAdapter<VisitasRoom>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 18 placeholders follow the column list in order, so `bind` below must use the same
        // indexes. Adding or moving a column means changing both places together.
        return "INSERT OR REPLACE INTO `visitas` (`user_nickname`,`user_image_thumb`,`user_image_large`,`user_status`,`user_distance`,`user_last_seen`,`user_condition`,`user_body`,`user_age`,`user_weight`,`user_height`,`user_ethnicy`,`user_role`,`user_safe`,`profile_id`,`activity_created`,`incidental`,`niceTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VisitasRoom entity) {
        // Nickname, both image columns, last seen, profile id, activity created and niceTime are
        // bound with `bindString` and no null branch, unlike the optional columns that follow.
        statement.bindString(1, entity.getUser_nickname());
        statement.bindString(2, entity.getUser_image_thumb());
        statement.bindString(3, entity.getUser_image_large());
        // Optional text columns take `bindNull` when the getter returns null, so SQL NULL is
        // stored and the read side maps it back to null.
        if (entity.getUser_status() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUser_status());
        }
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
        // Age is an `int` column, bound through `bindLong` by widening.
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
        statement.bindString(16, entity.getActivity_created());
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The read side
        // turns any non-zero value back into true.
        final int _tmp = entity.getIncidental() ? 1 : 0;
        statement.bindLong(17, _tmp);
        statement.bindString(18, entity.getNiceTime());
      }
    };
    this.__preparedStmtOfDeleteAllVisitas = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM visitas";
        return _query;
      }
    };
  }

  // The `true` flag runs the callable as a write on Room's transaction path. The result reaches
  // the caller as `Unit` through the continuation.
  @Override
  public Object insertAllVisitas(final List<VisitasRoom> visitas,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list goes in one transaction. Either every row is written, or an exception
        // skips `setTransactionSuccessful` and the batch is rolled back. An empty list commits
        // without changing anything.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVisitasRoom.insert(visitas);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Closing in `finally` ends the transaction on both success and failure. It commits only
          // if it was marked successful.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllVisitas(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction starts and released in the outer
        // `finally`, so it returns for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVisitas.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of removed rows is returned by `executeUpdateDelete` but not used. An
            // empty table simply deletes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllVisitas.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads every row as a read-only call (`false`). The cancellation signal passed to `execute`
  // lets the query be cancelled along with the calling coroutine.
  @Override
  public Object getAllVisitas(final Continuation<? super List<VisitasRoom>> $completion) {
    final String _sql = "SELECT * FROM visitas";
    // Zero bind arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VisitasRoom>>() {
      @Override
      @NonNull
      public List<VisitasRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so the column order of
          // `SELECT *` does not matter. A column missing from the table makes this throw instead
          // of silently reading the wrong data.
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
          final int _cursorIndexOfActivityCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_created");
          final int _cursorIndexOfIncidental = CursorUtil.getColumnIndexOrThrow(_cursor, "incidental");
          final int _cursorIndexOfNiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "niceTime");
          // The list is presized to the row count. An empty table returns an empty list, never
          // null.
          final List<VisitasRoom> _result = new ArrayList<VisitasRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VisitasRoom _item;
            final String _tmpUser_nickname;
            _tmpUser_nickname = _cursor.getString(_cursorIndexOfUserNickname);
            final String _tmpUser_image_thumb;
            _tmpUser_image_thumb = _cursor.getString(_cursorIndexOfUserImageThumb);
            final String _tmpUser_image_large;
            _tmpUser_image_large = _cursor.getString(_cursorIndexOfUserImageLarge);
            final String _tmpUser_status;
            // Each optional column is checked with `isNull` so SQL NULL becomes a Java null.
            // Required columns are read directly with `getString`.
            if (_cursor.isNull(_cursorIndexOfUserStatus)) {
              _tmpUser_status = null;
            } else {
              _tmpUser_status = _cursor.getString(_cursorIndexOfUserStatus);
            }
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
            final String _tmpProfile_id;
            _tmpProfile_id = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpActivity_created;
            _tmpActivity_created = _cursor.getString(_cursorIndexOfActivityCreated);
            final boolean _tmpIncidental;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIncidental);
            // Converts the stored integer back to a boolean: 1 gives true, 0 gives false, and any
            // other non-zero value also gives true.
            _tmpIncidental = _tmp != 0;
            final String _tmpNiceTime;
            _tmpNiceTime = _cursor.getString(_cursorIndexOfNiceTime);
            // Arguments follow the `VisitasRoom` constructor order, which matches the column order
            // of the INSERT.
            _item = new VisitasRoom(_tmpUser_nickname,_tmpUser_image_thumb,_tmpUser_image_large,_tmpUser_status,_tmpUser_distance,_tmpUser_last_seen,_tmpUser_condition,_tmpUser_body,_tmpUser_age,_tmpUser_weight,_tmpUser_height,_tmpUser_ethnicy,_tmpUser_role,_tmpUser_safe,_tmpProfile_id,_tmpActivity_created,_tmpIncidental,_tmpNiceTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query object released in `finally`, on both success and
          // error, so neither is left open.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column maps straight to a String, int or boolean, so no
  // type converters are required.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
