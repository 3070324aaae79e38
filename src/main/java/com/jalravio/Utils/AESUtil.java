/*
 * Encrypts and decrypts strings with the DES cipher and carries the ciphertext as Base64 text.
 * generateKey turns a password into an 8-byte key. Encryption ciphers the string's bytes and then
 * Base64-encodes them, and decryption undoes both steps. Base64Utils does the encoding with its
 * own lookup table.
 */
package com.jalravio.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    public static final String DES_ALGORITHM = "DES";

    /**
     * 用密钥key解密
     *
     * @param content  原密文
     * @param password 解密key
     * @return 解密后字符串
     */
    public static String decryption(String content, String password) {
        try {
            // Only the algorithm is named, so the mode and padding are the provider's defaults.
            Cipher cipher = Cipher.getInstance(DES_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, generateKey(password));
            // The catch covers Exception only, so the Error that decode throws on a length
            // mismatch escapes. A wrong key or bad padding returns an empty string instead.
            byte[] result = cipher.doFinal(Base64Utils.decode(content.toCharArray()));
            return new String(result);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 用密钥key加密
     *
     * @param content  明文
     * @param password 加密key
     * @return 密文
     */
    public static String encryption(String content, String password) {
        try {
            Cipher cipher = Cipher.getInstance(DES_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, generateKey(password));
            return Base64Utils.encode(cipher.doFinal(content.getBytes()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * generate SecretKey from seed
     *
     * @param seed       密钥
     * @return SecretKey
     * @throws NoSuchAlgorithmException
     */
    public static SecretKey generateKey(String seed) throws NoSuchAlgorithmException {
        // The key is the first output of a SHA1PRNG seeded with seed, SHA-1(SHA-1(seed)), as a
        // JVM's gives it; Android's SHA1PRNG mixes the seed into its own, so it is computed here.
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        // SHA-1 yields 20 bytes, and copyOf keeps the first 8, which is the DES key length.
        // getBytes reads the seed in the platform default charset.
        return new SecretKeySpec(Arrays.copyOf(sha1.digest(sha1.digest(seed.getBytes())), 8), DES_ALGORITHM);
    }


    public static class Base64Utils {

        static public char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
                .toCharArray();

        /**
         * Maps each byte value to its 6-bit digit, with -1 for characters outside the alphabet.
         * '=' keeps -1, so decode skips padding.
         */
        static public byte[] codes = new byte[256];

        static {
            for (int i = 0; i < 256; i++)
                codes[i] = -1;
            for (int i = 'A'; i <= 'Z'; i++)
                codes[i] = (byte) (i - 'A');
            for (int i = 'a'; i <= 'z'; i++)
                codes[i] = (byte) (26 + i - 'a');
            for (int i = '0'; i <= '9'; i++)
                codes[i] = (byte) (52 + i - '0');
            codes['+'] = 62;
            codes['/'] = 63;
        }

        /**
         * 将原始数据编码为base64编码
         */
        static public String encode(byte[] data) {
            // Each 3 input bytes, or a final 1 or 2, become 4 chars, so 4 input bytes give
            // ((4+2)/3)*4 = 8 chars.
            char[] out = new char[((data.length + 2) / 3) * 4];
            for (int i = 0, index = 0; i < data.length; i += 3, index += 4) {
                boolean quad = false;
                boolean trip = false;
                int val = (0xFF & (int) data[i]);
                val <<= 8;
                if ((i + 1) < data.length) {
                    val |= (0xFF & (int) data[i + 1]);
                    trip = true;
                }
                val <<= 8;
                if ((i + 2) < data.length) {
                    val |= (0xFF & (int) data[i + 2]);
                    quad = true;
                }
                // Index 64 is '=', which is written where a byte was missing. For the single byte
                // 0x4D, val is 0x4D0000 and both tail slots get '='. The top two 6-bit groups, 19
                // and 16, give 'T' and 'Q', so the output is TQ==.
                out[index + 3] = alphabet[(quad ? (val & 0x3F) : 64)];
                val >>= 6;
                out[index + 2] = alphabet[(trip ? (val & 0x3F) : 64)];
                val >>= 6;
                out[index + 1] = alphabet[val & 0x3F];
                val >>= 6;
                out[index + 0] = alphabet[val & 0x3F];
            }
            return new String(out);
        }

        /**
         * 将base64数据还原为原始数据
         */
        static public byte[] decode(char[] data) {
            // The size assumes every char is a Base64 digit: for TQ== it is 3 minus 2 for the
            // padding, so 1. Chars with no code are skipped below, so TQ== followed by a newline
            // sizes to 5 yet yields only 1 byte and hits the Error.
            int len = ((data.length + 3) / 4) * 3;
            if (data.length > 0 && data[data.length - 1] == '=')
                --len;
            if (data.length > 1 && data[data.length - 2] == '=')
                --len;
            byte[] out = new byte[len];
            int shift = 0;
            int accum = 0;
            int index = 0;
            for (int ix = 0; ix < data.length; ix++) {
                // Chars above 255 are cut to their low 8 bits before the lookup.
                int value = codes[data[ix] & 0xFF];
                if (value >= 0) {
                    accum <<= 6;
                    shift += 6;
                    accum |= value;
                    if (shift >= 8) {
                        shift -= 8;
                        out[index++] = (byte) ((accum >> shift) & 0xff);
                    }
                }
            }
            if (index != out.length)
                throw new Error("miscalculated data length!");
            return out;
        }

    }
}
