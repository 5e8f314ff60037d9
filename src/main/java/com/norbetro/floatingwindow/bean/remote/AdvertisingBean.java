/*
 * Carries the fields of one advertisement as plain data with getters and setters and no logic.
 * Fields start with a capital letter while the accessors follow bean naming, so getAdId and
 * setAdId expose the property adId; code that reads fields directly sees AdId instead.
 */
package com.norbetro.floatingwindow.bean.remote;

public class AdvertisingBean {

    /**
     * Numeric fields default to 0 and text fields to null, so an unset id reads as 0.
     */
    private int AdId;
    private int SourceID;
    private int Position;
    private String Title;
    private String Desc;
    /**
     * Height and Width are plain ints; nothing here fixes their unit or range.
     */
    private int Height;
    private int Width;
    private String ImgUrl;
    private String IconUrl;
    private String Action;
    /**
     * ShowTime is an int with no unit set in this class.
     */
    private int ShowTime;
    private int AdResType;
    private String AdWordLogo;
    private String AdSrcLogo;

    public int getAdId() {
        return AdId;
    }

    public void setAdId(int adId) {
        // The parameter name differs from the field only in case, so this plain assignment reaches
        // the field without this.
        AdId = adId;
    }

    public int getSourceID() {
        return SourceID;
    }

    public void setSourceID(int sourceID) {
        SourceID = sourceID;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public int getShowTime() {
        return ShowTime;
    }

    public void setShowTime(int showTime) {
        ShowTime = showTime;
    }

    public int getAdResType() {
        return AdResType;
    }

    public void setAdResType(int adResType) {
        AdResType = adResType;
    }

    public String getAdWordLogo() {
        return AdWordLogo;
    }

    public void setAdWordLogo(String adWordLogo) {
        AdWordLogo = adWordLogo;
    }

    public String getAdSrcLogo() {
        return AdSrcLogo;
    }

    public void setAdSrcLogo(String adSrcLogo) {
        AdSrcLogo = adSrcLogo;
    }
}
