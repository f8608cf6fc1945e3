/*
 * Parcelable record of an id, answer and content strings, and an isPass int, with every field
 * carried through a Parcel round trip.
 */
package tai.mengzhu.circle.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectModel implements Parcelable {
    public long id;
    public String answer, content;
    public int isPass;

    public SubjectModel() {
    }


    /**
     * Reads mirror the order of writeToParcel: the long, then the two strings, then the int.
     * Changing one side alone misaligns every field after the change.
     */
    protected SubjectModel(Parcel in) {
        id = in.readLong();
        answer = in.readString();
        content = in.readString();
        isPass = in.readInt();
    }

    public static final Creator<SubjectModel> CREATOR = new Creator<SubjectModel>() {
        @Override
        public SubjectModel createFromParcel(Parcel in) {
            return new SubjectModel(in);
        }

        @Override
        public SubjectModel[] newArray(int size) {
            return new SubjectModel[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored, and the same four fields are written whatever the caller
        // passes.
        dest.writeLong(id);
        dest.writeString(answer);
        dest.writeString(content);
        dest.writeInt(isPass);
    }
}
