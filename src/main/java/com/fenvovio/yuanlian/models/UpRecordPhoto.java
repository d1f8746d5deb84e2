/*
 * Tracks one photo's local path and server URL, together with two flags, uploadOss and uploadDlt,
 * that callers flip through the setters.
 */
package com.fenvovio.yuanlian.models;

public class UpRecordPhoto {
    /**
     * Fields have package access, so classes in this package can read or write them directly
     * without the setters. The only constructor overwrites these defaults, so a null passed in
     * replaces the empty strings.
     */
    String localUrl = "";
    String serviceUrl = "";
    //本地url、服务器url、是否上传OSS、是否上传Dlt
    boolean uploadOss = false;
    boolean uploadDlt = false;

    public UpRecordPhoto(String localUrl, String serviceUrl,boolean uploadOss, boolean uploadDlt) {
        this.localUrl = localUrl;
        this.serviceUrl = serviceUrl;
        this.uploadOss = uploadOss;
        this.uploadDlt = uploadDlt;
    }

    public boolean isUploadOss() {
        return uploadOss;
    }

    public void setUploadOss(boolean uploadOss) {
        this.uploadOss = uploadOss;
    }

    public boolean isUploadDlt() {
        return uploadDlt;
    }

    public void setUploadDlt(boolean uploadDlt) {
        this.uploadDlt = uploadDlt;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
