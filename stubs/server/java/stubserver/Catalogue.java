/*
 * Part of the replacement of the app's backend (see StubServer): the catalogue of recreation units,
 * attractions (wahana), facility categories and facilities, promotions, hotels and restaurants,
 * read from seed.json and joined by their ids. Open to everyone (no token needed).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Routes are registered in the constructor and answer straight from the parsed seed. `where` scans
 * one named seed array with a predicate, `byId` takes its first match or throws 404, and `pick`
 * and `ru` copy chosen keys into new objects. Whole records are deep-copied before keys are added
 * to them. Ids are compared as ints, and `Req.param` turns a path segment that is not a number
 * into 404 too.
 */
class Catalogue {

    private final JsonObject seed;

    Catalogue(StubServer server) {
        seed = server.seed;
        server.route("GET", "unit-rekreasi", r -> map(all("unit_rekreasi"), Catalogue::ru));
        server.route("GET", "unit-rekreasi/{}", r -> destination(byId("unit_rekreasi", r.param(0))));
        server.route("GET", "unit-rekreasi/{}/wahana", r -> obj(
                "unit_rekreasi", ru(byId("unit_rekreasi", r.param(0))),
                "wahanas", map(where("wahana", w -> id(w, "unit_rekreasi_id") == r.param(0)), this::attraction)));
        server.route("GET", "unit-rekreasi/{}/promosi", r -> obj(
                "unit_rekreasi", ru(byId("unit_rekreasi", r.param(0))),
                "promosis", promos(r.param(0))));
        server.route("GET", "unit-rekreasi/{}/fasilitas", r -> {
            List<JsonObject> facilities = where("fasilitas", f -> id(f, "unit_rekreasi_id") == r.param(0));
            return obj("unit_rekreasi", ru(byId("unit_rekreasi", r.param(0))),
                    "kategori_fasilitas", map(where("kategori_fasilitas", c -> facilities.stream()
                            .anyMatch(f -> id(f, "kategori_fasilitas_id") == id(c, "id"))), Catalogue::ru),
                    // the facilities of one unit come without their unit (the app shows the unit's name for it)
                    "fasilitas", map(facilities, JsonObject::deepCopy));
        });
        server.route("GET", "unit-rekreasi/{}/fasilitas/{}", r -> obj(
                "unit_rekreasi", ru(byId("unit_rekreasi", r.param(0))),
                "kategori_fasilitas", ru(byId("kategori_fasilitas", r.param(1))),
                "fasilitas", map(where("fasilitas", f -> id(f, "unit_rekreasi_id") == r.param(0)
                        && id(f, "kategori_fasilitas_id") == r.param(1)), JsonObject::deepCopy)));
        server.route("GET", "wahana/{}", r -> attraction(byId("wahana", r.param(0))));
        server.route("GET", "kategori-fasilitas", r -> obj("kategori_fasilitas", map(all("kategori_fasilitas"), Catalogue::ru)));
        server.route("GET", "kategori-fasilitas/{}/fasilitas", this::categoryFacilities);
        server.route("GET", "fasilitas/{}", r -> facility(byId("fasilitas", r.param(0))));
        server.route("GET", "promosi", r -> obj(
                "unit_rekreasis", map(where("unit_rekreasi", u -> promos(id(u, "id")).size() > 0), Catalogue::ru),
                "promosis", r.opt("unit_rekreasi_id") == null ? all("promosi") : promos(r.num("unit_rekreasi_id"))));
        server.route("GET", "hotel", r -> obj("hotels", map(all("hotel"), h -> pick(h, "id", "nama", "logo"))));
        server.route("GET", "hotel/{}", r -> byId("hotel", r.param(0)));
        server.route("GET", "restoran/home", r -> {
            JsonObject category = where("kategori_fasilitas", c -> c.get("nama").getAsString().equalsIgnoreCase("restoran")).get(0);
            List<JsonObject> restaurants = where("fasilitas", f -> id(f, "kategori_fasilitas_id") == id(category, "id"));
            return obj("kategori_fasilitas", ru(category),
                    "unit_rekreasis", map(where("unit_rekreasi", u -> restaurants.stream()
                            .anyMatch(f -> id(f, "unit_rekreasi_id") == id(u, "id"))), Catalogue::ru),
                    "restorans", map(restaurants, f -> pick(f, "id", "nama", "logo", "unit_rekreasi_id")));
        });
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], StubServer.GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    static int id(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject p = new JsonObject();
        for (String key : keys) p.add(key, o.get(key));
        return p;
    }

    /** The short form of a unit or category that the app reads everywhere: id, nama, nama_pendek, icon. */
    static JsonObject ru(JsonObject o) {
        return pick(o, "id", "nama", "nama_pendek", "icon");
    }

    static JsonArray map(Iterable<? extends JsonElement> items, Function<JsonObject, JsonObject> f) {
        JsonArray out = new JsonArray();
        items.forEach(e -> out.add(f.apply(e.getAsJsonObject())));
        return out;
    }

    JsonArray all(String name) {
        return seed.getAsJsonArray(name);
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        return StreamSupport.stream(all(name).spliterator(), false)
                .map(JsonElement::getAsJsonObject).filter(test).collect(Collectors.toList());
    }

    JsonObject byId(String name, int id) {
        List<JsonObject> found = where(name, o -> id(o, "id") == id);
        if (found.isEmpty()) throw new ApiError(404, "Data tidak ditemukan");
        return found.get(0);
    }

    private List<JsonObject> promos(int unitId) {
        return where("promosi", p -> p.getAsJsonArray("unit_rekreasi_ids").contains(new JsonPrimitive(unitId)));
    }

    private JsonObject destination(JsonObject unit) {
        JsonObject d = unit.deepCopy();
        int id = id(unit, "id");
        d.addProperty("total_wahana", where("wahana", w -> id(w, "unit_rekreasi_id") == id).size());
        d.add("tikets", map(where("tiket", t -> id(t, "unit_rekreasi_id") == id), t -> pick(t, "nama", "harga")));
        d.add("promosis", StubServer.GSON.toJsonTree(promos(id)));
        return d;
    }

    private JsonObject attraction(JsonObject w) {
        JsonObject a = w.deepCopy();
        a.add("unit_rekreasi", ru(byId("unit_rekreasi", id(w, "unit_rekreasi_id"))));
        return a;
    }

    private JsonObject facility(JsonObject f) {
        JsonObject a = f.deepCopy();
        a.add("unit_rekreasi", ru(byId("unit_rekreasi", id(f, "unit_rekreasi_id"))));
        a.add("kategori_fasilitas", ru(byId("kategori_fasilitas", id(f, "kategori_fasilitas_id"))));
        return a;
    }

    private Object categoryFacilities(Req r) {
        int category = r.param(0);
        List<JsonObject> inCategory = where("fasilitas", f -> id(f, "kategori_fasilitas_id") == category);
        Integer unit = r.opt("unit_rekreasi_id") == null ? null : r.num("unit_rekreasi_id");
        return obj("kategori_fasilitas", ru(byId("kategori_fasilitas", category)),
                "unit_rekreasis", map(where("unit_rekreasi", u -> inCategory.stream()
                        .anyMatch(f -> id(f, "unit_rekreasi_id") == id(u, "id"))), Catalogue::ru),
                "fasilitas", map(inCategory.stream().filter(f -> unit == null || id(f, "unit_rekreasi_id") == unit)
                        .collect(Collectors.toList()), this::facility));
    }
}
