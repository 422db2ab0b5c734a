/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: GMNamedCurves (the Chinese standard curves by name and by OID).
 * The work is handed to BouncyCastle (org.bouncycastle.asn1.gm.GMNamedCurves). Only the members the code calls.
 */
package b.c.a.a.a;

import b.c.a.a.d.c_2;
import b.c.a.a.o;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.util.Strings;

import java.util.Enumeration;
import java.util.Hashtable;

public class a_2 {

    /** lower-case curve name -> OID */
    public static final Hashtable<String, o> c = new Hashtable<>();
    /** OID -> curve parameters */
    public static final Hashtable<o, c_2> d = new Hashtable<>();

    static {
        Enumeration<?> names = GMNamedCurves.getNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            ASN1ObjectIdentifier id = GMNamedCurves.getOID(name);
            o oid = new o(id);
            c.put(Strings.toLowerCase(name), oid);
            d.put(oid, new c_2(GMNamedCurves.getByOIDLazy(id)));
        }
    }
}
