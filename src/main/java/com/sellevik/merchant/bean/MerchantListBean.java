/*
 * Wraps one page of merchant results: a MerchantDataBean list, the page count and the total,
 * beside the fields inherited from BaseBean.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class MerchantListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public Data data;

    public class Data implements Serializable {
        public List<MerchantDataBean> list;
        public int pageCount;
        public int total;

    }

}
