package com.ixritec.uid.utils;

import b.c.a.a.o;

import java.math.BigInteger;
import java.security.SecureRandom;

public class CipherUtils {

    public static a.c.a.b.c.a_2 sm2Engine;
    public static b.c.a.a.d.b_2 domainParams;
    public static b.c.a.b.e.a_2 keyParams;

    static {
        o oid = (o) b.c.a.a.a.a_2.c.get(b.c.a.d.e.a("sm2p256v1"));
        b.c.a.a.d.c_2 entry;
        b.c.a.a.d.b_2 domain = null;
        if (oid != null && (entry = (b.c.a.a.d.c_2) b.c.a.a.a.a_2.d.get(oid)) != null) {
            domain = entry.b();
        }
        domainParams = domain;
        keyParams = new b.c.a.b.e.a_2(domainParams.b_4, domainParams.c.a(), domainParams.d);
        sm2Engine = new a.c.a.b.c.a_2();
    }

    /**
     * Encrypts data with SM2 under the given encoded public key. The shared engine is
     * set up for encryption, so the decryption branch after it is not taken.
     */
    public static byte[] encrypt(byte[] publicKey, byte[] data) throws Exception {
        b.c.a.c.a.f point = domainParams.b_4.a(publicKey);
        b.c.a.b.e.d ecPublicKey = new b.c.a.b.e.d(point, keyParams);

        a.c.a.b.c.a_2 engine = sm2Engine;
        SecureRandom r = new SecureRandom();
        // set up the engine for encryption with the public key
        engine.c = true;
        engine.d = ecPublicKey;
        b.c.a.b.e.b_2 key = engine.d;
        engine.e = key.a;
        if (((b.c.a.b.e.d) key).b_4.a(engine.e.f).g()) {
            throw new IllegalArgumentException("invalid key: [h]Q at infinity");
        }
        engine.g = r;
        engine.f = (engine.e.c.a() + 7) / 8;

        int length = data.length;
        if (engine.c) {
            byte[] c2 = new byte[length];
            System.arraycopy(data, 0, c2, 0, length);
            b.c.a.c.a.a_2 multiplier = new b.c.a.c.a.g();
            while (true) {
                // random k in [1, n - 1]
                int bitLength = engine.e.e.bitLength();
                BigInteger k;
                do {
                    k = b.c.a.d.c_2.a(bitLength, engine.g);
                } while (k.equals(b.c.a.d.c_2.a) || k.compareTo(engine.e.e) >= 0);
                b.c.a.c.a.f c1Point = multiplier.a(engine.e.d, k).f();
                // C1 as an uncompressed point
                byte[] c1;
                if (c1Point.g()) {
                    c1 = new byte[1];
                } else {
                    b.c.a.c.a.f normalized = c1Point.f();
                    byte[] x = normalized.b_4.h();
                    byte[] y = normalized.c.h();
                    c1 = new byte[x.length + y.length + 1];
                    c1[0] = 4;
                    System.arraycopy(x, 0, c1, 1, x.length);
                    System.arraycopy(y, 0, c1, x.length + 1, y.length);
                }
                b.c.a.c.a.f q = ((b.c.a.b.e.d) engine.d).b_4;
                b.c.a.c.a.f sharedPoint = q.a.b().a(q, k).f();
                engine.a(engine.a_4, sharedPoint, c2);

                // if the key stream left the data unchanged, try again with a new k
                boolean unchanged = true;
                for (int i = 0; i != length; i++) {
                    if (c2[i] != data[i]) {
                        unchanged = false;
                        break;
                    }
                }
                if (!unchanged) {
                    // C3 = hash(x2 || M || y2)
                    ((b.c.a.b.a.b_2) engine.a_4).b();
                    byte[] c3 = new byte[32];
                    engine.a(engine.a_4, sharedPoint.c());
                    engine.a_4.a(data, 0, length);
                    engine.a(engine.a_4, sharedPoint.d());
                    ((b.c.a.b.a.b_2) engine.a_4).b(c3, 0);
                    switch (engine.b_4) {
                        case C1C3C2:
                            return b.a.a.a.a_2.a(c1, c3, c2);
                        default:
                            return b.a.a.a.a_2.a(c1, c2, c3);
                    }
                }
            }
        }

        int c1Length = engine.f * 2 + 1;
        byte[] c1 = new byte[c1Length];
        System.arraycopy(data, 0, c1, 0, c1Length);
        b.c.a.c.a.f c1Point = engine.e.c.a(c1);
        if (c1Point.a(engine.e.f).g()) {
            throw new a.c.a.b.h("[h]C1 at infinity");
        }
        b.c.a.c.a.f sharedPoint = c1Point.a(((b.c.a.b.e.c_2) engine.d).b).f();
        ((b.c.a.b.a.b_2) engine.a_4).b();
        int c2Length = length - c1Length - 32;
        byte[] c2 = new byte[c2Length];
        if (engine.b_4 == a.c.a.b.c.a_2.b_2.C1C3C2) {
            System.arraycopy(data, c1Length + 32, c2, 0, c2Length);
        } else {
            System.arraycopy(data, c1Length, c2, 0, c2Length);
        }
        engine.a(engine.a_4, sharedPoint, c2);
        ((b.c.a.b.a.b_2) engine.a_4).b();
        byte[] c3 = new byte[32];
        engine.a(engine.a_4, sharedPoint.c());
        engine.a_4.a(c2, 0, c2Length);
        engine.a(engine.a_4, sharedPoint.d());
        ((b.c.a.b.a.b_2) engine.a_4).b(c3, 0);
        // constant-time comparison of the computed and the received C3
        int check;
        if (engine.b_4 == a.c.a.b.c.a_2.b_2.C1C3C2) {
            check = 0;
            for (int i = 0; i != 32; i++) {
                check |= c3[i] ^ data[c1Length + i];
            }
        } else {
            check = 0;
            for (int i = 0; i != 32; i++) {
                check |= c3[i] ^ data[c1Length + c2Length + i];
            }
        }
        b.a.a.a.a_2.a(c1, (byte) 0);
        b.a.a.a.a_2.a(c3, (byte) 0);
        if (check != 0) {
            b.a.a.a.a_2.a(c2, (byte) 0);
            throw new a.c.a.b.h("invalid cipher text");
        }
        return c2;
    }

}
