/*
 * Encrypts and decrypts with SM4 in CBC mode, chaining the blocks by hand around Bouncy Castle's
 * single-block SM4Engine. encrypt draws a random 16-byte IV and chains the blocks. It appends the
 * IV after the ciphertext. decrypt reads the IV back from the last 16 bytes. With hasPadding, each
 * pad byte holds the pad length, and decrypt strips them by reading the last byte.
 */
package com.ixritec.uid.utils;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Sm4Cipher {
    public static final int BLOCK_SIZE = 16;

    public static void printSelfTest() {
        // for test
        System.out.println(10);
        // The byte count printed next depends on the platform default charset used by this round
        // trip.
        String s = new String(new byte[]{0,1,2,3,4,5,6,7,8,-3});
        byte[] bbb = s.getBytes();

        System.out.println(bbb.length);
    }

    public static byte[] decrypt(final byte[] in, boolean hasPadding, final byte[] key3) throws Exception {
        // The input needs at least one ciphertext block plus the trailing IV.
        if(in.length < BLOCK_SIZE*2) {
            throw new Exception(String.format("decrypt err inlen:%d",in.length));
        }
        final byte[] out, iv = new byte[BLOCK_SIZE], ctx = new byte[BLOCK_SIZE];
        final SM4Engine sm4 = new SM4Engine();
        sm4.init(false,new KeyParameter(key3));
        // For a 48-byte input, fileLen is 32, which gives two ciphertext blocks.
        int fileLen = in.length - BLOCK_SIZE;
        out = new byte[fileLen];
        System.arraycopy(in,fileLen,iv,0 ,BLOCK_SIZE);
        for (int i=0,len = fileLen/BLOCK_SIZE,off = 0; i<len; i++,off=i*BLOCK_SIZE) {
            // ctx keeps this ciphertext block so it can serve as the chaining value for the next
            // block.
            System.arraycopy(in,off,ctx,0,   BLOCK_SIZE);
            sm4.processBlock (in,off,out,off);
            for(int k=0;k<BLOCK_SIZE; k++)
                out[k+off]^=iv[k];
            System.arraycopy(ctx,0,iv,0,   BLOCK_SIZE);
        }
        // Without padding, pad is 0 and all fileLen bytes are returned.
        byte pad = hasPadding ? out[fileLen-1] : 0;
        if(pad > BLOCK_SIZE || pad < 0) {
            throw new Exception("err, pad:"+ pad);
        }
        for(int i=2; i<pad; i++) {
            if(out[fileLen-i] != pad) {
                throw new Exception("decode err");
            }
        }

        // For example, fileLen 32 and pad 5 leave 27 bytes.
        int outLen = fileLen - pad;
        final byte[] realOut = new byte[outLen];
        System.arraycopy(out, 0, realOut,  0,  outLen);

        return realOut;
    }

    public static void main(String[] args) {
        printSelfTest();
    }

    public static byte[] encrypt(byte[] in, boolean hasPadding, final byte[] key2) {
        final byte[] out, iv;
        final SM4Engine sm4 = new SM4Engine();
        sm4.init(true,new KeyParameter(key2));
        // With padding, a 20-byte input gives 1 block here plus an extra block below, 32 bytes in
        // all with 12 pad bytes. A 32-byte input gets a full 16-byte pad block. Without padding,
        // the length rounds up, so 20 becomes 32, and the tail stays zero.
        int blockLen = (in.length + (hasPadding ? 0 : BLOCK_SIZE - 1)) / BLOCK_SIZE;
        int fileLen = blockLen * BLOCK_SIZE;
        if(hasPadding) {
            fileLen += BLOCK_SIZE;
        }
        // The last BLOCK_SIZE bytes receive the IV.
        out = new byte[fileLen + BLOCK_SIZE];   // include iv
        SecureRandom secureRnd = null;
        try {
            secureRnd = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        iv = secureRnd.generateSeed(BLOCK_SIZE);
        System.arraycopy(in  , 0, out,        0,  in.length);

        //===== 补齐数据  ================
        if(hasPadding) {
            // This gives 1 to 16 pad bytes, and decrypt reads this count back from the final byte.
            int padLen = fileLen - in.length;
            for(int i=0; i< padLen; i++)
                out[in.length+i] = (byte)padLen;
        }
        blockLen = fileLen / BLOCK_SIZE;
        // The IV is stored before the loop overwrites iv, so decrypt gets the starting value.
        System.arraycopy(iv, 0, out,   fileLen,  BLOCK_SIZE);
        // Each block is XORed with the previous ciphertext block, or the IV for the first, then
        // encrypted in place. The result becomes the next chaining value.
        for (int i=0,off =0;i<blockLen; i++,off=i*BLOCK_SIZE) {
            for(int k=0;k<BLOCK_SIZE; k++)
                out[k+off]^=iv[k];

            // in off out off
            sm4.processBlock (out,off,out,off);
            System.arraycopy(out, off, iv,  0,  BLOCK_SIZE);
        }

        return out;
    }
}
