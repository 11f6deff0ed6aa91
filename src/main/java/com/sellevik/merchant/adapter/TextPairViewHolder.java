/*
 * Holds title and value text views.
 */
package com.sellevik.merchant.adapter;

import android.widget.TextView;

final class TextPairViewHolder {

	TextView title;
	TextView value;

}
