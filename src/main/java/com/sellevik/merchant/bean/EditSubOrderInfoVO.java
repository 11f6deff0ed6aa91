/*
 * One product line with an int product id and an int quantity, both 0 by default. No range check
 * is made, so zero or negative quantities are stored as given.
 */
package com.sellevik.merchant.bean;

public class EditSubOrderInfoVO {
    private int productId;
    private int productNumber;

    public int getProductId() {
        return productId;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }
}
