package com.sellevik.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：金币兑换记录数据实体
 */
public class GoldExchangBean implements Serializable {

    /**
     * code : SUCCESS
     * data : [{"goodsName":"护理床","goodsThumb":"/v1/storage/fetch/woqmuch2pichpcatpjgjpgnnbq","totalSellMoney":68,"totalSellUMoney":100}]
     * ok : true
     */
    public Data data;
    /**
     * This is a non-static inner class, so it needs an outer GoldExchangBean instance. The JSON
     * nests the list under a second "data" key.
     */
    public class Data implements Serializable {

        /**
         * goodsName : 护理床
         * goodsThumb : /v1/storage/fetch/woqmuch2pichpcatpjgjpgnnbq
         * totalSellMoney : 68
         * totalSellUMoney : 100
         */
        public List<GoldExchange> data;
    }


}
