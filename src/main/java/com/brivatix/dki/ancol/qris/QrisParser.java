/*
 * Splits a QR payment payload of two-digit tags and two-digit lengths into top-level entries, each
 * named from a table of EMV-style tag names. The constructor only stores the text and builds the
 * name tables; parse must run next to fill the entry list that the find methods search. parse
 * walks the payload one entry at a time, advancing by each entry's total span, and stops quietly
 * at the first malformed or truncated entry, keeping what came before it. Templates at tags 2 to
 * 51, 62 and 64 are stepped through with their own name tables.
 */
package com.brivatix.dki.ancol.qris;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class QrisParser {

    private String payload;
    private List<TlvEntry> items;
    /**
     * Top-level names cover every two-digit tag from 0 to 99, so top-level entries always get a
     * name.
     */
    private SparseArray<String> tagNames;
    /**
     * Only subtags 0 to 3 are named, so any other subtag in a merchant account template gets a
     * null name.
     */
    private SparseArray<String> merchantAccountNames;
    /**
     * Subtag 0 has no entry here and gets a null name.
     */
    private SparseArray<String> additionalDataNames;
    private SparseArray<String> languageNames;

    public QrisParser(String payload) {
        this.payload = payload;
        
        tagNames = new SparseArray<>();
        tagNames.put(0, "Payload Format Indicator");
        tagNames.put(1, "Point of Initiation Method");
        for (int i = 2; i < 52; i++) tagNames.put(i, "Merchant Account Information");
        tagNames.put(52, "Merchant Category Code");
        tagNames.put(53, "Transaction Currency");
        tagNames.put(54, "Transaction Amount");
        tagNames.put(55, "Tip or Convenience Indicator");
        tagNames.put(56, "Value of Convenience Fee Fixed");
        tagNames.put(57, "Value of Convenience Fee Percentage");
        tagNames.put(58, "Country Code");
        tagNames.put(59, "Merchant Name");
        tagNames.put(60, "Merchant City");
        tagNames.put(61, "Postal Code");
        tagNames.put(62, "Additional Data Field Template");
        tagNames.put(63, "CRC");
        tagNames.put(64, "Merchant Information - Language Template");
        for (int i = 65; i < 80; i++) tagNames.put(i, "RFU for EMVCo");
        for (int i = 80; i < 100; i++) tagNames.put(i, "Unreserved Templates");

        merchantAccountNames = new SparseArray<>();
        merchantAccountNames.put(0, "Globally Unique Identifier");
        merchantAccountNames.put(1, "Merchant PAN");
        merchantAccountNames.put(2, "Merchant ID");
        merchantAccountNames.put(3, "Merchant Criteria");

        additionalDataNames = new SparseArray<>();
        additionalDataNames.put(1, "Bill Number");
        additionalDataNames.put(2, "Mobile Number");
        additionalDataNames.put(3, "Store Label");
        additionalDataNames.put(4, "Loyalty Number");
        additionalDataNames.put(5, "Reference Label");
        additionalDataNames.put(6, "Customer Label");
        additionalDataNames.put(7, "Terminal Label");
        additionalDataNames.put(8, "Purpose of Transaction");
        additionalDataNames.put(9, "Additional Consumer Data Request");
        for (int i = 10; i < 50; i++) additionalDataNames.put(i, "RFU for EMVCo");
        for (int i = 50; i < 99; i++) additionalDataNames.put(i, "Payment System specific templates");
        additionalDataNames.put(99, "Security");

        languageNames = new SparseArray<>();
        languageNames.put(0, "Language Preference");
        languageNames.put(1, "Merchant Name - Alternate Language");
        languageNames.put(2, "Merchant City - Alternate Language");
        for (int i = 3; i < 100; i++) languageNames.put(i, "RFU for EMVCo");
    }

    // Reads a two-digit tag, a two-digit length and the value; the stored length includes the 4-digit header
    private TlvEntry parseTlv(String payload, int start, SparseArray<String> tagNames) {
        // Fewer than four characters left means no room for a tag and a length, so null ends the
        // walk.
        if (start < 0 || start + 4 > payload.length()) {
            return null;
        }
        int end = start + 2;
        String idText = payload.substring(start, end);
        if (!isTwoDigits(idText)) {
            return null;
        }
        int id = Integer.parseInt(idText);
        start = end;
        end = start + 2;
        String lengthText = payload.substring(start, end);
        if (!isTwoDigits(lengthText)) {
            return null;
        }
        // For example, 000201 at start 0 reads tag 0, length 2 and value 01, and yields a span of
        // 6.
        int valueLength = Integer.parseInt(lengthText);
        start = end;
        end = start + valueLength;
        // A declared length that runs past the end of the text yields null instead of a partial
        // value.
        if (end > payload.length()) {
            return null;
        }
        String value = payload.substring(start, end);
        return new TlvEntry(tagNames.get(id), id, valueLength + 4, value);
    }

    /**
     * Integer.parseInt alone would accept forms like -1 or +5, so this check keeps tags and
     * lengths within 00 to 99.
     */
    private static boolean isTwoDigits(String text) {
        return text.length() == 2
                && text.charAt(0) >= '0' && text.charAt(0) <= '9'
                && text.charAt(1) >= '0' && text.charAt(1) <= '9';
    }

    public void parse() {
        // A new list is built on every call, so calling parse again never leaves duplicate
        // entries.
        items = new ArrayList<TlvEntry>();
        String payload = this.payload;
        int end = 0;
        int len = payload.length();
        while (end < len) {
            TlvEntry entry = parseTlv(payload, end, tagNames);
            if (entry == null) {
                break;
            }
            items.add(entry);
            
            // Nested templates are walked through but only the top-level entries are kept
            if (entry.tagId >= 2 && entry.tagId <= 51) {
                // The local tagNames shadows the field, so sub-entries are named from the
                // template's own table.
                SparseArray<String> tagNames = merchantAccountNames;
                int subEnd = 0;
                while (subEnd < entry.value.length()) {
                    TlvEntry subEntry = parseTlv(entry.value, subEnd, tagNames);
                    if (subEntry == null) {
                        break;
                    }
                    
                    subEnd += subEntry.valueLength;
                }
            } else if (entry.tagId == 62) {
                SparseArray<String> tagNames = additionalDataNames;
                int subEnd = 0;
                while (subEnd < entry.value.length()) {
                    TlvEntry subEntry = parseTlv(entry.value, subEnd, tagNames);
                    if (subEntry == null) {
                        break;
                    }
                    
                    subEnd += subEntry.valueLength;
                }
            } else if (entry.tagId == 64) {
                SparseArray<String> tagNames = languageNames;
                int subEnd = 0;
                while (subEnd < entry.value.length()) {
                    TlvEntry subEntry = parseTlv(entry.value, subEnd, tagNames);
                    if (subEntry == null) {
                        break;
                    }
                    
                    subEnd += subEntry.valueLength;
                }
            }
            
            // For example, 000201 followed by 5403100 gives tag 0 spanning 6, then tag 54 with
            // value 100 spanning 7, ending at 13.
            end += entry.valueLength;
        }
    }

    /**
     * Returns the first entry named Transaction Amount, which only tag 54 has, or null when there
     * is none. items is created only by parse, so calling this first throws NullPointerException.
     */
    public TlvEntry findTransactionAmount() {
        for (TlvEntry entry : items) {
            if ("Transaction Amount".equals(entry.tagName)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Matches tag 53 by its table name; parse must have run first.
     */
    public TlvEntry findTransactionCurrency() {
        for (TlvEntry entry : items) {
            if ("Transaction Currency".equals(entry.tagName)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Matches tag 59 by its table name; returns null when the payload has no merchant name.
     */
    public TlvEntry findMerchantName() {
        for (TlvEntry entry : items) {
            if ("Merchant Name".equals(entry.tagName)) {
                return entry;
            }
        }
        return null;
    }
}
