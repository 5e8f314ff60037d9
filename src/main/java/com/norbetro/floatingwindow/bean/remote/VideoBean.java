/*
 * Holds one video resource and lets Android pass it in Intents and Bundles as a Parcel.
 * writeToParcel writes the fields in a fixed order and the Parcel constructor reads them back in
 * that same order, with CREATOR joining the two; id gets a presence byte so null can travel.
 * Getters and setters hold no logic.
 */
package com.norbetro.floatingwindow.bean.remote;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean implements Parcelable {
    /**
     * A Long, not a long, so it can be null; the parcel code handles that case apart from the
     * other fields.
     */
    private Long id;
    private int ResId;
    private String ResName;
    private String Icon;
    private String IconSmallUrl;
    private String IconLargeUrl;
    private String DownloadUrl;
    private String PreviewUrl;
    private String PreviewVideoUrl;
    private String Size;
    private String Resolution;
    private String VideoTimeLength;
    private String Author;
    private String AuthorID;
    private String AuthorFaceIcon;
    private int Free;
    private float Price;
    private float PromationPrice;
    private String localPath;
    private long downloadStamp;

    /**
     * Sets every field as given, with no checks or defaults.
     */
    public VideoBean(Long id, int ResId, String ResName, String Icon, String IconSmallUrl, String IconLargeUrl,
                     String DownloadUrl, String PreviewUrl, String PreviewVideoUrl, String Size, String Resolution, String VideoTimeLength,
                     String Author, String AuthorID, String AuthorFaceIcon, int Free, float Price, float PromationPrice, String localPath,
                     long downloadStamp) {
        this.id = id;
        this.ResId = ResId;
        this.ResName = ResName;
        this.Icon = Icon;
        this.IconSmallUrl = IconSmallUrl;
        this.IconLargeUrl = IconLargeUrl;
        this.DownloadUrl = DownloadUrl;
        this.PreviewUrl = PreviewUrl;
        this.PreviewVideoUrl = PreviewVideoUrl;
        this.Size = Size;
        this.Resolution = Resolution;
        this.VideoTimeLength = VideoTimeLength;
        this.Author = Author;
        this.AuthorID = AuthorID;
        this.AuthorFaceIcon = AuthorFaceIcon;
        this.Free = Free;
        this.Price = Price;
        this.PromationPrice = PromationPrice;
        this.localPath = localPath;
        this.downloadStamp = downloadStamp;
    }

    /**
     * Leaves every field at its Java default: null for id and the strings, 0 for the numbers.
     */
    public VideoBean() {
    }

    /**
     * Must read in the same order and with the same types as writeToParcel writes; one read out of
     * step shifts every value after it.
     */
    protected VideoBean(Parcel in) {
        // 0 means the writer found id null and wrote no long, so none is read. For id 42 the
        // writer put 1 then 42, so the else branch reads 42.
        int tmpId = in.readByte();
        if (tmpId == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // From here on each field is read with the same Parcel method that wrote it: int, string,
        // float or long.
        ResId = in.readInt();
        ResName = in.readString();
        Icon = in.readString();
        IconSmallUrl = in.readString();
        IconLargeUrl = in.readString();
        DownloadUrl = in.readString();
        PreviewUrl = in.readString();
        PreviewVideoUrl = in.readString();
        Size = in.readString();
        Resolution = in.readString();
        VideoTimeLength = in.readString();
        Author = in.readString();
        AuthorID = in.readString();
        AuthorFaceIcon = in.readString();
        // Free comes back as an int and both prices as floats, matching their write calls.
        Free = in.readInt();
        Price = in.readFloat();
        PromationPrice = in.readFloat();
        localPath = in.readString();
        downloadStamp = in.readLong();
    }

    /**
     * Android finds this public static field named CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new VideoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes the layout the Parcel constructor expects; flags are not consulted, so every call
     * writes the same layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 将非基本类型数据使用一个 byte 来标识是否为NULL
        if(this.id == null){
            dest.writeByte((byte)0);
        }else{
            dest.writeByte((byte)1);
            // Written only after flag 1, so the reader knows a long follows.
            dest.writeLong(this.id);
        }
        // Strings go through writeString, which also carries null, so only id needs its own flag.
        dest.writeInt(ResId);
        dest.writeString(ResName);
        dest.writeString(Icon);
        dest.writeString(IconSmallUrl);
        dest.writeString(IconLargeUrl);
        dest.writeString(DownloadUrl);
        dest.writeString(PreviewUrl);
        dest.writeString(PreviewVideoUrl);
        dest.writeString(Size);
        dest.writeString(Resolution);
        dest.writeString(VideoTimeLength);
        dest.writeString(Author);
        dest.writeString(AuthorID);
        dest.writeString(AuthorFaceIcon);
        dest.writeInt(Free);
        dest.writeFloat(Price);
        dest.writeFloat(PromationPrice);
        dest.writeString(localPath);
        // Last field out; any new field goes in the same position here and in the Parcel
        // constructor.
        dest.writeLong(downloadStamp);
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

    public String getPreviewVideoUrl() {
        return PreviewVideoUrl;
    }

    public void setPreviewVideoUrl(String previewVideoUrl) {
        PreviewVideoUrl = previewVideoUrl;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getResolution() {
        return Resolution;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
    }

    public String getVideoTimeLength() {
        return VideoTimeLength;
    }

    public void setVideoTimeLength(String videoTimeLength) {
        VideoTimeLength = videoTimeLength;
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
     * May return null, both for a new object and after a parcel trip that carried no id.
     */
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

    public long getDownloadStamp() {
        return downloadStamp;
    }

    public void setDownloadStamp(long downloadStamp) {
        this.downloadStamp = downloadStamp;
    }
}
