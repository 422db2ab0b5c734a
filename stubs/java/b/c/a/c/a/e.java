/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: ECFieldElement (encoding).
 * The work is handed to BouncyCastle (org.bouncycastle.math.ec.ECFieldElement). Only the members the code calls.
 */
package b.c.a.c.a;

import org.bouncycastle.math.ec.ECFieldElement;

public class e {

    private final ECFieldElement element;

    public e(ECFieldElement element) {
        this.element = element;
    }

    public byte[] h() {
        return element.getEncoded();
    }
}
