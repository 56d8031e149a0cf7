/*
 * Keeps the app's local SQLite store of users, earned amounts and payout ids, and computes random
 * scratch rewards. Each write method opens the writable database, inserts or deletes, then closes
 * it, while the readers query tables created in onCreate. Transactions are stamped by
 * TransactionDate with day, zero-based month and year, and countUnsharedToday matches those same
 * three columns to count today's unshared rows. getTotalAmount sums every stored amount regardless
 * of date.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class ScratchDbHelper extends SQLiteOpenHelper {

    public ScratchDbHelper(Context context)
    {
        // Raising the version number above the one already installed makes SQLiteOpenHelper call
        // onUpgrade, which drops and rebuilds every table, losing stored data.
        super(context,"Scratch_n_earn_db_2",null,11);
    }

    public static int generateReward(boolean isNew,int value)
    {
        Random random = new Random();

        Date d = Calendar.getInstance().getTime();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(d);
        // The current wall-clock second decides the no-reward case: at seconds 0, 10, 20, 30, 40
        // or 50 the method returns 0 before any other check.
        int second = cal2.get(Calendar.SECOND);
        if(second%10==0) return 0;//10%
        int reward = 0;
        if(!isNew) {
            // For existing users the bound shrinks as value rises: a value of 150 gives
            // nextInt(3), so 0 to 2, returned as 1 to 3; 601 to 700 always yields 1, and any value
            // below 0 or above 700 returns 0.
            if (value >= 0 && value <= 100) reward = random.nextInt(7);
            else if (value>100 && value <=200 ) reward = random.nextInt(3);
            else if (value>200 && value <=300 ) reward = random.nextInt(5);
            else if (value>300 && value <=400 ) reward = random.nextInt(4);
            else if (value>400 && value <=500 ) reward = random.nextInt(3);
            else if (value>500 && value <=600 ) reward = random.nextInt(2);
            else if (value>600 && value <=700 ) reward = random.nextInt(1);
            else return 0;
        }
        else
        {
            // New users get 0 to 3 here, so 1 to 4 after the shift below.
            reward = random.nextInt(4);
        }

        // Adding one means a reward reaching this line is never 0; only the early returns produce
        // 0.
        return reward+1;
    }



    public ArrayList<String> getPayoutIds()
    {
        ArrayList<String> vals = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        String[] projection = {"Id"};
        // Every stored Id is read as a string even though the column is declared INTEGER.
        Cursor cursor = db.query("_PayOutransaction",projection,null,null,null,null,null);
        while (cursor.moveToNext())
        {
            vals.add(cursor.getString(cursor.getColumnIndex("Id")));
        }
        cursor.close();
        return vals;
    }

    public int countUnsharedToday()
    {
        Date d = Calendar.getInstance().getTime();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(d);


        // Calendar.MONTH is zero-based, matching the values TransactionDate stores, so both sides
        // agree without adding one.
        String query = "SELECT  * FROM _transaction where _YEAR="+cal2.get(Calendar.YEAR)+"    and _DATE="+cal2.get(Calendar.DATE)+"    and _MONTH="+cal2.get(Calendar.MONTH)+"    and Shared=0";

        Cursor c = this.getReadableDatabase().rawQuery(query,null);
        int rd = c.getCount();
        c.close();
        return rd;
    }

    public int getTotalAmount()
    {
        int net = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String[] projection = {"Amount"};
        Cursor cursor = db.query("_transaction",projection,null,null,null,null,null);
        while (cursor.moveToNext())
        {
            // An empty table never enters the loop, so the result is 0.
            net = net + cursor.getInt(cursor.getColumnIndex("Amount"));
        }
        cursor.close();
        return net;
    }

    public void clearTransactions()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from _transaction");
        db.close();
    }

    public void addPayout(String Id)
    {
        PayoutSession.create(Id);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Id",Id);
        db.insert("_PayOutransaction",null,cv);
        db.close();
    }

    public long addTransaction(int Amount,int shared)
    {
        TransactionDate td = TransactionDate.create(Amount,shared);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Amount",Amount);
        cv.put("_DATE",td.getDay());
        cv.put("_MONTH",td.getMonth());
        cv.put("_YEAR",td.getYear());
        cv.put("Shared",td.getShared());
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed, and the caller
        // receives that value unchanged.
        long rd = db.insert("_transaction",null,cv);
        db.close();
        return rd;
    }


    public long addUser(String Name)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("_Name",Name);
        long rd = db.insert("userMaster",null,cv);
        db.close();
        return rd;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String qs_1 = "CREATE TABLE IF NOT EXISTS userMaster(id INTEGER PRIMARY KEY AUTOINCREMENT,_Name TEXT)";
        String qs_2 = "CREATE TABLE IF NOT EXISTS _transaction (id INTEGER PRIMARY KEY AUTOINCREMENT,_DATE INTEGER ,_MONTH INTEGER ,_YEAR INTEGER ,Shared INTEGER ,Amount INTEGER )";
        String qs_3 = "CREATE TABLE IF NOT EXISTS _PayOutransaction (Id INTEGER )";
        db.execSQL(qs_1);
        db.execSQL(qs_2);
        db.execSQL(qs_3);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All existing rows are discarded here rather than migrated; onCreate then recreates the
        // empty tables.
        db.execSQL("DROP TABLE IF EXISTS userMaster");
        db.execSQL("DROP TABLE IF EXISTS _transaction");
        db.execSQL("DROP TABLE IF EXISTS _PayOutransaction");
        onCreate(db);
    }
}
