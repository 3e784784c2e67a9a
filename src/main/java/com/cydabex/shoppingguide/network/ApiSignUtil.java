package com.cydabex.shoppingguide.network;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Prepares the API's parameters: each value on its own, then the whole map with its signature.
 */
public class ApiSignUtil {

    /**
     * A parameter's value as it is sent; an absent value is sent empty.
     */
    public static String encodeParam(String value) {
        return value == null ? "" : value;
    }

    /**
     * The parameters sorted by name, with "sign": the MD5 of "name=value" pairs joined by "&".
     */
    public static Map<String, String> signParams(Map<String, ?> params, Context context) {
        Map<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            signed.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        signed.put("sign", md5(text.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
