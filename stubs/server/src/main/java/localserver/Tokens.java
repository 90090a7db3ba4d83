// A stand-in for the app's servers (see ../../../../README.md): the auth server's signed tokens. Access,
// refresh and id tokens are RS256 JWTs signed with the server's own private key
// (token-signing-key.b64); the app checks them with the matching public key, its setting server_public_key.
// Access tokens last an hour, longer than the longest lesson (45 min) and its upload: the legacy class and
// test screens don't refresh them. Refresh tokens outlast them (two hours), so that a session can refresh.
package localserver;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.gson.io.GsonDeserializer;
import io.jsonwebtoken.gson.io.GsonSerializer;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Tokens {
    static final String REALM_PATH = "/auth/realms/dalnonix";
    static final long ACCESS_SECONDS = 3600;
    static final long REFRESH_SECONDS = 7200;
    static final long OFFLINE_SECONDS = 30L * 24 * 3600;

    private final PrivateKey privateKey;
    final PublicKey publicKey;

    Tokens() {
        try (InputStream in = Tokens.class.getResourceAsStream("/token-signing-key.b64")) {
            if (in == null) throw new IllegalStateException("token-signing-key.b64 is missing");
            byte[] der = Base64.getMimeDecoder().decode(new String(in.readAllBytes(), StandardCharsets.US_ASCII).trim());
            KeyFactory rsa = KeyFactory.getInstance("RSA");
            privateKey = rsa.generatePrivate(new PKCS8EncodedKeySpec(der));
            RSAPrivateCrtKey crt = (RSAPrivateCrtKey) privateKey;
            publicKey = rsa.generatePublic(new RSAPublicKeySpec(crt.getModulus(), crt.getPublicExponent()));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("The token signing key can't be read", e);
        }
    }

    /** Base64 of the X.509 public key, the form of the app's setting server_public_key. */
    String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(publicKey.getEncoded());
    }

    /**
     * A signed token. typ is "Bearer" (access), "Refresh", "Offline" or "ID"; the access and id tokens
     * carry email, names and realm_access.roles, which the app reads.
     */
    String sign(String typ, Store.User user, String clientId, String sessionId, List<String> roles,
                String issuer, long lifetimeSeconds) {
        long now = System.currentTimeMillis();
        var builder = Jwts.builder()
                .setHeaderParam("typ", "JWT")
                .setId(UUID.randomUUID().toString())
                .setIssuer(issuer + REALM_PATH)
                .setSubject(user.uuid)
                .setIssuedAt(new Date(now))
                .setExpiration(new Date(now + lifetimeSeconds * 1000))
                .claim("typ", typ)
                .claim("azp", clientId)
                .claim("sid", sessionId)
                .claim("session_state", sessionId);
        if (!typ.equals("Refresh") && !typ.equals("Offline")) {
            builder.claim("preferred_username", user.username)
                    .claim("email", user.email)
                    .claim("given_name", user.profile.has("firstName") && !user.profile.get("firstName").isJsonNull()
                            ? user.profile.get("firstName").getAsString() : "")
                    .claim("realm_access", Map.of("roles", roles));
        }
        return builder.signWith(privateKey, SignatureAlgorithm.RS256)
                .serializeToJsonWith(new GsonSerializer<>(Http.GSON))
                .compact();
    }

    /** The claims of a token this server signed and that has not expired; JwtException otherwise. */
    Claims verify(String token) throws JwtException {
        return Jwts.parserBuilder()
                .setSigningKey(publicKey)
                .deserializeJsonWith(new GsonDeserializer<>(Http.GSON))
                .build()
                .parseClaimsJws(token)
                .getBody();
    }
}
