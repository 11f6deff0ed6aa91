/*
 * Holds a feedback row's content and date views so getView skips repeated lookups.
 */
package com.sellevik.merchant.activities.me;

import android.widget.TextView;

final class ReplyViewHolder {
    // 回复内容
    TextView contentView;

    // 回复时间
    TextView dateView;
}
