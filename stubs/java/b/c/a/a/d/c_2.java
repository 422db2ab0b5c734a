/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: X9ECParametersHolder.
 * The work is handed to BouncyCastle (org.bouncycastle.asn1.x9.X9ECParametersHolder). Only the members the code calls.
 */
package b.c.a.a.d;

import org.bouncycastle.asn1.x9.X9ECParametersHolder;

public class c_2 {

    private final X9ECParametersHolder holder;

    public c_2(X9ECParametersHolder holder) {
        this.holder = holder;
    }

    public b_2 b() {
        return new b_2(holder.getParameters());
    }
}
