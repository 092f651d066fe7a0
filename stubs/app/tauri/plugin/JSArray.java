package app.tauri.plugin;

import java.util.Collection;

import org.json.JSONArray;

/** Stand-in for Tauri's Android API: a JSON array. */
public class JSArray extends JSONArray {
    public JSArray() {
    }

    public JSArray(Collection values) {
        super(values);
    }
}
