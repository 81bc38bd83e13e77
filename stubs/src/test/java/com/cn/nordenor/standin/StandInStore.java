// Stand-in for the shop's backend: the in-memory store, seeded from standin/data.json.
package com.cn.nordenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class StandInStore {
    public final JsonObject data;
    private int nextId = 100000;

    private StandInStore(JsonObject data) {
        this.data = data;
        if (!data.has("carts")) {
            data.add("carts", new JsonArray());
        }
        if (!data.has("favorites")) {
            data.add("favorites", new JsonArray());
        }
    }

    /** Each area's seed file adds its rows to the tables of data.json. */
    private static final String[] AREAS = {"shopping", "account", "seller", "media", "live", "browse", "coupon", "message", "shop", "promo", "theme"};

    static StandInStore load() throws java.io.IOException {
        StandInStore store = new StandInStore(read("data"));
        for (String area : AREAS) {
            if (StandInStore.class.getResource("/standin/" + area + ".json") == null) {
                continue;
            }
            for (java.util.Map.Entry<String, JsonElement> table : read(area).entrySet()) {
                store.table(table.getKey()).addAll(table.getValue().getAsJsonArray());
            }
        }
        return store;
    }

    private static JsonObject read(String name) throws java.io.IOException {
        try (InputStream in = StandInStore.class.getResourceAsStream("/standin/" + name + ".json")) {
            if (in == null) {
                throw new java.io.FileNotFoundException("standin/" + name + ".json on the test class path");
            }
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public synchronized JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** A region by id: the seeded `regions` row, else the one the app's address picker offers (src/main/assets/address.json). */
    public JsonObject region(String id) {
        JsonObject seeded = find("regions", "id", id);
        if (seeded != null || id == null) {
            return seeded;
        }
        try (java.io.Reader in = java.nio.file.Files.newBufferedReader(java.nio.file.Paths.get("src/main/assets/address.json"))) {
            return offered(new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("data"), id);
        } catch (java.io.IOException unreadable) {
            return null;
        }
    }

    private static JsonObject offered(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            JsonObject found = id.equals(o.get("id").getAsString()) ? o : o.has("list") ? offered(o.getAsJsonArray("list"), id) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public synchronized int newId() {
        return nextId++;
    }
}
