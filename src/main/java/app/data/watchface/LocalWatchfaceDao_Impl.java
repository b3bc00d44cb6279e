/*
 * Stores watch-face records in the local_watchface table through Room and turns rows back into
 * LocalWatchFace objects. Writes run their SQL between beginTransaction and endTransaction inside
 * a callable passed to RoomCoroutines.execute. getAll reads once as a coroutine, while observeAll
 * and observeByPackageName return LiveData that the invalidation tracker re-queries when the table
 * changes. The previews list is joined with '|' on insert and split by the shared
 * PreviewListConverter on every read, so both directions depend on that separator. Fixed SQL uses
 * SharedSQLiteStatement objects that callers acquire and release; setAuthorized compiles its own
 * statement because its placeholder count varies.
 */
package app.data.watchface;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.util.Strings;
import app.watchface.model.LocalWatchFace;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LocalWatchfaceDao_Impl implements LocalWatchfaceDao {
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by insert for every LocalWatchFace.
     */
    public final EntityInsertionAdapter<LocalWatchFace> __insertionAdapterOfLocalWatchFace;
    /**
     * Used on every read to split the previews column; the insert path only null-checks it and
     * joins the list itself with the same '|' separator.
     */
    public final PreviewListConverter converter = new PreviewListConverter();
    /**
     * Each SharedSQLiteStatement compiles the SQL from its createQuery() and hands the compiled
     * statement out through acquire(); each caller must release() it afterwards.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;
    public final SharedSQLiteStatement __preparedStmtOfUpdateAuth;
    public final SharedSQLiteStatement __preparedStmtOfRevokeAuthorizations;

    public LocalWatchfaceDao_Impl(RoomDatabase db) {
        this.__db = db;
        // Binds one LocalWatchFace to the six placeholders of the INSERT below. Indices 1 to 6
        // follow the column list, so reordering either side needs the other changed too. Null
        // strings in the first three columns become SQL NULL.
        this.__insertionAdapterOfLocalWatchFace = new EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                LocalWatchFace localWatchFace = (LocalWatchFace) item;
                String pkgName = localWatchFace.pkgName;
                if (pkgName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, pkgName);
                }
                String nameEn = localWatchFace.nameEn;
                if (nameEn == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, nameEn);
                }
                String nameZh = localWatchFace.nameZh;
                if (nameZh == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, nameZh);
                }
                // auth and version are ints widened to long for bindLong; column 6 is always bound
                // as a string, never NULL.
                statement.bindLong(4, localWatchFace.auth);
                statement.bindLong(5, localWatchFace.version);
                PreviewListConverter previewConverter = LocalWatchfaceDao_Impl.this.converter;
                List<String> previews = localWatchFace.previews;
                // A null converter or a null previews list throws here, after columns 1 to 5 are
                // bound, so the insert never runs and the surrounding transaction is not marked
                // successful.
                Objects.requireNonNull(previewConverter);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(previews, "list");
                // Joins with '|' and no prefix, postfix or limit (-1), so the "..." marker never
                // appears. Example: ["a.png", "b.png"] becomes "a.png|b.png", which splitPreviews
                // turns back into the same two items; an empty list becomes "", which reads back
                // as one empty entry. An entry containing '|' reads back as two entries.
                String joinedPreviews = kotlin.collections.CollectionsKt.joinToString(previews, "|", "", "", -1, "...", null);
                statement.bindString(6, joinedPreviews);
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that hits a unique-key conflict remove the old row
                // and store the new one instead of failing.
                return "INSERT OR REPLACE INTO `local_watchface` (`package_name`,`name_en`,`name_zh`,`auth`,`version`,`previews`) VALUES (?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM local_watchface WHERE package_name = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM local_watchface";
            }
        };
        this.__preparedStmtOfRevokeAuthorizations = new SharedSQLiteStatement(db) {
            @Override // h.x.n_2
            public String createQuery() {
                // Rows that setAuthorized marked with 1 move to 4; every other auth value is left
                // as it is.
                return "UPDATE local_watchface SET auth = 4 WHERE auth = 1";
            }
        };
        this.__preparedStmtOfUpdateAuth = new SharedSQLiteStatement(db) {
            @Override // h.x.n_2
            public String createQuery() {
                // Placeholder 1 is the new auth value and placeholder 2 the package name, matching
                // the bind order in updateAuth.
                return "UPDATE local_watchface SET auth = ? WHERE package_name = ?";
            }
        };
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return RoomCoroutines.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                // The statement taken from acquire() is handed back on both paths. After a failure it
                // goes through release() before the exception is rethrown. After success, flag mLock is
                // cleared only when this is the cached statement mStmt. Each path calls endTransaction() exactly
                // once.
                SupportSQLiteStatement statement = LocalWatchfaceDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                LocalWatchfaceDao_Impl.this.__db.beginTransaction();
                kotlin.Unit result;
                try {
                    // The affected-row count is discarded; deleting from an empty table still
                    // succeeds and returns Unit.
                    statement.executeUpdateDelete();
                    LocalWatchfaceDao_Impl.this.__db.setTransactionSuccessful();
                    result = kotlin.Unit.INSTANCE;
                } catch (Throwable th) {
                    LocalWatchfaceDao_Impl.this.__db.endTransaction();
                    LocalWatchfaceDao_Impl.this.__preparedStmtOfDeleteAll.release(statement);
                    throw th;
                }
                LocalWatchfaceDao_Impl.this.__db.endTransaction();
                SharedSQLiteStatement preparedStatement = LocalWatchfaceDao_Impl.this.__preparedStmtOfDeleteAll;
                if (statement != null) {
                    preparedStatement.release(statement);
                }
                return result;
            }
        }, continuation);
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public Object deleteByPackageName(final String packageName, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return RoomCoroutines.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                SupportSQLiteStatement statement = LocalWatchfaceDao_Impl.this.__preparedStmtOfDeleteByPackageName.acquire();
                String name = packageName;
                // A null packageName binds SQL NULL, and package_name = NULL is never true, so
                // that call deletes nothing.
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, name);
                }
                // Binding happens before beginTransaction, so only the executeUpdateDelete call
                // runs inside the transaction.
                LocalWatchfaceDao_Impl.this.__db.beginTransaction();
                kotlin.Unit result;
                try {
                    statement.executeUpdateDelete();
                    LocalWatchfaceDao_Impl.this.__db.setTransactionSuccessful();
                    result = kotlin.Unit.INSTANCE;
                } catch (Throwable th) {
                    LocalWatchfaceDao_Impl.this.__db.endTransaction();
                    LocalWatchfaceDao_Impl.this.__preparedStmtOfDeleteByPackageName.release(statement);
                    throw th;
                }
                LocalWatchfaceDao_Impl.this.__db.endTransaction();
                SharedSQLiteStatement preparedStatement = LocalWatchfaceDao_Impl.this.__preparedStmtOfDeleteByPackageName;
                if (statement != null) {
                    preparedStatement.release(statement);
                }
                return result;
            }
        }, continuation);
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public Object getAll(kotlin.coroutines.Continuation<? super List<LocalWatchFace>> continuation) {
        // Each getAll call acquires its own zero-argument query and releases it in the finally
        // below once the single read completes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM local_watchface", 0);
        return RoomCoroutines.execute(this.__db, false, new Callable<List<LocalWatchFace>>() {
            @Override // java.util.concurrent.Callable
            public List<LocalWatchFace> call() {
                // The false argument asks DBUtil.query for the cursor without copying it; the null
                // means no cancellation signal.
                Cursor cursor = androidx.room.util.DBUtil.query(LocalWatchfaceDao_Impl.this.__db, query, false, null);
                try {
                    // Column indices are looked up by name once per query, so they do not rely on
                    // SELECT * column order; a missing column throws.
                    int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
                    int nameEnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_en");
                    int nameZhIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_zh");
                    int authIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int previewsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previews");
                    // Sized to the row count; an empty table yields an empty list, never null.
                    ArrayList<LocalWatchFace> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // String columns come back null for SQL NULL and go into the constructor
                        // unchecked.
                        String packageName = cursor.getString(packageNameIndex);
                        String nameEn = cursor.getString(nameEnIndex);
                        String nameZh = cursor.getString(nameZhIndex);
                        int auth = cursor.getInt(authIndex);
                        int version = cursor.getInt(versionIndex);
                        // A NULL previews column gives getString null, which splitPreviews rejects
                        // with an exception; rows written by the insertion adapter always carry a
                        // string there.
                        List<String> listSplitPreviews = LocalWatchfaceDao_Impl.this.converter.splitPreviews(cursor.getString(previewsIndex));
                        arrayList.add(new LocalWatchFace(packageName, nameEn, nameZh, auth, version, listSplitPreviews));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public Object insert(final LocalWatchFace localWatchFace, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return RoomCoroutines.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                // Any exception skips setTransactionSuccessful(), and endTransaction() still runs in finally.
                LocalWatchfaceDao_Impl.this.__db.beginTransaction();
                try {
                    // The adapter binds this one item into its INSERT OR REPLACE statement and
                    // executes it.
                    LocalWatchfaceDao_Impl.this.__insertionAdapterOfLocalWatchFace.insert(localWatchFace);
                    LocalWatchfaceDao_Impl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    LocalWatchfaceDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public LiveData<List<LocalWatchFace>> observeAll() {
        // The row with the highest ROWID comes first in the emitted list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM local_watchface ORDER BY ROWID desc", 0);
        // The invalidation tracker re-runs the callable whenever local_watchface changes while the
        // LiveData is observed; false means the query does not run inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"local_watchface"}, false, new Callable<List<LocalWatchFace>>() {
            @Override // java.util.concurrent.Callable
            public List<LocalWatchFace> call() {
                // The same query object is reused on every re-run, so only the cursor is closed
                // after each pass.
                Cursor cursor = androidx.room.util.DBUtil.query(LocalWatchfaceDao_Impl.this.__db, query, false, null);
                try {
                    int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
                    int nameEnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_en");
                    int nameZhIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_zh");
                    int authIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int previewsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previews");
                    ArrayList<LocalWatchFace> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String packageName = cursor.getString(packageNameIndex);
                        String nameEn = cursor.getString(nameEnIndex);
                        String nameZh = cursor.getString(nameZhIndex);
                        int auth = cursor.getInt(authIndex);
                        int version = cursor.getInt(versionIndex);
                        List<String> listSplitPreviews = LocalWatchfaceDao_Impl.this.converter.splitPreviews(cursor.getString(previewsIndex));
                        arrayList.add(new LocalWatchFace(packageName, nameEn, nameZh, auth, version, listSplitPreviews));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public LiveData<LocalWatchFace> observeByPackageName(String packageName) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM local_watchface WHERE package_name = ?", 1);
        // The package name is bound once here, so every emission of this LiveData refers to the
        // same package.
        query.bindString(1, packageName);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"local_watchface"}, false, new Callable<LocalWatchFace>() {
            @Override // java.util.concurrent.Callable
            public LocalWatchFace call() {
                // Stays null when the query matches nothing, so the LiveData then emits null.
                LocalWatchFace localWatchFace = null;
                Cursor cursor = androidx.room.util.DBUtil.query(LocalWatchfaceDao_Impl.this.__db, query, false, null);
                try {
                    int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
                    int nameEnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_en");
                    int nameZhIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_zh");
                    int authIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int previewsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previews");
                    // Only the first matching row is read; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String name = cursor.getString(packageNameIndex);
                        String nameEn = cursor.getString(nameEnIndex);
                        String nameZh = cursor.getString(nameZhIndex);
                        int auth = cursor.getInt(authIndex);
                        int version = cursor.getInt(versionIndex);
                        List<String> listSplitPreviews = LocalWatchfaceDao_Impl.this.converter.splitPreviews(cursor.getString(previewsIndex));
                        localWatchFace = new LocalWatchFace(name, nameEn, nameZh, auth, version, listSplitPreviews);
                    }
                } finally {
                    cursor.close();
                }
                return localWatchFace;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public Object setAuthorized(final List<String> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return RoomCoroutines.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                // The IN list gets one placeholder per element; for example, three names build
                // "... package_name in (?,?,?)".
                StringBuilder builder = Strings.newBuilder("UPDATE local_watchface SET auth = 1 WHERE package_name in (");
                androidx.room.util.StringUtil.appendPlaceholders(builder, list.size());
                builder.append(")");
                // Compiled fresh on every call because the SQL text depends on the list size, so
                // it cannot come from a SharedSQLiteStatement.
                SupportSQLiteStatement statement = LocalWatchfaceDao_Impl.this.__db.compileStatement(builder.toString());
                // Placeholders are numbered from 1 in list order; a null entry binds NULL and
                // matches no row.
                int index = 1;
                for (String packageName : list) {
                    if (packageName == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindString(index, packageName);
                    }
                    index++;
                }
                // Only the update runs inside the transaction; building and binding the statement
                // happened before it.
                LocalWatchfaceDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    LocalWatchfaceDao_Impl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    LocalWatchfaceDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public Object updateAuth(final String packageName, final int auth, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return RoomCoroutines.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                // Here the statement is released in the same finally that ends the transaction,
                // covering success and failure alike.
                SupportSQLiteStatement statement = LocalWatchfaceDao_Impl.this.__preparedStmtOfUpdateAuth.acquire();
                statement.bindLong(1, auth);
                String name = packageName;
                // A null packageName binds NULL and so updates no row.
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                LocalWatchfaceDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    LocalWatchfaceDao_Impl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    LocalWatchfaceDao_Impl.this.__db.endTransaction();
                    SharedSQLiteStatement preparedStatement = LocalWatchfaceDao_Impl.this.__preparedStmtOfUpdateAuth;
                    if (statement != null) {
                        preparedStatement.release(statement);
                    }
                }
            }
        }, continuation);
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public Object revokeAuthorizations(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return RoomCoroutines.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                // Same acquire, execute and release sequence as deleteAll, applied to the update
                // from auth 1 to 4; the row count is discarded.
                SupportSQLiteStatement statement = LocalWatchfaceDao_Impl.this.__preparedStmtOfRevokeAuthorizations.acquire();
                LocalWatchfaceDao_Impl.this.__db.beginTransaction();
                kotlin.Unit result;
                try {
                    statement.executeUpdateDelete();
                    LocalWatchfaceDao_Impl.this.__db.setTransactionSuccessful();
                    result = kotlin.Unit.INSTANCE;
                } catch (Throwable th) {
                    LocalWatchfaceDao_Impl.this.__db.endTransaction();
                    LocalWatchfaceDao_Impl.this.__preparedStmtOfRevokeAuthorizations.release(statement);
                    throw th;
                }
                LocalWatchfaceDao_Impl.this.__db.endTransaction();
                SharedSQLiteStatement preparedStatement = LocalWatchfaceDao_Impl.this.__preparedStmtOfRevokeAuthorizations;
                if (statement != null) {
                    preparedStatement.release(statement);
                }
                return result;
            }
        }, continuation);
    }
}
