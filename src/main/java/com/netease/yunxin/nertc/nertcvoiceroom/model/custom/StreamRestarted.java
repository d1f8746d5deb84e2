/*
 * Defines a message with no payload under type code 2: parseData reads nothing and packData
 * returns null.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONObject;

public class StreamRestarted extends CustomAttachment {

    public StreamRestarted() {
        super(2);
    }

    @Override
    protected void parseData(JSONObject data) {

    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
