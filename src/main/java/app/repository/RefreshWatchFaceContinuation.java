/*
 * Coroutine body that queues every watch-face package file for unzipping. It uses the package
 * directory under external app storage when that storage is mounted, and otherwise the one under
 * internal storage. It lists files ending in .cot there, enqueues each with UnzipService and
 * returns whether any were found. invoke builds a fresh instance bound to the given continuation
 * through create, then runs its body once.
 */
package app.repository;

import android.content.Context;
import android.os.Environment;

import app.prefs.WatchFacePaths;
import com.mivevel.watchfaceplatform.service.UnzipService;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
		c = "com.mivevel.watchfaceplatform.repository.LocalWatchFaceRepository$refreshLocalWatchFace$2",
		f = "LocalWatchFaceRepository.kt",
		l = {},
		m = "invokeSuspend"
)
public final class RefreshWatchFaceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

	public final LocalWatchFaceRepository repository;

	public RefreshWatchFaceContinuation(LocalWatchFaceRepository repository, Continuation completion) {
		super(2, completion);
		this.repository = repository;
	}

	@NotNull
	@Override
	public Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
		return (Continuation<Unit>) (Continuation) new RefreshWatchFaceContinuation(repository, completion);
	}

	@Nullable
	@Override
	public Object invoke(Object s, Object c) {
		return ((RefreshWatchFaceContinuation) (Continuation) create(s, (Continuation) c)).invokeSuspend(Unit.INSTANCE);
	}

	@Nullable
	@Override
	public Object invokeSuspend(@NotNull Object obj) {
		// Rethrows a failure carried by the resume value before any file work starts.
		kotlin.ResultKt.throwOnFailure(obj);
		Context context = repository.context;

		final File packageDir;
		if ("mounted".equals(Environment.getExternalStorageState())) {
			File dir = context.getExternalFilesDir(WatchFacePaths.PACKAGE_DIR);
			// getExternalFilesDir can return null even when storage reports mounted, so internal
			// storage is the fallback in that case as well.
			if (dir == null) {
				dir = new File(context.getFilesDir(), WatchFacePaths.PACKAGE_DIR);
			}
			packageDir = dir;
		} else {
			packageDir = new File(context.getFilesDir(), WatchFacePaths.PACKAGE_DIR);
		}
		// 逐个解压安装包目录中的 .cot 文件，返回是否找到过文件
		File[] files = packageDir.listFiles(CotFileFilter.INSTANCE);
		boolean hasOne = false;
		// listFiles gives null for a missing or unreadable directory, which counts as no files
		// found.
		if (files != null) {
			for (File file : files) {
				UnzipService.enqueue(context, file, null, null, false);
				hasOne = true;
			}
		}
		// True means at least one file was enqueued, not that any unzip has finished.
		return hasOne;
	}
}
