package com.mivevel.watchfaceplatform;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.mivevel.watchfaceplatform.ui.main.MainAty;
import com.mivevel.watchfaceplatform.wearos.R;

public class HomeTest extends AppTest {

    @Test
    public void signedInUserSeesTheHomeFeedFromTheStub() throws Exception {
        signIn("tok-alice-1", 1);
        MainAty aty = Robolectric.buildActivity(MainAty.class).setup().get();
        waitFor("the main pager", () -> aty.findViewById(R.id.viewPager) != null);
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
    }
}
