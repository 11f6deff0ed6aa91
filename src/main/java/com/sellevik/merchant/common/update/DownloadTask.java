/*
 * Plain record whose setters let storage code and callers fill its key, source url and status;
 * nothing here checks the status value.
 */
package com.sellevik.merchant.common.update;

/**
 * The update download in progress, kept in "update.db": status 0 downloading, 1 done.
 */
public class DownloadTask {

    private int id;
    private String url;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
