/*
 * Holds the category list of one reply in its public data list, each entry an id and name pair.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：自定义商品分类列表结果实体 (/Api/CustomCategory/getList); returnCode and returnMessage come
 * from BaseBean.
 */
public class CustomCatergoryBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The merchant's own categories, in server order.
     */
    public List<Data> data;

    /**
     * This is a non-static inner class, so it is created with a CustomCatergoryBean outer instance.
     */
    public class Data implements Serializable {

        /**
         * Serializing a Data also writes the CustomCatergoryBean it belongs to, which works
         * because that class is Serializable too.
         */
        private static final long serialVersionUID = 1L;

        public int id;       // 分类ID
        public String name;  // 分类名字

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
