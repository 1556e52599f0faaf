/*
 * Groups three strings, params, download_url and package_name, each null until set and stored as
 * given; the class only keeps them and never opens or downloads anything itself.
 */
package com.raltedex.o2o.model;

public class OpenAppModel {
    private String params;
    private String download_url;
    private String package_name;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
