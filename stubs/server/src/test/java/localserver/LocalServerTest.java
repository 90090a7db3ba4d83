// A stand-in for the app's servers (see ../../../../README.md): its one own test, a login at the token
// endpoint and a page of lessons over HTTP.
package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.Test;

public class LocalServerTest {
    @Test
    public void logsInAndListsLessons() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            String base = "http://localhost:" + server.port();
            HttpClient client = HttpClient.newHttpClient();
            HttpResponse<String> login = client.send(HttpRequest.newBuilder(URI.create(base + "/auth/realms/dalnonix/protocol/openid-connect/token"))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString("grant_type=password&client_id=app&username=demo%40example.com&password=demo1234&scope=offline_access"))
                    .build(), HttpResponse.BodyHandlers.ofString());
            assertEquals(200, login.statusCode());
            String token = JsonParser.parseString(login.body()).getAsJsonObject().get("access_token").getAsString();

            HttpResponse<String> page = client.send(HttpRequest.newBuilder(URI.create(base + "/classes?page=1&pageSize=2&levels=0,1&sortBy=title&order=desc"))
                    .header("Authorization", "Bearer " + token).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals(200, page.statusCode());
            JsonObject json = JsonParser.parseString(page.body()).getAsJsonObject();
            assertEquals(4, json.get("total").getAsInt());
            assertEquals(2, json.getAsJsonArray("classes").size());
            assertEquals("Recovery Spin", json.getAsJsonArray("classes").get(0).getAsJsonObject().get("title").getAsString());
            assertTrue(json.getAsJsonArray("classes").get(0).getAsJsonObject().get("jsonUrl").getAsString().startsWith(base + "/files/classes/"));
        } finally {
            server.stop();
        }
    }
}
