package com.fenvovio.yuanlian.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to and from model objects with Gson.
 */
public class GsonTools {
    private static final Gson GSON = new Gson();

    /**
     * Parses one object; null when the text is not valid for the class.
     */
    public static <T> T changeGsonToBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Parses a JSON array; an empty list when the text is empty, "null" or not an array of cls.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> cls) {
        try {
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    public static String createGsonString(Object object) {
        return GSON.toJson(object);
    }
}
