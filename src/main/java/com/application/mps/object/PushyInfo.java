/*
 * Holds a Context together with a CustomCallBack so both can be passed around as one value; the
 * constructor and setters store the given references as they are, without null checks.
 */
package com.application.mps.object;

import android.content.Context;

import com.application.mps.util.CustomCallBack;

public class PushyInfo {

    private Context context;
    private CustomCallBack customCallBack;

    public PushyInfo(Context context, CustomCallBack customCallBack) {
        this.context = context;
        this.customCallBack = customCallBack;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public CustomCallBack getCustomCallBack() {
        return customCallBack;
    }

    public void setCustomCallBack(CustomCallBack customCallBack) {
        this.customCallBack = customCallBack;
    }
}
