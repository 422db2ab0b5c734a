/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: ASN1ObjectIdentifier.
 * The work is handed to BouncyCastle (org.bouncycastle.asn1.ASN1ObjectIdentifier). Only the members the code calls.
 */
package b.c.a.a;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class o {

    public final ASN1ObjectIdentifier id;

    public o(ASN1ObjectIdentifier id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof o && id.equals(((o) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
