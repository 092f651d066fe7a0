package com.jaldador.dortemex;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Rust core's entry points (the native library cannot be had here): it records
 * each call in order, so a run or a test can see what reached the core.
 */
public final class Rust {
    public static final List<String> calls = new ArrayList<>();

    public static void onFirstActivityCreate() {
        calls.add("onFirstActivityCreate");
    }

    public static void onFirstActivityCreateWry() {
        calls.add("onFirstActivityCreateWry");
    }

    public static void onEval(String id, int evalId, String result) {
        calls.add("onEval " + id + " " + evalId + " " + result);
    }
}
