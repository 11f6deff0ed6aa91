/*
 * Holds a title text view and its value text view.
 */
package com.sellevik.merchant.adapter;

import android.widget.TextView;

final class PairViewHolder {

	TextView title;
	TextView value;

}
