/*
 * Wraps a list of HomeSubModel items and keeps the list reference it is given.
 */
package tai.mengzhu.circle.entity;

import java.util.List;

public class HomeModel {
    public List<HomeSubModel> mSubModels;

    public HomeModel(List<HomeSubModel> list) {
        mSubModels = list;
    }
}
