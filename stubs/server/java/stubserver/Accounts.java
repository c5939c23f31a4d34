/*
 * Part of the replacement of the app's backend (see StubServer): accounts, OTPs, sessions,
 * notifications and the JakOne wallet (balance and transactions). Two plain stand-ins:
 * - the app RSA-encrypts the PIN with a public key whose private key nobody here has, so any
 *   non-empty pin is accepted and no PIN is stored;
 * - no SMS or e-mail is sent: each OTP is kept, and StubServer.lastOtp(phone or e-mail) reads it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class Accounts {

    static final ZoneId ZONE = ZoneId.of("Asia/Jakarta");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long OTP_MILLIS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    static class Account {
        String phone, name, email, gender, birthPlace, birthDate, referralCode = "";
        boolean emailVerified, blocked;
        long balance, lastAccess;
        final List<JsonObject> notifications = new ArrayList<>();
        final List<JsonObject> transactions = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> ecards = new ArrayList<>();
    }

    private record Otp(String code, long until) {
    }

    /** A forgot-PIN session: its phone and, once the OTP is checked, the verification token. */
    private record Reset(String phone, String verification) {
    }

    final Map<String, Account> byPhone = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, Reset> resets = new HashMap<>();
    private final JsonObject seed;
    private int references;

    Accounts(StubServer server) {
        seed = server.seed;
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            create(a.get("phone").getAsString(), a.get("name").getAsString(), a.get("email").getAsString(),
                    a.get("gender").getAsString(), a.get("birth_place").getAsString(), a.get("birth_date").getAsString(), "")
                    .blocked = a.get("blocked").getAsBoolean();
        }
        server.route("POST", "auth-jakone/check-account", this::checkAccount);
        server.route("POST", "auth-jakone/request-register-otp", r -> otp(r.need("phone")));
        server.route("POST", "auth-jakone/register", this::register);
        server.route("POST", "auth-jakone/request-login-otp", r -> {
            r.need("pin");
            return otp(known(r.need("phone")).phone);
        });
        server.route("POST", "auth-jakone/login", this::login);
        server.route("POST", "auth-jakone/request-forgot-pin", this::requestForgotPin);
        server.route("POST", "auth-jakone/forgot-pin-check-otp", this::checkForgotPinOtp);
        server.route("POST", "auth-jakone/forgot-pin", this::forgotPin);
        server.route("POST", "auth-jakone/referral-code", this::referralCode);
        server.route("POST", "auth/verify-phone", r -> {
            checkOtp(r.need("phone"), r.need("otp"));
            return new JsonObject();
        });
        server.route("POST", "auth/logout", r -> {
            auth(r);
            sessions.remove(r.token);
            r.message = "Anda telah keluar";
            return new JsonObject();
        });
        server.route("GET", "auth/check-token", this::checkToken);
        server.route("GET", "account", r -> profile(auth(r)));
        server.route("GET", "account/request-verify-email", r -> {
            Account a = auth(r);
            if (a.emailVerified) throw new ApiError(400, "Email sudah terverifikasi");
            r.message = "Kode OTP telah dikirim ke " + a.email;
            return otp(a.email);
        });
        server.route("POST", "account/verify-email", r -> {
            Account a = auth(r);
            checkOtp(a.email, r.need("otp"));
            a.emailVerified = true;
            r.message = "Email berhasil diverifikasi";
            return profile(a);
        });
        server.route("GET", "account-notifikasi", this::notifications);
        server.route("GET", "jak-one/transactions", r -> {
            Account a = auth(r);
            r.need("pin");
            return a.transactions;
        });
        server.route("GET", "jak-one/va", this::virtualAccounts);
        server.route("POST", "jak-one/qris-pay", this::qrisPay);
    }

    String lastOtp(String key) {
        Otp otp = otps.get(key);
        return otp == null ? null : otp.code;
    }

    static String now() {
        return LocalDateTime.now(ZONE).format(TIME);
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return java.util.HexFormat.of().formatHex(bytes);
    }

    private Account create(String phone, String name, String email, String gender, String birthPlace, String birthDate, String referral) {
        Account a = new Account();
        a.phone = phone;
        a.name = name;
        a.email = email;
        a.gender = gender;
        a.birthPlace = birthPlace;
        a.birthDate = birthDate;
        a.referralCode = referral;
        byPhone.put(phone, a);
        credit(a, seed.get("start_balance").getAsLong(), "Saldo awal JakOne", "system", "JakOne");
        JsonArray notes = seed.getAsJsonArray("notifications");
        for (int i = notes.size() - 1; i >= 0; i--) notify(a, notes.get(i).getAsJsonObject().deepCopy());
        return a;
    }

    /** The account of the request's token; refused with code 1105 when the token is unknown or logged out. */
    Account auth(Req r) {
        Account a = r.token == null ? null : sessions.get(r.token);
        if (a == null) throw new ApiError(401, 1105, "Unauthorized: token tidak valid atau sudah kedaluwarsa");
        return a;
    }

    private Account known(String phone) {
        Account a = byPhone.get(phone);
        if (a == null) throw new ApiError(404, "Nomor telepon belum terdaftar");
        if (a.blocked) throw new ApiError(403, "Akun anda diblokir. Silakan hubungi customer care.");
        return a;
    }

    private JsonObject otp(String key) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        otps.put(key, new Otp(code, System.currentTimeMillis() + OTP_MILLIS));
        System.out.println("OTP for " + key + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("expired_in", OTP_MILLIS / 1000);
        return data;
    }

    /** An OTP is good once, until it expires. */
    private void checkOtp(String key, String code) {
        Otp otp = otps.get(key);
        if (otp == null || !otp.code.equals(code)) throw new ApiError(400, "Kode OTP salah");
        if (otp.until < System.currentTimeMillis()) throw new ApiError(400, "Kode OTP sudah kedaluwarsa");
        otps.put(key, new Otp(otp.code, 0));
    }

    private JsonObject signIn(Account a) {
        String token = newToken();
        sessions.put(token, a);
        a.lastAccess = System.currentTimeMillis();
        JsonObject data = profile(a);
        data.addProperty("token", token);
        return data;
    }

    private JsonObject profile(Account a) {
        JsonObject p = new JsonObject();
        p.addProperty("phone", a.phone);
        p.addProperty("name", a.name);
        p.addProperty("email", a.email);
        p.addProperty("email_verified", a.emailVerified);
        p.addProperty("gender", a.gender);
        p.addProperty("birth_place", a.birthPlace);
        p.addProperty("birth_date", a.birthDate);
        p.addProperty("referral_code", a.referralCode);
        p.addProperty("amount", a.balance);
        p.addProperty("last_access", a.lastAccess);
        return p;
    }

    private Object checkAccount(Req r) {
        Account a = byPhone.get(r.need("phone"));
        JsonObject data = new JsonObject();
        data.addProperty("registered", a != null);
        data.addProperty("blocked", a != null && a.blocked);
        if (a != null && a.blocked) r.message = "Akun anda diblokir. Silakan hubungi customer care.";
        return data;
    }

    private Object register(Req r) {
        String phone = r.need("phone");
        if (byPhone.containsKey(phone)) throw new ApiError(400, "Nomor telepon sudah terdaftar");
        String gender = r.need("gender");
        if (!gender.equals("m") && !gender.equals("f")) throw new ApiError(400, "Jenis kelamin harus m atau f");
        String birthDate = r.need("birth_date");
        if (!birthDate.matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiError(400, "Format tanggal lahir harus yyyy-MM-dd");
        String name = r.need("name"), email = r.need("email"), birthPlace = r.need("birth_place");
        r.need("pin");
        checkOtp(phone, r.need("otp"));
        String referral = r.opt("referral_code") == null ? "" : r.opt("referral_code").trim();
        r.message = "Registrasi berhasil";
        return signIn(create(phone, name, email, gender, birthPlace, birthDate, referral));
    }

    private Object login(Req r) {
        Account a = known(r.need("phone"));
        r.need("pin");
        r.message = "Login berhasil";
        // a new PIN's first login is confirmed by an OTP to the phone (auth/verify-phone)
        otp(a.phone);
        return signIn(a);
    }

    private Object requestForgotPin(Req r) {
        Account a = byPhone.get(r.need("phone"));
        if (a == null || !a.birthDate.equals(r.need("birth_date")) || !a.email.equalsIgnoreCase(r.need("email"))) {
            throw new ApiError(400, "Data yang anda masukkan tidak sesuai");
        }
        String token = newToken();
        resets.put(token, new Reset(a.phone, null));
        JsonObject data = otp(a.phone);
        data.addProperty("token", token);
        return data;
    }

    private Reset reset(Req r) {
        Reset reset = resets.get(r.need("token"));
        if (reset == null || !reset.phone.equals(r.need("phone"))) throw new ApiError(400, "Sesi lupa PIN tidak valid");
        return reset;
    }

    private Object checkForgotPinOtp(Req r) {
        Reset reset = reset(r);
        checkOtp(reset.phone, r.need("otp"));
        String verification = newToken();
        resets.put(r.need("token"), new Reset(reset.phone, verification));
        JsonObject data = new JsonObject();
        data.addProperty("otp_verification_token", verification);
        return data;
    }

    private Object forgotPin(Req r) {
        Reset reset = reset(r);
        if (!r.need("otp_verification_token").equals(reset.verification)) throw new ApiError(400, "Verifikasi OTP tidak valid");
        r.need("pin");
        resets.remove(r.need("token"));
        r.message = "PIN berhasil diubah. Silakan masuk dengan PIN baru.";
        return new JsonObject();
    }

    private Object referralCode(Req r) {
        Account a = auth(r);
        // the code is optional: the review screen sends an empty one when none was typed
        String code = r.opt("referral_code") == null ? "" : r.opt("referral_code").trim();
        if (code.isEmpty()) return profile(a);
        if (!a.referralCode.isEmpty()) throw new ApiError(400, "Kode referral sudah pernah digunakan");
        a.referralCode = code;
        r.message = "Kode referral berhasil digunakan";
        return profile(a);
    }

    /** Always carries app_versions (the app reads it even when error is true); error true means the token is not valid. */
    private Object checkToken(Req r) {
        JsonObject data = new JsonObject();
        data.add("app_versions", seed.get("app_versions"));
        Account a = r.token == null ? null : sessions.get(r.token);
        r.error = a == null;
        r.code = a == null ? 1105 : 200;
        r.message = a == null ? "Unauthorized: token tidak valid" : "Token valid";
        return data;
    }

    /** Lists the notifications newest first as they stand, then marks them read. */
    private Object notifications(Req r) {
        Account a = auth(r);
        JsonArray list = new JsonArray();
        for (JsonObject n : a.notifications) list.add(n.deepCopy());
        a.notifications.forEach(n -> n.addProperty("is_read", true));
        JsonObject data = new JsonObject();
        data.add("account_notifikasis", list);
        return data;
    }

    void notify(Account a, JsonObject n) {
        n.addProperty("id", a.notifications.size() + 1);
        n.addProperty("created_at", now());
        n.addProperty("is_read", false);
        a.notifications.add(0, n);
    }

    private JsonObject record(Account a, String type, long amount, String description, String origin, String originName) {
        JsonObject t = new JsonObject();
        t.addProperty("description", description);
        t.addProperty("transaction_time", now());
        t.addProperty("type", type);
        t.addProperty("amount", amount);
        t.addProperty("charge", 0);
        t.addProperty("total", amount);
        t.addProperty("reference_number", String.format("JK%s%05d", LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyMMdd")), ++references));
        t.addProperty("origin", origin);
        t.addProperty("origin_name", originName);
        a.transactions.add(0, t);
        return t;
    }

    private void credit(Account a, long amount, String description, String origin, String originName) {
        a.balance += amount;
        record(a, "credit", amount, description, origin, originName);
    }

    /** Lowers the balance, or refuses when it is short; returns the transaction record. */
    JsonObject debit(Account a, long amount, String description, String origin, String originName) {
        if (a.balance < amount) throw new ApiError(400, "Saldo JakOne anda tidak mencukupi");
        a.balance -= amount;
        return record(a, "debit", amount, description, origin, originName);
    }

    /** The seed's top-up methods, with the account's own virtual account number (prefix + phone). */
    private Object virtualAccounts(Req r) {
        Account a = auth(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("va")) {
            JsonObject va = e.getAsJsonObject().deepCopy();
            va.addProperty("nomor_rekening", va.remove("prefix").getAsString() + a.phone.replaceAll("\\D", ""));
            va.addProperty("nama_rekening", a.name);
            list.add(va);
        }
        return list;
    }

    private Object qrisPay(Req r) {
        Account a = auth(r);
        String qris = r.need("qris_string");
        if (!qris.startsWith("000201")) throw new ApiError(400, "Kode QRIS tidak valid");
        long amount = r.num("amount");
        if (amount <= 0) throw new ApiError(400, "Nominal pembayaran tidak valid");
        r.need("pin");
        JsonObject t = debit(a, amount, "Pembayaran QRIS", "qris", merchantName(qris));
        JsonObject data = new JsonObject();
        data.addProperty("reference_code", t.get("reference_number").getAsString());
        data.addProperty("transaction_time", t.get("transaction_time").getAsString());
        r.message = "Pembayaran berhasil";
        return data;
    }

    /** The merchant name (tag 59) of an EMV QRIS string, read as id(2) length(2) value entries. */
    private static String merchantName(String qris) {
        for (int i = 0; i + 4 <= qris.length(); ) {
            int length = Integer.parseInt(qris.substring(i + 2, i + 4).replaceAll("\\D", "0"));
            if (qris.startsWith("59", i) && i + 4 + length <= qris.length()) return qris.substring(i + 4, i + 4 + length);
            i += 4 + length;
        }
        return "Merchant QRIS";
    }
}
