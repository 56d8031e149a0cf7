/*
 * Captures the current day of month, zero-based month and year, plus the given shared flag, for
 * ScratchDbHelper.addTransaction to write into a transaction row; the amount argument is not
 * stored.
 */
package dorlaren.scratchscash.scratchwinapp;

import java.util.Calendar;
import java.util.Date;

public class TransactionDate {
    public static TransactionDate create(int Amount,int shared)
    {
         TransactionDate td = new TransactionDate();
         Date d = Calendar.getInstance().getTime();
         Calendar cal2 = Calendar.getInstance();
         cal2.setTime(d);
         td.day = cal2.get(Calendar.DATE);

         // Calendar.MONTH counts January as 0, so December is stored as 11.
         td.month = cal2.get(Calendar.MONTH);

         td.year = cal2.get(Calendar.YEAR);

         td.shared = shared;

        return td;
    }

    public int getShared() {
        return shared;
    }

    private int day;
    private int month;
    private int year;
    private int shared;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
