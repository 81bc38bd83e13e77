/*
 * Parses JSON strings into objects with a lenient Gson that is built anew on each call, either
 * from a Class or from a reflective Type for generic targets.
 */
package com.cn.nordenor.utils;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * gson工具类
 */

public final class GsonUtils {
    /**
     * Of the builder settings, setLenient is the one that affects reading: it accepts loose JSON
     * such as unquoted names. Bad input still throws a Gson exception.
     */
    public static <T> T fromJson2(String jsonString, Class<T> cls) {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .enableComplexMapKeySerialization()
                .serializeSpecialFloatingPointValues()
                .setLenient()
                .create()
                .fromJson(jsonString, cls);
    }

    /**
     * Taking a json string and Type as arguments here
     */
    public static <T> T fromJsonType(String jsonString, Type type) {
        // Use this with a Type, for example from a TypeToken, when the target is generic, such as
        // a List of a model class.
        return new GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .enableComplexMapKeySerialization()
                .serializeSpecialFloatingPointValues()
                .setLenient()
                .create()
                .fromJson(jsonString, type);
    }
}
