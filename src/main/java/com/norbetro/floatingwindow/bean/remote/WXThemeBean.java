/*
 * Holds one theme resource and passes it through Android Parcels: writeToParcel lays the fields
 * down in a fixed order, the Parcel constructor reads them in that same order, and CREATOR joins
 * the two. A leading byte records whether id is present, so a null id survives the round trip.
 */
package com.norbetro.floatingwindow.bean.remote;

import android.os.Parcel;
import android.os.Parcelable;

public class WXThemeBean implements Parcelable {
    /**
     * Nullable Long; the flag byte written before it in the parcel keeps null distinct from any
     * number.
     */
    private Long id;
    private int ResId;
    private String ResName;
    private String Icon;
    private String IconSmallUrl;
    private String IconLargeUrl;
    private String DownloadUrl;
    private String PreviewUrl;
    private String Size;
    private String Author;
    private String AuthorID;
    private String AuthorFaceIcon;
    private int Free;
    private float Price;
    private float PromationPrice;
    private String localPath;
    private long downloadStamp;
    private int WechatView;
    private int Downloads;

    /**
     * Copies each argument into its field with no checks; WechatView and Downloads come last,
     * after downloadStamp.
     */
    public WXThemeBean(Long id, int ResId, String ResName, String Icon, String IconSmallUrl, String IconLargeUrl,
                       String DownloadUrl, String PreviewUrl, String Size,
                       String Author, String AuthorID, String AuthorFaceIcon, int Free, float Price, float PromationPrice, String localPath,
                       long downloadStamp, int WechatView, int Downloads) {
        this.id = id;
        this.ResId = ResId;
        this.ResName = ResName;
        this.Icon = Icon;
        this.IconSmallUrl = IconSmallUrl;
        this.IconLargeUrl = IconLargeUrl;
        this.DownloadUrl = DownloadUrl;
        this.PreviewUrl = PreviewUrl;
        this.Size = Size;
        this.Author = Author;
        this.AuthorID = AuthorID;
        this.AuthorFaceIcon = AuthorFaceIcon;
        this.Free = Free;
        this.Price = Price;
        this.PromationPrice = PromationPrice;
        this.localPath = localPath;
        this.downloadStamp = downloadStamp;
        this.WechatView = WechatView;
        this.Downloads = Downloads;
    }

    /**
     * All fields stay at Java defaults: null id and strings, 0 for the counts, prices and stamp.
     */
    public WXThemeBean() {
    }

    /**
     * Reads must match writeToParcel call for call; reading a string where an int was written
     * shifts every later field.
     */
    protected WXThemeBean(Parcel in) {
        // A flag of 0 means no long follows; any other value means the id was written next. With
        // id null the writer emits only 0, so ResId is the next value read.
        int tmpId = in.readByte();
        if (tmpId == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        ResId = in.readInt();
        ResName = in.readString();
        Icon = in.readString();
        IconSmallUrl = in.readString();
        IconLargeUrl = in.readString();
        DownloadUrl = in.readString();
        PreviewUrl = in.readString();
        Size = in.readString();
        Author = in.readString();
        AuthorID = in.readString();
        AuthorFaceIcon = in.readString();
        Free = in.readInt();
        Price = in.readFloat();
        PromationPrice = in.readFloat();
        localPath = in.readString();
        downloadStamp = in.readLong();
        // The two counts are read last because they were written last.
        WechatView = in.readInt();
        Downloads = in.readInt();
    }

    /**
     * The framework looks up this public static CREATOR field to turn a Parcel back into a
     * WXThemeBean.
     */
    public static final Creator<WXThemeBean> CREATOR = new Creator<WXThemeBean>() {
        @Override
        public WXThemeBean createFromParcel(Parcel in) {
            return new WXThemeBean(in);
        }

        @Override
        public WXThemeBean[] newArray(int size) {
            // Gives a null-filled array of the requested length.
            return new WXThemeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them; flags are ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(this.id == null){
            // Flag 0 alone stands for a null id; no long is written after it.
            dest.writeByte((byte)0);
        }else{
            // Flag 1 then the value: id 7 is written as byte 1 followed by long 7.
            dest.writeByte((byte)1);
            dest.writeLong(this.id);
        }
        dest.writeInt(ResId);
        // writeString also accepts null, which readString returns as null, so these fields need no
        // flag.
        dest.writeString(ResName);
        dest.writeString(Icon);
        dest.writeString(IconSmallUrl);
        dest.writeString(IconLargeUrl);
        dest.writeString(DownloadUrl);
        dest.writeString(PreviewUrl);
        dest.writeString(Size);
        dest.writeString(Author);
        dest.writeString(AuthorID);
        dest.writeString(AuthorFaceIcon);
        // Free, Price and PromationPrice keep their int and float types on the way out and back.
        dest.writeInt(Free);
        dest.writeFloat(Price);
        dest.writeFloat(PromationPrice);
        dest.writeString(localPath);
        dest.writeLong(downloadStamp);
        // New fields belong after Downloads here and at the matching spot in the Parcel
        // constructor.
        dest.writeInt(WechatView);
        dest.writeInt(Downloads);
    }

    public int getResId() {
        return ResId;
    }

    public void setResId(int resId) {
        ResId = resId;
    }

    public String getResName() {
        return ResName;
    }

    public void setResName(String resName) {
        ResName = resName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getIconSmallUrl() {
        return IconSmallUrl;
    }

    public void setIconSmallUrl(String iconSmallUrl) {
        IconSmallUrl = iconSmallUrl;
    }

    public String getIconLargeUrl() {
        return IconLargeUrl;
    }

    public void setIconLargeUrl(String iconLargeUrl) {
        IconLargeUrl = iconLargeUrl;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getAuthorID() {
        return AuthorID;
    }

    public void setAuthorID(String authorID) {
        AuthorID = authorID;
    }

    public String getAuthorFaceIcon() {
        return AuthorFaceIcon;
    }

    public void setAuthorFaceIcon(String authorFaceIcon) {
        AuthorFaceIcon = authorFaceIcon;
    }

    public int getFree() {
        return Free;
    }

    public void setFree(int free) {
        Free = free;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public float getPromationPrice() {
        return PromationPrice;
    }

    public void setPromationPrice(float promationPrice) {
        PromationPrice = promationPrice;
    }

    /**
     * Null when no id was ever set or when a parcel carried flag 0.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getDownloadStamp() {
        return downloadStamp;
    }

    public void setDownloadStamp(long downloadStamp) {
        this.downloadStamp = downloadStamp;
    }

    public int getWechatView() {
        return WechatView;
    }

    public void setWechatView(int wechatView) {
        WechatView = wechatView;
    }

    /**
     * Downloads is an int and reads 0 until set.
     */
    public int getDownloads() {
        return Downloads;
    }

    public void setDownloads(int downloads) {
        Downloads = downloads;
    }
}
