package b.a.a.d;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics record: an event (its name and properties) or a user (its distinct id and profile
 * properties).
 */
public class a_2 {

    private String name;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public a_2() {
    }

    /** The event name, or the user's distinct id. */
    public void a(String name) {
        this.name = name;
    }

    public void a(String key, Object value) {
        properties.put(key, value);
    }

    public String a() {
        return name;
    }

    public Map<String, Object> b() {
        return properties;
    }
}
