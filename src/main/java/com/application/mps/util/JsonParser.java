/*
 * Turns the android object and domains array of a getVersion answer into a VersionInfo held by
 * Utility, where testApiServer reads the domain list. A missing force, version or downloadAppUrl
 * key raises JSONException before anything is stored, leaving the previous VersionInfo in place.
 */
package com.application.mps.util;

import com.application.mps.object.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Keeps getVersion's android version and domains where Utility.getVersionInfo() reads them.
     */
    public static void setVersionData(JSONObject androidObj, JSONArray domainArray) throws JSONException {
        List<String> domainsList = new ArrayList<>();
        for (int i = 0; i < domainArray.length(); i++)
            domainsList.add(domainArray.getString(i));

        Utility.setVersionInfo(new VersionInfo(androidObj.getString("force"), androidObj.getString("version"),
                androidObj.getString("downloadAppUrl"), domainsList));
    }
}
