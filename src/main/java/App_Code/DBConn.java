/*
 * Wraps a local SQLite file named by DB_NAME: a nested helper creates eight tables on first open
 * and rebuilds them on a version upgrade, and the outer methods insert, update, delete and query
 * rows by table name. Callers must call open() before any data method, because they all use
 * mSQLiteDatabase, which open() sets. Column lists and values travel as comma-separated strings
 * that each method splits into arrays, and WHERE and ORDER BY clauses pass through as raw SQL text
 * with no bound arguments.
 */
package App_Code;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBConn {

    /**
     * None of the eight tables declares a key or unique column, so inserting the same _id twice
     * leaves two rows.
     */
    private static final String DB_CREATE_AD = "CREATE TABLE Ad ("
            + "_id INTEGER,"      //广告ID
            + "name TEXT,"      //名称
            + "pic TEXT,"      //图片
            + "url TEXT,"      //链接地址
            + "px INTEGER"      //排序
            + ")";
    private static final String DB_CREATE_PCLASS = "CREATE TABLE Pclass ("
            + "_id INTEGER,"      //分类编号
            + "pid INTEGER,"      //父分类
            + "deep INTEGER,"      //深度
            + "name TEXT,"      //名称
            + "pic TEXT,"      //图片
            + "px INTEGER"      //排序
            + ")";
    private static final String DB_CREATE_PCLASSSHOW = "CREATE TABLE Pclassshow ("
            + "_id INTEGER,"      //分类编号
            + "name TEXT,"      //名称
            + "px INTEGER"      //排序
            + ")";
    /**
     * Prohot and Protj are declared with identical columns.
     */
    private static final String DB_CREATE_PROHOT = "CREATE TABLE Prohot ("
            + "_id INTEGER,"      //商品编号
            + "ty INTEGER,"      //0折 1商城 2拼团
            + "name TEXT,"      //名称
            + "p REAL,"      //价格
            + "p0 REAL,"      //原价
            + "pv REAL,"      //会员价
            + "yh REAL,"      //拼团优惠
            + "sl INTEGER,"      //已经团了多少件
            + "pic TEXT,"      //图片
            + "px INTEGER"      //排序
            + ")";
    private static final String DB_CREATE_PROTJ = "CREATE TABLE Protj ("
            + "_id INTEGER,"      //商品编号
            + "ty INTEGER,"      //0折 1商城 2拼团
            + "name TEXT,"      //名称
            + "p REAL,"      //价格
            + "p0 REAL,"      //原价
            + "pv REAL,"      //会员价
            + "yh REAL,"      //拼团优惠
            + "sl INTEGER,"      //已经团了多少件
            + "pic TEXT,"      //图片
            + "px INTEGER"      //排序
            + ")";
    private static final String DB_CREATE_NEWS = "CREATE TABLE News ("
            + "_id INTEGER,"      //文章ID
            + "cid INTEGER,"      //文章分类
            + "name TEXT,"      //标题
            + "sm INTEGER,"      //浏览量
            + "pic TEXT,"      //图片
            + "px INTEGER,"      //排序
            + "uptime INTEGER"      //发布日期
            + ")";
    private static final String DB_CREATE_CITY = "CREATE TABLE City ("
            + "_id INTEGER,"      //ID
            + "pid INTEGER,"      //上级ID
            + "name TEXT,"      //名称
            + "deep INTEGER)"; //深度

    /**
     * The numbered comments give each column's position in declaration order, from 0 for _id to 14
     * for t_tj.
     */
    private static final String DB_CREATE_CONFIG = "CREATE TABLE Config ("
            + "_id INTEGER,"      //0
            + "uid INTEGER,"      //1
            + "seid TEXT,"  //2
            + "type INTEGER,"      //3
            + "niname TEXT,"      //4
            + "mobile TEXT,"      //5
            + "pic TEXT,"      //6
            + "apv REAL,"      //7
            + "pv REAL,"      //8
            + "t_user INTEGER,"      //9
            + "t_ad INTEGER,"      //10
            + "t_pclassshow INTEGER,"      //11
            + "t_pclass INTEGER,"      //12
            + "t_hot INTEGER,"      //13
            + "t_tj INTEGER)"; //14

    public static final String DB_NAME = "WLL.db";
    public static final String DB_TABLE = "Config";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices holding a file at a
     * lower version, which drops and rebuilds every table.
     */
    public static final int DB_VERSION = 5;
    public static final String KEY_DATA = "data";
    public static final String KEY_NUM = "num";
    public static final String KEY_ID_STRING = "_id";

    // 打开数据库的时候为了方便起见通常都会用一个dbhelper帮助类
    private static class DatabaseHelper extends SQLiteOpenHelper {
        // 下面是初始化dbhelper类
        public DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        /**
         * Runs only when the file does not exist yet, and creates all eight tables empty.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DB_CREATE_CONFIG);
            db.execSQL(DB_CREATE_AD);
            db.execSQL(DB_CREATE_PCLASS);
            db.execSQL(DB_CREATE_PCLASSSHOW);
            db.execSQL(DB_CREATE_PROHOT);
            db.execSQL(DB_CREATE_PROTJ);
            db.execSQL(DB_CREATE_NEWS);
            db.execSQL(DB_CREATE_CITY);
        }

        /**
         * Ignores both version numbers: every upgrade discards all stored rows, including the
         * Config row, and then calls onCreate to build the tables again.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS Config");
            db.execSQL("DROP TABLE IF EXISTS Ad");
            db.execSQL("DROP TABLE IF EXISTS Pclass");
            db.execSQL("DROP TABLE IF EXISTS Pclassshow");
            db.execSQL("DROP TABLE IF EXISTS Prohot");
            db.execSQL("DROP TABLE IF EXISTS Protj");
            db.execSQL("DROP TABLE IF EXISTS News");
            db.execSQL("DROP TABLE IF EXISTS City");
            onCreate(db);
        }

    }

    private Context mContext = null;
    private DatabaseHelper mDatabaseHelper = null;
    private SQLiteDatabase mSQLiteDatabase = null;

    /**
     * 构造函数
     * @param context 上下文
     */
    public DBConn(Context context) {
        this.mContext = context;
    }

    // 打开数据库
    public void open() throws SQLException {
        // A new helper is built on each call; getWritableDatabase creates or upgrades the file as
        // needed and throws if it cannot be opened.
        mDatabaseHelper = new DatabaseHelper(mContext);
        mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
    }

    // 关闭数据库
    public void close() {
        // Closing the helper closes the database it opened, and clearing the field makes a second
        // close() do nothing. mSQLiteDatabase keeps its reference, so data methods need a fresh
        // open() after this.
        if (mDatabaseHelper != null) {
            mDatabaseHelper.close();
            mDatabaseHelper = null;
        }
    }

    // 插入数据,col字段之间用逗号分隔,val值之间用逗号分隔
    public long InData(String tab, String col, String val) {
        // Pairs the two lists by index, so val needs at least as many parts as col, and no value
        // may contain a comma. With -1 the split keeps trailing empties: col "name,pic" with val
        // "Shop," stores name=Shop and pic as an empty string.
        String[] co=col.split("\\,", -1);String[] va=val.split("\\,", -1);
        ContentValues initialValues = new ContentValues();
        for(int i=0;i<co.length;i++){
            initialValues.put(co[i], va[i]); //设置插入的值
        }
        // Every value is put as a string; insert returns the new row id, or -1 when the insert
        // fails.
        return mSQLiteDatabase.insert(tab, "id", initialValues);
    }

    // 更新数据,col字段之间用逗号分隔,val值之间用逗号分隔
    public boolean UpData(String tab,String col,String val, String whe) {
        ContentValues args = new ContentValues(); //定义一个ContentValues用于存放更新行的值
        // Same pairing as InData: the i-th column gets the i-th value, and surplus values are
        // ignored.
        String[] co=col.split("\\,", -1);String[] va=val.split("\\,", -1);
        for(int i=0;i<co.length;i++){
            args.put(co[i], va[i]); //修改更新的值
        }
        // whe is raw SQL with no bound arguments, so any quoting of text values must already be
        // inside it.
        return mSQLiteDatabase.update(tab, args, whe, null) > 0; //返回true 表示更新成功   //返回false 表示更新失败
    }

    // 删除数据
    public boolean DelData(String tab,String whe) {
        // A false result means no row matched whe.
        return mSQLiteDatabase.delete(tab, whe, null) > 0; //如果传入的参数 where 条件为null， 则删除所有行
    }

    /**
     * 查询表
     * @param tab  表名称
     * @param col  需要查询的列 一个或者多个 用逗号分隔
     * @param whe 查询条件
     * @param order 排序
     * @throws SQLException
     */
    public Cursor GetInfo(String tab,String col,String whe, String order) throws SQLException {
        // Splitting "_id,name" gives the two-column projection {"_id","name"}.
        String[] co=col.split("\\,", -1);
        // The first argument true makes this a SELECT DISTINCT, so rows identical in the chosen
        // columns come back once.
        Cursor mCursor = mSQLiteDatabase.query(true, tab,co,whe, null,null, null,order, null); //查询数据
        if (mCursor != null) {
            mCursor.moveToFirst(); //如果mCursor 不为null ，则已mCursor移动到第一行
        }
        // The cursor stays open and the caller owns it and must close it. On an empty result
        // moveToFirst fails and the cursor sits before the first row, so callers check getCount()
        // before reading.
        return mCursor; //将mCursor返回
    }

    //判断数据是否存在
    public Boolean IsExist(String tab,String whe) {
        Boolean BT=false;
        // Selects only _id because the row count alone decides the result; the cursor is closed
        // before returning.
        Cursor mCursor = mSQLiteDatabase.query(true, tab,new String[]{"_id"},whe, null,null, null,null, null);
        if (mCursor != null) {if(mCursor.getCount()>0){BT=true;}}//根据条件进行查询 有记录则存在
        if (mCursor != null) { mCursor.close();}
        return BT;
    }




}
