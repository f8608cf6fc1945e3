/*
 * Reads and updates data.db, a SQLite file in the app's databases directory that is copied from
 * assets the first time it is missing. It can load every homesubmodel row, load timudetail
 * questions three per page, or set the state of one homesubmodel row by id. Every static method
 * opens its own handle through openDatabase and closes it before returning. openDatabase works as
 * in BizhiDao, only with this file name.
 */
package tai.mengzhu.circle.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.HomeSubModel;
import tai.mengzhu.circle.entity.SubjectModel;

public class DataDao {

    /**
     * Fills id, state and type for every row. An empty table returns an empty list.
     */
    public static List<HomeSubModel> loadHomeSubModels(){
        SQLiteDatabase db = new DataDao().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from homesubmodel ", null);
        List<HomeSubModel> list = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                HomeSubModel model = new HomeSubModel();
                model.id = cursor.getLong(cursor.getColumnIndex("id"));
                model.state = cursor.getInt(cursor.getColumnIndex("state"));
                model.type = cursor.getInt(cursor.getColumnIndex("type"));
                list.add(model);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 按页读取题目，每页3条
     */
    public static ArrayList<SubjectModel> loadSubjects(int page){
        SQLiteDatabase db = new DataDao().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from timudetail limit ?,3", new String[]{page * 3 + ""});
        ArrayList<SubjectModel> list = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                SubjectModel model = new SubjectModel();
                model.id = cursor.getLong(cursor.getColumnIndex("id"));
                model.answer = cursor.getString(cursor.getColumnIndex("answer"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.isPass = cursor.getInt(cursor.getColumnIndex("isPass"));
                list.add(model);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Sets state on the homesubmodel row with this id. An id with no row changes nothing.
     * ShuduActivity calls it with ids 1 to 6.
     */
    public static void updateHomeSubState(int state,long id){
        SQLiteDatabase db = new DataDao().openDatabase(App.getContext());
        ContentValues values = new ContentValues();
        values.put("state",state);
        // The id is bound as a string argument of the where clause.
        db.update("homesubmodel",values,"id =? ",new String[]{id+""});
        db.close();
    }
    /**
     * 打开数据库
     */
    public SQLiteDatabase openDatabase(Context context) {
        //数据库存放路径
        String pathStr = context.getApplicationInfo().dataDir + "/databases";
        String name = "data.db";
        //数据库文件
        String filePath = pathStr + "/" + name;
        File file = new File(filePath);
        //如果目录中存在，打开这个数据库
        if (file.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        //数据库所在目录
        File pathFile = new File(pathStr);
        Log.i("test", "pathStr=" + pathFile);
        // A false result also covers a directory that already exists. It is only logged before the
        // copy.
        boolean isFileCreateSuccess = pathFile.mkdir();
        if (isFileCreateSuccess) {
            Log.i("test", "创建成功");
        } else {
            Log.i("test", "创建失败");
        }
        //输入文件流
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(name);
            Log.i("test", "" + is);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = -1;
            // read returns -1 at the end of the asset, so the loop stops after the last chunk.
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            //复制失败时返回null
            return null;
        }
        // Recursing finds the copied file on the second pass and opens it through the exists
        // branch.
        return openDatabase(context);
        //返回数据库
    }
}
