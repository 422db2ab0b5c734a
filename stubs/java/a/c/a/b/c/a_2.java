/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: the SM2 engine's state (key, domain, curve length, random, SM3 digest, cipher text mode), its KDF and field-element hashing.
 * The work is handed to BouncyCastle (org.bouncycastle.crypto.digests.SM3Digest through b.c.a.b.a.b_2, EC arithmetic through b.c.a.c.a.*). Only the members the code calls.
 */
package a.c.a.b.c;

import java.security.SecureRandom;

public class a_2 {

    /** Cipher text layouts: C1||C2||C3 (the default) or C1||C3||C2. */
    public enum b_2 {
        C1C2C3, C1C3C2
    }

    /** true: set up for encryption */
    public boolean c;
    /** the key (public for encryption, private for decryption) */
    public b.c.a.b.e.b_2 d;
    /** the key's domain parameters */
    public b.c.a.b.e.a_2 e;
    /** curve length in bytes */
    public int f;
    public SecureRandom g;
    /** SM3 */
    public b.c.a.b.a.b_2 a_4 = new b.c.a.b.a.b_2();
    public b_2 b_4 = b_2.C1C2C3;

    /**
     * SM2 key derivation (GB/T 32918.4): the key stream is SM3(x2 || y2 || ct) for ct = 1, 2, ...
     * (32-bit big-endian), XORed into data in place.
     */
    public void a(b.c.a.b.a.b_2 digest, b.c.a.c.a.f point, byte[] data) {
        byte[] x = point.c().h();
        byte[] y = point.d().h();
        byte[] block = new byte[32];
        int ct = 1;
        for (int off = 0; off < data.length; ct++) {
            digest.b();
            digest.a(x, 0, x.length);
            digest.a(y, 0, y.length);
            byte[] counter = {(byte) (ct >>> 24), (byte) (ct >>> 16), (byte) (ct >>> 8), (byte) ct};
            digest.a(counter, 0, 4);
            digest.b(block, 0);
            int n = Math.min(block.length, data.length - off);
            for (int i = 0; i < n; i++) {
                data[off + i] ^= block[i];
            }
            off += n;
        }
    }

    /** Feeds the encoded field element into the digest. */
    public void a(b.c.a.b.a.b_2 digest, b.c.a.c.a.e element) {
        byte[] bytes = element.h();
        digest.a(bytes, 0, bytes.length);
    }
}
