/*
 * Mutable record of one error with eighteen fields, each with its own getter and setter, plus
 * setConstantAttributes. That method fills four of the fields, app version, OS version, device
 * model and network type, from the Context and the Build constants. Callers set the error-specific
 * fields themselves, and calling setConstantAttributes afterwards overwrites any values already
 * given to those four.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.Serializable;

/**
 * What went wrong on a screen: the error, the API and HTTP code when there was one, where in the code it was caught, and the device it happened on. Serialised to JSON for the error-posting worker.
 */
public class ErrorStateEventAttributes implements Serializable {
    private String screen;
    private String errorMsg;
    private String fileLineNo;
    /**
     * errorCode and retryCount are primitive ints, so they default to 0 when unset; a 0 cannot be
     * told apart from a real code or count of 0.
     */
    private int errorCode;
    private String api;
    private String type;
    private String entityId;
    private String entityName;
    private String productId;
    private String productName;
    private String productType;
    private String clickText;
    private String message;
    private int retryCount;
    /**
     * The four fields from here down are the ones setConstantAttributes fills; they stay null
     * until it or their setters run.
     */
    private String appVersion;
    private String osVersion;
    private String deviceModel;
    private String networkType;

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getFileLineNo() {
        return fileLineNo;
    }

    public void setFileLineNo(String fileLineNo) {
        this.fileLineNo = fileLineNo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    /**
     * Fills in what is the same for every error on this device: the app version, the Android
     * version, the device model and the kind of network in use.
     */
    public void setConstantAttributes(Context context) {
        // Any exception from the package lookup is caught and sets appVersion to an empty string,
        // so the rest of the method still runs. If versionName is null, it is stored as null.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            appVersion = "";
        }
        // Build.VERSION.RELEASE is the user-visible Android version string, for example "13".
        osVersion = Build.VERSION.RELEASE;
        // The manufacturer and model are joined by one space, so maker "X" and model "Y" give "X
        // Y".
        deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        // getSystemService can return null, so cm is checked before getActiveNetworkInfo is
        // called.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        // With no connectivity service or no active network, the type is "none". Otherwise
        // getTypeName supplies a name such as "WIFI" or "MOBILE".
        networkType = network == null ? "none" : network.getTypeName();
    }
}
