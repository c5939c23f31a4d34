/*
 * Unit checks for the QRIS payload parser, the RSA encryptor and the formatting helpers; none of
 * them needs the server. tlv builds each payload entry from readable parts, so every payload below
 * shows its structure directly.
 */
package com.brivatix.dki.ancol.qris;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrisAndFormatTest {

    /**
     * Writes a two-digit id, a two-digit length and the value: tlv(54, "15000") gives "540515000".
     * A value longer than 99 characters would produce a three-digit length and break the layout.
     */
    private static String tlv(int id, String value) {
        return String.format("%02d%02d%s", id, value.length(), value);
    }

    @Test
    public void parsesMerchantCurrencyAndAmountPastNestedTemplates() {
        // Entries 26 and 62 hold nested entries, so the parser has to skip each of them whole to
        // reach the merchant, currency and amount.
        String payload = tlv(0, "01") + tlv(1, "12")
                + tlv(26, tlv(0, "ID.CO.QRIS.WWW") + tlv(1, "936000140000000001"))
                + tlv(52, "5812") + tlv(53, "360") + tlv(54, "15000") + tlv(58, "ID")
                + tlv(59, "TOKO PANTAI") + tlv(60, "JAKARTA") + tlv(62, tlv(1, "INV-7"))
                + tlv(63, "1A2B");
        QrisParser parser = new QrisParser(payload);
        parser.parse();
        assertEquals("TOKO PANTAI", parser.findMerchantName().value);
        assertEquals("360", parser.findTransactionCurrency().value);
        assertEquals("15000", parser.findTransactionAmount().value);
    }

    @Test
    public void malformedEntryEndsParsingAndKeepsWhatCameBefore() {
        // "59X1TOKO" has a length field that is not a number, so parsing stops there: the currency
        // before it is kept, and the amount after it is never reached.
        QrisParser parser = new QrisParser(tlv(0, "01") + tlv(53, "360") + "59X1TOKO" + tlv(54, "500"));
        parser.parse();
        assertEquals("360", parser.findTransactionCurrency().value);
        assertNull(parser.findMerchantName());
        assertNull(parser.findTransactionAmount());

        // The length field says 20, but only 9 characters follow, so the merchant entry is
        // dropped.
        QrisParser cut = new QrisParser(tlv(53, "360") + "5920TOO SHORT");
        cut.parse();
        assertNull(cut.findMerchantName());
    }

    @Test
    public void rsaEncryptionGivesOneBase64BlockOfTheKeySize() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);

        String encrypted = RsaEncryptor.getInstance().encrypt("1234561766060000", publicKey);

        byte[] block = Base64.decode(encrypted, Base64.NO_WRAP);
        // A 2048-bit key gives one 256-byte block, and decrypting it with PKCS#1 v1.5 padding must
        // return the original bytes.
        assertEquals(256, block.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertArrayEquals("1234561766060000".getBytes("UTF-8"), cipher.doFinal(block));
    }

    @Test
    public void rupiahAndDateFormats() {
        // 1234567.4 loses its fraction and is grouped with dots.
        assertEquals("IDR 1.234.567", FormatUtils.formatRupiah(1234567.4));
        assertEquals("IDR 0", FormatUtils.formatRupiah(0));
        assertEquals("18 Desember 2026", FormatUtils.formatIndonesianDate("2026-12-18"));
        assertEquals("2026-12-18", FormatUtils.convertDateFormat("18/12/2026", "dd/MM/yyyy"));
        // Input that does not match the pattern comes back unchanged, while parseDate returns null
        // for a partial date.
        assertEquals("not a date", FormatUtils.convertDateFormat("not a date", "dd/MM/yyyy"));
        assertNull(FormatUtils.parseDate("18-12"));
    }
}
