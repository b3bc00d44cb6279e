package com.mivevel.watchfaceplatform;

import org.junit.Test;

import com.mivevel.watchfaceplatform.ui.main.MainAty;

public class HomeTest extends AppTest {

    @Test
    public void signedInUserSeesTheHomeFeedFromTheStub() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
    }
}
