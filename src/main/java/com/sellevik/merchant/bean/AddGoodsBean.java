/*
 * A response with a ListData payload, plus BaseBean's code and message.
 */
package com.sellevik.merchant.bean;

public class AddGoodsBean extends BaseBean{
	public ListData data;
}
