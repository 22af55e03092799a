/*
 * Manages the shared SQLite database "iptv.db". getInstance returns one instance for the whole
 * process, and that instance reads the schema version from a static field when it is built.
 * onCreate creates the session, channels, playbills, channel_ex_info and HeartBitResponse tables,
 * then one table per entry in objectClass, then the MemTable query cache. onUpgrade drops every
 * one of those except MemTable and reruns onCreate, which discards their rows. Callers lock on the
 * instance and close each database handle after use.
 */
package com.huawei.ott.vpe.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

public final class DBHelper extends SQLiteOpenHelper
{
    private static final String TAG = "DBHelper";

    private final static String DB_NAME = "iptv.db";

    /**
     * Passed to the SQLiteOpenHelper constructor only once, when the singleton is first built. A
     * later change has no effect on the existing instance.
     */
    private static int databaseVersion = 15;

    /**
     * Created lazily in getInstance while holding the class lock. Only the Context from the first
     * call is used; contexts passed later are ignored.
     */
    private static DBHelper dataHelper = null;

    /**
     * Each name becomes a table with an autoincrement _id and a data blob. Adding a name adds a
     * table on the next create or upgrade.
     */
    private static final String[] objectClass = { "ChannelBookmark", "PlayBillVersion", "ReminderContent", "UserNode", "LoginInfo", "RecentSearches" };
    
    /**
     * Must run before the first getInstance call to change the version that is opened.
     */
    public static void setVersion(int version)
    {
        databaseVersion = version;
    }

    public synchronized static DBHelper getInstance(Context context)
    {
        if (dataHelper == null)
        {
            dataHelper = new DBHelper(context);
        }
        return dataHelper;
    }
    
    /**
     * Deletes every row but keeps the table. tableName is placed into the SQL text as-is, so it
     * must name an existing table, or execSQL throws SQLException. The handle is closed even when
     * execSQL throws.
     */
    public void deleteTable(String tableName)
    {
        synchronized (this)
        {
            SQLiteDatabase db = null;
            try
            {
                db = getWritableDatabase();
                db.execSQL("delete from " + tableName);
            }
            finally
            {
                if (null != db) {
                    db.close();
                }
            }
        }
    }

    private DBHelper(Context context)
    {
        // A null cursor factory makes SQLite use its default cursors.
        super(context, DB_NAME, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        DebugLog.info(TAG, "onCreate()");
        synchronized (this)
        {
            createSessionTable(db);
            createChannelsTable(db);
            createPlaybillsTable(db);
            createChannelExInfoTable(db);
            createHeartBitResponseTable(db);
            for (String objectTable : objectClass)
            {
                creatObjectTable(db, objectTable);
            }
            // MemTable is created with "if not exists" and is never dropped in onUpgrade. Its
            // cached rows therefore survive an upgrade, and this call still succeeds when the
            // table already exists.
            createQueryTable(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        synchronized (this)
        {
            // Drops the tables in the same groups that onCreate builds them. Any table missing
            // here would make the matching "create table" in onCreate fail with "already exists".
            dropSessionlTables(db);
            dropChannelTables(db);
            dropPlayBillTables(db);
            dropChannelExInfoTable(db);
            dropHeartBitResponseTable(db);
            for (String objectTable : objectClass)
            {
                dropTable(db, objectTable);
            }
        }
        // Runs after the lock is released, but onCreate takes the same lock again. Java monitors
        // are reentrant, so the order holds even when the caller already owns the lock.
        onCreate(db);
    }

    private void createSessionTable(SQLiteDatabase db)
    {
        db.execSQL("create table session (id string primary key,data blob)");
    }

    private void createChannelsTable(SQLiteDatabase db)
    {
        db.execSQL("create table channels (id string primary key,data blob)");
        db.execSQL("create index channels_id_idx" + " on channels(id)");
    }

    private void createPlaybillsTable(SQLiteDatabase db)
    {
        // Every playbill row keeps its channel id and start and end times in indexed columns, so
        // these can be filtered without decoding the data blob.
        db.execSQL("create table playbills (id string primary key," + "channel_id string, " + "start_time date, " + "end_time date, " + "data blob)");
        db.execSQL("create index playbills_channel_id_idx" + " on playbills(channel_id)");
        db.execSQL("create index playbills_start_time_idx" + " on playbills(start_time)");
        db.execSQL("create index playbills_end_time_idx" + " on playbills(end_time)");
    }
    
    
    private void createChannelExInfoTable(SQLiteDatabase db)
    {
        db.execSQL("create table channel_ex_info (channel_id string,content_type string,category_id string)");
        db.execSQL("create index channel_ex_info_content_type" + " on channel_ex_info(content_type)");
        db.execSQL("create index channel_ex_info_category_id" + " on channel_ex_info(category_id)");
    }
    
    private void createHeartBitResponseTable(SQLiteDatabase db)
    {
        db.execSQL("create table HeartBitResponse (data blob)");
    }

    private void createQueryTable(SQLiteDatabase db)
    {
        db.execSQL("create table if not exists MemTable( queryStr string primary key," + "responseData blob," + "time date" + " )");
    }

    private void creatObjectTable(SQLiteDatabase db, String tableName)
    {
        // The table name is joined into the SQL, so it must be a valid identifier. "if not exists"
        // makes repeated creation harmless.
        db.execSQL("create table if not exists " + tableName + "(_id integer primary key autoincrement, " + "  data blob )");
    }

    private void dropTable(SQLiteDatabase db, String tableName)
    {
        synchronized (this)
        {
            db.execSQL("drop table if exists " + tableName);
        }
    }

    private void dropSessionlTables(SQLiteDatabase db)
    {
        db.execSQL("drop table if exists session");
    }

    private void dropChannelTables(SQLiteDatabase db)
    {
        db.execSQL("drop table if exists channels");
    }
    
    private void dropPlayBillTables(SQLiteDatabase db)
    {
        // SQLite removes a table's indexes together with the table. The index drops that follow
        // find nothing, and "if exists" stops them from failing.
        db.execSQL("drop table if exists playbills");
        db.execSQL("drop index if exists playbills_channel_id_idx");
        db.execSQL("drop index if exists playbills_start_time_idx");
        db.execSQL("drop index if exists playbills_end_time_idx");
    }
    
    private void dropChannelExInfoTable(SQLiteDatabase db)
    {
        db.execSQL("drop table if exists channel_ex_info");
        db.execSQL("drop index if exists channel_ex_info_content_type");
        db.execSQL("drop index if exists channel_ex_info_category_id");
    }
    
    private void dropHeartBitResponseTable(SQLiteDatabase db)
    {
        db.execSQL("drop table if exists HeartBitResponse");
    }

}
