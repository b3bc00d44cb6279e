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
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search result", () -> aty.findViewById(R.id.etSearch) == null && findText(aty, "Gold") != null);
    }
}
