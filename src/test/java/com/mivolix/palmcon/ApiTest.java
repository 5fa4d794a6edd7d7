package com.mivolix.palmcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ab.util.AbJsonUtil;
import com.mivolix.palmcon.api.ApiClient;
import com.mivolix.palmcon.model.VersonInfo;
import com.mivolix.palmcon.utils.JsonUtils;

import server.StandInServer;

/** The API layer against the stand-in server, called as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    final AppHost host = new AppHost();

    /** Records the raw reply the app's callback receives. */
    static class Reply extends com.ab.d.i {
        String raw;
        String failure;

        @Override
        public void onSuccess(int code, String content) { raw = content; }

        @Override
        public void onSuccess(int code, List<?> parsed) { }

        @Override
        public void onFailure(int code, String content) { failure = "failed " + code; }
    }

    Reply await(Reply r) {
        for (int i = 0; i < 50 && r.raw == null && r.failure == null; i++) host.waitFor(0.1);
        assertNotNull("no reply", r.raw);
        return r;
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        AppHost.server();
        ApiClient api = new ApiClient(RuntimeEnvironment.getApplication());
        String phone = "13900020001";
        await(new Reply() {{ api.sendRegisterSms(phone, this, false); }});
        int code = Integer.parseInt(StandInServer.smsCode(phone));
        Reply wrongCode = await(new Reply() {{ api.register(phone, "secret1", 1, code + 1, null, this, false); }});
        assertEquals(-102, JsonUtils.getCode(wrongCode.raw));
        Reply registered = await(new Reply() {{ api.register(phone, "secret1", 1, code, null, this, false); }});
        assertEquals(2000, JsonUtils.getCode(registered.raw));
        Reply login = await(new Reply() {{ api.login(phone, "secret1", 1, this, false); }});
        assertEquals(2000, JsonUtils.getCode(login.raw));
        Reply wrong = await(new Reply() {{ api.login(phone, "secret2", 1, this, false); }});
        assertEquals(-111, JsonUtils.getCode(wrong.raw));
    }

    @Test
    public void appConfigComesBackAsVersionInfo() {
        AppHost.server();
        StandInServer.setSetting("version", "2.3.0");
        ApiClient api = new ApiClient(RuntimeEnvironment.getApplication());
        Reply r = await(new Reply() {{ api.getAppConfig(1, this, false); }});
        StandInServer.setSetting("version", "1.0");
        VersonInfo info = AbJsonUtil.fromJson(JsonUtils.getStringValue(r.raw, "data"), VersonInfo.class);
        assertEquals("2.3.0", info.getVersion());
        assertNotNull(info.getSourceUrl());
    }
}
