package com.cydabex.shoppingguide.util.web;

// SKELETON: to be written
public class UserAgentUtil {

    public static String getUserAgent(String userAgent) {
        return userAgent;
    }
}
