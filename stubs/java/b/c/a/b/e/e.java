/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: KeyParameter.
 * The work is handed to BouncyCastle (org.bouncycastle.crypto.params.KeyParameter). Only the members the code calls.
 */
package b.c.a.b.e;

import org.bouncycastle.crypto.params.KeyParameter;

public class e {

    public final KeyParameter key;

    public e(byte[] key) {
        this.key = new KeyParameter(key);
    }
}
