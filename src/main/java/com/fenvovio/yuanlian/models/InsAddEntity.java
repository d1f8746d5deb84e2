/*
 * Read-only response wrapper holding an int ReturnCode, a Message and a list of ResultBean rows.
 * With no setters or constructors, the fields are filled only by deserialization or reflection,
 * and app code only reads them.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;
import java.util.List;

public class InsAddEntity implements Serializable {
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
     * Returns the field itself, so it is null until filled, and changes made to the returned list
     * change this object.
     */
    public List<ResultBean> getResult() {
        return Result;
    }

    /**
     * Must stay Serializable, or serializing the outer object throws NotSerializableException as
     * soon as Result holds an item.
     */
    public static class ResultBean implements Serializable {
        private int ID;
        private String ImgUrl;
        private String Title;
        private int UserType;
        private int Position;

        private int Type;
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
