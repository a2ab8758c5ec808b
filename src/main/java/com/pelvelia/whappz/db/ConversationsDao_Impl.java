/*
 * Stores and reads chat conversation rows in the conversations table of a Room database, mapping
 * each row to a Conversation with an optional embedded Photo. The constructor builds one insertion
 * adapter and seven reusable statement wrappers, all tied to the same RoomDatabase. Each update or
 * delete method acquires its statement, binds its arguments in placeholder order, runs it inside a
 * database transaction and then releases it. Booleans are stored as 1 or 0, nullable values as
 * NULL, and Date fields pass through one shared Converters instance in both directions. Reads come
 * from getOne, which returns one row or null, and from fetchConversations, which returns a paging
 * factory whose pages follow changes to the table.
 */
package com.pelvelia.whappz.db;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvelia.whappz.models.Conversation;
import com.pelvelia.whappz.models.Photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationsDao_Impl implements ConversationsDao {
  // Database that every statement and query here runs against; it also supplies the transactions
  // and the table change tracking that the paging source relies on.
  private final RoomDatabase __db;

  // Writes whole Conversation objects with the INSERT OR REPLACE query below, acquiring one
  // statement per insert call and rebinding it for each element of the list.
  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  // Shared by writing and reading: dateToTimestamp turns a Date into a nullable Long for the time,
  // lastSeen and photoDate columns, and fromTimestamp turns that Long back into a Date.
  private final Converters __converters = new Converters();

  // Each SharedSQLiteStatement below holds one SQL string and hands out a reusable compiled
  // statement through acquire, which must be paired with release so that the next caller can reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOne;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAlbumUnlock;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnlocked;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnlock;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates every statement wrapper up front; only the SQL strings are fixed here, and each
  // statement is compiled when it is first acquired.
  public ConversationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      protected String createQuery() {
        // With REPLACE, a new row that clashes with a stored one on the primary key or a unique
        // constraint deletes the stored row first, so inserting a conversation that already exists
        // overwrites all 26 columns instead of failing.
        return "INSERT OR REPLACE INTO `conversations` (`conversationId`,`otherUserId`,`name`,`gender`,`content`,`time`,`unreadMessages`,`replied`,`unlocked`,`unlock`,`state`,`favorite`,`age`,`position`,`location`,`lastSeen`,`photoId`,`albumId`,`thumbUrl`,`fullUrl`,`pri`,`mobile`,`approved`,`caption`,`profileName`,`photoDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Conversation value) {
        stmt.bindLong(1, value.getConversationId());
        stmt.bindLong(2, value.getOtherUserId());
        // Nullable fields are bound as SQL NULL instead of being skipped, so every placeholder
        // gets a value for each entity in the list.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getGender());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        // time is converted to a Long first; a null result from the converter is stored as NULL.
        final Long _tmp = __converters.dateToTimestamp(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // unreadMessages is a primitive boolean, so it is always bound as 1 or 0 and never as
        // NULL.
        final int _tmp_1 = value.getUnreadMessages() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // replied is a nullable Boolean and keeps three states in its column: 1 for true, 0 for
        // false and NULL for null. unlocked, unlock and favorite below take the same path.
        final Integer _tmp_2;
        if (value.getReplied() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getReplied() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getUnlocked() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getUnlocked() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getUnlock() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getUnlock() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        // state is an Integer stored as is; fetchConversations compares it with 5 when its online
        // flag is set.
        if (value.getState() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getState());
        }
        final Integer _tmp_5;
        if (value.getFavorite() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getFavorite() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        if (value.getAge() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getAge());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPosition());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocation());
        }
        final Long _tmp_6 = __converters.dateToTimestamp(value.getLastSeen());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_6);
        }
        // All ten photo columns come from the embedded Photo. With a photo present, photoId, pri,
        // mobile and approved are never NULL, because they are bound from primitives without a
        // null check.
        final Photo _tmpPhoto = value.getPhoto();
        if (_tmpPhoto != null) {
          stmt.bindLong(17, _tmpPhoto.getPhotoId());
          if (_tmpPhoto.getAlbumId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpPhoto.getAlbumId());
          }
          if (_tmpPhoto.getThumbUrl() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpPhoto.getThumbUrl());
          }
          if (_tmpPhoto.getFullUrl() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpPhoto.getFullUrl());
          }
          final int _tmp_7 = _tmpPhoto.getPri() ? 1 : 0;
          stmt.bindLong(21, _tmp_7);
          final int _tmp_8 = _tmpPhoto.getMobile() ? 1 : 0;
          stmt.bindLong(22, _tmp_8);
          final int _tmp_9 = _tmpPhoto.getApproved() ? 1 : 0;
          stmt.bindLong(23, _tmp_9);
          if (_tmpPhoto.getCaption() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpPhoto.getCaption());
          }
          if (_tmpPhoto.getProfileName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpPhoto.getProfileName());
          }
          final Long _tmp_10 = __converters.dateToTimestamp(_tmpPhoto.getPhotoDate());
          if (_tmp_10 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmp_10);
          }
        } else {
          // With no photo, all ten photo columns are NULL, which is exactly the case that the
          // readers below turn back into a null Photo.
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    // Removes every row whose otherUserId matches; the filter is not limited to one row, so all
    // conversations of that user go.
    this.__preparedStmtOfDeleteOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations WHERE otherUserId = ?";
        return _query;
      }
    };
    // Placeholder 1 is the new state and placeholder 2 the user id, which updateState binds in
    // that order.
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET state = ? WHERE otherUserId = ?";
        return _query;
      }
    };
    // Both otherUserId and albumId must match. A row whose albumId is NULL, such as one stored
    // without a photo, never matches, because albumId = ? is not true for NULL.
    this.__preparedStmtOfUpdateAlbumUnlock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET unlocked = ? WHERE otherUserId = ? AND albumId = ?";
        return _query;
      }
    };
    // Sets unlocked on every row of the user, whatever its album.
    this.__preparedStmtOfUpdateUnlocked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET unlocked = ? WHERE otherUserId = ?";
        return _query;
      }
    };
    // Writes the separate unlock column, not the unlocked column used by the two statements above.
    this.__preparedStmtOfUpdateUnlock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET unlock = ? WHERE otherUserId = ?";
        return _query;
      }
    };
    // A favorite of 1 is what the favorites filter in fetchConversations looks for.
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET favorite = ? WHERE otherUserId = ?";
        return _query;
      }
    };
    // No WHERE clause, so every row of the table is removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any row throws, endTransaction runs without
  // setTransactionSuccessful and every row of this call is rolled back. An empty list opens and
  // commits a transaction that writes nothing.
  @Override
  public void insert(final List<Conversation> conversations) {
    // Room check that throws if this blocking call is made from inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The outer finally releases the statement even when the delete throws; the inner finally ends
  // the transaction, committing only if setTransactionSuccessful was reached.
  @Override
  public void deleteOne(final int otherUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOne.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, otherUserId);
    try {
      __db.beginTransaction();
      try {
        // The count of affected rows is not returned, so deleting an id that has no rows completes
        // without any signal.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOne.release(_stmt);
    }
  }

  // Sets state on every row whose otherUserId equals userId. Example: updateState(42, 5) binds 5
  // into placeholder 1 and 42 into placeholder 2, after which those rows drop out of
  // fetchConversations whenever its online flag is set.
  @Override
  public void updateState(final int userId, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  // The boolean becomes 1 or 0 before binding because SQLite has no boolean type; arguments go in
  // as unlocked, otherUserId, albumId to match the order of the SQL.
  @Override
  public void updateAlbumUnlock(final int otherUserId, final int albumId, final boolean unlocked) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlbumUnlock.acquire();
    int _argIndex = 1;
    final int _tmp = unlocked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, otherUserId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, albumId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAlbumUnlock.release(_stmt);
    }
  }

  // Like updateAlbumUnlock without the album condition, so it changes unlocked on all rows of the
  // user.
  @Override
  public void updateUnlocked(final int otherUserId, final boolean unlocked) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnlocked.acquire();
    int _argIndex = 1;
    final int _tmp = unlocked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, otherUserId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUnlocked.release(_stmt);
    }
  }

  // Writes the unlock column. A null argument stores NULL there, which reads back as a null
  // Boolean.
  @Override
  public void updateUnlock(final int otherUserId, final Boolean unlock) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnlock.acquire();
    int _argIndex = 1;
    // A boxed Integer is used so that null can travel through to bindNull instead of being
    // unboxed.
    final Integer _tmp;
    if (unlock == null) {
      _tmp = null;
    } else {
      _tmp = unlock ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, otherUserId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUnlock.release(_stmt);
    }
  }

  // Stores 1 or 0; a row set to 1 passes the favorites filter of fetchConversations, while 0 or
  // NULL does not.
  @Override
  public void updateFavorite(final int otherUserId, final boolean favorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
    int _argIndex = 1;
    final int _tmp = favorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, otherUserId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }

  // Empties the table inside a transaction; paging sources from fetchConversations watch this
  // table, so they are invalidated once the transaction ends.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Binds the query once and returns a factory. Each data source it creates loads pages of this
  // query by adding LIMIT and OFFSET to it.
  @Override
  public DataSource.Factory<Integer, Conversation> fetchConversations(final String name, final boolean online,
      final boolean favorites, final boolean unread) {
    // Each CASE switches one filter on or off; a filter whose switch is off yields 1=1 and keeps
    // every row. Example: name "%an%", online true, favorites false, unread false keeps rows whose
    // name contains "an" and whose state is not 5, newest time first. When a filter is on, a NULL
    // state or favorite fails its comparison, so such rows drop out. Rows with a NULL time sort
    // last under DESC.
    final String _sql = "SELECT * FROM conversations WHERE CASE WHEN LENGTH(?) > 0 THEN name LIKE ? ELSE 1=1 END AND CASE WHEN ? = 1 THEN state <> 5 ELSE 1=1 END AND CASE WHEN ? = 1 THEN favorite = 1 ELSE 1=1 END AND CASE WHEN ? = 1 THEN unreadMessages = 1 ELSE 1=1 END ORDER BY time DESC";
    // 5 is the placeholder count of the SQL above; name fills the first two.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // name is bound twice, once for LENGTH and once for LIKE. A null or empty name makes LENGTH(?)
    // > 0 NULL or false, so no name filter applies. Otherwise LIKE uses the string exactly as
    // given, so a partial match needs % in it, and ASCII letters match without regard to case.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    // Each flag is bound as 1 or 0, so ? = 1 in the SQL is true only when that flag is set.
    final int _tmp = online ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    final int _tmp_1 = favorites ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 5;
    final int _tmp_2 = unread ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    // The factory captures _statement, so every data source it creates runs the same bound query;
    // to change the filters, call fetchConversations again.
    return new DataSource.Factory<Integer, Conversation>() {
      @Override
      public LimitOffsetDataSource<Conversation> create() {
        // false loads pages outside a transaction; true registers an observer on the conversations
        // table, so any write to it invalidates this source and the paged list reloads.
        return new LimitOffsetDataSource<Conversation>(__db, _statement, false, true, "conversations") {
          @Override
          protected List<Conversation> convertRows(Cursor cursor) {
            // Column indexes are looked up once per page instead of once per row;
            // getColumnIndexOrThrow throws if the result lacks a column.
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(cursor, "conversationId");
            final int _cursorIndexOfOtherUserId = CursorUtil.getColumnIndexOrThrow(cursor, "otherUserId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessages");
            final int _cursorIndexOfReplied = CursorUtil.getColumnIndexOrThrow(cursor, "replied");
            final int _cursorIndexOfUnlocked = CursorUtil.getColumnIndexOrThrow(cursor, "unlocked");
            final int _cursorIndexOfUnlock = CursorUtil.getColumnIndexOrThrow(cursor, "unlock");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
            final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(cursor, "photoId");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(cursor, "albumId");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbUrl");
            final int _cursorIndexOfFullUrl = CursorUtil.getColumnIndexOrThrow(cursor, "fullUrl");
            final int _cursorIndexOfPri = CursorUtil.getColumnIndexOrThrow(cursor, "pri");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
            final int _cursorIndexOfApproved = CursorUtil.getColumnIndexOrThrow(cursor, "approved");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(cursor, "profileName");
            final int _cursorIndexOfPhotoDate = CursorUtil.getColumnIndexOrThrow(cursor, "photoDate");
            // The list is presized to the number of rows in this page's cursor.
            final List<Conversation> _result = new ArrayList<Conversation>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Conversation _item;
              final Photo _tmpPhoto;
              // The embedded photo is null only when all of its columns are null
              if (!(cursor.isNull(_cursorIndexOfPhotoId)
                  && cursor.isNull(_cursorIndexOfAlbumId)
                  && cursor.isNull(_cursorIndexOfThumbUrl)
                  && cursor.isNull(_cursorIndexOfFullUrl)
                  && cursor.isNull(_cursorIndexOfPri)
                  && cursor.isNull(_cursorIndexOfMobile)
                  && cursor.isNull(_cursorIndexOfApproved)
                  && cursor.isNull(_cursorIndexOfCaption)
                  && cursor.isNull(_cursorIndexOfProfileName)
                  && cursor.isNull(_cursorIndexOfPhotoDate))) {
                // Once any photo column holds a value, a Photo is built from all ten columns;
                // nullable ones stay null when their column is NULL, while photoId, pri, mobile
                // and approved are read straight into primitives.
                final int _tmpPhotoId;
                _tmpPhotoId = cursor.getInt(_cursorIndexOfPhotoId);
                final Integer _tmpAlbumId;
                if (cursor.isNull(_cursorIndexOfAlbumId)) {
                  _tmpAlbumId = null;
                } else {
                  _tmpAlbumId = cursor.getInt(_cursorIndexOfAlbumId);
                }
                final String _tmpThumbUrl;
                if (cursor.isNull(_cursorIndexOfThumbUrl)) {
                  _tmpThumbUrl = null;
                } else {
                  _tmpThumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
                }
                final String _tmpFullUrl;
                if (cursor.isNull(_cursorIndexOfFullUrl)) {
                  _tmpFullUrl = null;
                } else {
                  _tmpFullUrl = cursor.getString(_cursorIndexOfFullUrl);
                }
                final boolean _tmpPri;
                final int _tmp_1;
                // Any nonzero integer reads as true, not just 1.
                _tmp_1 = cursor.getInt(_cursorIndexOfPri);
                _tmpPri = _tmp_1 != 0;
                final boolean _tmpMobile;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfMobile);
                _tmpMobile = _tmp_2 != 0;
                final boolean _tmpApproved;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfApproved);
                _tmpApproved = _tmp_3 != 0;
                final String _tmpCaption;
                if (cursor.isNull(_cursorIndexOfCaption)) {
                  _tmpCaption = null;
                } else {
                  _tmpCaption = cursor.getString(_cursorIndexOfCaption);
                }
                final String _tmpProfileName;
                if (cursor.isNull(_cursorIndexOfProfileName)) {
                  _tmpProfileName = null;
                } else {
                  _tmpProfileName = cursor.getString(_cursorIndexOfProfileName);
                }
                final Date _tmpPhotoDate;
                final Long _tmp_4;
                if (cursor.isNull(_cursorIndexOfPhotoDate)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = cursor.getLong(_cursorIndexOfPhotoDate);
                }
                // photoDate goes through the same converter as the other dates, with null passed
                // in when the column is NULL.
                _tmpPhotoDate = __converters.fromTimestamp(_tmp_4);
                _tmpPhoto = new Photo(_tmpPhotoId,_tmpAlbumId,_tmpThumbUrl,_tmpFullUrl,_tmpPri,_tmpMobile,_tmpApproved,_tmpCaption,_tmpProfileName,_tmpPhotoDate);
              } else {
                _tmpPhoto = null;
              }
              // Conversation fields are read after the photo; the constructor takes the photo
              // seventh, between time and unreadMessages, while its columns come last in the
              // table.
              final int _tmpConversationId;
              _tmpConversationId = cursor.getInt(_cursorIndexOfConversationId);
              final int _tmpOtherUserId;
              _tmpOtherUserId = cursor.getInt(_cursorIndexOfOtherUserId);
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final Integer _tmpGender;
              if (cursor.isNull(_cursorIndexOfGender)) {
                _tmpGender = null;
              } else {
                _tmpGender = cursor.getInt(_cursorIndexOfGender);
              }
              final String _tmpContent;
              if (cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = cursor.getString(_cursorIndexOfContent);
              }
              final Date _tmpTime;
              final Long _tmp_5;
              if (cursor.isNull(_cursorIndexOfTime)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = __converters.fromTimestamp(_tmp_5);
              final boolean _tmpUnreadMessages;
              final int _tmp_6;
              // unreadMessages has no null check because it is a primitive field and insert always
              // stores 1 or 0 for it.
              _tmp_6 = cursor.getInt(_cursorIndexOfUnreadMessages);
              _tmpUnreadMessages = _tmp_6 != 0;
              final Boolean _tmpReplied;
              final Integer _tmp_7;
              if (cursor.isNull(_cursorIndexOfReplied)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfReplied);
              }
              // Three-way mapping: NULL reads as null, 0 as false and any other value as true,
              // mirroring how the insert adapter wrote these columns.
              _tmpReplied = _tmp_7 == null ? null : _tmp_7 != 0;
              final Boolean _tmpUnlocked;
              final Integer _tmp_8;
              if (cursor.isNull(_cursorIndexOfUnlocked)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getInt(_cursorIndexOfUnlocked);
              }
              _tmpUnlocked = _tmp_8 == null ? null : _tmp_8 != 0;
              final Boolean _tmpUnlock;
              final Integer _tmp_9;
              if (cursor.isNull(_cursorIndexOfUnlock)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getInt(_cursorIndexOfUnlock);
              }
              _tmpUnlock = _tmp_9 == null ? null : _tmp_9 != 0;
              final Integer _tmpState;
              if (cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = cursor.getInt(_cursorIndexOfState);
              }
              final Boolean _tmpFavorite;
              final Integer _tmp_10;
              if (cursor.isNull(_cursorIndexOfFavorite)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getInt(_cursorIndexOfFavorite);
              }
              _tmpFavorite = _tmp_10 == null ? null : _tmp_10 != 0;
              final Integer _tmpAge;
              if (cursor.isNull(_cursorIndexOfAge)) {
                _tmpAge = null;
              } else {
                _tmpAge = cursor.getInt(_cursorIndexOfAge);
              }
              final String _tmpPosition;
              if (cursor.isNull(_cursorIndexOfPosition)) {
                _tmpPosition = null;
              } else {
                _tmpPosition = cursor.getString(_cursorIndexOfPosition);
              }
              final String _tmpLocation;
              if (cursor.isNull(_cursorIndexOfLocation)) {
                _tmpLocation = null;
              } else {
                _tmpLocation = cursor.getString(_cursorIndexOfLocation);
              }
              final Date _tmpLastSeen;
              final Long _tmp_11;
              if (cursor.isNull(_cursorIndexOfLastSeen)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getLong(_cursorIndexOfLastSeen);
              }
              _tmpLastSeen = __converters.fromTimestamp(_tmp_11);
              // Argument order must match the Conversation constructor, which differs from the
              // column order of the insert query.
              _item = new Conversation(_tmpConversationId,_tmpOtherUserId,_tmpName,_tmpGender,_tmpContent,_tmpTime,_tmpPhoto,_tmpUnreadMessages,_tmpReplied,_tmpUnlocked,_tmpUnlock,_tmpState,_tmpFavorite,_tmpAge,_tmpPosition,_tmpLocation,_tmpLastSeen);
              _result.add(_item);
            }
            // An empty page yields an empty list, never null.
            return _result;
          }
        };
      }
    };
  }

  // Looks up a conversation by conversationId and returns null when no row matches; if several
  // rows matched, only the first would be returned.
  @Override
  public Conversation getOne(final int conversationId) {
    final String _sql = "SELECT * FROM conversations WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the calling thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfOtherUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUserId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
      final int _cursorIndexOfReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "replied");
      final int _cursorIndexOfUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked");
      final int _cursorIndexOfUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfFullUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fullUrl");
      final int _cursorIndexOfPri = CursorUtil.getColumnIndexOrThrow(_cursor, "pri");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfPhotoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "photoDate");
      final Conversation _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        final Photo _tmpPhoto;
        // The embedded photo is null only when all of its columns are null
        if (!(_cursor.isNull(_cursorIndexOfPhotoId)
              && _cursor.isNull(_cursorIndexOfAlbumId)
              && _cursor.isNull(_cursorIndexOfThumbUrl)
              && _cursor.isNull(_cursorIndexOfFullUrl)
              && _cursor.isNull(_cursorIndexOfPri)
              && _cursor.isNull(_cursorIndexOfMobile)
              && _cursor.isNull(_cursorIndexOfApproved)
              && _cursor.isNull(_cursorIndexOfCaption)
              && _cursor.isNull(_cursorIndexOfProfileName)
              && _cursor.isNull(_cursorIndexOfPhotoDate))) {
          // Photo mapping is the same as in convertRows: once any photo column is non-NULL, all
          // ten are read, and the four primitive ones are read without a null check.
          final int _tmpPhotoId;
          _tmpPhotoId = _cursor.getInt(_cursorIndexOfPhotoId);
          final Integer _tmpAlbumId;
          if (_cursor.isNull(_cursorIndexOfAlbumId)) {
            _tmpAlbumId = null;
          } else {
            _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
          }
          final String _tmpThumbUrl;
          if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
            _tmpThumbUrl = null;
          } else {
            _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
          }
          final String _tmpFullUrl;
          if (_cursor.isNull(_cursorIndexOfFullUrl)) {
            _tmpFullUrl = null;
          } else {
            _tmpFullUrl = _cursor.getString(_cursorIndexOfFullUrl);
          }
          final boolean _tmpPri;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfPri);
          _tmpPri = _tmp != 0;
          final boolean _tmpMobile;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfMobile);
          _tmpMobile = _tmp_1 != 0;
          final boolean _tmpApproved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfApproved);
          _tmpApproved = _tmp_2 != 0;
          final String _tmpCaption;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption = null;
          } else {
            _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
          }
          final String _tmpProfileName;
          if (_cursor.isNull(_cursorIndexOfProfileName)) {
            _tmpProfileName = null;
          } else {
            _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
          }
          final Date _tmpPhotoDate;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPhotoDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfPhotoDate);
          }
          _tmpPhotoDate = __converters.fromTimestamp(_tmp_3);
          _tmpPhoto = new Photo(_tmpPhotoId,_tmpAlbumId,_tmpThumbUrl,_tmpFullUrl,_tmpPri,_tmpMobile,_tmpApproved,_tmpCaption,_tmpProfileName,_tmpPhotoDate);
        } else {
          _tmpPhoto = null;
        }
        final int _tmpConversationId;
        _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
        final int _tmpOtherUserId;
        _tmpOtherUserId = _cursor.getInt(_cursorIndexOfOtherUserId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final Date _tmpTime;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfTime);
        }
        // time, like lastSeen below, is passed to the converter as null when its column is NULL.
        _tmpTime = __converters.fromTimestamp(_tmp_4);
        final boolean _tmpUnreadMessages;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfUnreadMessages);
        _tmpUnreadMessages = _tmp_5 != 0;
        final Boolean _tmpReplied;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfReplied)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfReplied);
        }
        // NULL stays null, 0 is false and any other integer is true, matching the three states
        // written by the insert adapter.
        _tmpReplied = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpUnlocked;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUnlocked)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfUnlocked);
        }
        _tmpUnlocked = _tmp_7 == null ? null : _tmp_7 != 0;
        final Boolean _tmpUnlock;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUnlock)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfUnlock);
        }
        _tmpUnlock = _tmp_8 == null ? null : _tmp_8 != 0;
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        final Boolean _tmpFavorite;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfFavorite)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfFavorite);
        }
        _tmpFavorite = _tmp_9 == null ? null : _tmp_9 != 0;
        final Integer _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        }
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Date _tmpLastSeen;
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfLastSeen)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfLastSeen);
        }
        _tmpLastSeen = __converters.fromTimestamp(_tmp_10);
        // Same constructor argument order as in convertRows, with the photo seventh.
        _result = new Conversation(_tmpConversationId,_tmpOtherUserId,_tmpName,_tmpGender,_tmpContent,_tmpTime,_tmpPhoto,_tmpUnreadMessages,_tmpReplied,_tmpUnlocked,_tmpUnlock,_tmpState,_tmpFavorite,_tmpAge,_tmpPosition,_tmpLocation,_tmpLastSeen);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool whether mapping succeeds or
      // throws, so a failed column lookup leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list; all date conversion here goes through this class's own Converters
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
