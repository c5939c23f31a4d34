/*
 * Runs the app's user and account API calls against the replacement server. Each call hands its
 * result to an Answer, and the test awaits it while the main looper runs. setUp takes the shared
 * server and clears any stored token, so every test starts signed out. register performs the
 * two-step sign-up and returns the new token. The tests cover account lookup before and after
 * sign-up, a login whose token the account call then uses, refusals for a wrong code and for
 * missing or refused tokens, and a 404 body that is not the API's JSON.
 */
package com.brivatix.dki.ancol.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.TestEnv.Answer;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.model2.AccountStatus;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserAndAccountApiTest {

    private StubServer server;

    @Before
    public void setUp() {
        // The server starts only on the first call in the JVM, so accounts registered by earlier
        // tests stay registered; that is why each test uses its own phone number.
        server = TestEnv.server();
        // SessionPrefs is one shared instance, so a token saved by an earlier test would otherwise
        // be sent with the account calls here.
        SessionPrefs.getInstance().clearToken();
    }

    /**
     * The code request must be answered before lastOtp is read, because the server has issued no
     * code for the phone until then; the returned token is not saved to SessionPrefs.
     */
    private String register(String phone) {
        Answer<JsonObject> otp = new Answer<>();
        UserApi.requestRegisterOtp(otp, phone);
        assertNull(otp.await().error);
        Answer<JsonObject> registered = new Answer<>();
        UserApi.register(registered, phone, "Sari Dewi", phone + "@mail.example", "f", "Jakarta",
                "1990-05-01", server.lastOtp(phone), "encrypted-pin", "");
        assertNull(registered.await().error);
        return registered.ok.get("token").getAsString();
    }

    @Test
    public void phoneIsUnknownUntilRegistered() {
        Answer<AccountStatus> before = new Answer<>();
        UserApi.checkAccount(before, "081311110001");
        // ok is read without checking error first, so a failed call ends in a NullPointerException
        // rather than an assertion message.
        assertFalse(before.await().ok.isRegistered);

        register("081311110001");

        Answer<AccountStatus> after = new Answer<>();
        UserApi.checkAccount(after, "081311110001");
        assertTrue(after.await().ok.isRegistered);
        assertFalse(after.ok.isBlocked);
    }

    @Test
    public void loginTokenOpensTheAccount() {
        register("081311110002");
        Answer<JsonObject> login = new Answer<>();
        UserApi.login(login, "081311110002", "encrypted-pin");
        String token = login.await().ok.get("token").getAsString();
        // getAccount takes no token argument, so the login token reaches it only through
        // SessionPrefs.
        SessionPrefs.getInstance().saveToken(token);

        Answer<UserProfile> account = new Answer<>();
        AccountApi.getAccount(account);
        assertNull(account.await().error);
        assertEquals("Sari Dewi", account.ok.name);
        assertEquals(500000, account.ok.amount);
    }

    @Test
    public void wrongOtpAndMissingOrRefusedTokenEndInTheServersMessageAndARefusedTokenIsCleared() {
        Answer<JsonObject> otp = new Answer<>();
        UserApi.requestRegisterOtp(otp, "081311110003");
        otp.await();
        Answer<JsonObject> registered = new Answer<>();
        // Sends a code that is sure to differ from the issued one: "111111" when the server issued
        // "000000", otherwise "000000".
        UserApi.register(registered, "081311110003", "Budi", "budi@mail.example", "m", "Bogor",
                "1988-01-02", "000000".equals(server.lastOtp("081311110003")) ? "111111" : "000000",
                "encrypted-pin", "");
        assertNotNull(registered.await().error);

        Answer<UserProfile> account = new Answer<>();
        AccountApi.getAccount(account);
        // No token is stored here (cleared in setUp, and the failed registration yields none), so
        // the refusal text lands in error.
        assertTrue(account.await().error, account.error.startsWith("Unauthorized"));

        SessionPrefs.getInstance().saveToken("token-the-server-never-gave");
        Answer<UserProfile> refused = new Answer<>();
        AccountApi.getAccount(refused);
        assertTrue(refused.await().error, refused.error.startsWith("Unauthorized"));
        // Besides reporting the refusal, the app's callback empties the stored token when the
        // server refuses it.
        assertTrue(SessionPrefs.getInstance().getToken().isEmpty());
    }

    /** A 404 page that is not the API's JSON (an HTML page, or nothing) ends in the page-gone message. */
    @Test
    public void notFoundPageWithoutTheApisJsonEndsInThePageGoneMessage() {
        // One HTML page and one empty body; neither can be read as the API's JSON error.
        for (String page : new String[]{"<html><body><h1>404 Not Found</h1></body></html>", ""}) {
            Answer<UserProfile> answer = new Answer<>();
            // onResponse is called directly with no call object and no server, so only the
            // callback's own 404 handling produces the message.
            answer.onResponse(null, Response.error(404, ResponseBody.create(MediaType.parse("text/html"), page)));
            assertTrue(answer.error, answer.error.startsWith("Halaman ini sudah tidak tersedia."));
        }
    }
}
