/*
 * Builds random strings of the given length. Each character is drawn uniformly from 62 letters and
 * digits with one shared SecureRandom.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * Makes up random passwords of letters and digits.
 */
public class PasswordGenerator {

    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static String generate(int length) {
        // A length of zero gives an empty string; a negative length makes the StringBuilder
        // constructor throw.
        StringBuilder password = new StringBuilder(length);
        for (int i = 0; i < length; i++)
            password.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
        return password.toString();
    }
}
