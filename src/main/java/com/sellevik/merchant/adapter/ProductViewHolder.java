/*
 * Holds name, count, price and status text views plus an image.
 */
package com.sellevik.merchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder {
	TextView name;
	TextView count;
	TextView price;
	TextView status;
	ImageView image;
}
