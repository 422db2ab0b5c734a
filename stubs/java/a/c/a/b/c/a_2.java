/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils: the SM2 engine's state (key, domain, curve length, random, SM3 digest, cipher text mode), its KDF and field-element hashing.
 * org.bouncycastle.crypto.engines.SM2Engine keeps these private under the names used here, and CipherUtils reads
 * them directly, so only this class stays in the renamed name; its types are BouncyCastle's own. Only the members
 * the code calls.
 */
package a.c.a.b.c;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

import java.security.SecureRandom;

public class a_2 {

    /** true: set up for encryption */
    public boolean forEncryption;
    /** the key (public for encryption, private for decryption) */
    public ECKeyParameters ecKey;
    /** the key's domain parameters */
    public ECDomainParameters ecParams;
    /** curve length in bytes */
    public int curveLength;
    public SecureRandom random;
    /** SM3 */
    public SM3Digest digest = new SM3Digest();
    /** cipher text layout: C1||C2||C3 (the default) or C1||C3||C2 */
    public SM2Engine.Mode mode = SM2Engine.Mode.C1C2C3;

    /**
     * SM2 key derivation (GB/T 32918.4): the key stream is SM3(x2 || y2 || ct) for ct = 1, 2, ...
     * (32-bit big-endian), XORed into data in place.
     */
    public void kdf(SM3Digest digest, ECPoint point, byte[] data) {
        byte[] x = point.getAffineXCoord().getEncoded();
        byte[] y = point.getAffineYCoord().getEncoded();
        byte[] block = new byte[32];
        int ct = 1;
        for (int off = 0; off < data.length; ct++) {
            digest.reset();
            digest.update(x, 0, x.length);
            digest.update(y, 0, y.length);
            byte[] counter = {(byte) (ct >>> 24), (byte) (ct >>> 16), (byte) (ct >>> 8), (byte) ct};
            digest.update(counter, 0, 4);
            digest.doFinal(block, 0);
            int n = Math.min(block.length, data.length - off);
            for (int i = 0; i < n; i++) {
                data[off + i] ^= block[i];
            }
            off += n;
        }
    }

    /** Feeds the encoded field element into the digest. */
    public void addFieldElement(SM3Digest digest, ECFieldElement element) {
        byte[] bytes = element.getEncoded();
        digest.update(bytes, 0, bytes.length);
    }
}
