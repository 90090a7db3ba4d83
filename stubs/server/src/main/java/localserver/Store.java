// A stand-in for the app's servers (see ../../../../README.md): what the servers keep. Users, sessions,
// uploaded fitness actions, third-party links and analytics records live in memory; instructors, lessons
// and app versions come from the data files lessons.json and server.json.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

final class Store {
    static final class User {
        final String uuid;
        final String username;
        final String email;
        final int databaseId;
        final boolean client;
        final long createdAt;
        String password;
        boolean premium;
        long updatedAt;
        /** The profile as the API answers it, less the server's own keys (added by userJson). */
        JsonObject profile = new JsonObject();
        final Set<String> networks = new LinkedHashSet<>();
        /** Uploaded fitness actions by lower-case activityUuid, as uploaded plus the server's keys. */
        final Map<String, JsonObject> activities = new LinkedHashMap<>();
        byte[] avatar;

        User(String uuid, String username, String email, int databaseId, boolean client) {
            this.uuid = uuid;
            this.username = username;
            this.email = email;
            this.databaseId = databaseId;
            this.client = client;
            this.createdAt = this.updatedAt = System.currentTimeMillis();
        }

        List<String> roles() {
            if (client) return List.of("ROLE_CLIENT");
            return premium ? List.of("ROLE_USER", "ROLE_GOLD") : List.of("ROLE_USER");
        }
    }

    static final class Session {
        final String userUuid;
        final String clientId;

        Session(String userUuid, String clientId) {
            this.userUuid = userUuid;
            this.clientId = clientId;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final List<JsonObject> instructors = new ArrayList<>();
    final List<JsonObject> lessons = new ArrayList<>();
    final Map<String, JsonObject> appVersions = new HashMap<>();
    /** Analytics records received, by endpoint (track, engage, groups). */
    final Map<String, List<JsonObject>> analytics = new HashMap<>();
    private int nextDatabaseId = 1;

    Store() {
        JsonObject data = read("/lessons.json");
        for (JsonElement e : data.getAsJsonArray("instructors")) instructors.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("lessons")) lessons.add(lesson(e.getAsJsonObject()));
        JsonObject server = read("/server.json");
        for (JsonElement e : server.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = addUser(u.get("uuid").getAsString(), u.get("username").getAsString(),
                    u.get("email").getAsString(), u.get("password").getAsString(),
                    u.has("client") && u.get("client").getAsBoolean());
            if (u.has("profile")) user.profile = u.getAsJsonObject("profile").deepCopy();
        }
        for (Map.Entry<String, JsonElement> e : server.getAsJsonObject("appVersions").entrySet()) {
            appVersions.put(e.getKey(), e.getValue().getAsJsonObject());
        }
    }

    private static JsonObject read(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException(resource + " is missing");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(resource + " can't be read", e);
        }
    }

    // ---- users ----

    synchronized User addUser(String uuid, String username, String email, String password, boolean client) {
        User user = new User(uuid, username, email, nextDatabaseId++, client);
        user.password = password;
        users.put(uuid, user);
        return user;
    }

    /** The user named by uuid, username or e-mail (the API's paths take any of them). */
    synchronized User find(String id) {
        if (id == null) return null;
        User byUuid = users.get(id.toLowerCase(Locale.ROOT));
        if (byUuid != null) return byUuid;
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(id) || u.email.equalsIgnoreCase(id)) return u;
        }
        return null;
    }

    /** The user's JSON: the profile plus the keys the server owns. */
    synchronized JsonObject userJson(User user, String base) {
        JsonObject json = user.profile.deepCopy();
        json.addProperty("uuid", user.uuid);
        json.addProperty("id", user.uuid);
        json.addProperty("databaseId", String.valueOf(user.databaseId));
        json.addProperty("username", user.username);
        json.addProperty("email", user.email);
        JsonArray roles = new JsonArray();
        user.roles().forEach(roles::add);
        json.add("roles", roles);
        JsonArray networks = new JsonArray();
        user.networks.forEach(networks::add);
        json.add("socialNetworks", networks);
        // a user who has uploaded none gets a plain generated picture, as instructors do
        json.addProperty("avatarUrl", base + (user.avatar != null ? "/files/avatars/" : "/files/images/") + user.uuid + ".png");
        return json;
    }

    /**
     * A profile update: every key the client sends, less the keys the server owns. The birth date and
     * the maximum heart rate are kept once and answered under both names the clients use
     * (dateOfBirth/birthDate in epoch ms, a "dd/MM/yyyy" text being read too; maxHr/hrMax).
     */
    synchronized void updateProfile(User user, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            switch (e.getKey()) {
                case "uuid": case "id": case "databaseId": case "username": case "email": case "roles":
                case "socialNetworks": case "avatarUrl": case "password":
                    break;
                case "dateOfBirth": case "birthDate": {
                    JsonElement date = e.getValue().isJsonNull() ? e.getValue() : new JsonPrimitive(epochMillis(e.getValue()));
                    user.profile.add("dateOfBirth", date);
                    user.profile.add("birthDate", date);
                    break;
                }
                case "maxHr": case "hrMax":
                    user.profile.add("maxHr", e.getValue());
                    user.profile.add("hrMax", e.getValue());
                    break;
                default:
                    user.profile.add(e.getKey(), e.getValue());
            }
        }
        user.updatedAt = System.currentTimeMillis();
    }

    private static long epochMillis(JsonElement date) {
        try {
            String text = date.getAsString().trim();
            if (text.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern("d/M/yyyy"))
                        .atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
            }
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            throw Http.Failure.api(400, "A date must be epoch milliseconds or dd/MM/yyyy");
        }
    }

    // ---- lessons ----

    /**
     * A lesson of the data file made into the API's shape: block durations in milliseconds, the
     * lesson's duration as their sum, the polyline, intensity factor and TSS worked out from the blocks.
     */
    private JsonObject lesson(JsonObject data) {
        JsonObject lesson = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getKey().equals("blocks") && !e.getKey().equals("instructor")) lesson.add(e.getKey(), e.getValue());
        }
        String instructorUuid = data.get("instructor").getAsString();
        lesson.add("instructor", instructors.stream()
                .filter(i -> i.get("uuid").getAsString().equals(instructorUuid)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No instructor " + instructorUuid)));
        JsonArray blocks = new JsonArray();
        long total = 0;
        double weighted = 0;
        StringBuilder polyline = new StringBuilder();
        int[] last = {0, 0};
        for (JsonElement e : data.getAsJsonArray("blocks")) {
            JsonObject b = e.getAsJsonObject();
            long ms = b.get("seconds").getAsLong() * 1000;
            int zone = b.get("zone").getAsInt();
            JsonObject block = new JsonObject();
            block.addProperty("type", b.has("type") ? b.get("type").getAsInt() : 0);
            block.addProperty("zone", zone);
            block.addProperty("duration", ms);
            block.add("power", minMax(b.getAsJsonArray("power")));
            block.add("cadence", minMax(b.getAsJsonArray("cadence")));
            block.add("pulse", minMax(b.getAsJsonArray("pulse")));
            blocks.add(block);
            double power = (b.getAsJsonArray("power").get(0).getAsInt() + b.getAsJsonArray("power").get(1).getAsInt()) / 200.0;
            weighted += Math.pow(power, 4) * ms;
            // Each block is two points: (start, zone * 100) and (end, zone * 100), time in tens of ms.
            appendPoint(polyline, last, (int) (total / 10), zone * 100);
            total += ms;
            appendPoint(polyline, last, (int) (total / 10), zone * 100);
        }
        double intensityFactor = total == 0 ? 0 : Math.pow(weighted / total, 0.25);
        lesson.addProperty("duration", total);
        lesson.addProperty("polyline", polyline.toString());
        lesson.addProperty("intensityFactor", Math.round(intensityFactor * 100) / 100.0);
        lesson.addProperty("tss", Math.round(total / 3_600_000.0 * intensityFactor * intensityFactor * 100));
        lesson.addProperty("creationDate", LocalDate.parse(data.get("creationDate").getAsString())
                .atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli());
        lesson.add("blocks", blocks);
        return lesson;
    }

    private static JsonObject minMax(JsonArray pair) {
        JsonObject o = new JsonObject();
        o.addProperty("min", pair.get(0).getAsInt());
        o.addProperty("max", pair.get(1).getAsInt());
        return o;
    }

    /** The encoded-polyline scheme: each coordinate as a signed delta in 5-bit chunks plus 63. */
    private static void appendPoint(StringBuilder out, int[] last, int lat, int lng) {
        encode(out, lat - last[0]);
        encode(out, lng - last[1]);
        last[0] = lat;
        last[1] = lng;
    }

    private static void encode(StringBuilder out, int delta) {
        int v = delta < 0 ? ~(delta << 1) : delta << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** A lesson with its absolute URLs and its rating from the uploaded fitness actions. */
    synchronized JsonObject lessonJson(JsonObject lesson, String base) {
        JsonObject json = lesson.deepCopy();
        String uuid = json.get("uuid").getAsString();
        json.addProperty("jsonUrl", base + "/files/classes/" + uuid + ".json");
        json.addProperty("smallThumbnailUrl", base + "/files/images/" + uuid + "-small.png");
        json.addProperty("bigThumbnailUrl", base + "/files/images/" + uuid + "-big.png");
        json.addProperty("videoUrl", base + "/files/media/" + json.remove("video").getAsString());
        JsonObject instructor = json.getAsJsonObject("instructor");
        instructor.addProperty("avatarUrl", base + "/files/images/" + instructor.get("uuid").getAsString() + ".png");
        int count = 0, sum = 0;
        for (User u : users.values()) {
            for (JsonObject a : u.activities.values()) {
                int rating = a.has("rating") && a.get("rating").isJsonPrimitive() ? a.get("rating").getAsInt() : 0;
                if (rating > 0 && a.has("classUuid") && uuid.equalsIgnoreCase(a.get("classUuid").getAsString())) {
                    count++;
                    sum += rating;
                }
            }
        }
        json.addProperty("rate", count == 0 ? 0 : Math.round((float) sum / count));
        json.addProperty("rateCount", count);
        return json;
    }

    JsonObject instructorJson(JsonObject instructor, String base) {
        JsonObject json = instructor.deepCopy();
        json.addProperty("avatarUrl", base + "/files/images/" + json.get("uuid").getAsString() + ".png");
        return json;
    }

    JsonObject lessonByUuid(String uuid) {
        return lessons.stream().filter(l -> l.get("uuid").getAsString().equalsIgnoreCase(uuid)).findFirst().orElse(null);
    }

    /**
     * The lessons that match the query's filters (each a comma list; a missing or empty one doesn't
     * filter; classType defaults to NORMAL), in the order of sortBy/order.
     */
    List<JsonObject> findLessons(Map<String, String> query) {
        Set<String> types = values(query, "classType");
        if (types.isEmpty()) types = Set.of("NORMAL");
        Set<String> durations = values(query, "durations", "duration");
        Set<String> levels = values(query, "levels", "level");
        Set<String> languages = values(query, "languages", "language").stream()
                .map(l -> l.split("[_-]")[0].toLowerCase(Locale.ROOT)).collect(Collectors.toSet());
        Set<String> instructorUuids = values(query, "instructorUuids", "instructorUuid").stream()
                .map(s -> s.toLowerCase(Locale.ROOT)).collect(Collectors.toSet());
        Set<String> subscriptions = values(query, "subscriptionType");
        final Set<String> classTypes = types;
        List<JsonObject> found = lessons.stream()
                .filter(l -> classTypes.contains(l.get("classType").getAsString()))
                .filter(l -> durations.isEmpty() || durations.contains(l.get("duration").getAsString()))
                .filter(l -> levels.isEmpty() || levels.contains(l.get("level").getAsString()))
                .filter(l -> languages.isEmpty() || languages.contains(l.get("language").getAsString()))
                .filter(l -> instructorUuids.isEmpty()
                        || instructorUuids.contains(l.getAsJsonObject("instructor").get("uuid").getAsString()))
                .filter(l -> subscriptions.isEmpty() || subscriptions.contains(l.get("subscriptionType").getAsString()))
                .collect(Collectors.toCollection(ArrayList::new));
        String sortBy = query.getOrDefault("sortBy", "");
        Comparator<JsonObject> order;
        switch (sortBy.isEmpty() ? "indexOrder" : sortBy) {
            case "indexOrder": order = Comparator.comparingInt(l -> l.get("indexOrder").getAsInt()); break;
            case "duration": order = Comparator.comparingLong(l -> l.get("duration").getAsLong()); break;
            case "level": order = Comparator.comparingInt(l -> l.get("level").getAsInt()); break;
            case "title": order = Comparator.comparing(l -> l.get("title").getAsString(), String.CASE_INSENSITIVE_ORDER); break;
            case "instructor.name":
                order = Comparator.comparing(l -> l.getAsJsonObject("instructor").get("name").getAsString(),
                        String.CASE_INSENSITIVE_ORDER);
                break;
            default: throw Http.Failure.api(400, "Unknown sortBy: " + sortBy);
        }
        String direction = query.getOrDefault("order", "");
        if (!direction.isEmpty() && !direction.equals("asc") && !direction.equals("desc")) {
            throw Http.Failure.api(400, "Unknown order: " + direction);
        }
        found.sort(direction.equals("desc") ? order.reversed() : order);
        return found;
    }

    private static Set<String> values(Map<String, String> query, String... keys) {
        Set<String> set = new LinkedHashSet<>();
        for (String key : keys) {
            String v = query.get(key);
            if (v != null) Arrays.stream(v.split(",")).map(String::trim).filter(s -> !s.isEmpty()).forEach(set::add);
        }
        return set;
    }

    // ---- fitness actions ----

    /** Stores an upload under its activityUuid (a new one when it has none), replacing an earlier one. */
    synchronized JsonObject storeActivity(User user, JsonObject activity) {
        String uuid = activity.has("activityUuid") && activity.get("activityUuid").isJsonPrimitive()
                ? activity.get("activityUuid").getAsString() : "";
        if (uuid.isEmpty() || uuid.equals("00000000-0000-0000-0000-000000000000")) uuid = UUID.randomUUID().toString();
        JsonObject stored = activity.deepCopy();
        stored.addProperty("activityUuid", uuid);
        stored.addProperty("userUuid", user.uuid);
        stored.addProperty("uploadTime", System.currentTimeMillis());
        user.activities.put(uuid.toLowerCase(Locale.ROOT), stored);
        return stored;
    }

    synchronized JsonObject activityJson(JsonObject stored, String base, boolean withSamples) {
        JsonObject json = stored.deepCopy();
        if (!withSamples) json.remove("samples");
        json.addProperty("activityUrl", base + "/files/activities/" + json.get("activityUuid").getAsString() + ".json");
        return json;
    }

    /** The user's fitness actions, the most recent start first. */
    synchronized List<JsonObject> activities(User user) {
        List<JsonObject> list = new ArrayList<>(user.activities.values());
        list.sort(Comparator.comparingLong((JsonObject a) -> a.has("startTime") && a.get("startTime").isJsonPrimitive()
                && a.get("startTime").getAsJsonPrimitive().isNumber() ? a.get("startTime").getAsLong() : 0L).reversed());
        return list;
    }

    synchronized JsonObject findActivity(String uuid) {
        for (User u : users.values()) {
            JsonObject a = u.activities.get(uuid.toLowerCase(Locale.ROOT));
            if (a != null) return a;
        }
        return null;
    }

    synchronized int deleteActivities(User user, List<String> uuids) {
        int deleted = 0;
        for (String uuid : uuids) {
            if (user.activities.remove(uuid.toLowerCase(Locale.ROOT)) != null) deleted++;
        }
        return deleted;
    }
}
