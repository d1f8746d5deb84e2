/*
 * Item-click callback that passes the whole album_files list along with the clicked item.
 */
package com.fenvovio.yuanlian.interfaces;

import android.view.View;

import java.util.List;

public interface IRcPicClickListener<T> {

    void onItemClick(View view, T data, int oldPosition, int currentPosition, List<T> album_files);
}
