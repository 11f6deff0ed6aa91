/*
 * Collects the inputs of one settlement request: bank id, express company id, name and number, an
 * amount and a password. Each field is public and is also exposed through a getter and a setter.
 */
package com.sellevik.merchant.bean;

public class MySettlement {

    public int bank_id;
    /**
     * Only 0 is marked; other ids are stored as given, and nothing ties this value to bank_id.
     */
    public int express_id;// 0银行
    public String express_name;
    public String express_number_id;
    /**
     * A double, so amounts such as 0.1 are kept as binary approximations.
     */
    public double money;
    public String password;

    public int getBank_id() {
        return bank_id;
    }

    public int getExpress_id() {
        return express_id;
    }

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_number_id() {
        return express_number_id;
    }

    public double getMoney() {
        return money;
    }

    public String getPassword() {
        return password;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }

    public void setExpress_id(int express_id) {
        this.express_id = express_id;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public void setExpress_number_id(String express_number_id) {
        this.express_number_id = express_number_id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
