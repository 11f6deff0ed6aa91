/*
 * Models a goods-list response: BaseBean fields plus a data object. Its inner Data holds a total
 * count, a page count and a list of ListData items. The fields are public with no accessors, so
 * readers reach data.list directly and must expect data or list to be null until assigned.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：商品列表结果实体
 */
public class GoodsListBean extends BaseBean implements Serializable{


    /**
     * A fixed version id keeps instances readable across builds for as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;


    /**
     * data : {"total":4,"pageSize":8,"pageCount":1,"currentPage":2,"lastPage":1,"nextPage":1,"prePage":1,"list":[{"category":"其他","createTime":"2017-12-14 15:52:19","id":5,"innerPic":"/v1/storage/fetch/wo24nbtvwsypaqci0rrdwc37lg","isRecommend":0,"name":"测试商品","pic":"/v1/storage/fetch/wowmh5hd1mqfk1jbxkcqj5oemq","price":10,"status":1},{"category":"其他","createTime":"2017-12-08 15:21:59","id":4,"innerPic":"/v1/storage/fetch/wow5rxlsvf9awmdwqzsfhbqy8g一路","isRecommend":1,"name":"测试","pic":"/v1/storage/fetch/wowfhxu5ehc3lgngjuoil5m9og无","price":10,"status":1},{"category":"其他","createTime":"2017-12-08 15:20:38","id":3,"innerPic":"/v1/storage/fetch/wom5vbnxabuixhoo5bu1ssmfog时光荏苒","isRecommend":0,"name":"测试","pic":"/v1/storage/fetch/womvk5xq7itvcbcnsrjulx2tog我等","price":10,"status":1},{"category":"其他","createTime":"2017-12-08 15:20:08","id":2,"innerPic":"/v1/storage/fetch/wo6wuueslsj3xkqgi8xnspebhg照听音","isRecommend":0,"name":"测试","pic":"/v1/storage/fetch/wo7bcnrvji8kiovo5xci1dbmxg","price":10,"status":1}]}
     */

    public Data data;


    /**
     * Data is a non-static inner class, so each instance carries a reference to its GoodsListBean.
     * Serializing a Data therefore also writes that outer object, which succeeds here because
     * GoodsListBean, Data and ListData all implement Serializable.
     */
    public class Data implements Serializable {
        /**
         * total : 4
         * pageCount : 1
         * list : [{"category":"其他","createTime":"2017-12-14 15:52:19","id":5,"innerPic":"/v1/storage/fetch/wo24nbtvwsypaqci0rrdwc37lg","isRecommend":0,"name":"测试商品","pic":"/v1/storage/fetch/wowmh5hd1mqfk1jbxkcqj5oemq","price":10,"status":1},{"category":"其他","createTime":"2017-12-08 15:21:59","id":4,"innerPic":"/v1/storage/fetch/wow5rxlsvf9awmdwqzsfhbqy8g一路","isRecommend":1,"name":"测试","pic":"/v1/storage/fetch/wowfhxu5ehc3lgngjuoil5m9og无","price":10,"status":1},{"category":"其他","createTime":"2017-12-08 15:20:38","id":3,"innerPic":"/v1/storage/fetch/wom5vbnxabuixhoo5bu1ssmfog时光荏苒","isRecommend":0,"name":"测试","pic":"/v1/storage/fetch/womvk5xq7itvcbcnsrjulx2tog我等","price":10,"status":1},{"category":"其他","createTime":"2017-12-08 15:20:08","id":2,"innerPic":"/v1/storage/fetch/wo6wuueslsj3xkqgi8xnspebhg照听音","isRecommend":0,"name":"测试","pic":"/v1/storage/fetch/wo7bcnrvji8kiovo5xci1dbmxg","price":10,"status":1}]
         */

        public int total;
        /**
         * Both counts are kept exactly as sent and are never checked against list.size(). For
         * example, the documented response has total 4 and pageCount 1 with four list items, but
         * nothing enforces that agreement.
         */
        public int pageCount;
        public List<ListData> list;

    }
}
