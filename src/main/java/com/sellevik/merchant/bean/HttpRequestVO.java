/*
 * Bundles what one HTTP call needs: a URL, form parameters as name-value pairs, the class the
 * response should become and a FinishCallback. The shared type parameter T ties clazz and callback
 * to one response type, checked at compile time.
 */
package com.sellevik.merchant.bean;

import com.sellevik.merchant.net.NetUtil.FinishCallback;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 *   @Description:请求实体对象
 */
public class HttpRequestVO<T> {
    private FinishCallback<T> callback;
    private Class<T> clazz;
    private List<BasicNameValuePair> params;
    private String url;

    public FinishCallback<T> getCallback() {
        return callback;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public List<BasicNameValuePair> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public void setCallback(FinishCallback<T> callback) {
        this.callback = callback;
    }

    public void setClazz(Class<T> clazz) {
        this.clazz = clazz;
    }

    public void setParams(List<BasicNameValuePair> params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
