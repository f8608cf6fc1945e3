/*
 * Holds the five sudoku levels in a shared static list. getLevels builds the list on its first
 * call and returns the same list on every later call.
 */
package tai.mengzhu.circle.util;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.DataModel;

public class LevelRepository {

    public static final List<DataModel> levels = new ArrayList<>();
    private static final List<DataModel> levels1 = new ArrayList<>();
    private static final List<DataModel> levels2 = new ArrayList<>();

    public static List<DataModel> getLevels(){
        // The empty check keeps repeated calls from adding the five entries again.
        if(levels.isEmpty()){
            levels.add(new DataModel("入门",10));
            levels.add(new DataModel("简单",20));
            levels.add(new DataModel("普通",30));
            levels.add(new DataModel("困难",40));
            levels.add(new DataModel("大师",50));
        }
        return levels;
    }



}
