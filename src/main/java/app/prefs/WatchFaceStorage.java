/*
 * Locates watch face storage folders and installs a packaged watch face archive. getDataDir uses
 * the external app files folder when external storage reports "mounted" and falls back to internal
 * storage, while getPackageDir always lives under internal storage. unzipPackage first reads only
 * Manifest.json from the archive and parses it with the Moshi instance held in Koin's root scope.
 * Only when that manifest names a package does it wipe that package's folder and unpack the whole
 * archive there. The returned manifest, or null, is the caller's only sign of whether installation
 * happened.
 */
package app.prefs;

import android.content.Context;
import android.os.Environment;

import com.squareup.moshi.Moshi;

import com.mivevel.watchfaceplatform.engine.bean.Manifest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.zip.ZipFile;

import app.util.Strings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class WatchFaceStorage implements KoinComponent {
    /**
     * Shared instance; the class has no other state, so callers use this one object.
     */
    public static final WatchFaceStorage INSTANCE = new WatchFaceStorage();

    @Override
    public Koin getKoin() {
        // Like the Moshi lookup in unzipPackage, this goes through the global Koin context, so
        // Koin must be started before either is used.
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }

    public final File getDataDir(Context context) {
        // getExternalFilesDir can return null even while mounted, so that case falls back to the
        // same internal path as the unmounted branch.
        if (Intrinsics.areEqual("mounted", Environment.getExternalStorageState())) {
            File externalFilesDir = context.getExternalFilesDir(WatchFacePaths.PACKAGE_DIR);
            return externalFilesDir != null ? externalFilesDir :
                    new File(context.getFilesDir(), WatchFacePaths.PACKAGE_DIR);
        }
        return new File(context.getFilesDir(), WatchFacePaths.PACKAGE_DIR);
    }

    public final File getPackageDir(Context context, String pkgName) {
        // The folder name is the decimal String.hashCode of the package name, which may be
        // negative; a hash of -12345 gives filesDir/watchface/-12345. WatchFaceService builds this
        // same path inline, so both places must change together.
        return new File(context.getFilesDir(),
                Strings.newBuilder("watchface").append(File.separator).append(pkgName.hashCode()).toString()
        );
    }

    public final Manifest unzipPackage(Context context, File file) {
        if (file.exists() && file.isFile()) {
            try {
                Manifest manifest;
                ZipFile zip = new ZipFile(file);
                try {
                    // Only the manifest entry is read at this stage; the rest of the archive stays
                    // untouched until the manifest proves usable.
                    InputStream inputStream = zip.getInputStream(zip.getEntry("Manifest.json"));
                    try {
                        // 读取或解析失败时 manifest 为 null
                        try {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            try {
                                // Copies the entry in 1 KB chunks until read returns -1, so a
                                // manifest of any size is read completely before decoding as
                                // UTF-8.
                                byte[] bArr = new byte[1024];
                                while (true) {
                                    int read = inputStream.read(bArr);
                                    if (read == -1) {
                                        break;
                                    }
                                    byteArrayOutputStream.write(bArr, 0, read);
                                }
                                String result = byteArrayOutputStream.toString("UTF-8");
                                try {
                                    // A JSON syntax or mapping error is caught here and becomes a
                                    // null manifest instead of an exception, so the archive is
                                    // then not unpacked.
                                    manifest = (Manifest) ((Moshi) org.koin.core.context.GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null)).adapter(Manifest.class).fromJson(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    manifest = null;
                                }
                            } catch (Throwable th) {
                                kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, th);
                                throw th;
                            }
                            // Resources close innermost first: the byte buffer, then the entry
                            // stream, then the ZipFile. Each closeFinally receives any pending
                            // throwable, so a close error does not hide the original one.
                            kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, null);
                        } catch (Exception e) {
                            manifest = null;
                        }
                    } catch (Throwable th) {
                        kotlin.io.CloseableKt.closeFinally(inputStream, th);
                        throw th;
                    }
                    kotlin.io.CloseableKt.closeFinally(inputStream, null);
                } catch (Throwable th) {
                    kotlin.io.CloseableKt.closeFinally(zip, th);
                    throw th;
                }
                // The ZipFile is closed before ZipUtil.unpack works on the same file.
                kotlin.io.CloseableKt.closeFinally(zip, null);
                if (manifest != null) {
                    String package_name = manifest.getPackage_name();
                    if (package_name != null) {
                        File file2 = getPackageDir(context, package_name);
                        // Deleting an existing folder first keeps files from a previously
                        // installed version from surviving next to the new ones.
                        if (file2.exists() && file2.isDirectory()) {
                            kotlin.io.FilesKt.deleteRecursively(file2);
                        }
                        file2.mkdirs();
                        org.zeroturnaround.zip.ZipUtil.unpack(file, file2);
                        return manifest;
                    }
                }
                // A manifest without package_name yields null and leaves the disk unchanged.
                return null;
            } catch (Exception e) {
                // Any exception from opening, reading or unpacking ends here and is logged as "Not
                // a zip file", even when the format was not the cause.
                CotLog.warn("WfUtil", Strings.newBuilder("Not a zip file: ").append(file.getPath()).toString());
                e.printStackTrace();
            }
        }
        return null;
    }
}
