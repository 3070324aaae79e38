/*
 * Wraps the text of one answer option so it can travel either as Serializable or through an
 * Android Parcel. The parcel form carries only this one string: writeToParcel writes it and
 * CREATOR reads it back from the same position, so both sides must change together if a field is
 * ever added.
 */
package com.jalravio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TopiceSelectInfos implements Serializable,Parcelable {

    public String selectContent;

    public TopiceSelectInfos() {
    }

    public String getSelectContent() {
        return selectContent;
    }

    public void setSelectContent(String selectContent) {
        this.selectContent = selectContent;
    }

    @Override
    public String toString() {
        return
                "{" +
                        "option='" + selectContent + '\'' +
                        '}';
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.selectContent);
    }

    /**
     * Reads the single string that writeToParcel writes; CREATOR does not use this constructor but
     * builds through the no-arg constructor and the setter, with the same result.
     */
    public TopiceSelectInfos(Parcel in) {
        this.selectContent = in.readString();
    }

    public static final Parcelable.Creator<TopiceSelectInfos> CREATOR = new Parcelable.Creator<TopiceSelectInfos>() {
        @Override
        public TopiceSelectInfos createFromParcel(Parcel source) {
            TopiceSelectInfos infos =new TopiceSelectInfos();
            infos.setSelectContent(source.readString());
            return infos;
        }

        @Override
        public TopiceSelectInfos[] newArray(int size) {
            return new TopiceSelectInfos[size];
        }
    };
}
