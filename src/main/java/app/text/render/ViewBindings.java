package app.text.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.LocaleList;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.AppUtils;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;

// The inlined Markwon internals (commented out below) named these.
/*
import j.a.a.b_2;
import j.a.a.e;
import j.a.a.f_2;
import j.a.a.h_2;
import j.a.a.j_2;
import j.a.a.l_2;
import j.a.a.o_2;
import j.a.a.p.p_2;
import j.a.a.p.r;
import j.a.a.q.c;
*/

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/*
import o.a.a.m_2;
import o.a.a.n_2;
import o.a.c.d;
*/

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ViewBindings {
    /**
     * Renders data as markdown into textView. Nothing happens when data equals oldData, and null
     * or empty data clears the text.
     */
    public static final void setMarkdownText(TextView textView, String oldData, String data) {
        if (Intrinsics.areEqual(oldData, data)) {
            return;
        }
        if (data == null || data.length() == 0) {
            textView.setText(null);
        } else {
            Context context = textView.getContext();
            // The build had Markwon.builder(context).usePlugin(...).build().setMarkdown(textView,
            // data) inlined here, on Markwon's and commonmark's internals (commented out below).
            Markwon.builder(context).usePlugin(new AbstractMarkwonPlugin() {
                @Override
                public void configureConfiguration(MarkwonConfiguration.Builder builder) {
                    builder.linkResolver(LinkOpener.INSTANCE);
                }
            }).build().setMarkdown(textView, data);
            /*
            ArrayList<f_2> pluginList = new ArrayList<>(3);
            TextView.BufferType view = TextView.BufferType.SPANNABLE;
            pluginList.add(new p_2());
            pluginList.add(new j.a.a.a() {
                @Override
                public void i(e.b_2 builder) {
                    builder.d = LinkOpener.INSTANCE;
                }
            });
            if (pluginList.isEmpty()) {
                throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
            }
            l_2 registry = new l_2(pluginList);
            for (f_2 plugin : pluginList) {
                if (!registry.b.contains(plugin)) {
                    // registry.c holds plugins whose a(registry) call is still running, so meeting
                    // one of them again here is a cycle and throws.
                    if (!registry.c.contains(plugin)) {
                        registry.c.add(plugin);
                        plugin.a(registry);
                        registry.c.remove(plugin);
                        // a(registry) may already have added this plugin to registry.b, so it is
                        // checked again to keep it from being added twice.
                        if (!registry.b.contains(plugin)) {
                            // plugins of the p_2 type are placed first
                            if (p_2.class.isAssignableFrom(plugin.getClass())) {
                                registry.b.add(0, plugin);
                            } else {
                                registry.b.add(plugin);
                            }
                        }
                    } else {
                        throw new IllegalStateException("Cyclic dependency chain found: " + registry.c);
                    }
                }
            }
            List<f_2> list = registry.b;
            d parserBuilder = new d();
            float density = context.getResources().getDisplayMetrics().density;
            r.a themeBuilder = new r.a();
            // Sizes are given in dp and converted to pixels with rounding. At density 2.625, 8dp
            // gives (int)(21 + 0.5) = 21 and 24dp gives (int)(63 + 0.5) = 63.
            themeBuilder.d = (int) ((8 * density) + 0.5f);
            themeBuilder.a = (int) ((24 * density) + 0.5f);
            themeBuilder.b = (int) ((4 * density) + 0.5f);
            int oneDp = (int) ((1 * density) + 0.5f);
            themeBuilder.c = oneDp;
            themeBuilder.e = oneDp;
            themeBuilder.f = (int) ((density * 4) + 0.5f);
            e.b_2 configBuilder = new e.b_2();
            j_2.a visitorBuilder = new j_2.a();
            h_2.a spansBuilder = new h_2.a();
            // Each plugin runs against all five builders in registry.b order, and every builder is
            // read only after this loop ends.
            Iterator pluginIterator = list.iterator();
            while (pluginIterator.hasNext()) {
                f_2 plugin = (f_2) pluginIterator.next();
                plugin.h(parserBuilder);
                plugin.j(themeBuilder);
                plugin.i(configBuilder);
                plugin.e(visitorBuilder);
                plugin.f(spansBuilder);
            }
            r theme = new r(themeBuilder);
            h_2 spansFactory = new h_2(Collections.unmodifiableMap(spansBuilder.a));
            configBuilder.a = theme;
            configBuilder.g = spansFactory;
            // A default is used only where no plugin set a value. Field d already holds LinkOpener
            // from the plugin above, so j.a.a.d is not used for it.
            if (configBuilder.b == null) {
                configBuilder.b = new j.a.a.q.a();
            }
            if (configBuilder.c == null) {
                configBuilder.c = new j.a.a.r.a();
            }
            if (configBuilder.d == null) {
                configBuilder.d = new j.a.a.d();
            }
            if (configBuilder.e == null) {
                configBuilder.e = new j.a.a.q.d.a.b_2(null);
            }
            if (configBuilder.f == null) {
                configBuilder.f = new c();
            }
            e configuration = new e(configBuilder, null);
            List<o.a.c.f.d> nodeFactories = parserBuilder.a;
            Set factories = parserBuilder.d;

            Set defaults = o.a.a.h_2.p;

            List nodeParsers = new ArrayList();
            nodeParsers.addAll(nodeFactories);
            Iterator typeIterator = factories.iterator();
            while (typeIterator.hasNext()) {
                nodeParsers.add(o.a.a.h_2.q.get((Class) typeIterator.next()));
            }

            o.a.c.c positions = new o.a.c.c(parserBuilder);

            List<o.a.c.e> visitorList = parserBuilder.c;
            List<o.a.c.g.a> nodeRendererFactories = parserBuilder.b;
            m_2 inlineContext = new m_2(nodeRendererFactories, Collections.emptyMap());
            new n_2(inlineContext);

            List<f_2> plugins = Collections.unmodifiableList(list);
            Iterator<f_2> markdownIterator = plugins.iterator();
            String markdown = data;
            // Each plugin's g gets the previous plugin's output. A null result fails at the
            // requireNonNull below.
            while (markdownIterator.hasNext()) {
                markdown = markdownIterator.next().g(markdown);
            }
            Objects.requireNonNull(markdown, "input must not be null");

            o.a.a.h_2 documentParser = new o.a.a.h_2(nodeParsers, positions, nodeRendererFactories);
            int length = markdown.length();
            int lineStart = 0;
            // feed the parser line by line, accepting \n, \r and \r\n as line breaks
            while (true) {
                int lineEnd = -1;
                for (int index = lineStart; index < length; index++) {
                    char charAt = markdown.charAt(index);
                    if (charAt == '\n' || charAt == '\r') {
                        lineEnd = index;
                        break;
                    }
                }
                if (lineEnd == -1) {
                    break;
                }
                documentParser.i(markdown.substring(lineStart, lineEnd));
                // A \r directly followed by \n counts as one break. Both characters are skipped,
                // so no empty line is fed between them, and "a\r\nb" feeds "a" and then "b".
                lineStart = lineEnd + 1;
                if (lineStart < markdown.length()) {
                    char charAt2 = markdown.charAt(lineEnd);
                    char charAt3 = markdown.charAt(lineStart);
                    if (charAt2 == '\r' && charAt3 == '\n') {
                        lineStart = lineEnd + 2;
                    }
                }
            }
            // The rest after the last break is fed only if it is non-empty, or whole when there
            // was no break. So "a\n" feeds only "a", and empty input feeds nothing.
            if (markdown.length() > 0 && (lineStart == 0 || lineStart < markdown.length())) {
                documentParser.i(markdown.substring(lineStart));
            }
            documentParser.f(documentParser.n);
            m_2 documentContext = new m_2(documentParser.k, documentParser.m);
            Objects.requireNonNull((o.a.c.c) documentParser.j);
            n_2 inlineParser = new n_2(documentContext);
            Iterator<o.a.c.f.c> blockIterator = documentParser.o.iterator();

            // Inline content is parsed only after every line has been fed.
            while (blockIterator.hasNext()) {
                blockIterator.next().a(inlineParser);
            }
            o.a.b.r document = documentParser.l.a;
            // Each post-processor gets the document returned by the previous one.
            Iterator<o.a.c.e> postProcessorIterator = visitorList.iterator();
            while (postProcessorIterator.hasNext()) {
                document = postProcessorIterator.next().a(document);
            }

            // Plugins see the document after post-processing and before it is rendered.
            for (f_2 plugin : plugins) {
                plugin.c(document);
            }
            j.a.a.m_2 renderProps = new j.a.a.m_2();
            b_2 blockHandler = new b_2();
            j_2 visitor = new j_2(configuration, renderProps, new o_2(), Collections.unmodifiableMap(visitorBuilder.a), blockHandler);
            document.a(visitor);
            for (f_2 plugin : plugins) {
                plugin.k(document, visitor);
            }
            o_2 spannable = visitor.c;
            Objects.requireNonNull(spannable);
            // The visitor's text is copied, and then each recorded span is applied with its start,
            // end and flags.
            SpannableStringBuilder spannableBuilder = new o_2.b_2(spannable.e);
            for (o_2.a span : spannable.f) {
                spannableBuilder.setSpan(span.a, span.b, span.c, span.d);
            }
            // fall back to the plain text when rendering produced nothing
            if (TextUtils.isEmpty(spannableBuilder) && !TextUtils.isEmpty(data)) {
                spannableBuilder = new SpannableStringBuilder(data);
            }
            // d can still change the spannable before it is set. b runs only once the TextView
            // holds it.
            for (f_2 plugin : plugins) {
                plugin.d(textView, spannableBuilder);
            }
            textView.setText(spannableBuilder, view);
            for (f_2 plugin : plugins) {
                plugin.b(textView);
            }
            */
        }
    }


    /**
     * Shows data, or altData under a Chinese default locale. Nothing happens only when both values
     * are unchanged.
     */
    public static final void setLocalizedText(TextView textView, String oldData, String oldAltData, String data, String altData) {
        if (Intrinsics.areEqual(oldData, data) && Intrinsics.areEqual(oldAltData, altData)) {
            return;
        }

        // Only the first locale of the default list decides, and its language code is lowercased
        // with that same locale.
        Locale locale = LocaleList.getDefault().get(0);
        String rawLanguage = locale.getLanguage();
        String language = rawLanguage.toLowerCase(locale);
        // Chinese locales show the alternative text when there is one
        if (StringsKt.contains(language, "zh", false) && !(altData == null || altData.length() == 0)) {
            data = altData;
        }

        textView.setText(data);
    }


    /**
     * Nothing happens for null codeData. A view dimension that is still 0 is replaced by 300 for
     * the code size.
     */
    public static final void setQrCodeImage(ImageView imageView, CharSequence codeData, Drawable logo) {
        if (codeData != null) {

            Bitmap bitmap = AppUtils.createQrCode(codeData.toString(), imageView.getWidth() > 0 ? imageView.getWidth() : 300, imageView.getHeight() > 0 ? imageView.getHeight() : 300, ErrorCorrectionLevel.M);

            if (logo != null) {
                int width = logo.getIntrinsicWidth();
                int height = logo.getIntrinsicHeight();
                Bitmap createScaledBitmap;
                if (logo instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) logo;

                    if (width == bitmapDrawable.getIntrinsicWidth() && height == bitmapDrawable.getIntrinsicHeight()) {
                        Bitmap atmp = bitmapDrawable.getBitmap();
                        createScaledBitmap = atmp;
                    } else {
                        Bitmap atmp = bitmapDrawable.getBitmap();
                        createScaledBitmap = Bitmap.createScaledBitmap(atmp, width, height, true);
                    }
                } else {
                    // The caller's bounds are saved and restored, so drawing at 0,0 into the
                    // bitmap leaves the drawable's layout as it was.
                    Rect rect = logo.getBounds();
                    int l = rect.left;
                    int t = rect.top;
                    int r = rect.right;
                    int b = rect.bottom;
                    createScaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    logo.setBounds(0, 0, width, height);
                    Canvas canvas = new Canvas(createScaledBitmap);
                    logo.draw(canvas);
                    logo.setBounds(l, t, r, b);
                }

                int drawWidth = createScaledBitmap.getWidth();
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();

                Bitmap finalBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                // overlay the logo, scaled to an eighth of the code's width
                Canvas canvas = new Canvas(finalBitmap);
                canvas.drawBitmap(bitmap, 0f, 0f, null);
                // save and restore keep the scale limited to the logo draw.
                canvas.save();
                // Example: a code 800 wide and a logo 200 wide give a scale of 800 / 8 / 200 =
                // 0.5, so the logo is drawn 100 wide.
                float scale = w * 1f / 8f / drawWidth;
                // Pivoting on the code's center and drawing the logo centered on it keeps the
                // logo centered, so its left edge is at 400 - 50 = 350 in the example above.
                canvas.scale(scale, scale, w / 2f, h / 2f);
                canvas.drawBitmap(createScaledBitmap, (w - drawWidth) / 2f, (h - createScaledBitmap.getHeight()) / 2f, null);
                canvas.restore();

                bitmap = finalBitmap;

            }
            imageView.setImageBitmap(bitmap);
        }
    }

    public static final void setVisible(View view, boolean data) {
        view.setVisibility(data ? View.VISIBLE : View.GONE);
    }
}
