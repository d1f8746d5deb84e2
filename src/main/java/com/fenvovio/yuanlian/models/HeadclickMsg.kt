/*
 * Holds an accid and a userid together as two mutable strings.
 */
package com.fenvovio.yuanlian.models

class HeadclickMsg(var accid:String,var userid:String){

}
