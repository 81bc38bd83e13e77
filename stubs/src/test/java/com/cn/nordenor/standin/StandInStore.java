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

    static StandInStore load() throws java.io.IOException {
        try (InputStream in = StandInStore.class.getResourceAsStream("/standin/data.json")) {
            if (in == null) {
                throw new java.io.FileNotFoundException("standin/data.json on the test class path");
            }
            return new StandInStore(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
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

    public synchronized int newId() {
        return nextId++;
    }
}
