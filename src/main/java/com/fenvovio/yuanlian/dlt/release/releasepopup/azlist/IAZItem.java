/*
 * Lets list items expose a sort letter and full pinyin spellings.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.azlist;

import java.util.List;

public interface IAZItem {
    String getSortLetters();   //返回字母

    List<String> getFullPinYin(); //返回全拼

}
