/*
 * Reads and writes task rows in the INS_Task table of the database bundled as an asset, mapping
 * each row to and from BeanNewTask. insertData assigns the next ID itself and returns it, so a
 * caller can later pass that number to selectNewTaskByID, UpdateFinishByID or a delete method. The
 * isFinish column splits open tasks from completed ones: UpdateFinishByID sets it to 1, and the
 * completed-task list and the bulk delete select on that value. Write methods open the writable
 * database and close it when done, while read methods close only their cursor.
 */
package abc.vm.taskmanager.Memorizer.DBHelper;

import abc.vm.taskmanager.Memorizer.Bean.BeanNewTask;
import abc.vm.taskmanager.Memorizer.Utility.Constant;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_NewTaskAdd extends SQLiteAssetHelper {
    /**
     * Uses the same database name and version from Constant as DB_TaskTypeSpinner, so both helpers
     * work on one database file copied from the app's assets.
     */
    public DB_NewTaskAdd(Context context) {
        super(context, Constant.dbName, null, Constant.dbVersion);
    }

    /**
     * Computes the new ID as the current highest TaskID plus one (for example, 7 becomes 8),
     * inserts the row with that ID and returns it. The bean's own ntTaskID is not used.
     */
    public int insertData(BeanNewTask beanNewTask) {
        int _id = 1;
        String selectMaxId = "Select MAX(TaskID) as HighID from INS_Task";
        Cursor cursor = getReadableDatabase().rawQuery(selectMaxId, null);
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            _id = cursor.getInt(cursor.getColumnIndex("HighID"));
            _id++;
        }
        cursor.close();
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TaskID",_id);
        contentValues.put("TaskTitle", beanNewTask.getNtTitle());
        contentValues.put("TaskTypeID", beanNewTask.getNtTypeID());
        contentValues.put("TaskDate", beanNewTask.getNtDate());
        contentValues.put("TaskTime", beanNewTask.getNtTime());
        contentValues.put("TaskDescription", beanNewTask.getNtDescription());
        contentValues.put("TaskYear", beanNewTask.getNtYear());
        contentValues.put("TaskMonth", beanNewTask.getNtMonth());
        contentValues.put("TaskDay", beanNewTask.getNtDay());
        contentValues.put("TaskHour", beanNewTask.getNtHour());
        contentValues.put("TaskMinutes", beanNewTask.getNtMinute());
        contentValues.put("TaskZone", beanNewTask.getNtTimeZone());
        contentValues.put("isFinish", beanNewTask.getNtIsFinish());
        contentValues.put("Remarks", beanNewTask.getNtRemarks());
        contentValues.put("Type",beanNewTask.getNtType());
        // The row ID or -1 that insert returns is not checked, so the method returns the computed
        // ID whether or not the row was stored.
        sqLiteDatabase.insert("INS_Task", null, contentValues);
        sqLiteDatabase.close();
        return _id;
    }

    /**
     * Returns one new bean per row, in whatever order the cursor yields, with finished and open
     * tasks both included; returns an empty list when the table has no rows.
     */
    public ArrayList<BeanNewTask> selectAllTask() {
        ArrayList<BeanNewTask> beanNewTaskList = new ArrayList<>();
        String rawQuery = "select * from INS_Task";
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, null);
        // moveToFirst is false on an empty result, which skips the do-while so no cursor without a
        // row is ever read.
        if (cursor.moveToFirst()) {
            do {
                BeanNewTask beanNewTask = new BeanNewTask();
                // Column positions are looked up by name, so the column order of select * does not
                // matter; TaskID is read as text to suit the bean's string field.
                beanNewTask.setNtTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                beanNewTask.setNtTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                beanNewTask.setNtTypeID(cursor.getInt(cursor.getColumnIndex("TaskTypeID")));
                beanNewTask.setNtDescription(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                beanNewTask.setNtDate(cursor.getString(cursor.getColumnIndex("TaskDate")));
                beanNewTask.setNtYear(cursor.getInt(cursor.getColumnIndex("TaskYear")));
                beanNewTask.setNtMonth(cursor.getInt(cursor.getColumnIndex("TaskMonth")));
                beanNewTask.setNtDay(cursor.getInt(cursor.getColumnIndex("TaskDay")));
                beanNewTask.setNtHour(cursor.getInt(cursor.getColumnIndex("TaskHour")));
                beanNewTask.setNtMinute(cursor.getInt(cursor.getColumnIndex("TaskMinutes")));
                beanNewTask.setNtTimeZone(cursor.getString(cursor.getColumnIndex("TaskZone")));
                beanNewTask.setNtTime(cursor.getString(cursor.getColumnIndex("TaskTime")));
                beanNewTask.setNtIsFinish(cursor.getInt(cursor.getColumnIndex("isFinish")));
                beanNewTask.setNtRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
                beanNewTask.setNtType(cursor.getString(cursor.getColumnIndex("Type")));
                beanNewTaskList.add(beanNewTask);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return beanNewTaskList;
    }

    /**
     * When no row has this ID, the method still returns a bean with null strings and zero numbers,
     * not null, so callers must check a field such as ntTaskID to tell the cases apart. Only the
     * first matching row is used.
     */
    public BeanNewTask selectNewTaskByID(int _id) {
        BeanNewTask beanNewTask = new BeanNewTask();
        String rawQuery = "select * from INS_Task where TaskID=" + _id;
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, null);
        if (cursor.moveToFirst()) {
            beanNewTask.setNtTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
            beanNewTask.setNtTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
            beanNewTask.setNtTypeID(cursor.getInt(cursor.getColumnIndex("TaskTypeID")));
            beanNewTask.setNtDescription(cursor.getString(cursor.getColumnIndex("TaskDescription")));
            beanNewTask.setNtDate(cursor.getString(cursor.getColumnIndex("TaskDate")));
            beanNewTask.setNtYear(cursor.getInt(cursor.getColumnIndex("TaskYear")));
            beanNewTask.setNtMonth(cursor.getInt(cursor.getColumnIndex("TaskMonth")));
            beanNewTask.setNtDay(cursor.getInt(cursor.getColumnIndex("TaskDay")));
            beanNewTask.setNtHour(cursor.getInt(cursor.getColumnIndex("TaskHour")));
            beanNewTask.setNtMinute(cursor.getInt(cursor.getColumnIndex("TaskMinutes")));
            beanNewTask.setNtTimeZone(cursor.getString(cursor.getColumnIndex("TaskZone")));
            beanNewTask.setNtTime(cursor.getString(cursor.getColumnIndex("TaskTime")));
            beanNewTask.setNtIsFinish(cursor.getInt(cursor.getColumnIndex("isFinish")));
            beanNewTask.setNtRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
            beanNewTask.setNtType(cursor.getString(cursor.getColumnIndex("Type")));
        }
        cursor.close();
        return beanNewTask;
    }
    /**
     * Sets the finish flag to 1 for the given ID. The column is written as IsFinish here and
     * isFinish elsewhere, which SQLite treats as one column because names are case-insensitive. An
     * ID with no row updates nothing.
     */
    public void UpdateFinishByID( int _id) {
        int status=1;
        String whereClause = "TaskID=" + _id;
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("IsFinish", status);
        database.update("INS_Task", values, whereClause, null);
        database.close();
    }
    /**
     * Removes the row whatever its finish flag is; an ID with no row leaves the table unchanged.
     */
    public void deleteTaskByID(int _id) {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("Delete from INS_Task where TaskID=" + _id);
        database.close();
    }
    /**
     * Uses the same row mapping as selectAllTask, limited to rows whose isFinish is 1, so tasks
     * still at 0 are left out; returns an empty list when none are finished.
     */
    public ArrayList<BeanNewTask> selectAllCompletedTask() {
        ArrayList<BeanNewTask> beanNewTaskList = new ArrayList<>();
        String rawQuery = "select * from INS_Task where isFinish=1";
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, null);
        if (cursor.moveToFirst()) {
            do {
                BeanNewTask beanNewTask = new BeanNewTask();
                beanNewTask.setNtTaskID(cursor.getString(cursor.getColumnIndex("TaskID")));
                beanNewTask.setNtTitle(cursor.getString(cursor.getColumnIndex("TaskTitle")));
                beanNewTask.setNtTypeID(cursor.getInt(cursor.getColumnIndex("TaskTypeID")));
                beanNewTask.setNtDescription(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                beanNewTask.setNtDate(cursor.getString(cursor.getColumnIndex("TaskDate")));
                beanNewTask.setNtYear(cursor.getInt(cursor.getColumnIndex("TaskYear")));
                beanNewTask.setNtMonth(cursor.getInt(cursor.getColumnIndex("TaskMonth")));
                beanNewTask.setNtDay(cursor.getInt(cursor.getColumnIndex("TaskDay")));
                beanNewTask.setNtHour(cursor.getInt(cursor.getColumnIndex("TaskHour")));
                beanNewTask.setNtMinute(cursor.getInt(cursor.getColumnIndex("TaskMinutes")));
                beanNewTask.setNtTimeZone(cursor.getString(cursor.getColumnIndex("TaskZone")));
                beanNewTask.setNtTime(cursor.getString(cursor.getColumnIndex("TaskTime")));
                beanNewTask.setNtIsFinish(cursor.getInt(cursor.getColumnIndex("isFinish")));
                beanNewTask.setNtRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
                beanNewTask.setNtType(cursor.getString(cursor.getColumnIndex("Type")));
                beanNewTaskList.add(beanNewTask);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return beanNewTaskList;
    }
    /**
     * Runs the same delete as deleteTaskByID without checking isFinish, so it also removes an open
     * task with this ID.
     */
    public void deleteCompletedTaskByID(int _id) {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("Delete from INS_Task where TaskID=" + _id);
        database.close();
    }
    /**
     * Clears every finished task in one statement; rows with any other isFinish value stay.
     */
    public void deleteAllCompletedTask() {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("Delete from INS_Task where isFinish=1");
        database.close();
    }
}
