/*
 * Pairs a courier's numeric id with its display name; both are public fields and are also
 * reachable through getters and setters.
 */
package com.sellevik.merchant.bean;

public class ExpressListBean {

    /**
     * express_id :  查询使用的物流id
     * name : 申通
     */

    public int express_id;
    public String name;



    public int getExpress_id() {
        return express_id;
    }

    public void setExpress_id(int express_id) {
        this.express_id = express_id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
