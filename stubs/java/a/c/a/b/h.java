/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: InvalidCipherTextException.
 * The work is handed to BouncyCastle (exception type only). Only the members the code calls.
 */
package a.c.a.b;

public class h extends Exception {

    public h(String message) {
        super(message);
    }
}
