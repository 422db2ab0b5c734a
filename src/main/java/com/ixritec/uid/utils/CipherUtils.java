/*
 * Performs SM2 public-key encryption on the Bouncy Castle curve named "sm2p256v1". The static
 * initialiser runs once and loads the curve. It packs the curve, base point G and order n into key
 * parameters and creates one engine object that every call shares. encrypt decodes the recipient's
 * point and writes the key, parameters, random source and curve length into that shared engine's
 * fields. It then builds C1 = kG, derives a key stream from kQ into C2 and hashes x2, the message
 * and y2 into C3. It joins the three parts in the order the engine's mode names.
 */
package com.ixritec.uid.utils;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECParametersHolder;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.SecureRandom;

public class CipherUtils {

    /**
     * One instance serves every call, and each encrypt call overwrites its forEncryption, ecKey,
     * ecParams, random and curveLength fields.
     */
    public static a.c.a.b.c.a_2 sm2Engine;
    public static X9ECParameters domainParams;
    public static ECDomainParameters keyParams;

    static {
        ASN1ObjectIdentifier oid = GMNamedCurves.getOID("sm2p256v1");
        X9ECParametersHolder entry;
        X9ECParameters domain = null;
        // If the name or its parameters are not found, domain stays null and the next line throws
        // a NullPointerException during class initialisation.
        if (oid != null && (entry = GMNamedCurves.getByOIDLazy(oid)) != null) {
            domain = entry.getParameters();
        }
        domainParams = domain;
        // The point and key parameter objects need this ECDomainParameters form.
        keyParams = new ECDomainParameters(domainParams.getCurve(), domainParams.getBaseEntry().getPoint(), domainParams.getN());
        sm2Engine = new a.c.a.b.c.a_2();
    }

    /**
     * Encrypts data with SM2 under the given encoded public key. The shared engine is
     * set up for encryption, so the decryption branch after it is not taken.
     */
    public static byte[] encrypt(byte[] publicKey, byte[] data) throws Exception {
        // A malformed point encoding makes decodePoint throw before the engine is touched.
        ECPoint point = domainParams.getCurve().decodePoint(publicKey);
        ECPublicKeyParameters ecPublicKey = new ECPublicKeyParameters(point, keyParams);

        a.c.a.b.c.a_2 engine = sm2Engine;
        SecureRandom r = new SecureRandom();
        // set up the engine for encryption with the public key
        engine.forEncryption = true;
        engine.ecKey = ecPublicKey;
        ECKeyParameters key = engine.ecKey;
        engine.ecParams = key.getParameters();
        // Multiplying by the cofactor h rejects points that collapse to infinity, so a point in a
        // small subgroup is refused as a key.
        if (((ECPublicKeyParameters) key).getQ().multiply(engine.ecParams.getH()).isInfinity()) {
            throw new IllegalArgumentException("invalid key: [h]Q at infinity");
        }
        engine.random = r;
        // This is the field size rounded up to whole bytes, for example (256 + 7) / 8 = 32.
        engine.curveLength = (engine.ecParams.getCurve().getFieldSize() + 7) / 8;

        int length = data.length;
        if (engine.forEncryption) {
            // c2 is a copy, so kdf can change it in place while data keeps the plaintext for the
            // comparison and the C3 hash.
            byte[] c2 = new byte[length];
            System.arraycopy(data, 0, c2, 0, length);
            ECMultiplier multiplier = new FixedPointCombMultiplier();
            while (true) {
                // random k in [1, n - 1]
                int bitLength = engine.ecParams.getN().bitLength();
                BigInteger k;
                do {
                    k = BigIntegers.createRandomBigInteger(bitLength, engine.random);
                } while (k.equals(BigIntegers.ZERO) || k.compareTo(engine.ecParams.getN()) >= 0);
                ECPoint c1Point = multiplier.multiply(engine.ecParams.getG(), k).normalize();
                // C1 as an uncompressed point
                byte[] c1;
                if (c1Point.isInfinity()) {
                    c1 = new byte[1];
                } else {
                    ECPoint normalized = c1Point.normalize();
                    // Each coordinate is encoded at the full field width, so with 32-byte
                    // coordinates C1 is 1 + 32 + 32 = 65 bytes.
                    byte[] x = normalized.getRawXCoord().getEncoded();
                    byte[] y = normalized.getRawYCoord().getEncoded();
                    c1 = new byte[x.length + y.length + 1];
                    c1[0] = 4;
                    System.arraycopy(x, 0, c1, 1, x.length);
                    System.arraycopy(y, 0, c1, x.length + 1, y.length);
                }
                ECPoint q = ((ECPublicKeyParameters) engine.ecKey).getQ();
                // The sender gets the shared point kQ here, and a key holder gets the same point
                // as d·C1, as done below.
                ECPoint sharedPoint = q.getCurve().getMultiplier().multiply(q, k).normalize();
                engine.kdf(engine.digest, sharedPoint, c2);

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
                    engine.digest.reset();
                    // This holds the 32-byte digest output that becomes C3.
                    byte[] c3 = new byte[32];
                    engine.addFieldElement(engine.digest, sharedPoint.getAffineXCoord());
                    engine.digest.update(data, 0, length);
                    engine.addFieldElement(engine.digest, sharedPoint.getAffineYCoord());
                    engine.digest.doFinal(c3, 0);
                    // With a 65-byte C1 and a 10-byte message, both layouts give 65 + 32 + 10 =
                    // 107 bytes, and only the position of C3 changes.
                    switch (engine.mode) {
                        case C1C3C2:
                            return Arrays.concatenate(c1, c3, c2);
                        default:
                            return Arrays.concatenate(c1, c2, c3);
                    }
                }
            }
        }

        // C1 is taken as an uncompressed point, for example 32 * 2 + 1 = 65 bytes.
        int c1Length = engine.curveLength * 2 + 1;
        byte[] c1 = new byte[c1Length];
        System.arraycopy(data, 0, c1, 0, c1Length);
        ECPoint c1Point = engine.ecParams.getCurve().decodePoint(c1);
        if (c1Point.multiply(engine.ecParams.getH()).isInfinity()) {
            throw new InvalidCipherTextException("[h]C1 at infinity");
        }
        ECPoint sharedPoint = c1Point.multiply(((ECPrivateKeyParameters) engine.ecKey).getD()).normalize();
        engine.digest.reset();
        // The rest after C1 and the 32-byte C3 is C2, for example 107 - 65 - 32 = 10.
        int c2Length = length - c1Length - 32;
        byte[] c2 = new byte[c2Length];
        if (engine.mode == SM2Engine.Mode.C1C3C2) {
            System.arraycopy(data, c1Length + 32, c2, 0, c2Length);
        } else {
            System.arraycopy(data, c1Length, c2, 0, c2Length);
        }
        engine.kdf(engine.digest, sharedPoint, c2);
        engine.digest.reset();
        byte[] c3 = new byte[32];
        engine.addFieldElement(engine.digest, sharedPoint.getAffineXCoord());
        engine.digest.update(c2, 0, c2Length);
        engine.addFieldElement(engine.digest, sharedPoint.getAffineYCoord());
        engine.digest.doFinal(c3, 0);
        // constant-time comparison of the computed and the received C3
        int check;
        if (engine.mode == SM2Engine.Mode.C1C3C2) {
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
        // C1 and C3 are zeroed on both outcomes, and C2 is wiped only when the check fails.
        Arrays.fill(c1, (byte) 0);
        Arrays.fill(c3, (byte) 0);
        if (check != 0) {
            Arrays.fill(c2, (byte) 0);
            throw new InvalidCipherTextException("invalid cipher text");
        }
        return c2;
    }

}
