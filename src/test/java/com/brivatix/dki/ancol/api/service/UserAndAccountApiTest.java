package com.brivatix.dki.ancol.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.model2.AccountStatus;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserAndAccountApiTest {

    /** Keeps what the app's callback hands on. */
    static class Result<T> extends ErrorHandlingCallback<T> {
        T ok;
        String error;
        boolean done;

        @Override
        public void onSuccess(T data, int statusCode, String message) {
            ok = data;
            done = true;
        }

        @Override
        public void onError(String error) {
            this.error = error;
            done = true;
        }

        Result<T> await() {
            assertTrue("no answer", TestEnv.idleUntil(() -> done));
            return this;
        }
    }

    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.server();
        SessionPrefs.getInstance().clearToken();
    }

    private String register(String phone) {
        Result<JsonObject> otp = new Result<>();
        UserApi.requestRegisterOtp(otp, phone);
        assertNull(otp.await().error);
        Result<JsonObject> registered = new Result<>();
        UserApi.register(registered, phone, "Sari Dewi", phone + "@mail.example", "f", "Jakarta",
                "1990-05-01", server.lastOtp(phone), "encrypted-pin", "");
        assertNull(registered.await().error);
        return registered.ok.get("token").getAsString();
    }

    @Test
    public void phoneIsUnknownUntilRegistered() {
        Result<AccountStatus> before = new Result<>();
        UserApi.checkAccount(before, "081311110001");
        assertFalse(before.await().ok.isRegistered);

        register("081311110001");

        Result<AccountStatus> after = new Result<>();
        UserApi.checkAccount(after, "081311110001");
        assertTrue(after.await().ok.isRegistered);
        assertFalse(after.ok.isBlocked);
    }

    @Test
    public void loginTokenOpensTheAccount() {
        register("081311110002");
        Result<JsonObject> login = new Result<>();
        UserApi.login(login, "081311110002", "encrypted-pin");
        String token = login.await().ok.get("token").getAsString();
        SessionPrefs.getInstance().saveToken(token);

        Result<UserProfile> account = new Result<>();
        AccountApi.getAccount(account);
        assertNull(account.await().error);
        assertEquals("Sari Dewi", account.ok.name);
        assertEquals(500000, account.ok.amount);
    }

    @Test
    public void wrongOtpAndMissingTokenEndInTheServersMessage() {
        Result<JsonObject> otp = new Result<>();
        UserApi.requestRegisterOtp(otp, "081311110003");
        otp.await();
        Result<JsonObject> registered = new Result<>();
        UserApi.register(registered, "081311110003", "Budi", "budi@mail.example", "m", "Bogor",
                "1988-01-02", "000000".equals(server.lastOtp("081311110003")) ? "111111" : "000000",
                "encrypted-pin", "");
        assertNotNull(registered.await().error);

        Result<UserProfile> account = new Result<>();
        AccountApi.getAccount(account);
        assertTrue(account.await().error, account.error.startsWith("Unauthorized"));
    }
}
