/*
 * Bundles an API name, a response code, a JSONObject and a domain string, set only by the
 * constructor and read back through getters, with no setters.
 */
package com.application.mps.object;

import org.json.JSONObject;

public class ApiResult {

    private String apiName;
    private int responseCode;
    private JSONObject jsonObj;
    private String domain;

    public ApiResult(String apiName, int responseCode, JSONObject jsonObj, String domain) {
        this.apiName = apiName;
        this.responseCode = responseCode;
        this.jsonObj = jsonObj;
        this.domain = domain;
    }

    public String getApiName() {
        return apiName;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Returns the stored reference, not a copy, so edits to it change this result.
     */
    public JSONObject getJsonObj() {
        return jsonObj;
    }

    public String getDomain() {
        return domain;
    }
}
