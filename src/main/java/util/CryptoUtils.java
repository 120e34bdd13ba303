/*
 * Builds a lowercase hex SHA-256 digest of four joined values, and 16-character tokens of
 * lowercase letters and digits from one shared SecureRandom.
 */
package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.apache.commons.codec.binary.Hex;

public final class CryptoUtils {

    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    public static String sha256Hash(String deviceId, String apiKey, long timestamp, String randomString) {
        // The values are joined with no separator; if SHA-256 is unavailable the stack trace is
        // printed and null is returned.
        String baseString = deviceId + apiKey + String.valueOf(timestamp) + randomString;
        String sha256HexHash = null;
        try {
            MessageDigest sha256Digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = sha256Digest.digest(baseString.getBytes());
            sha256HexHash = new String(Hex.encodeHex(hash));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sha256HexHash;
    }

    public static String randomString() {
        String result = "";
        String possibleValues = "abcdefghijklmnopqrstuvwxyz0123456789";
        final int len = possibleValues.length();

        for (int i = 0; i < 16; i++) {
            // nextDouble() lies in [0, 1), so scaling by the 36-character length and truncating
            // gives an index from 0 to 35; for example 0.5 gives 18.0 and the letter s.
            double myRand = SECURE_RANDOM.nextDouble() * (double) len;
            result += possibleValues.charAt((int)myRand);
        }

        return result;
    }

}
