/*
 * Reads every row of the bzmodel table from bizhi.db in the app's databases directory. It returns
 * one BzModel per row, with only img filled. openDatabase copies the file from the app's assets
 * the first time it is missing. It then calls itself, so the second pass finds the file and opens
 * it.
 */
package tai.mengzhu.circle.util;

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
import tai.mengzhu.circle.entity.BzModel;

public class BizhiDao {
    /**
     * An empty table gives an empty list, because moveToFirst is false and the loop never runs.
     */
    public  static List<BzModel> loadBzModels(){
        // Each call opens a new handle, closed with its cursor once the rows are read.
        SQLiteDatabase db = new BizhiDao().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("SELECT * FROM bzmodel",null);
        List<BzModel> list = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                BzModel model = new BzModel();
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                list.add(model);
            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 打开数据库
     */
    public SQLiteDatabase openDatabase(Context context) {
        //数据库存放路径
        String pathStr = context.getApplicationInfo().dataDir + "/databases";
        String name = "bizhi.db";
        //数据库文件
        String filePath = pathStr + "/" + name;
        File file = new File(filePath);
        //如果目录中存在，打开这个数据库
        if (file.exists()) {
            Log.i("test", "存在数据库");
            // The file already exists, so this simply opens it.
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        //数据库所在目录
        File pathFile = new File(pathStr);
        Log.i("test", "pathStr=" + pathFile);
        // mkdir also returns false when the directory already exists. The result is only logged,
        // and the copy runs either way.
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
            // Copies in 1024-byte chunks. read returns -1 at the end of the stream, which stops
            // the loop.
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
        // The file now exists, so this second call takes the exists branch. A successful copy
        // recurses only once.
        return openDatabase(context);
        //返回数据库
    }
}
