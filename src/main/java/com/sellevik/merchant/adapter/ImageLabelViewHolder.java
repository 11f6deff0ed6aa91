/*
 * Holds an icon image and its label text view.
 */
package com.sellevik.merchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageLabelViewHolder {
	ImageView icon;
	TextView label;
}
