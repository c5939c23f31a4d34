/*
 * Part of the replacement of the app's backend (see StubServer): ticket types with prices and a
 * daily quota (seed.json), orders (calculate, order, pay from the JakOne balance), the tickets an
 * order issues, and e-cards (annual passes). Order status: 2 awaiting payment (JakOne set), 4 issued,
 * 5 cancelled (unpaid past expiry). Ticket status: 1 valid, 5 cancelled, 7 past its expiry.
 * The lists are per account, so these routes need the token.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.Accounts.Account;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

import static stubserver.Catalogue.id;
import static stubserver.Catalogue.obj;

/**
 * Order state lives in each Account's lists: orders, newest first, and ecards. Every route reaches
 * that state through `account`, which first runs `expire`, so unpaid orders past `expired_at` turn
 * to status 5 before anything is read. `summary` parses and prices the `order_list` and checks the
 * quota left across all accounts' uncancelled orders for that date. `order` reuses `summary`,
 * numbers the order from a counter and stores it. `pay` checks that a PIN is present and debits
 * the balance through Accounts. It then sets status 4 and attaches the issued tickets, plus
 * e-cards for annual passes, to the stored lines. The ticket and home lists are rebuilt from the
 * orders on each call. Each line's status comes from its order's status and its first ticket's
 * expiry.
 */
class Tickets {

    private static final long ORDER_MILLIS = 60 * 60 * 1000;

    private final Accounts accounts;
    private final Catalogue catalogue;
    private final JsonObject seed;
    private int orders, ecards;

    Tickets(StubServer server) {
        accounts = server.accounts;
        catalogue = server.catalogue;
        seed = server.seed;
        server.route("GET", "tiket-order/list-tiket", this::ticketTypes);
        server.route("POST", "tiket-order/calculate", this::summary);
        server.route("POST", "tiket-order/order", this::order);
        server.route("POST", "tiket-order/pay", this::pay);
        server.route("GET", "tiket-order", r -> filter(account(r).orders, o -> matches(r, o, "nomor_pesanan")));
        server.route("GET", "tiket", r -> obj("item_pesanans", filter(tickets(account(r)), t -> matches(r, t, "nomor_pesanan")
                && matches(r, t, "pesanable_id") && (r.opt("unit_rekreasi_id") == null
                || r.num("unit_rekreasi_id") == id(t.getAsJsonObject(), "id_unit_rekreasi")))));
        server.route("GET", "tiket/home", r -> {
            Account a = account(r);
            return obj("orders", filter(a.orders, o -> lines(o.getAsJsonObject(), "item_pesanan").stream()
                            .anyMatch(l -> l.get("annual_pass").getAsBoolean())),
                    "item_pesanans", filter(tickets(a), t -> id(t.getAsJsonObject(), "tiket_status") == 1),
                    "unit_rekreasi", Catalogue.map(catalogue.all("unit_rekreasi"), Catalogue::ru));
        });
        server.route("GET", "ecard", r -> filter(account(r).ecards,
                e -> matches(r, e, "nomor_pesanan") && matches(r, e, "pesanable_id")));
        server.route("GET", "ecard/detail", r -> ecard(account(r), r.num("id")));
        server.route("POST", "ecard/add", this::addEcard);
        server.route("DELETE", "ecard", r -> {
            Account a = account(r);
            a.ecards.remove(ecard(a, r.num("id")));
            r.message = "E-card berhasil dihapus";
            return new JsonObject();
        });
    }

    /** The account of the token, after cancelling unpaid orders past their expiry. */
    private Account account(Req r) {
        expire();
        return accounts.auth(r);
    }

    private void expire() {
        long now = System.currentTimeMillis();
        for (Account a : accounts.byPhone.values()) {
            for (JsonObject o : a.orders) {
                if (id(o, "order_status") < 4 && o.get("expired_at").getAsLong() < now) o.addProperty("order_status", 5);
            }
        }
    }

    /** A query filter: absent, or equal to the item's value of the same key. */
    private static boolean matches(Req r, JsonElement item, String key) {
        return r.opt(key) == null || r.opt(key).equals(item.getAsJsonObject().get(key).getAsString());
    }

    private static JsonArray filter(Iterable<? extends JsonElement> items, Predicate<JsonElement> test) {
        JsonArray out = new JsonArray();
        items.forEach(e -> {
            if (test.test(e)) out.add(e);
        });
        return out;
    }

    private static List<JsonObject> lines(JsonObject order, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("item_pesanans")) {
            if (e.getAsJsonObject().get("category").getAsString().equals(category)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static LocalDate date(String text, String pastMessage) {
        try {
            LocalDate date = LocalDate.parse(text);
            if (date.isBefore(LocalDate.now(Accounts.ZONE))) throw new ApiError(400, pastMessage);
            return date;
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Format tanggal harus yyyy-MM-dd");
        }
    }

    /** Tickets of a type still free on a date: the quota less those in orders awaiting payment or issued. */
    private int remaining(JsonObject type, String date) {
        expire();
        int taken = 0;
        for (Account a : accounts.byPhone.values()) {
            for (JsonObject o : a.orders) {
                if (id(o, "order_status") == 5 || !o.get("tanggal").getAsString().equals(date)) continue;
                for (JsonObject line : lines(o, "item_pesanan")) {
                    if (id(line, "pesanable_id") == id(type, "id")) taken += id(line, "total_item");
                }
            }
        }
        return id(type, "quota") - taken;
    }

    private Object ticketTypes(Req r) {
        String date = date(r.need("tanggal"), "Tanggal kunjungan sudah lewat").toString();
        JsonArray types = new JsonArray();
        for (JsonObject t : catalogue.where("tiket", t -> r.opt("unit_rekreasi_id") == null
                || id(t, "unit_rekreasi_id") == r.num("unit_rekreasi_id"))) {
            JsonObject type = Catalogue.pick(t, "id", "nama", "keterangan", "harga", "unit_rekreasi_id", "annual_pass");
            type.addProperty("unit_rekreasi_nama", catalogue.byId("unit_rekreasi", id(t, "unit_rekreasi_id")).get("nama").getAsString());
            type.addProperty("quota", remaining(t, date));
            types.add(type);
        }
        return obj("tikets", types);
    }

    private static JsonObject line(String category, String name, long price, int count, String date) {
        return obj("category", category, "nama_item", name, "harga_item", price, "total_item", count, "tanggal", date,
                "id_unit_rekreasi", 0, "nama_unit_rekreasi", "", "pesanable_id", 0, "annual_pass", false, "action", "", "nomor_pesanan", "");
    }

    /** Prices an order_list "id;count;id;count" for a date: one line per ticket type, then the fee line. */
    private JsonObject summary(Req r) {
        String date = date(r.need("tanggal"), "Tanggal kunjungan sudah lewat").toString();
        String[] parts = r.need("order_list").replaceAll("^;+|;+$", "").split(";+");
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        try {
            if (parts.length % 2 != 0) throw new NumberFormatException();
            for (int i = 0; i < parts.length; i += 2) {
                int count = Integer.parseInt(parts[i + 1].trim());
                if (count < 0) throw new NumberFormatException();
                if (count > 0) counts.merge(Integer.parseInt(parts[i].trim()), count, Integer::sum);
            }
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Daftar pesanan tidak valid");
        }
        if (counts.isEmpty()) throw new ApiError(400, "Pilih minimal satu tiket");
        JsonArray items = new JsonArray();
        long subTotal = 0;
        int tickets = 0;
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject type = catalogue.byId("tiket", e.getKey());
            if (remaining(type, date) < e.getValue()) throw new ApiError(400, "Kuota " + type.get("nama").getAsString() + " tidak mencukupi");
            JsonObject unit = catalogue.byId("unit_rekreasi", id(type, "unit_rekreasi_id"));
            JsonObject item = line("item_pesanan", type.get("nama").getAsString(), type.get("harga").getAsLong(), e.getValue(), date);
            item.addProperty("id_unit_rekreasi", id(unit, "id"));
            item.addProperty("nama_unit_rekreasi", unit.get("nama").getAsString());
            item.addProperty("pesanable_id", e.getKey());
            item.add("annual_pass", type.get("annual_pass"));
            items.add(item);
            subTotal += type.get("harga").getAsLong() * e.getValue();
            tickets += e.getValue();
        }
        JsonObject fee = seed.getAsJsonObject("biaya_tambahan");
        items.add(line("biaya_tambahan", fee.get("nama_item").getAsString(), fee.get("harga_item").getAsLong(), 1, date));
        return obj("jumlah_tiket", tickets, "sub_total", subTotal, "harga_total", subTotal + fee.get("harga_item").getAsLong(),
                "daftar_pesanan", items, "tanggal", date);
    }

    private Object order(Req r) {
        Account a = account(r);
        JsonObject summary = summary(r);
        String number = String.format("ANC%s%04d", LocalDate.now(Accounts.ZONE).format(DateTimeFormatter.ofPattern("yyMMdd")), ++orders);
        JsonArray items = summary.getAsJsonArray("daftar_pesanan");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("nomor_pesanan", number);
            if (item.get("category").getAsString().equals("item_pesanan")) {
                // Annual passes need the holder's data completed on the web; day tickets are shown in the app.
                item.addProperty("action", item.get("annual_pass").getAsBoolean()
                        ? "https://booking.example/webview/lengkapi-data?nomor_pesanan=" + number + "&pesanable_id=" + item.get("pesanable_id")
                        : "https://booking.example/tiket?nomor_pesanan=" + number + "&pesanable_id=" + item.get("pesanable_id"));
            }
        }
        long now = System.currentTimeMillis();
        JsonObject order = obj("nomor_pesanan", number, "order_status", 2, "jumlah_tiket", summary.get("jumlah_tiket"),
                "sub_total", summary.get("sub_total"), "harga_total", summary.get("harga_total"), "item_pesanans", items,
                "payment_method", seed.get("payment_method"), "created_at", now, "expired_at", now + ORDER_MILLIS,
                "tanggal", summary.get("tanggal"));
        a.orders.add(0, order);
        r.message = "Pesanan dibuat, selesaikan pembayaran sebelum batas waktu";
        return order;
    }

    /** Pays an order awaiting payment from the balance and issues its tickets (and e-cards for annual passes). */
    private Object pay(Req r) {
        Account a = account(r);
        String number = r.need("nomor_pesanan");
        JsonObject order = a.orders.stream().filter(o -> o.get("nomor_pesanan").getAsString().equals(number))
                .findFirst().orElseThrow(() -> new ApiError(404, "Pesanan tidak ditemukan"));
        try {
            JsonElement pin = JsonParser.parseString(r.need("payment_data")).getAsJsonObject().get("pin");
            if (pin == null || pin.getAsString().isEmpty()) throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw new ApiError(400, "PIN wajib diisi");
        }
        if (id(order, "order_status") == 4) throw new ApiError(400, "Pesanan sudah dibayar");
        if (id(order, "order_status") == 5) throw new ApiError(400, "Pesanan sudah dibatalkan karena melewati batas waktu pembayaran");
        accounts.debit(a, order.get("harga_total").getAsLong(), "Pembayaran tiket " + number, "tiket", "Ancol Ticketing");
        order.addProperty("order_status", 4);
        LocalDate visit = LocalDate.parse(order.get("tanggal").getAsString());
        for (JsonObject line : lines(order, "item_pesanan")) {
            boolean annual = line.get("annual_pass").getAsBoolean();
            LocalDateTime expiry = (annual ? visit.plusYears(1) : visit).atTime(23, 59, 59);
            JsonArray issued = new JsonArray();
            for (int i = 1; i <= id(line, "total_item"); i++) {
                String ticketNumber = number + "-" + line.get("pesanable_id") + "-" + i;
                issued.add(obj("nomor_tiket", ticketNumber, "tiket_holder_name", a.name,
                        "expired_at", expiry.atZone(Accounts.ZONE).toInstant().toEpochMilli()));
                if (annual) addEcard(a, id(line, "pesanable_id"), number, ticketNumber, expiry);
            }
            // the e-cards are issued with the account's data, so an annual line now opens them
            if (annual) line.addProperty("action", "https://booking.example/ecard?nomor_pesanan=" + number + "&pesanable_id=" + line.get("pesanable_id"));
            line.add("tikets", issued);
        }
        accounts.notify(a, obj("judul", "Pembayaran berhasil", "pesan", "Pesanan " + number + " telah dibayar. Tiket anda sudah terbit.",
                "icon", seed.get("notification_icon"), "gambar", "", "deeplink", "https://booking.example/tiket-order?nomor_pesanan=" + number));
        r.message = "Pembayaran berhasil";
        return order;
    }

    /** The account's ticket lines of issued and cancelled orders, each with its tickets and status. */
    private List<JsonObject> tickets(Account a) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject o : a.orders) {
            int status = id(o, "order_status");
            if (status != 4 && status != 5) continue;
            for (JsonObject line : lines(o, "item_pesanan")) {
                JsonObject t = line.deepCopy();
                JsonArray issued = line.has("tikets") ? line.getAsJsonArray("tikets").deepCopy() : new JsonArray();
                boolean over = issued.size() > 0 && issued.get(0).getAsJsonObject().get("expired_at").getAsLong() < now;
                int ticketStatus = status == 5 ? 5 : over ? 7 : 1;
                issued.forEach(e -> e.getAsJsonObject().addProperty("tiket_status", ticketStatus));
                t.add("tikets", issued);
                t.addProperty("tiket_status", ticketStatus);
                t.addProperty("link_penukaran", "https://booking.example/cara-penukaran?nomor_pesanan=" + o.get("nomor_pesanan").getAsString());
                out.add(t);
            }
        }
        return out;
    }

    private void addEcard(Account a, int typeId, String orderNumber, String number, LocalDateTime expiry) {
        JsonObject type = catalogue.byId("tiket", typeId);
        JsonObject unit = catalogue.byId("unit_rekreasi", id(type, "unit_rekreasi_id"));
        JsonObject card = seed.getAsJsonObject("ecard").deepCopy();
        obj("id", ++ecards, "nomor", number, "nama", a.name, "email", a.email,
                "nomor_telepon", a.phone, "tanggal_lahir", a.birthDate, "gender", a.gender, "active", true,
                "nama_tiket", type.get("nama"), "harga_tiket", type.get("harga").getAsString(), "pesanable_id", typeId,
                "nomor_pesanan", orderNumber, "id_unit_rekreasi", unit.get("id"), "nama_unit_rekreasi", unit.get("nama"),
                "unit_rekreasi_icon", unit.get("icon"), "expired_at", expiry.format(Accounts.TIME))
                .entrySet().forEach(e -> card.add(e.getKey(), e.getValue()));
        a.ecards.add(card);
    }

    /** Registers a card bought elsewhere as an annual pass of the seed's first annual ticket type. */
    private Object addEcard(Req r) {
        Account a = account(r);
        String number = r.need("nomor_kartu").replaceAll("\\s", "");
        if (!number.matches("\\d{8,19}")) throw new ApiError(400, "Nomor kartu harus 8 sampai 19 angka");
        LocalDate validThru = date(r.need("valid_thru"), "Kartu sudah tidak berlaku");
        for (Account other : accounts.byPhone.values()) {
            if (other.ecards.stream().anyMatch(e -> e.get("nomor").getAsString().equals(number))) throw new ApiError(400, "Kartu sudah terdaftar");
        }
        JsonObject type = catalogue.where("tiket", t -> t.get("annual_pass").getAsBoolean()).get(0);
        addEcard(a, id(type, "id"), "", number, validThru.atTime(23, 59, 59));
        r.message = "E-card berhasil ditambahkan";
        return a.ecards.get(a.ecards.size() - 1);
    }

    private static JsonObject ecard(Account a, int id) {
        return a.ecards.stream().filter(e -> id(e, "id") == id).findFirst()
                .orElseThrow(() -> new ApiError(404, "E-card tidak ditemukan"));
    }
}
