/*
 * Opens and manages a SQLite database with one table, `local_watchface`, at schema version 2.
 * `createOpenHelper` builds a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema, then wraps it in the platform open helper from the configuration's factory.
 * `createInvalidationTracker` watches the same single table, and `clearAllTables` empties it and
 * compacts the file. The DAO is created once on first request and then shared.
 */
package com.mivevel.watchfaceplatform.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.watchface.LocalWatchfaceDao;
import app.data.watchface.LocalWatchfaceDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Written once under the lock in localWatchfaceDao; volatile so the unlocked fast-path read
    // sees a fully built instance published by another thread.
    public volatile LocalWatchfaceDao _localWatchfaceDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 is the schema version; RoomOpenHelper checks the identity hash stored in
        // room_master_table against the hashes passed after this delegate and calls the methods
        // below to create, migrate or validate.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // package_name is the primary key, so inserting a second row with the same package
                // conflicts; name_zh is the only nullable column, and previews is stored as plain
                // TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `local_watchface` (`package_name` TEXT NOT NULL, `name_en` TEXT NOT NULL, `name_zh` TEXT, `auth` INTEGER NOT NULL, `version` INTEGER NOT NULL, `previews` TEXT NOT NULL, PRIMARY KEY(`package_name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed id 42 with INSERT OR REPLACE keeps exactly one row; this hash must stay
                // equal to the first hash passed to RoomOpenHelper at the end of the delegate.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f10019c1c79daa49e91214e10059180c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration; only the data table is dropped,
                // room_master_table is left for createAllTables to rewrite.
                _db.execSQL("DROP TABLE IF EXISTS `local_watchface`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered, so each loop is guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored before the tracker and callbacks run, so anything they trigger already
                // sees the open database.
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
                // Clears triggers kept for full-text tables before a migration; this schema
                // declares none.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected schema, which must match createAllTables column for column; the
                // arguments are name, type, not-null, primary-key position (1 only for
                // package_name), default value and created-from.
                final HashMap<String, TableInfo.Column> _columnsLocalWatchface = new HashMap<String, TableInfo.Column>(6);
                _columnsLocalWatchface.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, 1));
                _columnsLocalWatchface.put("name_en", new TableInfo.Column("name_en", "TEXT", true, 0, null, 1));
                _columnsLocalWatchface.put("name_zh", new TableInfo.Column("name_zh", "TEXT", false, 0, null, 1));
                _columnsLocalWatchface.put("auth", new TableInfo.Column("auth", "INTEGER", true, 0, null, 1));
                _columnsLocalWatchface.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsLocalWatchface.put("previews", new TableInfo.Column("previews", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalWatchface = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalWatchface = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalWatchface = new TableInfo("local_watchface", _columnsLocalWatchface, _foreignKeysLocalWatchface, _indicesLocalWatchface);
                // Reads the live schema; equals compares columns, foreign keys and indices, so any
                // drift in type, nullability or key order fails validation.
                final TableInfo _existingLocalWatchface = TableInfo.read(_db, "local_watchface");
                if (!_infoLocalWatchface.equals(_existingLocalWatchface)) {
                    // A false result makes RoomOpenHelper reject the database; the message shows
                    // both schemas so the mismatch can be found.
                    return new RoomOpenHelper.ValidationResult(false, "local_watchface(com.mivevel.watchfaceplatform.vo.LocalWatchFace).\n"
                            + " Expected:\n" + _infoLocalWatchface + "\n"
                            + " Found:\n" + _existingLocalWatchface);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "f10019c1c79daa49e91214e10059180c", "92ead52b16c6cd920508259250b4bb97");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views, so only writes to local_watchface invalidate observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_watchface");
    }

    @Override
    public void clearAllTables() {
        // The delete and VACUUM below block on disk I/O, hence the thread check.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `local_watchface`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the WAL is checkpointed even when the delete fails; the returned
            // cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LocalWatchfaceDao localWatchfaceDao() {
        if (_localWatchfaceDao != null) {
            return _localWatchfaceDao;
        } else {
            synchronized(this) {
                // Rechecked under the lock so two threads that both saw null on the fast path
                // still create only one DAO.
                if(_localWatchfaceDao == null) {
                    _localWatchfaceDao = new LocalWatchfaceDao_Impl(this);
                }
                return _localWatchfaceDao;
            }
        }
    }
}
