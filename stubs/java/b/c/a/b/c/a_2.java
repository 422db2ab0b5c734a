/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: SM4Engine (init, processBlock).
 * The work is handed to BouncyCastle (org.bouncycastle.crypto.engines.SM4Engine). Only the members the code calls.
 */
package b.c.a.b.c;

import b.c.a.b.e.e;

import org.bouncycastle.crypto.engines.SM4Engine;

public class a_2 {

    private final SM4Engine engine = new SM4Engine();

    public void a(boolean forEncryption, e key) {
        engine.init(forEncryption, key.key);
    }

    public int a(byte[] in, int inOff, byte[] out, int outOff) {
        return engine.processBlock(in, inOff, out, outOff);
    }
}
