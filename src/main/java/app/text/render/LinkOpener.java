package app.text.render;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.mivevel.watchfaceplatform.ui.UrlViewerAty;

import kotlin.text.StringsKt;

import io.noties.markwon.LinkResolver;

public final class LinkOpener implements LinkResolver {

    /**
     * A single stateless instance, set as the link handler in ViewBindings.setMarkdownText.
     */
    public static final LinkOpener INSTANCE = new LinkOpener();

    // only http and https links are opened, in the in-app viewer
    @Override
    public final void resolve(View view, String link) {
        if (StringsKt.startsWith(link, "http://", true) || StringsKt.startsWith(link, "https://", true)) {
            Context context = view.getContext();
            Intent intent = new Intent(context, UrlViewerAty.class);
            // The link is passed on unchanged under the "url" extra.
            intent.putExtra("url", link);
            context.startActivity(intent);
        } else {
            // Links with other schemes are only logged, and no activity is started.
            Log.w("Markwon", "Unsupported link: " + link);
        }
    }
}
