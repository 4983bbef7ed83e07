/*
 * A mutable holder with no logic, whose fields fall into three groups. The first is an app entry
 * with a name, a Drawable icon and a package name. The second is a saved summary record with an
 * id, date, name and three speed values. The third covers internet pack and flicker app details.
 * Nothing is validated, so each getter returns exactly what its setter last stored, and fields
 * never set read as null or 0.
 */
package com.talvovan.speedmeter.speedtest.Model;

import android.graphics.drawable.Drawable;

public class DataModel {

    /**
     * appname, icon and packName describe one app entry; the icon here is a live Drawable object,
     * unlike flickerAppIcon, which is plain text.
     */
    private String appname;
    private Drawable icon;
    private String packName;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    /**
     * summaryId and internetId are ints, so a record whose id was never set reads 0 rather than
     * null.
     */
    private int summaryId;
    private String summaryDate;
    private String summaryName;
    /**
     * Download, upload and ping values are kept as strings. Any units or formatting therefore live
     * inside the text, and nothing here parses, rounds or compares them as numbers.
     */
    private String summaryDownloadSpeed;
    private String summaryUploadSpeed;
    private String summaryPingSpeed;
    private String packInternet;
    /**
     * internetId and packInternet are stored alongside the summary fields but are set and read
     * independently of them.
     */
    private int internetId;
    /**
     * All four flickerApp fields are strings, including the icon and package name, so callers must
     * convert them themselves before use.
     */
    private String flickerAppDescription;
    private String flickerAppIcon;
    private String flickerAppName;
    private String flickerAppPackName;



    public int getSummaryId() {
        return summaryId;
    }

    public void setSummaryId(int summaryId) {
        this.summaryId = summaryId;
    }

    public String getSummaryDate() {
        return summaryDate;
    }

    public void setSummaryDate(String summaryDate) {
        this.summaryDate = summaryDate;
    }

    public String getSummaryName() {
        return summaryName;
    }

    public void setSummaryName(String summaryName) {
        this.summaryName = summaryName;
    }

    public String getSummaryDownloadSpeed() {
        return summaryDownloadSpeed;
    }

    public void setSummaryDownloadSpeed(String summaryDownloadSpeed) {
        this.summaryDownloadSpeed = summaryDownloadSpeed;
    }

    public String getSummaryUploadSpeed() {
        return summaryUploadSpeed;
    }

    public void setSummaryUploadSpeed(String summaryUploadSpeed) {
        this.summaryUploadSpeed = summaryUploadSpeed;
    }

    public String getSummaryPingSpeed() {
        return summaryPingSpeed;
    }

    public void setSummaryPingSpeed(String summaryPingSpeed) {
        this.summaryPingSpeed = summaryPingSpeed;
    }


    public String getPackInternet() {
        return packInternet;
    }

    public void setPackInternet(String packInternet) {
        this.packInternet = packInternet;
    }

    public int getInternetId() {
        return internetId;
    }

    public void setInternetId(int internetId) {
        this.internetId = internetId;
    }

    public String getFlickerAppDescription() {
        return flickerAppDescription;
    }

    public void setFlickerAppDescription(String flickerAppDescription) {
        this.flickerAppDescription = flickerAppDescription;
    }

    public String getFlickerAppIcon() {
        return flickerAppIcon;
    }

    public void setFlickerAppIcon(String flickerAppIcon) {
        this.flickerAppIcon = flickerAppIcon;
    }

    public String getFlickerAppName() {
        return flickerAppName;
    }

    public void setFlickerAppName(String flickerAppName) {
        this.flickerAppName = flickerAppName;
    }

    public String getFlickerAppPackName() {
        return flickerAppPackName;
    }

    public void setFlickerAppPackName(String flickerAppPackName) {
        this.flickerAppPackName = flickerAppPackName;
    }
}
