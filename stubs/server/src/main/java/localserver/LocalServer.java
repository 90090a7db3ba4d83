// A stand-in for the app's servers (see ../../../../README.md): one small HTTP server on localhost that
// does the work of the auth server, the fitness web API, the legacy user/fitness API, billing, the
// app-version check and the analytics endpoints for every call the app makes. LocalServer.start(port) from tests, main from the shell.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;

public final class LocalServer {
    public static final int DEFAULT_PORT = 18080;
    private static final String TOKEN_PATH = Tokens.REALM_PATH + "/protocol/openid-connect/token";
    private static final String LOGOUT_PATH = Tokens.REALM_PATH + "/protocol/openid-connect/logout";
    private static final String REGISTRATIONS_PATH = Tokens.REALM_PATH + "/protocol/openid-connect/registrations";
    private static final String REGISTRATION_ACTION_PATH = Tokens.REALM_PATH + "/login-actions/registration";
    private static final Set<String> NETWORKS = Set.of("STRAVA", "GARMIN");
    /** The plain pages that the app's links open (settings and registration), by path. */
    private static final Map<String, String> PAGES =
            Map.of("/terms", "Terms and conditions", "/contact", "Contact", "/privacy", "Privacy policy");
    private static final Set<String> ANALYTICS = Set.of("track", "engage", "groups");

    private HttpServer server;
    private final ExecutorService executor;
    private final Tokens tokens = new Tokens();
    private final Store store = new Store();
    private volatile long userUpdateDelayMillis;

    private LocalServer(int port) throws IOException {
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        listen(port);
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(executor);
        server.createContext("/", exchange -> handle(new Http(exchange)));
        server.start();
    }

    /** Starts the server on localhost; port 0 takes a free port (see port()). */
    public static LocalServer start(int port) throws IOException {
        return new LocalServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Goes down as a server whose host is unreachable (connections are refused) until up(). */
    public void down() {
        server.stop(0);
    }

    /** Comes back on its port after down(), with its users, sessions and records as they were. */
    public void up() throws IOException {
        listen(server.getAddress().getPort());
    }

    /** Premium (role ROLE_GOLD, an active subscription): unpaid unless a test sets it. */
    public void setPremium(String emailOrUsername, boolean premium) {
        Store.User user = store.find(emailOrUsername);
        if (user == null) throw new IllegalArgumentException("No user " + emailOrUsername);
        synchronized (store) {
            user.premium = premium;
        }
    }

    /** Takes each profile update (PUT /users/{id}) this many ms after it comes, as over a slow network (0: at once). */
    public void delayUserUpdates(long millis) {
        userUpdateDelayMillis = millis;
    }

    /** The analytics records received at an endpoint (track: events, engage: people, groups), in order. */
    public List<JsonObject> analytics(String endpoint) {
        synchronized (store) {
            return new ArrayList<>(store.analytics.getOrDefault(endpoint, List.of()));
        }
    }

    /** Base64 X.509 of the key that checks this server's tokens (the app's server_public_key). */
    public String publicKey() {
        return tokens.publicKeyBase64();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        LocalServer server = start(port);
        System.out.println("Listening on http://localhost:" + server.port() + " (Ctrl-C stops it)");
    }

    private void handle(Http http) throws IOException {
        try {
            try {
                route(http);
            } catch (Http.Failure f) {
                http.send(f.status, f.body);
            } catch (RuntimeException e) {
                e.printStackTrace();
                http.send(500, Http.Failure.api(500, String.valueOf(e)).body);
            }
        } catch (IOException e) {
            http.exchange.close();
        }
    }

    private void route(Http http) throws IOException {
        String path = "/" + String.join("/", http.segments);
        List<String> s = http.segments;
        String m = http.method;
        if (path.equals(TOKEN_PATH) && m.equals("POST")) { token(http); return; }
        if (path.equals(LOGOUT_PATH) && m.equals("POST")) { logout(http); return; }
        if (path.equals(REGISTRATIONS_PATH) && m.equals("GET")) { registrationPage(http); return; }
        if (path.equals(REGISTRATION_ACTION_PATH) && m.equals("POST")) { registrationForm(http); return; }
        if (PAGES.containsKey(path) && m.equals("GET")) { page(http, PAGES.get(path)); return; }
        if (s.size() >= 1 && s.get(0).equals("files") && m.equals("GET")) { files(http); return; }
        if (path.equals("/users") && m.equals("POST")) { register(http); return; }
        if (s.size() >= 2 && s.get(0).equals("users")) {
            String rest = s.size() == 2 ? "" : String.join("/", s.subList(2, s.size()));
            if (rest.isEmpty() && m.equals("GET")) { getUser(http, s.get(1)); return; }
            if (rest.isEmpty() && m.equals("PUT")) { putUser(http, s.get(1)); return; }
            if (rest.equals("avatar") && m.equals("PUT")) { putAvatar(http, s.get(1)); return; }
            if (rest.equals("remember-password") && m.equals("POST")) { rememberPassword(http, s.get(1)); return; }
            if (rest.equals("activities") && m.equals("GET")) { listActivities(http, s.get(1)); return; }
            if (rest.equals("activities") && m.equals("POST")) { uploadActivity(http, s.get(1)); return; }
            if (rest.equals("activities/bulk-delete") && m.equals("POST")) { deleteActivities(http, s.get(1)); return; }
            if (rest.equals("thirdparties") && m.equals("GET")) { thirdParties(http, s.get(1)); return; }
            if (s.size() == 4 && s.get(2).equals("thirdparties") && (m.equals("POST") || m.equals("DELETE"))) {
                linkThirdParty(http, s.get(1), s.get(3), m.equals("POST"));
                return;
            }
        }
        if (path.equals("/instructors") && m.equals("GET")) { instructors(http); return; }
        if (path.equals("/classes") && m.equals("GET")) { lessons(http); return; }
        if (path.equals("/billing/info") && m.equals("GET")) { billing(http); return; }
        if (s.size() == 3 && s.get(0).equals("apps") && s.get(1).equals("version") && m.equals("GET")) {
            appVersion(http, s.get(2));
            return;
        }
        if (s.size() == 1 && ANALYTICS.contains(s.get(0)) && m.equals("POST")) { analytics(http, s.get(0)); return; }
        if (path.equals("/decide") && m.equals("GET")) { decide(http); return; }
        throw Http.Failure.api(404, "No such endpoint: " + m + " " + path);
    }

    // ---- auth ----

    /** The token endpoint: password and refresh_token grants, form-encoded, Keycloak's answers. */
    private void token(Http http) throws IOException {
        Map<String, String> form = http.form();
        String grant = form.getOrDefault("grant_type", "");
        // The client_id is only passed on to tokens.sign. This stub never rejects an unknown
        // client, where Keycloak answers invalid_client, and on refresh it never compares the
        // client with the one the token was issued to, which Keycloak does.
        String clientId = form.getOrDefault("client_id", "");
        boolean offline = form.getOrDefault("scope", "").contains("offline_access");
        Store.User user;
        String sessionId;
        switch (grant) {
            case "password": {
                user = store.find(form.get("username"));
                if (user == null || user.password == null || !user.password.equals(form.get("password"))) {
                    throw Http.Failure.oauth(401, "invalid_grant", "Invalid user credentials");
                }
                sessionId = UUID.randomUUID().toString();
                synchronized (store) {
                    store.sessions.put(sessionId, new Store.Session(user.uuid, clientId));
                }
                break;
            }
            case "refresh_token": {
                Claims claims;
                try {
                    claims = tokens.verify(form.getOrDefault("refresh_token", ""));
                } catch (JwtException | IllegalArgumentException e) {
                    throw Http.Failure.oauth(400, "invalid_grant", "Invalid refresh token");
                }
                String typ = claims.get("typ", String.class);
                sessionId = claims.get("sid", String.class);
                Store.Session session;
                synchronized (store) {
                    session = store.sessions.get(sessionId);
                }
                if (!("Refresh".equals(typ) || "Offline".equals(typ)) || session == null
                        || !session.userUuid.equals(claims.getSubject())) {
                    throw Http.Failure.oauth(400, "invalid_grant", "Token is not active");
                }
                user = store.find(claims.getSubject());
                if (user == null) throw Http.Failure.oauth(400, "invalid_grant", "Token is not active");
                offline = offline || "Offline".equals(typ);
                break;
            }
            default:
                throw Http.Failure.oauth(400, "unsupported_grant_type", "Unsupported grant_type: " + grant);
        }
        List<String> roles;
        synchronized (store) {
            roles = user.roles();
        }
        String issuer = http.base();
        long refreshSeconds = offline ? Tokens.OFFLINE_SECONDS : Tokens.REFRESH_SECONDS;
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", tokens.sign("Bearer", user, clientId, sessionId, roles, issuer, Tokens.ACCESS_SECONDS));
        answer.addProperty("expires_in", Tokens.ACCESS_SECONDS);
        answer.addProperty("refresh_expires_in", refreshSeconds);
        answer.addProperty("refresh_token", tokens.sign(offline ? "Offline" : "Refresh", user, clientId, sessionId, roles, issuer, refreshSeconds));
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("id_token", tokens.sign("ID", user, clientId, sessionId, roles, issuer, Tokens.ACCESS_SECONDS));
        answer.addProperty("not-before-policy", 0);
        answer.addProperty("session_state", sessionId);
        answer.addProperty("scope", offline ? "offline_access email profile" : "email profile");
        http.send(200, answer);
    }

    /** Logout: the refresh token's session ends, so neither its refresh nor its access tokens work. */
    private void logout(Http http) throws IOException {
        Claims claims;
        try {
            claims = tokens.verify(http.form().getOrDefault("refresh_token", ""));
        } catch (JwtException | IllegalArgumentException e) {
            throw Http.Failure.oauth(400, "invalid_grant", "Invalid refresh token");
        }
        synchronized (store) {
            store.sessions.remove(claims.get("sid", String.class));
        }
        http.sendEmpty();
    }

    /** The user of a valid access token in "Authorization: Bearer ..." whose session is open; 401 otherwise. */
    private Store.User caller(Http http) {
        String header = http.header("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            throw Http.Failure.api(401, "Missing bearer token");
        }
        Claims claims;
        try {
            claims = tokens.verify(header.substring(7).trim());
        } catch (JwtException | IllegalArgumentException e) {
            throw Http.Failure.api(401, "Invalid or expired token");
        }
        boolean open;
        synchronized (store) {
            open = store.sessions.containsKey(claims.get("sid", String.class));
        }
        Store.User user = store.find(claims.getSubject());
        if (!"Bearer".equals(claims.get("typ", String.class)) || !open || user == null) {
            throw Http.Failure.api(401, "Invalid or expired token");
        }
        return user;
    }

    /** The user named in the path, who must be the caller. */
    private Store.User owner(Http http, String id) {
        Store.User caller = caller(http);
        Store.User user = store.find(id);
        if (user == null) throw Http.Failure.api(404, "No user " + id);
        if (user != caller) throw Http.Failure.api(403, "Not allowed for this user");
        return user;
    }

    private Store.User clientCaller(Http http) {
        Store.User caller = caller(http);
        if (!caller.client) throw Http.Failure.api(403, "A client token is required");
        return caller;
    }

    // ---- users ----

    private void register(Http http) throws IOException {
        clientCaller(http);
        JsonObject body = http.jsonObject();
        String username = string(body, "username");
        String password = string(body, "password");
        String email = body.has("email") ? string(body, "email") : username;
        if (username.isEmpty() || password.isEmpty() || !email.contains("@")) {
            throw Http.Failure.api(400, "username (an e-mail) and password are required");
        }
        body.remove("password");
        Store.User user = addUser(username, email, password, body);
        if (user == null) {
            throw Http.Failure.api(409, "A user with this e-mail already exists");
        }
        http.send(200, store.userJson(user, http.base()));
    }

    /** Adds a user with the profile's fields, or answers null when the username or e-mail is taken. */
    private Store.User addUser(String username, String email, String password, JsonObject profile) {
        synchronized (store) {
            if (store.find(username) != null || store.find(email) != null) {
                return null;
            }
            Store.User user = store.addUser(UUID.randomUUID().toString(), username, email, password, false);
            store.updateProfile(user, profile);
            return user;
        }
    }

    /** The auth server's sign-up page (the app's registration web view): a plain form posting to the action below. */
    private void registrationPage(Http http) throws IOException {
        String query = http.exchange.getRequestURI().getRawQuery();
        String html = "<!DOCTYPE html><html><body><form method=\"post\" action=\"" + REGISTRATION_ACTION_PATH
                + (query == null ? "" : "?" + query.replace("&", "&amp;")) + "\">"
                + "<input name=\"firstName\"><input name=\"lastName\"><input name=\"email\" type=\"email\">"
                + "<input name=\"password\" type=\"password\"><input name=\"password-confirm\" type=\"password\">"
                + "<button type=\"submit\">Register</button></form></body></html>";
        http.send(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The sign-up form: creates the user and sends the browser to the client's redirect_uri with a code. */
    private void registrationForm(Http http) throws IOException {
        Map<String, String> form = http.form();
        String email = form.getOrDefault("email", ""), password = form.getOrDefault("password", "");
        if (!email.contains("@") || password.isEmpty() || !password.equals(form.get("password-confirm"))) {
            http.send(400, "text/html;charset=utf-8", "<p>Invalid e-mail or password.</p>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("firstName", form.getOrDefault("firstName", ""));
        profile.addProperty("surname", form.getOrDefault("lastName", ""));
        if (addUser(email, email, password, profile) == null) {
            http.send(409, "text/html;charset=utf-8", "<p>Email already exists.</p>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The redirect_uri is used as given, where Keycloak checks it against the client's allowed
        // redirect URIs and refuses one that does not match.
        String redirect = http.query.getOrDefault("redirect_uri", "");
        // Only a fresh random code is appended, and the token endpoint here has no
        // authorization_code grant that takes it; Keycloak also passes back the request's state
        // and a session_state.
        http.exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + UUID.randomUUID());
        http.exchange.sendResponseHeaders(302, -1);
        http.exchange.close();
    }

    /** A plain page with its title, for the links to the terms, the contact and the privacy policy. */
    private void page(Http http, String title) throws IOException {
        String html = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + "<p>A plain page of the local stand-in server.</p></body></html>";
        http.send(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void getUser(Http http, String id) throws IOException {
        http.send(200, store.userJson(owner(http, id), http.base()));
    }

    private void putUser(Http http, String id) throws IOException {
        Store.User user = owner(http, id);
        LockSupport.parkNanos(userUpdateDelayMillis * 1_000_000);
        store.updateProfile(user, http.jsonObject());
        http.send(200, store.userJson(user, http.base()));
    }

    private void putAvatar(Http http, String id) throws IOException {
        Store.User user = owner(http, id);
        Http.Part avatar = http.parts().stream().filter(p -> "avatar".equals(p.name)).findFirst()
                .orElseThrow(() -> Http.Failure.api(400, "No avatar part"));
        synchronized (store) {
            user.avatar = avatar.data;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("avatarUrl", http.base() + "/files/avatars/" + user.uuid + ".png");
        http.send(200, answer);
    }

    /** A password reset: there is no mail here, so the server only checks the address and says it sent it. */
    private void rememberPassword(Http http, String email) throws IOException {
        clientCaller(http);
        if (store.find(email) == null) throw Http.Failure.api(404, "No user " + email);
        JsonObject answer = new JsonObject();
        answer.addProperty("description", "Password reset e-mail sent to " + email);
        http.send(200, answer);
    }

    // ---- fitness ----

    private void instructors(Http http) throws IOException {
        caller(http);
        JsonArray list = new JsonArray();
        store.instructors.forEach(i -> list.add(store.instructorJson(i, http.base())));
        JsonObject answer = new JsonObject();
        answer.add("instructors", list);
        http.send(200, answer);
    }

    /** A page of lessons (pages count from 1; a page below 1 is read as 1). */
    private void lessons(Http http) throws IOException {
        caller(http);
        int page = Math.max(1, intParam(http, "page", 1));
        int pageSize = intParam(http, "pageSize", 20);
        if (pageSize < 1) throw Http.Failure.api(400, "pageSize must be at least 1");
        List<JsonObject> found = store.findLessons(http.query);
        JsonArray classes = new JsonArray();
        long from = (long) (page - 1) * pageSize;
        for (long i = from; i < Math.min(found.size(), from + pageSize); i++) {
            classes.add(store.lessonJson(found.get((int) i), http.base()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.addProperty("page", page);
        answer.addProperty("pageSize", pageSize);
        answer.add("classes", classes);
        http.send(200, answer);
    }

    private void listActivities(Http http, String id) throws IOException {
        Store.User user = owner(http, id);
        int page = Math.max(1, intParam(http, "page", 1));
        int pageSize = intParam(http, "pageSize", 20);
        if (pageSize < 1) throw Http.Failure.api(400, "pageSize must be at least 1");
        List<JsonObject> all = store.activities(user);
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * pageSize;
        for (long i = from; i < Math.min(all.size(), from + pageSize); i++) {
            list.add(store.activityJson(all.get((int) i), http.base(), false));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.size());
        answer.addProperty("page", page);
        answer.addProperty("pageSize", pageSize);
        answer.add("activities", list);
        http.send(200, answer);
    }

    /**
     * A multipart upload whose part (named "activity", or the only one) holds the fitness action's JSON.
     * The answer is the stored action, with activityUrl and uploadedFile naming its JSON file.
     */
    private void uploadActivity(Http http, String id) throws IOException {
        Store.User user = owner(http, id);
        List<Http.Part> parts = http.parts();
        Http.Part part = parts.stream().filter(p -> "activity".equals(p.name)).findFirst()
                .orElse(parts.size() == 1 ? parts.get(0) : null);
        if (part == null) throw Http.Failure.api(400, "No activity part");
        JsonObject activity;
        try {
            activity = com.google.gson.JsonParser.parseString(new String(part.data, StandardCharsets.UTF_8).replace("\uFEFF", ""))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            throw Http.Failure.api(400, "The activity part must be a JSON object");
        }
        JsonObject answer = store.activityJson(store.storeActivity(user, activity), http.base(), true);
        answer.addProperty("uploadedFile", answer.get("activityUrl").getAsString());
        http.send(200, answer);
    }

    private void deleteActivities(Http http, String id) throws IOException {
        Store.User user = owner(http, id);
        JsonObject body = http.jsonObject();
        if (!body.has("uuids") || !body.get("uuids").isJsonArray()) throw Http.Failure.api(400, "uuids is required");
        List<String> uuids = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("uuids")) uuids.add(e.getAsString());
        store.deleteActivities(user, uuids);
        http.sendEmpty();
    }

    /** Linked networks; third-party links are a premium feature, so others get 403. */
    private void thirdParties(Http http, String id) throws IOException {
        Store.User user = premiumOwner(http, id);
        JsonArray list = new JsonArray();
        synchronized (store) {
            user.networks.forEach(list::add);
        }
        http.send(200, list);
    }

    private void linkThirdParty(Http http, String id, String network, boolean link) throws IOException {
        Store.User user = premiumOwner(http, id);
        if (!NETWORKS.contains(network)) throw Http.Failure.api(404, "Unknown network " + network);
        if (link) {
            JsonObject body = http.jsonObject();
            if (string(body, "code").isEmpty()) throw Http.Failure.api(400, "code is required");
            synchronized (store) {
                user.networks.add(network);
            }
        } else {
            synchronized (store) {
                if (!user.networks.remove(network)) throw Http.Failure.api(404, network + " is not linked");
            }
        }
        http.sendEmpty();
    }

    private Store.User premiumOwner(Http http, String id) {
        Store.User user = owner(http, id);
        synchronized (store) {
            if (!user.premium) throw Http.Failure.api(403, "A premium subscription is required");
        }
        return user;
    }

    // ---- billing, app version ----

    /** The caller's billing record: no subscription unless a test made the user premium. */
    private void billing(Http http) throws IOException {
        Store.User user = caller(http);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        JsonObject answer = new JsonObject();
        JsonObject u = new JsonObject();
        JsonArray subscriptions = new JsonArray();
        synchronized (store) {
            u.addProperty("id", String.valueOf(user.databaseId));
            u.addProperty("email", user.email);
            u.addProperty("name", string(user.profile, "firstName"));
            u.addProperty("lastname", string(user.profile, "surname"));
            u.addProperty("external_id", user.uuid);
            u.addProperty("keycloak_id", user.uuid);
            u.addProperty("locale", string(user.profile, "language"));
            u.addProperty("created_at", format.format(new Date(user.createdAt)));
            u.addProperty("updated_at", format.format(new Date(user.updatedAt)));
            if (user.premium) {
                JsonObject sub = new JsonObject();
                sub.addProperty("id", "1");
                sub.addProperty("external_id", "test-" + user.uuid);
                sub.addProperty("status", "active");
                sub.addProperty("origin", "test");
                sub.addProperty("user_id", String.valueOf(user.databaseId));
                sub.addProperty("plan_id", "premium");
                sub.addProperty("begins_at", format.format(new Date(user.updatedAt)));
                sub.addProperty("next_renewal_at", format.format(new Date(user.updatedAt + 30L * 24 * 3600 * 1000)));
                sub.addProperty("created_at", format.format(new Date(user.updatedAt)));
                sub.addProperty("updated_at", format.format(new Date(user.updatedAt)));
                subscriptions.add(sub);
            }
        }
        answer.add("user", u);
        answer.add("subscriptions", subscriptions);
        answer.addProperty("hasTrial", false);
        answer.addProperty("hadTrial", false);
        http.send(200, answer);
    }

    private void appVersion(Http http, String app) throws IOException {
        JsonObject version = store.appVersions.get(app);
        if (version == null) throw Http.Failure.api(404, "Unknown app " + app);
        http.send(200, version);
    }

    // ---- analytics (the endpoints the manifest gives Mixpanel) ----

    /**
     * An upload of Mixpanel's: a form whose "data" is the Base64 of a JSON array of records. They are
     * kept by endpoint; "1" is the answer the library counts as sent.
     */
    private void analytics(Http http, String endpoint) throws IOException {
        JsonArray records;
        try {
            records = JsonParser.parseString(new String(Base64.getDecoder().decode(http.form().getOrDefault("data", "")),
                    StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw Http.Failure.api(400, "data must be the Base64 of a JSON array");
        }
        synchronized (store) {
            List<JsonObject> kept = store.analytics.computeIfAbsent(endpoint, k -> new ArrayList<>());
            records.forEach(r -> kept.add(r.getAsJsonObject()));
        }
        http.send(200, "text/plain", "1".getBytes(StandardCharsets.UTF_8));
    }

    /** Mixpanel's decide: no in-app notifications, event bindings or variants. */
    private void decide(Http http) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("notifications", new JsonArray());
        answer.add("event_bindings", new JsonArray());
        answer.add("variants", new JsonArray());
        http.send(200, answer);
    }

    // ---- files (no auth, like the servers' file host) ----

    private void files(Http http) throws IOException {
        List<String> s = http.segments;
        String name = s.size() == 3 ? s.get(2) : "";
        switch (s.size() == 3 ? s.get(1) : "") {
            case "classes": {
                JsonObject lesson = name.endsWith(".json") ? store.lessonByUuid(name.substring(0, name.length() - 5)) : null;
                if (lesson == null) break;
                http.send(200, store.lessonJson(lesson, http.base()));
                return;
            }
            case "activities": {
                JsonObject activity = name.endsWith(".json") ? store.findActivity(name.substring(0, name.length() - 5)) : null;
                if (activity == null) break;
                http.send(200, store.activityJson(activity, http.base(), true));
                return;
            }
            case "avatars": {
                Store.User user = name.endsWith(".png") ? store.find(name.substring(0, name.length() - 4)) : null;
                byte[] avatar = user == null ? null : user.avatar;
                if (avatar == null) break;
                http.send(200, "image/png", avatar);
                return;
            }
            case "images": {
                if (!name.endsWith(".png")) break;
                int size = name.endsWith("-big.png") ? 320 : 96;
                http.send(200, "image/png", Http.png(size, size * 9 / 16, 0x404040 | (name.hashCode() & 0x7f7f7f)));
                return;
            }
            case "media": {
                if (name.contains("..")) break;
                try (InputStream in = LocalServer.class.getResourceAsStream("/media/" + name)) {
                    if (in == null) break;
                    http.send(200, name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                            : name.endsWith(".ts") ? "video/mp2t" : "application/octet-stream", in.readAllBytes());
                    return;
                }
            }
            default:
        }
        throw Http.Failure.api(404, "No such file");
    }

    // ---- helpers ----

    private static int intParam(Http http, String name, int fallback) {
        String v = http.query.get(name);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw Http.Failure.api(400, name + " must be a number");
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
