/*
 * Stores and reads Profile rows in the profiles table of a Room database. Writes take one of two
 * paths: insert binds every Profile property plus the embedded profile photo into one INSERT OR
 * REPLACE run inside a transaction, while the single-purpose updates and deletes all go through
 * the execute helper, which binds an argument array into a reusable prepared statement. Reads
 * build a RoomSQLiteQuery and hand it to pagedQuery, whose paging sources turn each cursor row
 * back into a Profile through one converter method. A shared Converters instance turns dates and
 * collections into stored numbers and JSON text on the way in, and back on the way out.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvelia.whappz.models.Event;
import com.pelvelia.whappz.models.Photo;
import com.pelvelia.whappz.models.Profile;
import com.pelvelia.whappz.models.Tag;
import com.pelvelia.whappz.models.Trip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * ProfilesDao written by hand in the form Room generates (no annotation processor runs in this
 * build): the SQL is that of ProfilesDao's annotations, every value is bound as a parameter.
 * Columns are the Profile properties by name, then the profile photo's ten columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfilesDao_Impl implements ProfilesDao {
  // Database that every statement, transaction and paging source in the class runs against, held
  // for the object's whole life.
  private final RoomDatabase __db;

  // Built once in the constructor. It owns the 75-column insert and the bind step that fills each
  // placeholder from a Profile.
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  // Shared by the insert binder, updatePhoto and the cursor converter. A date or collection
  // written through one of its methods is read back by the reverse method of the same instance.
  private final Converters __converters = new Converters();

  // Each SharedSQLiteStatement field holds one fixed SQL text that is reused once released.
  // execute is the only place in the class that acquires them.
  private final SharedSQLiteStatement __preparedStmtOfResetDistances;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAlbumUnlock;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnlock;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBlock;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePhoto;

  private final SharedSQLiteStatement __preparedStmtOfRemovePhoto;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOne;

  // All statement objects are created here without touching the database. Their SQL is compiled
  // later, when a statement is first acquired.
  public ProfilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: userId is 1, the
        // Profile properties run to score at 65, and photoId through photoDate fill 66 to 75. OR
        // REPLACE means a row whose key conflicts with a stored one is written anew instead of the
        // insert failing.
        return "INSERT OR REPLACE INTO `profiles` (`userId`,`name`,`age`,`interest`,`position`,`location`,`mobileLocation`,`distance`,`allPhotos`,`unlocked`,`unlockedDate`,`description`,`description2`,`height`,`weight`,`type`,`ethnicity`,`orientation`,`status`,`level`,`intensity`,`intimacy`,`availability`,`is_verified`,`verifications`,`lastState`,`joinDate`,`lastSeen`,`newProfile`,`favorite`,`whapped`,`unlock`,`blocked`,`blockedDate`,`verified`,`unverify`,`photoAlbumId`,`lastView`,`recentViews`,`state`,`tags`,`messaged`,`verifiedDate`,`gender`,`going`,`rsvpdDate`,`premium`,`favoriteSince`,`tripStart`,`tripEnd`,`photos`,`events`,`trips`,`notes`,`tag`,`notificationId`,`cleared`,`inbound`,`assocUserId`,`assocName`,`assocVerifications`,`deactivated`,`disabled`,`customQuery`,`score`,`photoId`,`albumId`,`thumbUrl`,`fullUrl`,`pri`,`mobile`,`approved`,`caption`,`profileName`,`photoDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Profile value) {
        stmt.bindLong(1, value.getUserId());
        final String _tmp_2 = value.getName();
        if (_tmp_2 == null) { stmt.bindNull(2); } else { stmt.bindString(2, _tmp_2); }
        final Integer _tmp_3 = value.getAge();
        if (_tmp_3 == null) { stmt.bindNull(3); } else { stmt.bindLong(3, _tmp_3); }
        final String _tmp_4 = value.getInterest();
        if (_tmp_4 == null) { stmt.bindNull(4); } else { stmt.bindString(4, _tmp_4); }
        final String _tmp_5 = value.getPosition();
        if (_tmp_5 == null) { stmt.bindNull(5); } else { stmt.bindString(5, _tmp_5); }
        final String _tmp_6 = value.getLocation();
        if (_tmp_6 == null) { stmt.bindNull(6); } else { stmt.bindString(6, _tmp_6); }
        final Boolean _tmp_7 = value.getMobileLocation();
        // Booleans are stored as 1 or 0, and the cursor converter reads any non-zero value back as
        // true.
        if (_tmp_7 == null) { stmt.bindNull(7); } else { stmt.bindLong(7, _tmp_7 ? 1 : 0); }
        final Float _tmp_8 = value.getDistance();
        // A Float is widened to double for the column; for example, 2.5f is bound as 2.5.
        if (_tmp_8 == null) { stmt.bindNull(8); } else { stmt.bindDouble(8, _tmp_8); }
        // Each collection is kept as one JSON text column: allPhotos here, and tags, events and
        // trips below. Each is rebuilt by the matching jsonTo method when a row is read.
        final String _tmp_9 = __converters.photosToJson(value.getAllPhotos());
        if (_tmp_9 == null) { stmt.bindNull(9); } else { stmt.bindString(9, _tmp_9); }
        final Boolean _tmp_10 = value.getUnlocked();
        if (_tmp_10 == null) { stmt.bindNull(10); } else { stmt.bindLong(10, _tmp_10 ? 1 : 0); }
        // Dates go through dateToTimestamp and are stored as integers. That is what lets the fetch
        // queries compare and order date columns such as joinDate, tripEnd and lastView
        // numerically.
        final Long _tmp_11 = __converters.dateToTimestamp(value.getUnlockedDate());
        if (_tmp_11 == null) { stmt.bindNull(11); } else { stmt.bindLong(11, _tmp_11); }
        final String _tmp_12 = value.getDescription();
        if (_tmp_12 == null) { stmt.bindNull(12); } else { stmt.bindString(12, _tmp_12); }
        final String _tmp_13 = value.getDescription2();
        if (_tmp_13 == null) { stmt.bindNull(13); } else { stmt.bindString(13, _tmp_13); }
        final String _tmp_14 = value.getHeight();
        if (_tmp_14 == null) { stmt.bindNull(14); } else { stmt.bindString(14, _tmp_14); }
        final String _tmp_15 = value.getWeight();
        if (_tmp_15 == null) { stmt.bindNull(15); } else { stmt.bindString(15, _tmp_15); }
        final String _tmp_16 = value.getType();
        if (_tmp_16 == null) { stmt.bindNull(16); } else { stmt.bindString(16, _tmp_16); }
        final String _tmp_17 = value.getEthnicity();
        if (_tmp_17 == null) { stmt.bindNull(17); } else { stmt.bindString(17, _tmp_17); }
        final String _tmp_18 = value.getOrientation();
        if (_tmp_18 == null) { stmt.bindNull(18); } else { stmt.bindString(18, _tmp_18); }
        final String _tmp_19 = value.getStatus();
        if (_tmp_19 == null) { stmt.bindNull(19); } else { stmt.bindString(19, _tmp_19); }
        final String _tmp_20 = value.getLevel();
        if (_tmp_20 == null) { stmt.bindNull(20); } else { stmt.bindString(20, _tmp_20); }
        final String _tmp_21 = value.getIntensity();
        if (_tmp_21 == null) { stmt.bindNull(21); } else { stmt.bindString(21, _tmp_21); }
        final String _tmp_22 = value.getIntimacy();
        if (_tmp_22 == null) { stmt.bindNull(22); } else { stmt.bindString(22, _tmp_22); }
        final String _tmp_23 = value.getAvailability();
        if (_tmp_23 == null) { stmt.bindNull(23); } else { stmt.bindString(23, _tmp_23); }
        final Boolean _tmp_24 = value.is_verified();
        if (_tmp_24 == null) { stmt.bindNull(24); } else { stmt.bindLong(24, _tmp_24 ? 1 : 0); }
        final Integer _tmp_25 = value.getVerifications();
        if (_tmp_25 == null) { stmt.bindNull(25); } else { stmt.bindLong(25, _tmp_25); }
        final Integer _tmp_26 = value.getLastState();
        if (_tmp_26 == null) { stmt.bindNull(26); } else { stmt.bindLong(26, _tmp_26); }
        final Long _tmp_27 = __converters.dateToTimestamp(value.getJoinDate());
        if (_tmp_27 == null) { stmt.bindNull(27); } else { stmt.bindLong(27, _tmp_27); }
        final Long _tmp_28 = __converters.dateToTimestamp(value.getLastSeen());
        if (_tmp_28 == null) { stmt.bindNull(28); } else { stmt.bindLong(28, _tmp_28); }
        // These properties are bound straight as 1 or 0 with no NULL branch, so any row written by
        // this adapter holds a value in these columns.
        stmt.bindLong(29, value.getNewProfile() ? 1 : 0);
        stmt.bindLong(30, value.getFavorite() ? 1 : 0);
        stmt.bindLong(31, value.getWhapped() ? 1 : 0);
        final Boolean _tmp_32 = value.getUnlock();
        if (_tmp_32 == null) { stmt.bindNull(32); } else { stmt.bindLong(32, _tmp_32 ? 1 : 0); }
        stmt.bindLong(33, value.getBlocked() ? 1 : 0);
        final Long _tmp_34 = __converters.dateToTimestamp(value.getBlockedDate());
        if (_tmp_34 == null) { stmt.bindNull(34); } else { stmt.bindLong(34, _tmp_34); }
        stmt.bindLong(35, value.getVerified() ? 1 : 0);
        stmt.bindLong(36, value.getUnverify() ? 1 : 0);
        final Integer _tmp_37 = value.getPhotoAlbumId();
        if (_tmp_37 == null) { stmt.bindNull(37); } else { stmt.bindLong(37, _tmp_37); }
        final Long _tmp_38 = __converters.dateToTimestamp(value.getLastView());
        if (_tmp_38 == null) { stmt.bindNull(38); } else { stmt.bindLong(38, _tmp_38); }
        final Integer _tmp_39 = value.getRecentViews();
        if (_tmp_39 == null) { stmt.bindNull(39); } else { stmt.bindLong(39, _tmp_39); }
        final Integer _tmp_40 = value.getState();
        if (_tmp_40 == null) { stmt.bindNull(40); } else { stmt.bindLong(40, _tmp_40); }
        final String _tmp_41 = __converters.tagsToJson(value.getTags());
        if (_tmp_41 == null) { stmt.bindNull(41); } else { stmt.bindString(41, _tmp_41); }
        stmt.bindLong(42, value.getMessaged() ? 1 : 0);
        final Long _tmp_43 = __converters.dateToTimestamp(value.getVerifiedDate());
        if (_tmp_43 == null) { stmt.bindNull(43); } else { stmt.bindLong(43, _tmp_43); }
        final Integer _tmp_44 = value.getGender();
        if (_tmp_44 == null) { stmt.bindNull(44); } else { stmt.bindLong(44, _tmp_44); }
        final Integer _tmp_45 = value.getGoing();
        if (_tmp_45 == null) { stmt.bindNull(45); } else { stmt.bindLong(45, _tmp_45); }
        final Long _tmp_46 = __converters.dateToTimestamp(value.getRsvpdDate());
        if (_tmp_46 == null) { stmt.bindNull(46); } else { stmt.bindLong(46, _tmp_46); }
        stmt.bindLong(47, value.getPremium() ? 1 : 0);
        final Long _tmp_48 = __converters.dateToTimestamp(value.getFavoriteSince());
        if (_tmp_48 == null) { stmt.bindNull(48); } else { stmt.bindLong(48, _tmp_48); }
        final Long _tmp_49 = __converters.dateToTimestamp(value.getTripStart());
        if (_tmp_49 == null) { stmt.bindNull(49); } else { stmt.bindLong(49, _tmp_49); }
        final Long _tmp_50 = __converters.dateToTimestamp(value.getTripEnd());
        if (_tmp_50 == null) { stmt.bindNull(50); } else { stmt.bindLong(50, _tmp_50); }
        final Integer _tmp_51 = value.getPhotos();
        if (_tmp_51 == null) { stmt.bindNull(51); } else { stmt.bindLong(51, _tmp_51); }
        final String _tmp_52 = __converters.eventsToJson(value.getEvents());
        if (_tmp_52 == null) { stmt.bindNull(52); } else { stmt.bindString(52, _tmp_52); }
        final String _tmp_53 = __converters.tripsToJson(value.getTrips());
        if (_tmp_53 == null) { stmt.bindNull(53); } else { stmt.bindString(53, _tmp_53); }
        final String _tmp_54 = value.getNotes();
        if (_tmp_54 == null) { stmt.bindNull(54); } else { stmt.bindString(54, _tmp_54); }
        final Integer _tmp_55 = value.getTag();
        if (_tmp_55 == null) { stmt.bindNull(55); } else { stmt.bindLong(55, _tmp_55); }
        final Integer _tmp_56 = value.getNotificationId();
        if (_tmp_56 == null) { stmt.bindNull(56); } else { stmt.bindLong(56, _tmp_56); }
        final Boolean _tmp_57 = value.getCleared();
        if (_tmp_57 == null) { stmt.bindNull(57); } else { stmt.bindLong(57, _tmp_57 ? 1 : 0); }
        final Boolean _tmp_58 = value.getInbound();
        if (_tmp_58 == null) { stmt.bindNull(58); } else { stmt.bindLong(58, _tmp_58 ? 1 : 0); }
        final Integer _tmp_59 = value.getAssocUserId();
        if (_tmp_59 == null) { stmt.bindNull(59); } else { stmt.bindLong(59, _tmp_59); }
        final String _tmp_60 = value.getAssocName();
        if (_tmp_60 == null) { stmt.bindNull(60); } else { stmt.bindString(60, _tmp_60); }
        final Integer _tmp_61 = value.getAssocVerifications();
        if (_tmp_61 == null) { stmt.bindNull(61); } else { stmt.bindLong(61, _tmp_61); }
        stmt.bindLong(62, value.getDeactivated() ? 1 : 0);
        stmt.bindLong(63, value.getDisabled() ? 1 : 0);
        final Integer _tmp_64 = value.getCustomQuery();
        if (_tmp_64 == null) { stmt.bindNull(64); } else { stmt.bindLong(64, _tmp_64); }
        final Float _tmp_65 = value.getScore();
        if (_tmp_65 == null) { stmt.bindNull(65); } else { stmt.bindDouble(65, _tmp_65); }
        // The embedded photo fills the last ten placeholders. With no photo, all ten are NULL,
        // which is exactly the state the cursor converter reads back as a null photo.
        final Photo _tmpPhoto = value.getPhoto();
        if (_tmpPhoto != null) {
          // photoId is bound without a null check, so a photo stored here has a non-null photoId.
          // fetchProfiles relies on this when it tests photoId IS NOT NULL.
          stmt.bindLong(66, _tmpPhoto.getPhotoId());
          final Integer _tmp_67 = _tmpPhoto.getAlbumId();
          if (_tmp_67 == null) { stmt.bindNull(67); } else { stmt.bindLong(67, _tmp_67); }
          final String _tmp_68 = _tmpPhoto.getThumbUrl();
          if (_tmp_68 == null) { stmt.bindNull(68); } else { stmt.bindString(68, _tmp_68); }
          final String _tmp_69 = _tmpPhoto.getFullUrl();
          if (_tmp_69 == null) { stmt.bindNull(69); } else { stmt.bindString(69, _tmp_69); }
          stmt.bindLong(70, _tmpPhoto.getPri() ? 1 : 0);
          stmt.bindLong(71, _tmpPhoto.getMobile() ? 1 : 0);
          stmt.bindLong(72, _tmpPhoto.getApproved() ? 1 : 0);
          final String _tmp_73 = _tmpPhoto.getCaption();
          if (_tmp_73 == null) { stmt.bindNull(73); } else { stmt.bindString(73, _tmp_73); }
          final String _tmp_74 = _tmpPhoto.getProfileName();
          if (_tmp_74 == null) { stmt.bindNull(74); } else { stmt.bindString(74, _tmp_74); }
          final Long _tmp_75 = __converters.dateToTimestamp(_tmpPhoto.getPhotoDate());
          if (_tmp_75 == null) { stmt.bindNull(75); } else { stmt.bindLong(75, _tmp_75); }
        } else {
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
        }
      }
    };
    // Clears distance on every row. Afterwards, fetchProfiles with sort 0 sees every distance as
    // NULL and falls through to lastSeen DESC for the whole order.
    this.__preparedStmtOfResetDistances = statement(__db, "UPDATE profiles SET distance = NULL");
    this.__preparedStmtOfUpdateState = statement(__db, "UPDATE profiles SET lastState = ? WHERE userId = ?");
    // albumId is one of the profile photo's columns, so the unlocked flag changes only on a row
    // whose stored photo has that album id.
    this.__preparedStmtOfUpdateAlbumUnlock = statement(__db, "UPDATE profiles SET unlocked = ? WHERE userId = ? AND albumId = ?");
    this.__preparedStmtOfUpdateUnlock = statement(__db, "UPDATE profiles SET unlocked = ? WHERE userId = ?");
    this.__preparedStmtOfUpdateBlock = statement(__db, "UPDATE profiles SET blocked = ? WHERE userId = ?");
    this.__preparedStmtOfUpdateFavorite = statement(__db, "UPDATE profiles SET favorite = ? WHERE userId = ?");
    // Replaces the ten photo columns in place. caption and profileName are always cleared, and the
    // other eight come from the arguments, with userId bound last.
    this.__preparedStmtOfUpdatePhoto = statement(__db, "UPDATE profiles SET photoId = ?, albumId = ?, thumbUrl = ?, fullUrl = ?, pri = ?, mobile = ?, approved = ?, caption = NULL, profileName = NULL, photoDate = ? WHERE userId = ?");
    // Clears the photo only while the stored photoId still equals the given one. A call made for a
    // photo that updatePhoto has since replaced therefore leaves the newer photo alone.
    this.__preparedStmtOfRemovePhoto = statement(__db, "UPDATE profiles SET photoId = NULL, albumId = NULL, thumbUrl = NULL, fullUrl = NULL, pri = NULL, mobile = NULL, approved = NULL, caption = NULL, profileName = NULL, photoDate = NULL WHERE userId = ? AND photoId = ?");
    this.__preparedStmtOfDeleteAll = statement(__db, "DELETE FROM profiles");
    this.__preparedStmtOfDeleteOne = statement(__db, "DELETE FROM profiles WHERE userId = ?");
  }

  // Wraps a constant SQL string in a SharedSQLiteStatement. createQuery supplies the text when the
  // statement is compiled, so it must be the complete SQL.
  private static SharedSQLiteStatement statement(RoomDatabase db, final String sql) {
    return new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
  }

  // The whole list is written in one transaction; a profile already stored is replaced.
  @Override
  public void insert(final List<Profile> profiles) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row fails, the exception skips setTransactionSuccessful, so endTransaction rolls
      // back every row of the list, not just the failing one. An empty list commits without
      // writing anything.
      __insertionAdapterOfProfile.insert(profiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Builds one SELECT in which each filter is wrapped in CASE WHEN flag THEN condition ELSE 1=1
  // END. A turned-off flag makes that filter true for every row, so it drops out without changing
  // the SQL text. filter2 gates the online, photo, age and position filters together, search2
  // alone gates the name search, and blocked = 0 always applies.
  @Override
  public DataSource.Factory<Integer, Profile> fetchProfiles(final int sort, final boolean filter2,
      final boolean search2, final String name, final boolean online, final boolean photo, final int ageMin,
      final int ageMax, final boolean querySelectedPositions, final List<String> queriedPositions) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM profiles WHERE blocked = 0");
    // The name filters only when it is non-empty, and LIKE uses it as the whole pattern. It
    // therefore matches a full name unless the caller includes % or _ wildcards. SQLite's LIKE
    // ignores ASCII case, so "ann" matches "Ann" but not "Anna".
    _stringBuilder.append(" AND CASE WHEN ? = 1 AND LENGTH(?) > 0 THEN name LIKE ? ELSE 1=1 END");
    // A row with NULL lastState makes this condition NULL, and a NULL in the WHERE clause drops
    // the row. So when filter2 and online are both on, such profiles are left out along with those
    // whose lastState is 5.
    _stringBuilder.append(" AND CASE WHEN ? = 1 AND ? = 1 THEN lastState <> 5 ELSE 1=1 END");
    _stringBuilder.append(" AND CASE WHEN ? = 1 AND ? = 1 THEN photoId IS NOT NULL ELSE 1=1 END");
    // BETWEEN is inclusive: ageMin 18 and ageMax 30 keep ages 18 through 30. A NULL age yields
    // NULL, so that row is left out while filter2 is on.
    _stringBuilder.append(" AND CASE WHEN ? = 1 THEN age BETWEEN ? AND ? ELSE 1=1 END");
    // Takes one placeholder per entry of queriedPositions, so both the SQL text and the argument
    // count change with the list size. queriedPositions must not be null, because its size is read
    // whatever the flags are.
    _stringBuilder.append(" AND CASE WHEN ? = 1 AND ? = 1 THEN position IN (");
    final int _inputSize = queriedPositions.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ELSE 1=1 END");
    // sort 0 orders by distance ascending, and SQLite puts NULL distances first. Any other sort
    // value makes the first CASE NULL for all rows and orders by lastState instead. lastSeen DESC
    // breaks ties in both cases. For example, with sort 2 and lastState values 1, 1 and 3, the two
    // 1s come first, and the one with the newer lastSeen leads.
    _stringBuilder.append(" ORDER BY CASE WHEN ? = 0 THEN distance END ASC, CASE WHEN ? <> 0 THEN lastState END ASC, lastSeen DESC");
    final String _sql = _stringBuilder.toString();
    // Fourteen fixed placeholders plus one per position: three positions give 17 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 14 + _inputSize);
    // Arguments must follow the placeholders left to right: 1 search2, 2 and 3 name, 4 filter2, 5
    // online, 6 filter2, 7 photo, 8 filter2, 9 ageMin, 10 ageMax, 11 filter2, 12
    // querySelectedPositions, then the positions, then sort twice. With three positions, those sit
    // at 13 to 15 and sort at 16 and 17. Any change to the appends above needs the same change
    // here.
    int _argIndex = 1;
    _statement.bindLong(_argIndex++, search2 ? 1 : 0);
    // name is bound twice, once for the LENGTH test and once as the LIKE pattern, because each ?
    // takes its own argument.
    _statement.bindString(_argIndex++, name);
    _statement.bindString(_argIndex++, name);
    _statement.bindLong(_argIndex++, filter2 ? 1 : 0);
    _statement.bindLong(_argIndex++, online ? 1 : 0);
    _statement.bindLong(_argIndex++, filter2 ? 1 : 0);
    _statement.bindLong(_argIndex++, photo ? 1 : 0);
    _statement.bindLong(_argIndex++, filter2 ? 1 : 0);
    _statement.bindLong(_argIndex++, ageMin);
    _statement.bindLong(_argIndex++, ageMax);
    _statement.bindLong(_argIndex++, filter2 ? 1 : 0);
    _statement.bindLong(_argIndex++, querySelectedPositions ? 1 : 0);
    // A null entry binds NULL. Comparing a position with NULL is never true, so that entry matches
    // no row by itself.
    for (String _item : queriedPositions) {
      if (_item == null) {
        _statement.bindNull(_argIndex++);
      } else {
        _statement.bindString(_argIndex++, _item);
      }
    }
    _statement.bindLong(_argIndex++, sort);
    // The last index is used without ++ because nothing is bound after it.
    _statement.bindLong(_argIndex, sort);
    // Nothing runs yet. The query runs when a paging source created by the factory loads a page.
    return pagedQuery(_statement);
  }

  @Override
  public DataSource.Factory<Integer, Profile> fetchFavorites() {
    // The query has no parameters, so acquire is told 0 arguments. Rows with favorite 1 come
    // newest favoriteSince first.
    return pagedQuery(RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE favorite = 1 ORDER BY favoriteSince DESC", 0));
  }

  @Override
  public DataSource.Factory<Integer, Profile> fetchVisitors(final Date now) {
    // Keeps profiles whose tripEnd is still after now, soonest tripStart first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE tripEnd > ? ORDER BY tripStart ASC", 1);
    final Long _tmp = __converters.dateToTimestamp(now);
    // If the converter returns null for now, tripEnd > NULL is never true and the source is empty.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return pagedQuery(_statement);
  }

  @Override
  public DataSource.Factory<Integer, Profile> fetchViewers() {
    // Only profiles with a recorded lastView are returned, most recent first.
    return pagedQuery(RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE lastView IS NOT NULL ORDER BY lastView DESC", 0));
  }

  @Override
  public DataSource.Factory<Integer, Profile> fetchNetwork() {
    // verifiedDate serves as both the filter and the sort key, most recently verified first.
    return pagedQuery(RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE verifiedDate IS NOT NULL ORDER BY verifiedDate DESC", 0));
  }

  @Override
  public DataSource.Factory<Integer, Profile> fetchTrending() {
    // Rows with NULL score are excluded rather than sorted last, and the rest run from highest
    // score down.
    return pagedQuery(RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE score IS NOT NULL ORDER BY score DESC", 0));
  }

  @Override
  public DataSource.Factory<Integer, Profile> fetchTagged(final int tagId) {
    // tag is the single integer column, not the tags JSON column, so this matches profiles whose
    // tag equals tagId exactly.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE tag = ? ORDER BY lastSeen DESC", 1);
    _statement.bindLong(1, tagId);
    return pagedQuery(_statement);
  }

  @Override
  public DataSource.Factory<Integer, Profile> fetchRecommendations() {
    // Rows with NULL customQuery are excluded, and the rest come in ascending customQuery order.
    return pagedQuery(RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE customQuery IS NOT NULL ORDER BY customQuery ASC", 0));
  }

  @Override
  public DataSource.Factory<Integer, Profile> fetchNew(final long cutOff) {
    // cutOff is compared with the stored joinDate numbers, so it must be in the units that
    // dateToTimestamp writes. The comparison is strict, so a profile that joined exactly at cutOff
    // is left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE joinDate > ? ORDER BY joinDate DESC", 1);
    _statement.bindLong(1, cutOff);
    return pagedQuery(_statement);
  }

  @Override
  public void resetDistances() {
    // Passes an empty array because this SQL has no placeholders.
    execute(__preparedStmtOfResetDistances, new Object[] {});
  }

  @Override
  public void updateState(final int userId, final int state) {
    // The array follows the SQL placeholders, not the method's parameter order: updateState(42, 3)
    // binds {3, 42} and sets lastState to 3 on user 42. It writes lastState, the column that the
    // online filter and the non-zero sort in fetchProfiles read.
    execute(__preparedStmtOfUpdateState, new Object[] {state, userId});
  }

  @Override
  public void updateAlbumUnlock(final int userId, final int albumId, final boolean unlocked) {
    // unlocked goes first, userId second and albumId third, matching SET unlocked = ? WHERE userId
    // = ? AND albumId = ?.
    execute(__preparedStmtOfUpdateAlbumUnlock, new Object[] {unlocked, userId, albumId});
  }

  @Override
  public void updateUnlock(final int userId, final boolean unlocked) {
    // Unlike updateAlbumUnlock, this sets the flag whatever photo the row holds.
    execute(__preparedStmtOfUpdateUnlock, new Object[] {unlocked, userId});
  }

  @Override
  public void updateBlock(final int userId, final boolean blocked) {
    // Blocked rows stay in the table, and fetchProfiles drops them through its blocked = 0 test.
    // None of the other fetch queries tests blocked.
    execute(__preparedStmtOfUpdateBlock, new Object[] {blocked, userId});
  }

  @Override
  public void updateFavorite(final int userId, final boolean favorite) {
    // Only the flag changes. favoriteSince, which fetchFavorites orders by, keeps its stored
    // value.
    execute(__preparedStmtOfUpdateFavorite, new Object[] {favorite, userId});
  }

  @Override
  public void updatePhoto(final int userId, final int photoId, final Integer albumId, final String thumbUrl,
      final String fullUrl, final boolean pri, final boolean mobile, final boolean approved, final Date photoDate) {
    // Nine arguments for nine placeholders. The date is converted here because execute only
    // handles booleans, numbers and strings, and a null timestamp is bound as NULL.
    execute(__preparedStmtOfUpdatePhoto, new Object[] {photoId, albumId, thumbUrl, fullUrl, pri, mobile, approved,
        __converters.dateToTimestamp(photoDate), userId});
  }

  @Override
  public void removePhoto(final int userId, final int photoId) {
    // userId then photoId, the order of the WHERE clause.
    execute(__preparedStmtOfRemovePhoto, new Object[] {userId, photoId});
  }

  @Override
  public void deleteAll() {
    execute(__preparedStmtOfDeleteAll, new Object[] {});
  }

  @Override
  public void deleteOne(final int userId) {
    // Removes only the row for userId. An id with no row changes nothing and raises no error.
    execute(__preparedStmtOfDeleteOne, new Object[] {userId});
  }

  // Binds the arguments in order (null as NULL, Boolean as 1 or 0) and runs the statement in its
  // own transaction.
  private void execute(final SharedSQLiteStatement statement, final Object[] args) {
    // Binding happens before the transaction. The outer finally returns the statement with release
    // even if starting or running the transaction throws, so the next caller can acquire it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    // SQLite placeholders count from 1, hence i + 1: the first element binds ?1.
    for (int i = 0; i < args.length; i++) {
      final Object arg = args[i];
      if (arg == null) {
        _stmt.bindNull(i + 1);
      } else if (arg instanceof Boolean) {
        _stmt.bindLong(i + 1, ((Boolean) arg) ? 1 : 0);
      } else if (arg instanceof Number) {
        // The callers pass Integer values and Long timestamps here, and longValue keeps both
        // exactly.
        _stmt.bindLong(i + 1, ((Number) arg).longValue());
      } else {
        // Any other object, which for the shown callers means the URL strings from updatePhoto, is
        // bound as its toString text.
        _stmt.bindString(i + 1, arg.toString());
      }
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete's row count is discarded, so zero matching rows is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }

  // Pages of the query's rows; any change to the profiles table invalidates the source.
  private DataSource.Factory<Integer, Profile> pagedQuery(final RoomSQLiteQuery _statement) {
    // Every source the factory creates reuses the same bound RoomSQLiteQuery. After an
    // invalidation, the new source reruns the identical query with the identical arguments.
    return new DataSource.Factory<Integer, Profile>() {
      @Override
      public LimitOffsetDataSource<Profile> create() {
        return new LimitOffsetDataSource<Profile>(__db, _statement, false, true, "profiles") {
          @Override
          protected List<Profile> convertRows(Cursor cursor) {
            // The list is sized from the cursor's count. The loop reads from the cursor's current
            // position to its end, one Profile per row.
            final List<Profile> _result = new ArrayList<Profile>(cursor.getCount());
            while (cursor.moveToNext()) {
              _result.add(__entityCursorConverter_Profile(cursor));
            }
            return _result;
          }
        };
      }
    };
  }

  // Looks up every column index by name on each call. It works with any cursor that has these
  // columns in any order, and it throws if one is missing.
  private Profile __entityCursorConverter_Profile(Cursor cursor) {
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
    final int _cursorIndexOfInterest = CursorUtil.getColumnIndexOrThrow(cursor, "interest");
    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
    final int _cursorIndexOfMobileLocation = CursorUtil.getColumnIndexOrThrow(cursor, "mobileLocation");
    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
    final int _cursorIndexOfAllPhotos = CursorUtil.getColumnIndexOrThrow(cursor, "allPhotos");
    final int _cursorIndexOfUnlocked = CursorUtil.getColumnIndexOrThrow(cursor, "unlocked");
    final int _cursorIndexOfUnlockedDate = CursorUtil.getColumnIndexOrThrow(cursor, "unlockedDate");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfDescription2 = CursorUtil.getColumnIndexOrThrow(cursor, "description2");
    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfEthnicity = CursorUtil.getColumnIndexOrThrow(cursor, "ethnicity");
    final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(cursor, "level");
    final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(cursor, "intensity");
    final int _cursorIndexOfIntimacy = CursorUtil.getColumnIndexOrThrow(cursor, "intimacy");
    final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(cursor, "availability");
    final int _cursorIndexOfIs_verified = CursorUtil.getColumnIndexOrThrow(cursor, "is_verified");
    final int _cursorIndexOfVerifications = CursorUtil.getColumnIndexOrThrow(cursor, "verifications");
    final int _cursorIndexOfLastState = CursorUtil.getColumnIndexOrThrow(cursor, "lastState");
    final int _cursorIndexOfJoinDate = CursorUtil.getColumnIndexOrThrow(cursor, "joinDate");
    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
    final int _cursorIndexOfNewProfile = CursorUtil.getColumnIndexOrThrow(cursor, "newProfile");
    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
    final int _cursorIndexOfWhapped = CursorUtil.getColumnIndexOrThrow(cursor, "whapped");
    final int _cursorIndexOfUnlock = CursorUtil.getColumnIndexOrThrow(cursor, "unlock");
    final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "blocked");
    final int _cursorIndexOfBlockedDate = CursorUtil.getColumnIndexOrThrow(cursor, "blockedDate");
    final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(cursor, "verified");
    final int _cursorIndexOfUnverify = CursorUtil.getColumnIndexOrThrow(cursor, "unverify");
    final int _cursorIndexOfPhotoAlbumId = CursorUtil.getColumnIndexOrThrow(cursor, "photoAlbumId");
    final int _cursorIndexOfLastView = CursorUtil.getColumnIndexOrThrow(cursor, "lastView");
    final int _cursorIndexOfRecentViews = CursorUtil.getColumnIndexOrThrow(cursor, "recentViews");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
    final int _cursorIndexOfMessaged = CursorUtil.getColumnIndexOrThrow(cursor, "messaged");
    final int _cursorIndexOfVerifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "verifiedDate");
    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
    final int _cursorIndexOfGoing = CursorUtil.getColumnIndexOrThrow(cursor, "going");
    final int _cursorIndexOfRsvpdDate = CursorUtil.getColumnIndexOrThrow(cursor, "rsvpdDate");
    final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
    final int _cursorIndexOfFavoriteSince = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteSince");
    final int _cursorIndexOfTripStart = CursorUtil.getColumnIndexOrThrow(cursor, "tripStart");
    final int _cursorIndexOfTripEnd = CursorUtil.getColumnIndexOrThrow(cursor, "tripEnd");
    final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(cursor, "photos");
    final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(cursor, "events");
    final int _cursorIndexOfTrips = CursorUtil.getColumnIndexOrThrow(cursor, "trips");
    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
    final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
    final int _cursorIndexOfCleared = CursorUtil.getColumnIndexOrThrow(cursor, "cleared");
    final int _cursorIndexOfInbound = CursorUtil.getColumnIndexOrThrow(cursor, "inbound");
    final int _cursorIndexOfAssocUserId = CursorUtil.getColumnIndexOrThrow(cursor, "assocUserId");
    final int _cursorIndexOfAssocName = CursorUtil.getColumnIndexOrThrow(cursor, "assocName");
    final int _cursorIndexOfAssocVerifications = CursorUtil.getColumnIndexOrThrow(cursor, "assocVerifications");
    final int _cursorIndexOfDeactivated = CursorUtil.getColumnIndexOrThrow(cursor, "deactivated");
    final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(cursor, "disabled");
    final int _cursorIndexOfCustomQuery = CursorUtil.getColumnIndexOrThrow(cursor, "customQuery");
    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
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
    final Photo _tmpPhoto;
    // A photo is built unless all ten photo columns are NULL. A row cleared by removePhoto yields
    // null. A row set by updatePhoto has photoId and the flags filled but caption and profileName
    // NULL, so it yields a Photo whose caption and profileName are null.
    if (!(cursor.isNull(_cursorIndexOfPhotoId) && cursor.isNull(_cursorIndexOfAlbumId) && cursor.isNull(_cursorIndexOfThumbUrl) && cursor.isNull(_cursorIndexOfFullUrl) && cursor.isNull(_cursorIndexOfPri) && cursor.isNull(_cursorIndexOfMobile) && cursor.isNull(_cursorIndexOfApproved) && cursor.isNull(_cursorIndexOfCaption) && cursor.isNull(_cursorIndexOfProfileName) && cursor.isNull(_cursorIndexOfPhotoDate))) {
      // photoId is read as a plain int, matching the non-null bind in the insert adapter.
      final int _tmpPPhotoId = cursor.getInt(_cursorIndexOfPhotoId);
      final Integer _tmpPAlbumId = cursor.isNull(_cursorIndexOfAlbumId) ? null : cursor.getInt(_cursorIndexOfAlbumId);
      final String _tmpPThumbUrl = cursor.isNull(_cursorIndexOfThumbUrl) ? null : cursor.getString(_cursorIndexOfThumbUrl);
      final String _tmpPFullUrl = cursor.isNull(_cursorIndexOfFullUrl) ? null : cursor.getString(_cursorIndexOfFullUrl);
      final boolean _tmpPPri = cursor.getInt(_cursorIndexOfPri) != 0;
      final boolean _tmpPMobile = cursor.getInt(_cursorIndexOfMobile) != 0;
      final boolean _tmpPApproved = cursor.getInt(_cursorIndexOfApproved) != 0;
      final String _tmpPCaption = cursor.isNull(_cursorIndexOfCaption) ? null : cursor.getString(_cursorIndexOfCaption);
      final String _tmpPProfileName = cursor.isNull(_cursorIndexOfProfileName) ? null : cursor.getString(_cursorIndexOfProfileName);
      // The converter receives null when the column is NULL, so it decides what a missing date
      // becomes.
      final Date _tmpPPhotoDate = __converters.fromTimestamp(cursor.isNull(_cursorIndexOfPhotoDate) ? null : cursor.getLong(_cursorIndexOfPhotoDate));
      _tmpPhoto = new Photo(_tmpPPhotoId,_tmpPAlbumId,_tmpPThumbUrl,_tmpPFullUrl,_tmpPPri,_tmpPMobile,_tmpPApproved,_tmpPCaption,_tmpPProfileName,_tmpPPhotoDate);
    } else {
      _tmpPhoto = null;
    }
    // The Profile's own columns follow the same pattern: NULL becomes null for wrapper types, and
    // boolean properties are integer columns compared with 0.
    final int _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
    final String _tmpName = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
    final Integer _tmpAge = cursor.isNull(_cursorIndexOfAge) ? null : cursor.getInt(_cursorIndexOfAge);
    final String _tmpInterest = cursor.isNull(_cursorIndexOfInterest) ? null : cursor.getString(_cursorIndexOfInterest);
    final String _tmpPosition = cursor.isNull(_cursorIndexOfPosition) ? null : cursor.getString(_cursorIndexOfPosition);
    final String _tmpLocation = cursor.isNull(_cursorIndexOfLocation) ? null : cursor.getString(_cursorIndexOfLocation);
    final Boolean _tmpMobileLocation = cursor.isNull(_cursorIndexOfMobileLocation) ? null : cursor.getInt(_cursorIndexOfMobileLocation) != 0;
    final Float _tmpDistance = cursor.isNull(_cursorIndexOfDistance) ? null : cursor.getFloat(_cursorIndexOfDistance);
    // JSON columns are rebuilt into collections by the converter methods that reverse the ones
    // used in bind.
    final Collection<Photo> _tmpAllPhotos = __converters.jsonToPhotos(cursor.isNull(_cursorIndexOfAllPhotos) ? null : cursor.getString(_cursorIndexOfAllPhotos));
    final Boolean _tmpUnlocked = cursor.isNull(_cursorIndexOfUnlocked) ? null : cursor.getInt(_cursorIndexOfUnlocked) != 0;
    final Date _tmpUnlockedDate = __converters.fromTimestamp(cursor.isNull(_cursorIndexOfUnlockedDate) ? null : cursor.getLong(_cursorIndexOfUnlockedDate));
    final String _tmpDescription = cursor.isNull(_cursorIndexOfDescription) ? null : cursor.getString(_cursorIndexOfDescription);
    final String _tmpDescription2 = cursor.isNull(_cursorIndexOfDescription2) ? null : cursor.getString(_cursorIndexOfDescription2);
    final String _tmpHeight = cursor.isNull(_cursorIndexOfHeight) ? null : cursor.getString(_cursorIndexOfHeight);
    final String _tmpWeight = cursor.isNull(_cursorIndexOfWeight) ? null : cursor.getString(_cursorIndexOfWeight);
    final String _tmpType = cursor.isNull(_cursorIndexOfType) ? null : cursor.getString(_cursorIndexOfType);
    final String _tmpEthnicity = cursor.isNull(_cursorIndexOfEthnicity) ? null : cursor.getString(_cursorIndexOfEthnicity);
    final String _tmpOrientation = cursor.isNull(_cursorIndexOfOrientation) ? null : cursor.getString(_cursorIndexOfOrientation);
    final String _tmpStatus = cursor.isNull(_cursorIndexOfStatus) ? null : cursor.getString(_cursorIndexOfStatus);
    final String _tmpLevel = cursor.isNull(_cursorIndexOfLevel) ? null : cursor.getString(_cursorIndexOfLevel);
    final String _tmpIntensity = cursor.isNull(_cursorIndexOfIntensity) ? null : cursor.getString(_cursorIndexOfIntensity);
    final String _tmpIntimacy = cursor.isNull(_cursorIndexOfIntimacy) ? null : cursor.getString(_cursorIndexOfIntimacy);
    final String _tmpAvailability = cursor.isNull(_cursorIndexOfAvailability) ? null : cursor.getString(_cursorIndexOfAvailability);
    final Boolean _tmpIs_verified = cursor.isNull(_cursorIndexOfIs_verified) ? null : cursor.getInt(_cursorIndexOfIs_verified) != 0;
    final Integer _tmpVerifications = cursor.isNull(_cursorIndexOfVerifications) ? null : cursor.getInt(_cursorIndexOfVerifications);
    final Integer _tmpLastState = cursor.isNull(_cursorIndexOfLastState) ? null : cursor.getInt(_cursorIndexOfLastState);
    final Date _tmpJoinDate = __converters.fromTimestamp(cursor.isNull(_cursorIndexOfJoinDate) ? null : cursor.getLong(_cursorIndexOfJoinDate));
    final Date _tmpLastSeen = __converters.fromTimestamp(cursor.isNull(_cursorIndexOfLastSeen) ? null : cursor.getLong(_cursorIndexOfLastSeen));
    // These flags are read as primitive booleans, matching the primitive 1-or-0 binds in the
    // insert adapter.
    final boolean _tmpNewProfile = cursor.getInt(_cursorIndexOfNewProfile) != 0;
    final boolean _tmpFavorite = cursor.getInt(_cursorIndexOfFavorite) != 0;
    final boolean _tmpWhapped = cursor.getInt(_cursorIndexOfWhapped) != 0;
    final Boolean _tmpUnlock = cursor.isNull(_cursorIndexOfUnlock) ? null : cursor.getInt(_cursorIndexOfUnlock) != 0;
    final boolean _tmpBlocked = cursor.getInt(_cursorIndexOfBlocked) != 0;
    final Date _tmpBlockedDate = __converters.fromTimestamp(cursor.isNull(_cursorIndexOfBlockedDate) ? null : cursor.getLong(_cursorIndexOfBlockedDate));
    final boolean _tmpVerified = cursor.getInt(_cursorIndexOfVerified) != 0;
    final boolean _tmpUnverify = cursor.getInt(_cursorIndexOfUnverify) != 0;
    final Integer _tmpPhotoAlbumId = cursor.isNull(_cursorIndexOfPhotoAlbumId) ? null : cursor.getInt(_cursorIndexOfPhotoAlbumId);
    final Date _tmpLastView = __converters.fromTimestamp(cursor.isNull(_cursorIndexOfLastView) ? null : cursor.getLong(_cursorIndexOfLastView));
    final Integer _tmpRecentViews = cursor.isNull(_cursorIndexOfRecentViews) ? null : cursor.getInt(_cursorIndexOfRecentViews);
    final Integer _tmpState = cursor.isNull(_cursorIndexOfState) ? null : cursor.getInt(_cursorIndexOfState);
    final Collection<Tag> _tmpTags = __converters.jsonToTags(cursor.isNull(_cursorIndexOfTags) ? null : cursor.getString(_cursorIndexOfTags));
    final boolean _tmpMessaged = cursor.getInt(_cursorIndexOfMessaged) != 0;
    final Date _tmpVerifiedDate = __converters.fromTimestamp(cursor.isNull(_cursorIndexOfVerifiedDate) ? null : cursor.getLong(_cursorIndexOfVerifiedDate));
    final Integer _tmpGender = cursor.isNull(_cursorIndexOfGender) ? null : cursor.getInt(_cursorIndexOfGender);
    final Integer _tmpGoing = cursor.isNull(_cursorIndexOfGoing) ? null : cursor.getInt(_cursorIndexOfGoing);
    final Date _tmpRsvpdDate = __converters.fromTimestamp(cursor.isNull(_cursorIndexOfRsvpdDate) ? null : cursor.getLong(_cursorIndexOfRsvpdDate));
    final boolean _tmpPremium = cursor.getInt(_cursorIndexOfPremium) != 0;
    final Date _tmpFavoriteSince = __converters.fromTimestamp(cursor.isNull(_cursorIndexOfFavoriteSince) ? null : cursor.getLong(_cursorIndexOfFavoriteSince));
    final Date _tmpTripStart = __converters.fromTimestamp(cursor.isNull(_cursorIndexOfTripStart) ? null : cursor.getLong(_cursorIndexOfTripStart));
    final Date _tmpTripEnd = __converters.fromTimestamp(cursor.isNull(_cursorIndexOfTripEnd) ? null : cursor.getLong(_cursorIndexOfTripEnd));
    final Integer _tmpPhotos = cursor.isNull(_cursorIndexOfPhotos) ? null : cursor.getInt(_cursorIndexOfPhotos);
    final Collection<Event> _tmpEvents = __converters.jsonToEvents(cursor.isNull(_cursorIndexOfEvents) ? null : cursor.getString(_cursorIndexOfEvents));
    final Collection<Trip> _tmpTrips = __converters.jsonToTrips(cursor.isNull(_cursorIndexOfTrips) ? null : cursor.getString(_cursorIndexOfTrips));
    final String _tmpNotes = cursor.isNull(_cursorIndexOfNotes) ? null : cursor.getString(_cursorIndexOfNotes);
    final Integer _tmpTag = cursor.isNull(_cursorIndexOfTag) ? null : cursor.getInt(_cursorIndexOfTag);
    final Integer _tmpNotificationId = cursor.isNull(_cursorIndexOfNotificationId) ? null : cursor.getInt(_cursorIndexOfNotificationId);
    final Boolean _tmpCleared = cursor.isNull(_cursorIndexOfCleared) ? null : cursor.getInt(_cursorIndexOfCleared) != 0;
    final Boolean _tmpInbound = cursor.isNull(_cursorIndexOfInbound) ? null : cursor.getInt(_cursorIndexOfInbound) != 0;
    final Integer _tmpAssocUserId = cursor.isNull(_cursorIndexOfAssocUserId) ? null : cursor.getInt(_cursorIndexOfAssocUserId);
    final String _tmpAssocName = cursor.isNull(_cursorIndexOfAssocName) ? null : cursor.getString(_cursorIndexOfAssocName);
    final Integer _tmpAssocVerifications = cursor.isNull(_cursorIndexOfAssocVerifications) ? null : cursor.getInt(_cursorIndexOfAssocVerifications);
    final boolean _tmpDeactivated = cursor.getInt(_cursorIndexOfDeactivated) != 0;
    final boolean _tmpDisabled = cursor.getInt(_cursorIndexOfDisabled) != 0;
    final Integer _tmpCustomQuery = cursor.isNull(_cursorIndexOfCustomQuery) ? null : cursor.getInt(_cursorIndexOfCustomQuery);
    final Float _tmpScore = cursor.isNull(_cursorIndexOfScore) ? null : cursor.getFloat(_cursorIndexOfScore);
    // The photo built above is the constructor's ninth argument, between distance and allPhotos,
    // even though its columns come last in the row. The constructor's order and the column order
    // differ, so each argument must be matched by name.
    return new Profile(_tmpUserId, _tmpName, _tmpAge, _tmpInterest, _tmpPosition, _tmpLocation, _tmpMobileLocation, _tmpDistance, _tmpPhoto, _tmpAllPhotos, _tmpUnlocked, _tmpUnlockedDate, _tmpDescription, _tmpDescription2, _tmpHeight, _tmpWeight, _tmpType, _tmpEthnicity, _tmpOrientation, _tmpStatus, _tmpLevel, _tmpIntensity, _tmpIntimacy, _tmpAvailability, _tmpIs_verified, _tmpVerifications, _tmpLastState, _tmpJoinDate, _tmpLastSeen, _tmpNewProfile, _tmpFavorite, _tmpWhapped, _tmpUnlock, _tmpBlocked, _tmpBlockedDate, _tmpVerified, _tmpUnverify, _tmpPhotoAlbumId, _tmpLastView, _tmpRecentViews, _tmpState, _tmpTags, _tmpMessaged, _tmpVerifiedDate, _tmpGender, _tmpGoing, _tmpRsvpdDate, _tmpPremium, _tmpFavoriteSince, _tmpTripStart, _tmpTripEnd, _tmpPhotos, _tmpEvents, _tmpTrips, _tmpNotes, _tmpTag, _tmpNotificationId, _tmpCleared, _tmpInbound, _tmpAssocUserId, _tmpAssocName, _tmpAssocVerifications, _tmpDeactivated, _tmpDisabled, _tmpCustomQuery, _tmpScore);
  }

  // Reports no converters for Room to supply. The Converters instance this class uses comes from
  // its own field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
