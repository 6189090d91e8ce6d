// Stand-in for Android-Image-Cropper's CropImageOptions (not served), under the minified member
// names the app writes: d = guidelines, i = multiTouchEnabled, a() = validate().
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public CropImageView.d_2 d = CropImageView.d_2.ON_TOUCH;
    public boolean i;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        d = CropImageView.d_2.values()[in.readInt()];
        i = in.readByte() != 0;
    }

    public void a() {
        if (d == null) {
            throw new IllegalArgumentException("Cannot set guidelines to null");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(d.ordinal());
        dest.writeByte((byte) (i ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
