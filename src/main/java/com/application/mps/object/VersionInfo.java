/*
 * Plain holder for app version data: a force flag and a version number kept as strings, a download
 * URL and a list of server domains. The constructor sets all four, and each setter replaces one
 * without validation.
 */
package com.application.mps.object;

import java.util.List;

public class VersionInfo {

    private String force;
    private String version;
    private String downloadAppUrl;
    private List<String> domainsList;

    public VersionInfo(String force, String version, String downloadAppUrl, List<String> domainsList) {
        this.force = force;
        this.version = version;
        this.downloadAppUrl = downloadAppUrl;
        this.domainsList = domainsList;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadAppUrl() {
        return downloadAppUrl;
    }

    public void setDownloadAppUrl(String downloadAppUrl) {
        this.downloadAppUrl = downloadAppUrl;
    }

    /**
     * Returns the stored list reference itself. ApiManager's keep_session failure path reads its
     * size to decide how many batches of three domains to try and when every domain has been
     * tested.
     */
    public List<String> getDomainsList() {
        return domainsList;
    }

    public void setDomainsList(List<String> domainsList) {
        this.domainsList = domainsList;
    }
}
