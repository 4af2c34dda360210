/*
 * Describes one local media item and carries it between screens in two forms. As a Parcelable it
 * is written to and rebuilt from a Parcel field by field in a fixed order, and as a Serializable
 * it can ride inside ArrayList extras. Identity rests on the path alone, so lists and hash sets
 * treat two models with the same path as one item, whatever their other fields hold.
 */
package english.study.yingyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A local image, video or audio file found by MediaLoader. flag: 0 image, 1 audio, 2 video.
 * Two models are the same media when their paths are equal. Serializable too, since lists of
 * them travel as ArrayList extras.
 */
public class MediaModel implements Parcelable, Serializable {
    private String path;
    private String name;
    private long sizeV;
    private String size;
    private String mimeType;
    private int width;
    private int height;
    /**
     * Set only together with duration through setDuration, so the two stay paired.
     */
    private long durationV;
    private String duration;
    private int flag;

    public MediaModel() {
    }

    /**
     * Must read the fields in exactly the order and with the same types that writeToParcel writes
     * them. Swapping two reads of the same type silently moves values between fields, and a type
     * mismatch corrupts every read after it.
     */
    protected MediaModel(Parcel in) {
        path = in.readString();
        name = in.readString();
        sizeV = in.readLong();
        size = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        durationV = in.readLong();
        duration = in.readString();
        flag = in.readInt();
    }

    /**
     * The write order here is the contract that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(sizeV);
        dest.writeString(size);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(durationV);
        dest.writeString(duration);
        dest.writeInt(flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild models, including the typed lists in PickerMediaParameter, so it
     * must stay public static and named CREATOR.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaModel)) return false;
        // A model with a null path equals only itself, yet hashes to 0, so equal models still
        // share a hash.
        return path != null && path.equals(((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSizeV(long sizeV) {
        this.sizeV = sizeV;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Takes both values at once so the stored number and its text form can't be set apart.
     */
    public void setDuration(long durationV, String duration) {
        this.durationV = durationV;
        this.duration = duration;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
