package com.mivevel.watchfaceplatform;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Shadows;

import app.api.response.ApiEmptyResponse;
import app.api.response.ApiResult;
import com.mivevel.watchfaceplatform.ui.main.EmergencyAty;

/** The rules every screen's job rests on. */
public class ServerRulesTest extends AppTest {

    @Test
    public void answer590OpensTheEmergencyMessage() throws Exception {
        http("POST", "stub/emergency", "**Down** for maintenance");
        startSignedIn();
        waitFor("the emergency screen", () -> {
            Intent next = Shadows.shadowOf(RuntimeEnvironmentHolder.app()).peekNextStartedActivity();
            return next != null && EmergencyAty.class.getName().equals(next.getComponent().getClassName())
                    && next.getStringExtra("message").contains("maintenance");
        });
    }

    @Test
    public void emptySuccessIsApiEmptyResponse() {
        ApiResult<Object> result = ApiResult.Companion.fromResponse(retrofit2.Response.success(null));
        assertTrue(result instanceof ApiEmptyResponse);
    }

    private static final class RuntimeEnvironmentHolder {
        static android.app.Application app() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}
