package com.zalveno.frame.net.inter;

/**
 * 解密返回的报文
 */
public interface DecryptionListener {
    /**
     * @param mw 密文
     * @return 明文
     */
    String decrypt(String mw);
}
