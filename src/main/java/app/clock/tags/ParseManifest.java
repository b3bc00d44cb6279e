/*
 * Coroutine body that reads Manifest.json from a watch face folder and decodes it with Moshi into
 * a Manifest. It returns null when the file is missing or not a regular file, when its UTF-8 text
 * is empty, or when decoding throws. Read failures are not turned into null: the reader is closed
 * and the error travels on to the coroutine's caller.
 */
package app.clock.tags;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import com.mivevel.watchfaceplatform.engine.bean.Manifest;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

@DebugMetadata(c = "com.mivevel.watchfaceplatform.engine.engine.WfEngine$Loader$parseManifest$2", f = "WfEngine.kt", l = {}, m = "invokeSuspend")
public final class ParseManifest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File dir;

    public ParseManifest(File file, Continuation completion) {
        super(2, completion);
        this.dir = file;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ParseManifest(this.dir, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ParseManifest) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            File file = this.dir;
            ResultKt.throwOnFailure(result);
            File manifestFile = new File(file, "Manifest.json");
            if (manifestFile.exists() && manifestFile.isFile()) {
                Charset charset = Charsets.UTF_8;
                FileInputStream fileInputStream = new FileInputStream(manifestFile);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, charset);
                String text;
                try {
                    text = TextStreamsKt.readText(inputStreamReader);
                } catch (Throwable e) {
                    // If reading fails, the reader is closed with the error attached and that same
                    // error is rethrown.
                    CloseableKt.closeFinally(inputStreamReader, e);
                    throw e;
                }
                // On success the reader, and through it the file stream, is closed before the text
                // is examined.
                CloseableKt.closeFinally(inputStreamReader, null);
                boolean empty = true;
                if (!(text.length() == 0)) {
                    empty = false;
                }
                if (empty) {
                    return null;
                }
                try {
                    Moshi.Builder builder = new Moshi.Builder();
                    // A fresh Moshi instance is built on every call; fromJson can also return
                    // null, for example when the file holds the JSON literal null.
                    return (Manifest) builder.build().adapter(Manifest.class).fromJson(text);
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        } catch (Throwable thrown) {
            // Every Throwable escaping the body, such as an IOException from opening or reading
            // the file, goes out with its original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
