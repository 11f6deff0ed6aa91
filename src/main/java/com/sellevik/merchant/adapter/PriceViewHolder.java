/*
 * Holds name, count and price text views.
 */
package com.sellevik.merchant.adapter;

import android.widget.TextView;

final class PriceViewHolder {
	TextView name;
	TextView count;
	TextView price;
}
