/*
 * Holds one wallpaper resource's metadata (names, image and download URLs, author, pricing, view
 * and download counters) together with a local download path and timestamp, and makes it
 * Parcelable so it can be passed between Android components. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, and CREATOR is the entry point the
 * framework uses to rebuild instances from that stream. The all-args constructor and the no-arg
 * constructor with setters are the two ways other code builds an instance directly.
 */
package com.norbetro.floatingwindow.bean.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @功能描述：云壁纸数据对象
 */
public class WallpaperBean implements Parcelable {

    /**
     * Boxed Long so the id can be absent; the parcel stores that case with a leading flag byte
     * instead of a value.
     */
    private Long id;

    private int ResId;

    private String ResName;
    private String Icon;
    private String IconSmallUrl;
    private String IconLargeUrl;
    private String DownloadUrl;// 文件地址
    private String PreviewUrl;
    private String Size;
    private String Resolution;
    private String Author;
    private String AuthorID;
    private String AuthorFaceIcon;
    private int Free;
    private float Price;
    private float PromationPrice;

    private String localPath; // 本地下载目录
    private long downloadStamp; // 下载时间戳

    private int PictureView;
    private int Downloads;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read to the wrong bytes.
     */
    protected WallpaperBean(Parcel in) {
        // A flag byte of 0 means the id was null, and 1 means a long follows; for example a null
        // id writes only the byte 0, so the next value read is ResId.
        if (in.readByte() == 0) {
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
        Resolution = in.readString();
        Author = in.readString();
        AuthorID = in.readString();
        AuthorFaceIcon = in.readString();
        Free = in.readInt();
        // Both prices are written as floats, so they must also be read back as floats to keep
        // later offsets aligned.
        Price = in.readFloat();
        PromationPrice = in.readFloat();
        // The local download path and timestamp are parcelled as well, so they survive the
        // transfer along with the remote fields.
        localPath = in.readString();
        downloadStamp = in.readLong();
        PictureView = in.readInt();
        Downloads = in.readInt();
    }

    /**
     * Mirror of the Parcel constructor: the id flag byte comes first, then every field in the
     * fixed order; Parcel.writeString accepts null and readString returns it as null, so null
     * Strings round-trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeInt(ResId);
        dest.writeString(ResName);
        dest.writeString(Icon);
        dest.writeString(IconSmallUrl);
        dest.writeString(IconLargeUrl);
        dest.writeString(DownloadUrl);
        dest.writeString(PreviewUrl);
        dest.writeString(Size);
        dest.writeString(Resolution);
        dest.writeString(Author);
        dest.writeString(AuthorID);
        dest.writeString(AuthorFaceIcon);
        dest.writeInt(Free);
        dest.writeFloat(Price);
        dest.writeFloat(PromationPrice);
        dest.writeString(localPath);
        dest.writeLong(downloadStamp);
        dest.writeInt(PictureView);
        dest.writeInt(Downloads);
    }

    /**
     * Returns 0 because only plain values are written, with no file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling; newArray only
     * allocates an array of the requested size with every slot null.
     */
    public static final Creator<WallpaperBean> CREATOR = new Creator<WallpaperBean>() {
        @Override
        public WallpaperBean createFromParcel(Parcel in) {
            return new WallpaperBean(in);
        }

        @Override
        public WallpaperBean[] newArray(int size) {
            return new WallpaperBean[size];
        }
    };

    public int getResId() {
        return ResId;
    }

    public void setResId(int resId) {
        this.ResId = resId;
    }

    public String getResName() {
        return ResName;
    }

    public void setResName(String resName) {
        this.ResName = resName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        this.Icon = icon;
    }

    public String getIconSmallUrl() {
        return IconSmallUrl;
    }

    public void setIconSmallUrl(String iconSmallUrl) {
        this.IconSmallUrl = iconSmallUrl;
    }

    public String getIconLargeUrl() {
        return IconLargeUrl;
    }

    public void setIconLargeUrl(String iconLargeUrl) {
        this.IconLargeUrl = iconLargeUrl;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.DownloadUrl = downloadUrl;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.PreviewUrl = previewUrl;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        this.Size = size;
    }

    public String getResolution() {
        return Resolution;
    }

    public void setResolution(String resolution) {
        this.Resolution = resolution;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        this.Author = author;
    }

    public String getAuthorID() {
        return AuthorID;
    }

    public void setAuthorID(String authorID) {
        this.AuthorID = authorID;
    }

    public String getAuthorFaceIcon() {
        return AuthorFaceIcon;
    }

    public void setAuthorFaceIcon(String authorFaceIcon) {
        this.AuthorFaceIcon = authorFaceIcon;
    }

    public int getFree() {
        return Free;
    }

    public void setFree(int free) {
        this.Free = free;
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
     * Assigns every field in parcel order; the many adjacent String parameters are positional, so
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public WallpaperBean(Long id, int resId, String resName, String icon, String iconSmallUrl, String iconLargeUrl,
                         String downloadUrl, String previewUrl, String size, String resolution, String author,
                         String authorID, String authorFaceIcon, int free, float price, float promationPrice,
                         String localPath, long downloadStamp, int pictureView, int downloads) {
        this.id = id;
        this.ResId = resId;
        this.ResName = resName;
        this.Icon = icon;
        this.IconSmallUrl = iconSmallUrl;
        this.IconLargeUrl = iconLargeUrl;
        this.DownloadUrl = downloadUrl;
        this.PreviewUrl = previewUrl;
        this.Size = size;
        this.Resolution = resolution;
        this.Author = author;
        this.AuthorID = authorID;
        this.AuthorFaceIcon = authorFaceIcon;
        this.Free = free;
        this.Price = price;
        this.PromationPrice = promationPrice;
        this.localPath = localPath;
        this.downloadStamp = downloadStamp;
        this.PictureView = pictureView;
        this.Downloads = downloads;
    }

    /**
     * Leaves id null, numeric fields 0 and Strings null until the setters fill them.
     */
    public WallpaperBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Stays 0 until set through setDownloadStamp or either constructor.
     */
    public long getDownloadStamp() {
        return downloadStamp;
    }

    public void setDownloadStamp(long downloadStamp) {
        this.downloadStamp = downloadStamp;
    }

    public int getPictureView() {
        return PictureView;
    }

    public void setPictureView(int pictureView) {
        PictureView = pictureView;
    }

    public int getDownloads() {
        return Downloads;
    }

    public void setDownloads(int downloads) {
        Downloads = downloads;
    }
}
