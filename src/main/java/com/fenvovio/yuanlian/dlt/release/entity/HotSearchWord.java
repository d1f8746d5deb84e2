/*
 * Holds a response made of a return code, a message and a list of hot search keywords. Each entry
 * carries a game id, a keyword and a total count, and all values are exposed through getters only.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;
import java.util.List;

public class HotSearchWord implements Serializable{

    private int ReturnCode;
    private String Message;
    private List<ResultBean> Result;

    public int getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Returns the stored list itself, which is null if it was never filled.
     */
    public List<ResultBean> getResult() {
        return Result;
    }

    public static class ResultBean implements Serializable{

        private int GameID;

        private String KeyWord;
        private int totalCount;

        public int getGameID() {
            return GameID;
        }

        public String getKeyWord() {
            return KeyWord;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
