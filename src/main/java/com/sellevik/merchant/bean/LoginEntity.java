/*
 * Models a login response: BaseBean fields plus an inner Data object. Data holds the auth state,
 * phone numbers, id, industry, a pay-password flag, a merchant type and a token. Data is a
 * non-static inner class, so each instance is bound to an enclosing LoginEntity.
 */
package com.sellevik.merchant.bean;

public class LoginEntity extends BaseBean {

  public Data data;


  public class Data {
    /**
     * auth : 0
     * bossMobileNumber : null
     * id : 6
     * industry : 互联网
     * issetPayPassword : 0
     * merchantType : 0
     */

    private int auth;
    /**
     * May be null, as the documented response shows, so check it before use.
     */
    private String bossMobileNumber;
    private int id;
    private String industry;
    /**
     * An int flag rather than a boolean; nothing here restricts its values.
     */
    private int issetPayPassword;
    /**
     * A bare int code with no meaning assigned in this class.
     */
    private int merchantType;
    private String mobileNumber;
    /**
     * The token is stored as returned; this class neither checks it nor keeps it anywhere else.
     */
    private String token;

    public int getAuth() {
      return auth;
    }

    public String getBossMobileNumber() {
      return bossMobileNumber;
    }

    public int getId() {
      return id;
    }

    public String getIndustry() {
      return industry;
    }

    public int getIssetPayPassword() {
      return issetPayPassword;
    }

    public int getMerchantType() {
      return merchantType;
    }

    public String getMobileNumber() {
      return mobileNumber;
    }

    public String getToken() {
      return token;
    }

    public void setAuth(int auth) {
      this.auth = auth;
    }

    public void setBossMobileNumber(String bossMobileNumber) {
      this.bossMobileNumber = bossMobileNumber;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setIndustry(String industry) {
      this.industry = industry;
    }

    public void setIssetPayPassword(int issetPayPassword) {
      this.issetPayPassword = issetPayPassword;
    }

    public void setMerchantType(int merchantType) {
      this.merchantType = merchantType;
    }

    public void setMobileNumber(String mobileNumber) {
      this.mobileNumber = mobileNumber;
    }

    public void setToken(String token) {
      this.token = token;
    }
  }
}
