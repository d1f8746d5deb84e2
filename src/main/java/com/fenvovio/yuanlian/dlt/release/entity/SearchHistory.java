package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;
import org.litepal.crud.DataSupport;

/**
 * A search word kept in the local LitePal database, one row per content and type.
 */
public class SearchHistory extends DataSupport implements Serializable {
    private String content;
    private String type;
    private long timeStamp;

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
