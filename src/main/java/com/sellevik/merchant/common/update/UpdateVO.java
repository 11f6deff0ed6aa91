/*
 * Holds the version-check reply: UpdateService passes UpdateVO.class to NetUtil.queryObjectByGet,
 * which fills it, and the update callbacks read it.
 */
package com.sellevik.merchant.common.update;

public class UpdateVO {

    private String version_code;


    private String update_content;


    private String update_title;

    /**
     * 为1时update_url为安装包下载地址，下载后升级；
     * 为2时update_url为页面地址，使用浏览器或webview打开
     */
    private int update_url_type;

    /**
     * 0为不需要升级 1为普通升级 2 为强制升级
     */
    private int update_type;

    /**
     * 升级地址
     */
    private String update_url;

    public String getUpdate_content() {
        return update_content;
    }

    public String getUpdate_title() {
        return update_title;
    }

    /**
     * UpdateInfoCallback treats any value other than 1 or 2 the same as 0, meaning no update.
     */
    public int getUpdate_type() {
        return update_type;
    }

    /**
     * An empty value makes the positive button show an error toast instead of updating.
     */
    public String getUpdate_url() {
        return update_url;
    }

    /**
     * UpdateDialogClickListener acts only on 1 and 2, and does nothing with update_url when this
     * field has any other value.
     */
    public int getUpdate_url_type() {
        return update_url_type;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public void setUpdate_title(String update_title) {
        this.update_title = update_title;
    }

    public void setUpdate_type(int update_type) {
        this.update_type = update_type;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public void setUpdate_url_type(int update_url_type) {
        this.update_url_type = update_url_type;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }


}
