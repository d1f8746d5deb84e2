/*
 * Holds one line of entry text, read-only, as received.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * A text entry (Entry/GetCrEntryList).
 */
public class RoomEntryListModel implements Serializable {
    private String Content;

    public String getContent() {
        return Content;
    }
}
