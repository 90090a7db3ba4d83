/*
 * Builds a UserSession from a login's tokens by checking the access token's RSA signature against
 * the server public key and reading its claims. The key arrives as a Base64 X.509 string, and the
 * issue time, expiry and roles are taken from the token body.
 */
package com.dalnonix.fitness.repository

import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.UserSession
import io.jsonwebtoken.Claims
import io.jsonwebtoken.ExpiredJwtException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.io.Decoders
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createUserSession(
    superSessionId: Int,
    serverPublicKey: String,
    userUuid: UUID,
    username: String,
    accessToken: String,
    refreshToken: String,
    extraRoles: Set<DalnonixUserRole>
): UserSession {
    // Key decoding and signature checking run on Dispatchers.Default, and the block's result is
    // the claims body.
    val claimsBody = withContext(Dispatchers.Default) {
        val publicKeySpec =
            X509EncodedKeySpec(Decoders.BASE64.decode(serverPublicKey))
        val key = KeyFactory.getInstance("RSA").generatePublic(publicKeySpec)
        // Any other parse failure, such as a bad signature or malformed token, is not caught and
        // reaches the caller.
        try {
            Jwts.parserBuilder().setSigningKey(key as RSAPublicKey).build()
                .parseClaimsJws(accessToken).body
        } catch (e: ExpiredJwtException) {
            // An expired token still carries usable claims
            e.claims
        }
    }
    val iatInstant = claimsBody.issuedAt.toInstant()
    val expInstant = claimsBody.expiration.toInstant()
    val userRoles = DalnonixRepositoryUtils().getRolesFromClaims(claimsBody)
    // Set union: token roles plus the extra roles, so a role present in both appears once.
    val finalRoles = userRoles + extraRoles
    return UserSession(
        superSessionId = superSessionId,
        serverPublicKey = serverPublicKey,
        accessToken = accessToken,
        refreshToken = refreshToken,
        userUuid = userUuid,
        username = username,
        roles = finalRoles,
        expiration = expInstant,
        issuedAt = iatInstant
    )
}
