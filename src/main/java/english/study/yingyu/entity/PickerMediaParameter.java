/*
 * Builder-style options for the media picker that travel to it as a Parcelable. The picture, video
 * and audio setters pick the type, and max and requestCode set their fields. Each one returns the
 * same instance, so calls chain. Defaults are type 1, max 1, min 1, request code 1001 and an empty
 * pickerData list.
 */
package english.study.yingyu.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Options for MediaPickerActivity: type 1 images, 2 videos, 3 audio; how many may and must be
 * picked; the request code handed back with the result; and the media already picked.
 */
public class PickerMediaParameter implements Parcelable {
    private int type = 1;
    private int max = 1;
    private int min = 1;
    private int requestCode = 1001;
    private ArrayList<MediaModel> pickerData = new ArrayList<>();

    public PickerMediaParameter() {
    }

    /**
     * Reads in the order writeToParcel writes. pickerData is rebuilt through MediaModel.CREATOR,
     * so MediaModel must stay Parcelable.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        max = in.readInt();
        min = in.readInt();
        requestCode = in.readInt();
        pickerData = in.createTypedArrayList(MediaModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(max);
        dest.writeInt(min);
        dest.writeInt(requestCode);
        // Writes each model through its own writeToParcel, as the typed list reader expects.
        dest.writeTypedList(pickerData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };

    /**
     * The type setters only overwrite the field, so the last one called in a chain wins.
     */
    public PickerMediaParameter picture() {
        type = 1;
        return this;
    }

    public PickerMediaParameter video() {
        type = 2;
        return this;
    }

    public PickerMediaParameter audio() {
        type = 3;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getType() {
        return type;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Returns the live list, so adding to it changes what is parcelled and handed to the picker.
     */
    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }
}
