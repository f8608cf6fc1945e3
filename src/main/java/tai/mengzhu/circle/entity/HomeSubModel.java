/*
 * Parcelable record of an id, a type and a state, plus a list of SubjectModel. Only the three
 * scalar fields pass through a Parcel, so an instance rebuilt by CREATOR has a null list.
 */
package tai.mengzhu.circle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeSubModel implements Parcelable {
    public int type, state;
    public long id;

    public ArrayList<SubjectModel> mSubjectModels;

    public HomeSubModel() {
    }


    /**
     * Reads must follow the order of writeToParcel exactly: the long id, then type, then state.
     * Otherwise fields get each other's values.
     */
    protected HomeSubModel(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        state = in.readInt();
    }

    public static final Creator<HomeSubModel> CREATOR = new Creator<HomeSubModel>() {
        @Override
        public HomeSubModel createFromParcel(Parcel in) {
            return new HomeSubModel(in);
        }

        @Override
        public HomeSubModel[] newArray(int size) {
            return new HomeSubModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeInt(state);
    }
}
