/*
 * Holds a title text view and an icon image.
 */
package com.sellevik.merchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TitleIconViewHolder {
	TextView title;
	ImageView icon;
}
