package com.sellevik.merchant.adapter;

/**
 * 占位的ViewHolder
 */
final class EmptyViewHolder {
}
