package app.data.watchface;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.util.Strings;
import app.watchface.model.LocalWatchFace;
import h.v.m_2;
import h.x.d;
import h.x.i_2;
import h.x.k_2;
import h.x.n_2;
import h.z.a.f.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LocalWatchfaceDao_Impl implements LocalWatchfaceDao {
    public final i_2 __db;
    public final d<LocalWatchFace> __insertionAdapterOfLocalWatchFace;
    public final PreviewListConverter converter = new PreviewListConverter();
    public final n_2 __preparedStmtOfDeleteAll;
    public final n_2 __preparedStmtOfDeleteByPackageName;
    public final n_2 __preparedStmtOfUpdateAuth;
    public final n_2 __preparedStmtOfRevokeAuthorizations;

    public LocalWatchfaceDao_Impl(i_2 db) {
        this.__db = db;
        // Bind indices 1 to 6 must follow the column order in the INSERT text below. Reordering
        // either one shifts every value into the wrong column.
        this.__insertionAdapterOfLocalWatchFace = new d(db) {
            @Override // h.x.d
            public void d(f_2 statement, Object item) {
                LocalWatchFace localWatchFace = (LocalWatchFace) item;
                String pkgName = localWatchFace.pkgName;
                if (pkgName == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, pkgName);
                }
                String nameEn = localWatchFace.nameEn;
                if (nameEn == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, nameEn);
                }
                String nameZh = localWatchFace.nameZh;
                if (nameZh == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, nameZh);
                }
                // Both values are bound as longs and later read back with getInt.
                statement.e.bindLong(4, localWatchFace.auth);
                statement.e.bindLong(5, localWatchFace.version);
                PreviewListConverter previewConverter = LocalWatchfaceDao_Impl.this.converter;
                List<String> previews = localWatchFace.previews;
                Objects.requireNonNull(previewConverter);
                k.s.b.f_2.e(previews, "list");
                // The join separator must stay '|' to match splitPreviews. The previews column is
                // always bound as a string, never as null.
                String joinedPreviews = k.o.d.f(previews, "|", null, null, 0, null, null, 62);
                statement.e.bindString(6, joinedPreviews);
            }

            @Override // h.x.d
            public String b() {
                // OR REPLACE means a row that conflicts is replaced instead of rejected. A
                // repeated insert therefore acts as an update.
                return "INSERT OR REPLACE INTO `local_watchface` (`package_name`,`name_en`,`name_zh`,`auth`,`version`,`previews`) VALUES (?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByPackageName = new n_2(db) {
            @Override // h.x.n_2
            public String b() {
                return "DELETE FROM local_watchface WHERE package_name = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new n_2(db) {
            @Override // h.x.n_2
            public String b() {
                return "DELETE FROM local_watchface";
            }
        };
        this.__preparedStmtOfRevokeAuthorizations = new n_2(db) {
            @Override // h.x.n_2
            public String b() {
                return "UPDATE local_watchface SET auth = 4 WHERE auth = 1";
            }
        };
        this.__preparedStmtOfUpdateAuth = new n_2(db) {
            @Override // h.x.n_2
            public String b() {
                return "UPDATE local_watchface SET auth = ? WHERE package_name = ?";
            }
        };
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public Object deleteAll(k.p.d<? super k.m_2> continuation) {
        return h.x.b_2.a(this.__db, true, new Callable<k.m_2>() {
            @Override // java.util.concurrent.Callable
            public k.m_2 call() {
                // The statement taken from a() is handed back on both paths. After a failure it
                // goes through c() before the exception is rethrown. After success, flag a is
                // cleared only when this is the cached statement c. Each path calls g() exactly
                // once.
                f_2 statement = LocalWatchfaceDao_Impl.this.__preparedStmtOfDeleteAll.a();
                LocalWatchfaceDao_Impl.this.__db.c();
                k.m_2 result;
                try {
                    statement.e();
                    LocalWatchfaceDao_Impl.this.__db.l();
                    result = k.m_2.a;
                } catch (Throwable th) {
                    LocalWatchfaceDao_Impl.this.__db.g();
                    LocalWatchfaceDao_Impl.this.__preparedStmtOfDeleteAll.c(statement);
                    throw th;
                }
                LocalWatchfaceDao_Impl.this.__db.g();
                n_2 preparedStatement = LocalWatchfaceDao_Impl.this.__preparedStmtOfDeleteAll;
                if (statement == preparedStatement.c) {
                    preparedStatement.a.set(false);
                }
                return result;
            }
        }, continuation);
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public Object deleteByPackageName(final String packageName, k.p.d<? super k.m_2> continuation) {
        return h.x.b_2.a(this.__db, true, new Callable<k.m_2>() {
            @Override // java.util.concurrent.Callable
            public k.m_2 call() {
                f_2 statement = LocalWatchfaceDao_Impl.this.__preparedStmtOfDeleteByPackageName.a();
                String name = packageName;
                // A null name binds NULL. In SQL, package_name = NULL matches no row, so nothing
                // is deleted.
                if (name == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, name);
                }
                LocalWatchfaceDao_Impl.this.__db.c();
                k.m_2 result;
                try {
                    statement.e();
                    LocalWatchfaceDao_Impl.this.__db.l();
                    result = k.m_2.a;
                } catch (Throwable th) {
                    LocalWatchfaceDao_Impl.this.__db.g();
                    LocalWatchfaceDao_Impl.this.__preparedStmtOfDeleteByPackageName.c(statement);
                    throw th;
                }
                LocalWatchfaceDao_Impl.this.__db.g();
                n_2 preparedStatement = LocalWatchfaceDao_Impl.this.__preparedStmtOfDeleteByPackageName;
                if (statement == preparedStatement.c) {
                    preparedStatement.a.set(false);
                }
                return result;
            }
        }, continuation);
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public Object getAll(k.p.d<? super List<LocalWatchFace>> continuation) {
        // This query has no bound parameters and is used once, so it is released in finally
        // together with the cursor.
        final k_2 query = k_2.k("SELECT * FROM local_watchface", 0);
        return h.x.b_2.a(this.__db, false, new Callable<List<LocalWatchFace>>() {
            @Override // java.util.concurrent.Callable
            public List<LocalWatchFace> call() {
                Cursor cursor = h.x.r.b_2.b(LocalWatchfaceDao_Impl.this.__db, query, false, null);
                try {
                    // Column indices are looked up by name once per query, not once per row. This
                    // way the column order of SELECT * does not matter.
                    int packageNameIndex = m_2.h(cursor, "package_name");
                    int nameEnIndex = m_2.h(cursor, "name_en");
                    int nameZhIndex = m_2.h(cursor, "name_zh");
                    int authIndex = m_2.h(cursor, "auth");
                    int versionIndex = m_2.h(cursor, "version");
                    int previewsIndex = m_2.h(cursor, "previews");
                    // The list is presized to the row count. An empty table returns an empty list,
                    // never null.
                    ArrayList<LocalWatchFace> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String packageName = cursor.getString(packageNameIndex);
                        String nameEn = cursor.getString(nameEnIndex);
                        String nameZh = cursor.getString(nameZhIndex);
                        int auth = cursor.getInt(authIndex);
                        int version = cursor.getInt(versionIndex);
                        // The previews string is split on '|', which undoes the join done on
                        // insert.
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
    public Object insert(final LocalWatchFace localWatchFace, k.p.d<? super k.m_2> continuation) {
        return h.x.b_2.a(this.__db, true, new Callable<k.m_2>() {
            @Override // java.util.concurrent.Callable
            public k.m_2 call() {
                // Any exception skips l(), and g() still runs in finally.
                LocalWatchfaceDao_Impl.this.__db.c();
                try {
                    LocalWatchfaceDao_Impl.this.__insertionAdapterOfLocalWatchFace.e(localWatchFace);
                    LocalWatchfaceDao_Impl.this.__db.l();
                    return k.m_2.a;
                } finally {
                    LocalWatchfaceDao_Impl.this.__db.g();
                }
            }
        }, continuation);
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public LiveData<List<LocalWatchFace>> observeAll() {
        // ROWID desc puts the most recently inserted rows first.
        final k_2 query = k_2.k("SELECT * FROM local_watchface ORDER BY ROWID desc", 0);
        // Reads are repeated against the local_watchface table. The query is released only in
        // finalize, not after each call, so every later call of this callable can reuse it.
        return this.__db.e.b(new String[]{"local_watchface"}, false, new Callable<List<LocalWatchFace>>() {
            @Override // java.util.concurrent.Callable
            public List<LocalWatchFace> call() {
                Cursor cursor = h.x.r.b_2.b(LocalWatchfaceDao_Impl.this.__db, query, false, null);
                try {
                    int packageNameIndex = m_2.h(cursor, "package_name");
                    int nameEnIndex = m_2.h(cursor, "name_en");
                    int nameZhIndex = m_2.h(cursor, "name_zh");
                    int authIndex = m_2.h(cursor, "auth");
                    int versionIndex = m_2.h(cursor, "version");
                    int previewsIndex = m_2.h(cursor, "previews");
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
        final k_2 query = k_2.k("SELECT * FROM local_watchface WHERE package_name = ?", 1);
        query.t(1, packageName);
        return this.__db.e.b(new String[]{"local_watchface"}, false, new Callable<LocalWatchFace>() {
            @Override // java.util.concurrent.Callable
            public LocalWatchFace call() {
                // When no row matches, the result is null rather than an empty object. Only the
                // first row is read.
                LocalWatchFace localWatchFace = null;
                Cursor cursor = h.x.r.b_2.b(LocalWatchfaceDao_Impl.this.__db, query, false, null);
                try {
                    int packageNameIndex = m_2.h(cursor, "package_name");
                    int nameEnIndex = m_2.h(cursor, "name_en");
                    int nameZhIndex = m_2.h(cursor, "name_zh");
                    int authIndex = m_2.h(cursor, "auth");
                    int versionIndex = m_2.h(cursor, "version");
                    int previewsIndex = m_2.h(cursor, "previews");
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
    public Object setAuthorized(final List<String> list, k.p.d<? super k.m_2> continuation) {
        return h.x.b_2.a(this.__db, true, new Callable<k.m_2>() {
            @Override // java.util.concurrent.Callable
            public k.m_2 call() {
                // The IN list is built fresh on each call because the number of placeholders
                // follows the list size. The loop binds indices 1 through list.size(), so the
                // statement needs exactly that many slots.
                StringBuilder builder = Strings.newBuilder("UPDATE local_watchface SET auth = 1 WHERE package_name in (");
                h.x.r.c.a(builder, list.size());
                builder.append(")");
                f_2 statement = LocalWatchfaceDao_Impl.this.__db.d(builder.toString());
                int index = 1;
                for (String packageName : list) {
                    // A null entry binds NULL, which can never equal a package_name. That entry
                    // then matches no row.
                    if (packageName == null) {
                        statement.e.bindNull(index);
                    } else {
                        statement.e.bindString(index, packageName);
                    }
                    index++;
                }
                // All parameters are bound before the statement is executed.
                LocalWatchfaceDao_Impl.this.__db.c();
                try {
                    statement.e();
                    LocalWatchfaceDao_Impl.this.__db.l();
                    return k.m_2.a;
                } finally {
                    LocalWatchfaceDao_Impl.this.__db.g();
                }
            }
        }, continuation);
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public Object updateAuth(final String packageName, final int auth, k.p.d<? super k.m_2> continuation) {
        return h.x.b_2.a(this.__db, true, new Callable<k.m_2>() {
            @Override // java.util.concurrent.Callable
            public k.m_2 call() {
                // The SQL is "SET auth = ? WHERE package_name = ?", so auth takes index 1 and the
                // name takes index 2. Swapping them would compare the name against auth.
                f_2 statement = LocalWatchfaceDao_Impl.this.__preparedStmtOfUpdateAuth.a();
                statement.e.bindLong(1, auth);
                String name = packageName;
                // A null name binds NULL, so no row is updated.
                if (name == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, name);
                }
                LocalWatchfaceDao_Impl.this.__db.c();
                try {
                    statement.e();
                    LocalWatchfaceDao_Impl.this.__db.l();
                    return k.m_2.a;
                } finally {
                    LocalWatchfaceDao_Impl.this.__db.g();
                    // This cleanup runs in finally on both success and failure. Unlike the delete
                    // paths, it never calls c().
                    n_2 preparedStatement = LocalWatchfaceDao_Impl.this.__preparedStmtOfUpdateAuth;
                    if (statement == preparedStatement.c) {
                        preparedStatement.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override // app.data.watchface.LocalWatchfaceDao
    public Object revokeAuthorizations(k.p.d<? super k.m_2> continuation) {
        return h.x.b_2.a(this.__db, true, new Callable<k.m_2>() {
            @Override // java.util.concurrent.Callable
            public k.m_2 call() {
                // Only rows with auth 1 are affected. Running this again after the first run
                // changes nothing, because no row has auth 1 anymore.
                f_2 statement = LocalWatchfaceDao_Impl.this.__preparedStmtOfRevokeAuthorizations.a();
                LocalWatchfaceDao_Impl.this.__db.c();
                k.m_2 result;
                try {
                    statement.e();
                    LocalWatchfaceDao_Impl.this.__db.l();
                    result = k.m_2.a;
                } catch (Throwable th) {
                    LocalWatchfaceDao_Impl.this.__db.g();
                    LocalWatchfaceDao_Impl.this.__preparedStmtOfRevokeAuthorizations.c(statement);
                    throw th;
                }
                LocalWatchfaceDao_Impl.this.__db.g();
                n_2 preparedStatement = LocalWatchfaceDao_Impl.this.__preparedStmtOfRevokeAuthorizations;
                if (statement == preparedStatement.c) {
                    preparedStatement.a.set(false);
                }
                return result;
            }
        }, continuation);
    }
}
