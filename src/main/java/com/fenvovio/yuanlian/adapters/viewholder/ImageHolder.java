/*
 * A RecyclerView holder whose whole item view is an ImageView, which it exposes directly as
 * imageView.
 */
package com.fenvovio.yuanlian.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        // The item view passed in must itself be an ImageView, or this cast throws.
        imageView = (ImageView) itemView;
    }
}
