/*
 * Single-method contract whose implementors return the CharSequence to display, styled or plain.
 */
package com.fenvovio.yuanlian.listener;

/**
 * 接口类，使每个条目都实现这一接口，以便获取要显示的内容。
 */
public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
