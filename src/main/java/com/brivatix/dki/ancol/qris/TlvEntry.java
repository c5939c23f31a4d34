/*
 * Holds one parsed tag-length-value record: the numeric tag, its table name (null when unnamed),
 * the value text and the total span including the header.
 */
package com.brivatix.dki.ancol.qris;

public class TlvEntry {

    public int tagId;
    public int valueLength;
    public String value;
    public String tagName;

    TlvEntry(String tagName, int tagId, int valueLength, String value) {
        this.tagName = tagName;
        this.tagId = tagId;
        this.valueLength = valueLength;
        this.value = value;
    }

    @Override
    public String toString() {
        return tagName + ": " + value;
    }
}
