/*
 * Both warning methods accept a message, with or without tag, and do nothing.
 */
package com.utils;

public class VLog {
    public static void w(String message) {
    }

    public static void w(String tag, String message) {
    }
}
