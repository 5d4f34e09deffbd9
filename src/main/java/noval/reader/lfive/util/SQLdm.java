/*
 * Reads content from a bundled SQLite database that is copied from the assets dictionary.db into
 * the app's database folder on first use. Every query method opens the database through
 * openDatabase, runs one select, maps each row into a WenAnModel or DataModel, and closes the
 * cursor and the database before returning. No connection is shared between calls, so each query
 * pays for an open and a close. Columns are looked up by name, and several methods map a column
 * into a differently named field.
 */
package noval.reader.lfive.util;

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

import noval.reader.lfive.App;
import noval.reader.lfive.entity.DataModel;
import noval.reader.lfive.entity.WenAnModel;

public class SQLdm {


    //打开数据库资源，不存在时从assets复制
    public SQLiteDatabase openDatabase(Context context){

        //获取数据库文件路径
        String path = App.getContext().getDatabasePath();
        //路径+数据库名
        String dbPath = path + "/dictionary.db";
        Log.d(App.TAG, "openDatabase: " + dbPath);
        //File文件对象
        File  file = new File(dbPath);
        //判断文件是否存在
        if (file.exists()){
            Log.i(App.TAG, "存在数据库");
            // The existing copy is opened directly, and with a null CursorFactory the default
            // cursors are used.
            return SQLiteDatabase.openOrCreateDatabase(file,null);
            //直接打开数据库
        }
        //如果不存在 创建文件夹
        File f=new File(path);
        // mkdir creates only the last directory level and returns false when the folder already
        // exists, so the failure message also appears in that case.
        if (f.mkdir()){
            Log.i(App.TAG, "创建成功");
        }else {
            Log.i(App.TAG, "创建失败");
        }
        //创建文件
        //获取数据输入流, 将输入流写入外部数据库文件
        try (InputStream  bis = context.getAssets().open("dictionary.db");
             FileOutputStream fos =new FileOutputStream(file)) {
            Log.i("test",bis+"");
            // The copy runs in 1024-byte chunks; read returns -1 at end of stream, which ends the
            // loop.
            byte[] mbuffer =new byte[1024];
            //tmp保存字节数
            int temp = 0;
            //判断读入mbuffer字节数 大于0表示内容存在
            while((temp=bis.read(mbuffer))>0){
                fos.write(mbuffer,0,temp);
            }
            //刷新, 流在 try 结束时关闭
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // If the copy fails, the caller gets null instead of a database.
            return null;
        }
        // The second call finds the freshly copied file and opens it through the exists branch.
        return openDatabase(context);
    }


    /**
     * Returns the id, type and title of every wenanmodel row whose type equals the argument, or an
     * empty list when none match.
     */
    public static List<WenAnModel> queryWenan(String type){
        List<WenAnModel> wenAnModelList = new ArrayList<>();

        SQLdm dm = new SQLdm();
        SQLiteDatabase db = dm.openDatabase(App.getContext());

        String sql = "select * from wenanmodel where type=?";
        try (Cursor cursor = db.rawQuery(sql, new String[]{type})) {

            // moveToFirst returns false on an empty result, so an empty list is returned without
            // entering the loop.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    WenAnModel resultBookItem = new WenAnModel();
                    resultBookItem.setId(cursor.getLong(cursor.getColumnIndex("id")));
                    resultBookItem.setType(cursor.getString(cursor.getColumnIndex("type")));
                    resultBookItem.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    wenAnModelList.add(resultBookItem);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            // A failure while reading leaves the rows gathered so far in the list, and that
            // partial list is still returned.
            e.printStackTrace();
        }

        // The database is closed after the try block, so the cursor is already released by then.
        db.close();

        return wenAnModelList;
    }

    public static List<DataModel> queryBookList( String type, int page, int count){

        SQLdm dm = new SQLdm();
        SQLiteDatabase db = dm.openDatabase(App.getContext());

        String sql = "select * from bookmodel where type=? limit ?,?";
        // Both LIMIT values are bound as text, and page is the number of rows skipped rather than
        // a page index. For example, page=20 and count=10 return rows 21 to 30 of that type.
        Cursor cursor = db.rawQuery(sql, new String[]{type, page + "", count + ""});
        List<DataModel> bookList = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                DataModel item = new DataModel();

                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setImg(cursor.getString(cursor.getColumnIndex("img")));
                item.setContent(cursor.getString(cursor.getColumnIndex("content")));
                item.setDes(cursor.getString(cursor.getColumnIndex("des")));
                item.setName(cursor.getString(cursor.getColumnIndex("name")));
                item.setType(cursor.getString(cursor.getColumnIndex("type")));


                bookList.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return bookList;
    }



    /**
     * Reads the whole shigemodel table and stores its miaoshu column in the name field.
     */
    public static List<DataModel> queryData(){
        SQLdm dm = new SQLdm();
        SQLiteDatabase db = dm.openDatabase(App.getContext());
        String sql = "select * from shigemodel";
        Cursor cursor = db.rawQuery(sql, null);
        List<DataModel> dataList = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                DataModel item = new DataModel();
                item.setId(cursor.getLong(cursor.getColumnIndex("id")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setContent(cursor.getString(cursor.getColumnIndex("content")));
                item.setName(cursor.getString(cursor.getColumnIndex("miaoshu")));
                item.setType(cursor.getString(cursor.getColumnIndex("type")));
                dataList.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataList;
    }


    public static List<DataModel> queryWenAn(){
        SQLdm dm = new SQLdm();
        SQLiteDatabase db = dm.openDatabase(App.getContext());
        String sql = "select * from wenanmodel";
        Cursor cursor = db.rawQuery(sql, null);
        List<DataModel> dataList = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                DataModel item = new DataModel();
                item.setId(cursor.getLong(cursor.getColumnIndex("id")));
                // The title column is stored in content, so callers read these titles through
                // getContent.
                item.setContent(cursor.getString(cursor.getColumnIndex("title")));
                item.setType(cursor.getString(cursor.getColumnIndex("type")));
                dataList.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataList;
    }

    /**
     * Only id and content are filled for each row of the wenan table.
     */
    public static List<DataModel> queryHua(){
        SQLdm dm = new SQLdm();
        SQLiteDatabase db = dm.openDatabase(App.getContext());
        String sql = "select * from wenan";
        Cursor cursor = db.rawQuery(sql, null);
        List<DataModel> dataList = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                DataModel item = new DataModel();
                item.setId(cursor.getLong(cursor.getColumnIndex("id")));
                item.setContent(cursor.getString(cursor.getColumnIndex("content")));
                dataList.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataList;
    }


    public static List<DataModel> queryMingYan(){
        SQLdm dm = new SQLdm();
        SQLiteDatabase db = dm.openDatabase(App.getContext());
        // limit 5,50 skips the first five rows and returns at most 50, that is rows 6 to 55.
        String sql = "select * from gucimodel limit 5,50";
        Cursor cursor = db.rawQuery(sql, null);
        List<DataModel> dataList = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                DataModel item = new DataModel();
                item.setId(cursor.getLong(cursor.getColumnIndex("id")));
                item.setContent(cursor.getString(cursor.getColumnIndex("neirong")));
                dataList.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataList;
    }


    public static List<DataModel> queryBookData(){
        SQLdm dm = new SQLdm();
        SQLiteDatabase db = dm.openDatabase(App.getContext());
        // Skips 25 rows and returns at most 100, filling only title, img and content.
        String sql = "select * from bookmodel limit 25,100";
        Cursor cursor = db.rawQuery(sql, null);
        List<DataModel> dataList = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                DataModel item = new DataModel();

                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setImg(cursor.getString(cursor.getColumnIndex("img")));
                item.setContent(cursor.getString(cursor.getColumnIndex("content")));

                dataList.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataList;
    }


    public static List<DataModel> queryDataList(String type){
        SQLdm dm = new SQLdm();
        SQLiteDatabase db = dm.openDatabase(App.getContext());
        String sql = "select * from bookmodel where type=(?)";
        // Returns every bookmodel row of the type without paging, with the same fields as
        // queryBookList. String.valueOf turns a null type into the text "null".
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(type)});

        List<DataModel> dataList = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                DataModel item = new DataModel();
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setImg(cursor.getString(cursor.getColumnIndex("img")));
                item.setContent(cursor.getString(cursor.getColumnIndex("content")));
                item.setDes(cursor.getString(cursor.getColumnIndex("des")));
                item.setName(cursor.getString(cursor.getColumnIndex("name")));
                item.setType(cursor.getString(cursor.getColumnIndex("type")));
                dataList.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataList;
    }


}
