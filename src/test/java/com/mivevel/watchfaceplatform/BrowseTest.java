/*
 * Drives the signed-in main activity against the stub server and checks what the browsing screens
 * show. Each test starts the app and waits on view conditions. It then taps rows or swipes the
 * main ViewPager2 with openPage. List checks read items through itemAt, which scrolls the
 * RecyclerView to a position so its holder is bound before its views are read. faceNames and
 * colour turn bound items into values that can be compared: the three known face names in order,
 * and the RGB of a card image's centre pixel. Stub behaviour such as a refused path or a page-size
 * cap is set through http POSTs before startSignedIn, so the first requests already see it.
 */
package com.mivevel.watchfaceplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import com.mivevel.watchfaceplatform.ui.main.MainAty;
import com.mivevel.watchfaceplatform.wearos.R;

/** Browsing the store from the main pager: the home feed's items, tags, collections, album, notice. */
public class BrowseTest extends AppTest {

    @Test
    public void homeFeedShowsAllFiveItemTypesAndMoreOpensTheList() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        RecyclerView list = aty.findViewById(R.id.recyclerView);
        // the "more" footer comes last, shortly after the items
        waitFor("the more footer", () -> list.getAdapter().getItemCount() == 9 + 1);
        List<String> seen = new ArrayList<>();
        // Walks every adapter position, not only those on screen, because itemAt scrolls each one
        // into view. An item adds its image colour first, if it has an iv image, and then every
        // known text it contains in this array's order. So an item holding both Gold and Hello
        // always adds "Hello" before "Gold", whatever its layout order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = itemAt(list, i);
            ImageView image = item.findViewById(R.id.iv);
            if (image != null) {
                // colour returns 0 until a BitmapDrawable is set, so a non-zero value marks the
                // image as loaded.
                waitFor("the image of item " + i, () -> colour(image) != 0);
                // %06x keeps leading zeros and lowercase digits, e.g. 0x224488 becomes "#224488"
                // and 0x00ff00 becomes "#00ff00".
                seen.add(String.format("#%06x", colour(image)));
            }
            for (String text : new String[] {"Welcome", "New", "Random", "Hello", "Gold", "Green Ring", "More"}) {
                if (findText(item, text) != null) {
                    seen.add(text);
                }
            }
        }
        // notification, banner, block, cards, tag banner, album, block, card, footer
        assertEquals(List.of("Welcome", "#224488", "New", "Hello", "Gold", "#338833", "#aa8822", "Random",
                "Green Ring", "More"), seen);

        // Position 9 is the footer, the last of the ten positions.
        row(findText(itemAt(list, 9), "More")).performClick();
        // The main pager being gone shows the list replaced the main screen, and the "all" title
        // and a face name show which list opened.
        waitFor("the list of all faces", () -> aty.findViewById(R.id.viewPager) == null
                && findText(aty, aty.getString(R.string.watchface_collection_all)) != null
                && findText(aty, "Green Ring") != null);
    }

    @Test
    public void homeShowsRetryWhileTheServerIsDownAndRetryBringsTheFeed() throws Exception {
        // The home path is refused before the activity starts, so the very first home request
        // fails and the retry cover appears.
        http("POST", "stub/refuse?path=v1/home", "");
        MainAty aty = startSignedIn();
        String retry = aty.getString(R.string.multi_button_retry);
        waitFor("the retry cover", () -> findText(aty, retry) != null);
        assertNull(findText(aty, "Hello"));
        findText(aty, retry).performClick();
        // The retry text must also be gone, so the cover was removed and not merely left over the
        // cards.
        waitFor("the face cards", () -> findText(aty, "Hello") != null && findText(aty, retry) == null);
    }

    @Test
    public void tagOpensItsFaces() throws Exception {
        MainAty aty = startSignedIn();
        // Page 1 of the main pager holds the tags; collectionsListTheirFaces opens the all, random
        // and free entries from the same page.
        openPage(aty, 1);
        waitFor("the tags", () -> findText(aty, "Sport") != null);
        row(findText(aty, "Sport")).performClick();
        waitFor("the faces of the tag", () -> findText(aty, "Green Ring") != null && findText(aty, "Gold") != null);
        // Hello being absent shows the list is filtered to the tag rather than showing the whole
        // catalogue.
        assertNull(findText(aty, "Hello"));
    }

    @Test
    public void collectionsListTheirFaces() throws Exception {
        MainAty aty = startSignedIn();
        // Each row holds the entry title, the main pager page that holds the entry, and then the
        // expected face names in list order.
        String[][] collections = {
                {aty.getString(R.string.watchface_collection_all), "1", "Gold", "Hello", "Green Ring"},
                {aty.getString(R.string.watchface_collection_random), "1", "Gold", "Hello", "Green Ring"},
                {aty.getString(R.string.watchface_collection_free), "1", "Hello", "Green Ring"},
                // billing answers unpaid: nothing is bought
                {aty.getString(R.string.watchface_collection_purchased), "2"},
                {aty.getString(R.string.watchface_collection_favorite), "2", "Green Ring"},
        };
        for (String[] collection : collections) {
            openPage(aty, Integer.parseInt(collection[1]));
            waitFor("the entry " + collection[0], () -> findText(aty, collection[0]) != null);
            row(findText(aty, collection[0])).performClick();
            waitFor("the list " + collection[0], () -> aty.findViewById(R.id.viewPager) == null
                    && findText(aty, collection[0]) != null);
            scrollToEnd(aty);
            RecyclerView list = aty.findViewById(R.id.recyclerView);
            List<String> names = faceNames(list);
            // Drops the title and the page index. For the purchased entry this leaves an empty
            // list, so no face may be shown there.
            List<String> expected = List.of(collection).subList(2, collection.length);
            // The random collection's order varies, so its names are put into the expected order
            // first, and only membership and count are checked. E.g. [Hello, Green Ring, Gold]
            // sorted by expected index (Gold 0, Hello 1, Green Ring 2) becomes [Gold, Hello, Green
            // Ring]; an unexpected name gets index -1, sorts first and still fails the comparison.
            if (collection[0].equals(aty.getString(R.string.watchface_collection_random))) {
                names.sort(java.util.Comparator.comparing(expected::indexOf));
            }
            assertEquals(collection[0], expected, names);
            // Going back returns to the main pager, which the next loop's openPage waits for.
            aty.onBackPressed();
        }
    }

    @Test
    public void listIsPagedUntilTheLastPage() throws Exception {
        // Caps the stub's pages at two faces, so the three faces need exactly pages 1 and 2.
        http("POST", "stub/page-size?max=2", "");
        MainAty aty = startSignedIn();
        openPage(aty, 1);
        String all = aty.getString(R.string.watchface_collection_all);
        waitFor("the entry", () -> findText(aty, all) != null);
        row(findText(aty, all)).performClick();
        waitFor("the list", () -> aty.findViewById(R.id.viewPager) == null);
        scrollToEnd(aty);
        RecyclerView list = aty.findViewById(R.id.recyclerView);
        // header, three faces over two pages, end footer; reaching the end asks for no third page
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(List.of("Gold", "Hello", "Green Ring"), faceNames(list));
        // Waits a second before reading the stub's request log, so a late request for a third page
        // would already be recorded.
        idle(1000);
        List<String> pages = new ArrayList<>();
        for (String request : stubRequests("GET /v1/watchfaces?")) {
            // Keeps only the page query value, e.g. "GET /v1/watchfaces?page=2" becomes "2". A
            // request without a page parameter stays whole and fails the assertion.
            pages.add(request.replaceAll(".*[?&]page=(\\d+).*", "$1"));
        }
        assertEquals(List.of("1", "2"), pages);
    }

    @Test
    public void albumFromHomeListsItsFaces() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        RecyclerView list = aty.findViewById(R.id.recyclerView);
        // Position 6 is the album row, matching "#aa8822" at index 6 in the home feed order
        // asserted by homeFeedShowsAllFiveItemTypesAndMoreOpensTheList.
        row(itemAt(list, 6)).performClick();
        waitFor("the album", () -> findText(aty, "Editor's picks") != null
                && findText(aty, "Green Ring") != null && findText(aty, "Gold") != null);
        assertNull(findText(aty, "Hello"));
    }

    @Test
    public void notificationFromHomeShowsItsTextAndLink() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the notification", () -> findText(aty, "Welcome") != null);
        row(findText(aty, "Welcome")).performClick();
        waitFor("the notification's page", () -> aty.findViewById(R.id.viewPager) == null
                && findText(aty, "Welcome") != null && findText(aty, "all data is local") != null);
        // Takes the first ImageView in the window as the QR code. The wait for a BitmapDrawable
        // keeps qrText from reading it before the bitmap is set.
        ImageView qr = find(aty.getWindow().getDecorView(), ImageView.class);
        waitFor("the link's QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals("https://example.com/notices/welcome", qrText(qr));
    }

    /** Swipes the main pager to the given page. */
    private static void openPage(MainAty aty, int page) throws InterruptedException {
        waitFor("the main pager", () -> aty.findViewById(R.id.viewPager) != null);
        ViewPager2 pager = aty.findViewById(R.id.viewPager);
        // Drags once per page, so going from page 0 to page 2 takes two drags with a wait between
        // them.
        while (pager.getCurrentItem() != page) {
            int from = pager.getCurrentItem();
            pager.beginFakeDrag();
            // The offset is 60% of the width: negative moves to a later page, positive to an
            // earlier one.
            pager.fakeDragBy(page > from ? -pager.getWidth() * 0.6f : pager.getWidth() * 0.6f);
            pager.endFakeDrag();
            // Requires both a changed page and an idle scroll state, so the next drag does not
            // start while the pager is still settling.
            waitFor("page " + page, () -> pager.getCurrentItem() != from && pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        }
    }

    /** Scrolls down the list until its end shows (the next pages load on the way). */
    private static void scrollToEnd(MainAty aty) throws InterruptedException {
        // The home_more text is on the list's end footer.
        String end = aty.getString(R.string.home_more);
        waitFor("the end of the list", () -> {
            RecyclerView list = aty.findViewById(R.id.recyclerView);
            // Each check scrolls to the current last position. Loading the next page grows the
            // adapter, so repeated checks keep moving down until the footer with the end text is
            // bound.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return findText(list, end) != null;
        });
    }

    /** The names on the list's face cards, top to bottom. */
    private static List<String> faceNames(RecyclerView list) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = itemAt(list, i);
            // Only the three stub face names count, and an item holding several adds them in this
            // array's order.
            for (String name : new String[] {"Gold", "Hello", "Green Ring"}) {
                if (findText(item, name) != null) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    private static void idle(long millis) throws InterruptedException {
        // The deadline is fixed once, so the condition turns true only after the given
        // milliseconds have passed.
        long end = System.currentTimeMillis() + millis;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
    }

    /** Scrolls the list to the item and returns its view. */
    private static View itemAt(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first lets the holder be laid out; findViewHolderForAdapterPosition returns
        // null for positions that are not laid out, hence the wait.
        list.scrollToPosition(position);
        waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int colour(ImageView image) {
        Drawable drawable = image.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Samples the bitmap's centre pixel and masks off alpha, leaving 0xRRGGBB to compare with
        // the expected hex colours.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xffffff;
    }
}
