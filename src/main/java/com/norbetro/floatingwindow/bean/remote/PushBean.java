/*
 * A push message with title, content, icon and action route, parcelable so it can be carried in an
 * Intent or Bundle. writeToParcel and the Parcel constructor must write and read the four strings
 * in the same order, so adding a field means changing both.
 */
package com.norbetro.floatingwindow.bean.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @功能描述：推送消息（服务端列表用 Gson 解析，JPush 自定义消息用 fastjson 解析）
 */
public class PushBean implements Parcelable {

    /**
     * The capitalised names are the keys Gson matches in the server JSON.
     */
    private String Title;
    private String Content;
    private String Icon;
    private String Action; // 路由地址

    public PushBean() {
    }

    protected PushBean(Parcel in) {
        Title = in.readString();
        Content = in.readString();
        Icon = in.readString();
        Action = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Content);
        dest.writeString(Icon);
        dest.writeString(Action);
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }
}
