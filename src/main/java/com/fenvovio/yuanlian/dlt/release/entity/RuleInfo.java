/*
 * Holds a result envelope made of an int ReturnCode, a Message and a list of ResultBean entries,
 * each pairing a Rule string with its Content. Only getters exist, so values arrive through direct
 * field writes such as deserialization.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;
import java.util.List;

public class RuleInfo implements Serializable {
    // 0 成功 1 失败
    private int ReturnCode;
    private String Message;
    private List<ResultBean> Result;

    public int getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public  static  class ResultBean implements Serializable{
        private String Rule;
        private String Content;

        public String getRule() {
            return Rule;
        }

        public String getContent() {
            return Content;
        }
    }
}
