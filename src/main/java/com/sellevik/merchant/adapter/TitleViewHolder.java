/*
 * Holds subtitle, title and value text views.
 */
package com.sellevik.merchant.adapter;

import android.widget.TextView;

final class TitleViewHolder {
	TextView subtitle;
	TextView title;
	TextView value;
}
