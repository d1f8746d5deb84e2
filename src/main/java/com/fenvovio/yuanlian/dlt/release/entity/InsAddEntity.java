/*
 * Holds a response made of a return code, a message and a list of entries. Each entry carries an
 * id, image URL, title, value, position, type and user type. Every field is private with a getter
 * only, so these classes never change a value themselves.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;
import java.util.List;

public class InsAddEntity implements Serializable{

    private int ReturnCode;
    private List<ResultBean> Result;

    public int getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    private String Message;

    /**
     * Returns the stored list itself, which is null if it was never filled.
     */
    public List<ResultBean> getResult() {
        return Result;
    }

    public static class ResultBean implements Serializable{

        /**
         * These ints read 0 when never set.
         */
        private int ID;
        private int Position;
        private int Type;
        private int UserType;

        private String ImgUrl;
        private String Title;
        private String Value;

        public int getID() {
            return ID;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getTitle() {
            return Title;
        }

        public int getUserType() {
            return UserType;
        }

        public int getPosition() {
            return Position;
        }

        public int getType() {
            return Type;
        }

        public String getValue() {
            return Value;
        }
    }
}
