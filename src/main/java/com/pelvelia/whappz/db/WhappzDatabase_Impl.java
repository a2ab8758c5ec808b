/*
 * Builds the SQLite open helper for the profiles and conversations tables, tells Room which tables
 * to watch for changes, and hands out one DAO of each kind. Room calls createOpenHelper while the
 * database is built. On open, the RoomOpenHelper delegate creates the tables on a new file, drops
 * and recreates them on a version change, and runs any callbacks the builder registered at each
 * stage. onOpen keeps the connection and starts the invalidation tracker over the table names
 * given in createInvalidationTracker. Both DAO getters take this instance's lock, so each DAO is
 * built once.
 */
package com.pelvelia.whappz.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WhappzDatabase written by hand in the form Room generates (no annotation processor runs in this
 * build; Room.databaseBuilder finds this class by its name). It creates the profiles and
 * conversations tables; a database of another version is dropped and created again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WhappzDatabase_Impl extends WhappzDatabase {
  // Stays null until the first profilesDao() call. It is volatile so the unlocked read in the
  // getter sees an instance that another thread finished building.
  private volatile ProfilesDao _profilesDao;

  // Built once, lazily, in the same way as _profilesDao.
  private volatile ConversationsDao _conversationsDao;

  // userId is the primary key. NOT NULL columns need a value on every insert, and every other
  // column may hold null. IF NOT EXISTS lets the statement run on a file that already has the
  // table. Any edit to this text also changes IDENTITY_HASH.
  static final String CREATE_PROFILES = "CREATE TABLE IF NOT EXISTS `profiles` (`userId` INTEGER NOT NULL, `name` TEXT, `age` INTEGER, `interest` TEXT, `position` TEXT, `location` TEXT, `mobileLocation` INTEGER, `distance` REAL, `allPhotos` TEXT, `unlocked` INTEGER, `unlockedDate` INTEGER, `description` TEXT, `description2` TEXT, `height` TEXT, `weight` TEXT, `type` TEXT, `ethnicity` TEXT, `orientation` TEXT, `status` TEXT, `level` TEXT, `intensity` TEXT, `intimacy` TEXT, `availability` TEXT, `is_verified` INTEGER, `verifications` INTEGER, `lastState` INTEGER, `joinDate` INTEGER, `lastSeen` INTEGER, `newProfile` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `whapped` INTEGER NOT NULL, `unlock` INTEGER, `blocked` INTEGER NOT NULL, `blockedDate` INTEGER, `verified` INTEGER NOT NULL, `unverify` INTEGER NOT NULL, `photoAlbumId` INTEGER, `lastView` INTEGER, `recentViews` INTEGER, `state` INTEGER, `tags` TEXT, `messaged` INTEGER NOT NULL, `verifiedDate` INTEGER, `gender` INTEGER, `going` INTEGER, `rsvpdDate` INTEGER, `premium` INTEGER NOT NULL, `favoriteSince` INTEGER, `tripStart` INTEGER, `tripEnd` INTEGER, `photos` INTEGER, `events` TEXT, `trips` TEXT, `notes` TEXT, `tag` INTEGER, `notificationId` INTEGER, `cleared` INTEGER, `inbound` INTEGER, `assocUserId` INTEGER, `assocName` TEXT, `assocVerifications` INTEGER, `deactivated` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `customQuery` INTEGER, `score` REAL, `photoId` INTEGER, `albumId` INTEGER, `thumbUrl` TEXT, `fullUrl` TEXT, `pri` INTEGER, `mobile` INTEGER, `approved` INTEGER, `caption` TEXT, `profileName` TEXT, `photoDate` INTEGER, PRIMARY KEY(`userId`))";

  // The table is keyed by conversationId and has no foreign key to profiles. The other user's
  // name, age and photo fields are kept in each row.
  static final String CREATE_CONVERSATIONS = "CREATE TABLE IF NOT EXISTS `conversations` (`conversationId` INTEGER NOT NULL, `otherUserId` INTEGER NOT NULL, `name` TEXT, `gender` INTEGER, `content` TEXT, `time` INTEGER, `unreadMessages` INTEGER NOT NULL, `replied` INTEGER, `unlocked` INTEGER, `unlock` INTEGER, `state` INTEGER, `favorite` INTEGER, `age` INTEGER, `position` TEXT, `location` TEXT, `lastSeen` INTEGER, `photoId` INTEGER, `albumId` INTEGER, `thumbUrl` TEXT, `fullUrl` TEXT, `pri` INTEGER, `mobile` INTEGER, `approved` INTEGER, `caption` TEXT, `profileName` TEXT, `photoDate` INTEGER, PRIMARY KEY(`conversationId`))";

  // Changes whenever the table definitions above change, so an old file is recreated.
  static final String IDENTITY_HASH = Integer.toHexString((CREATE_PROFILES + CREATE_CONVERSATIONS).hashCode());

  // Room calls this once while building the database, and getOpenHelper returns the result.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to Delegate must equal the @Database version (1). IDENTITY_HASH is passed
    // as both the identity hash and the legacy hash, so both checks compare against the same
    // value.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(CREATE_PROFILES);
        _db.execSQL(CREATE_CONVERSATIONS);
      }

      // Runs on a destructive migration. Callbacks are notified after both tables are gone, and
      // createAllTables then builds them again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `conversations`");
        // mCallbacks is null when the builder added no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, right after createAllTables on a new file.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set before the tracker is initialised and before the callbacks run, so both
      // work on this connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // The builder registers no migrations, so nothing runs before or after one.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // The tables are created here from the statements above, so they match by construction.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name comes from the configuration, which is NAME ("whappz.db") from getInstance.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is the one the builder chose. Room opens the file through the helper on first
    // use.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // There are no FTS shadow tables and no views, so both maps are empty. The table names must
  // match the CREATE statements exactly, or observers of those tables are never told of changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles", "conversations");
  }

  // Throws on the main thread. Both DELETEs run in one transaction, so either both tables empty
  // together or, on failure, neither changes.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `conversations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even after a failed delete. The checkpoint writes the
      // WAL into the main file first. VACUUM cannot run inside a transaction, so it is skipped
      // while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Pairs each DAO interface with the converter classes its implementation reports. Room uses this
  // map at initialisation to supply those converters.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfilesDao.class, ProfilesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationsDao.class, ConversationsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking. The fast path skips the lock, and the check under the lock stops two
  // threads that both saw null from building two DAOs.
  @Override
  public ProfilesDao profilesDao() {
    if (_profilesDao != null) {
      return _profilesDao;
    } else {
      synchronized(this) {
        if(_profilesDao == null) {
          _profilesDao = new ProfilesDao_Impl(this);
        }
        return _profilesDao;
      }
    }
  }

  // Same pattern as profilesDao().
  @Override
  public ConversationsDao conversationsDao() {
    if (_conversationsDao != null) {
      return _conversationsDao;
    } else {
      synchronized(this) {
        if(_conversationsDao == null) {
          _conversationsDao = new ConversationsDao_Impl(this);
        }
        return _conversationsDao;
      }
    }
  }
}
