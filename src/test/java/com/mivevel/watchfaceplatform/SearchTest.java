/*
 * Searches the stub's faces from the home page's search field. Typing a query and sending the IME
 * search action replaces home with a result list, which the tests recognise because the field is
 * gone. One query matches the paid face and the other matches nothing.
 */
package com.mivevel.watchfaceplatform;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

import com.mivevel.watchfaceplatform.ui.main.MainAty;
import com.mivevel.watchfaceplatform.wearos.R;

public class SearchTest extends AppTest {

    @Test
    public void searchFromHomeListsTheMatchingFaces() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        EditText search = aty.findViewById(R.id.etSearch);
        search.setText("gold");
        // Sends the search action just as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search result", () -> aty.findViewById(R.id.etSearch) == null && findText(aty, "Gold") != null);
    }

    @Test
    public void searchWithNoMatchShowsAnEmptyList() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        EditText search = aty.findViewById(R.id.etSearch);
        search.setText("nothing like it");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the list's title, then the end of the list at once
        waitFor("the empty result", () -> aty.findViewById(R.id.etSearch) == null
                && findText(aty, "nothing like it") != null && findText(aty, aty.getString(R.string.home_more)) != null);
        androidx.recyclerview.widget.RecyclerView list = aty.findViewById(R.id.recyclerView);
        // Two items, the title and the end-of-list row, with no face between them.
        org.junit.Assert.assertEquals(2, list.getAdapter().getItemCount());
    }
}
