/*
 * Manages task types in the MST_TaskType table of the same asset database that holds tasks. It
 * adds a type under a generated ID, deletes types by name, lists all types as BeanTaskTypeSpinner
 * objects and looks up one name by ID. Each call opens its own database handle and closes its
 * cursors before returning.
 */
package abc.vm.taskmanager.Memorizer.DBHelper;

import abc.vm.taskmanager.Memorizer.Bean.BeanTaskTypeSpinner;
import abc.vm.taskmanager.Memorizer.Utility.Constant;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_TaskTypeSpinner extends SQLiteAssetHelper {
    public DB_TaskTypeSpinner(Context context) {
        super(context, Constant.dbName, null, Constant.dbVersion);
    }

    /**
     * Uses the same highest-ID-plus-one rule as the task insert, so with IDs 1 to 4 present the
     * new type gets 5. Names are not checked, so the same name can be added twice.
     */
    public int insertData(String _taskTypeName) {
        String selectMaxId="Select MAX(TaskTypeID) as HighID from MST_TaskType";
        int _id=1;
        Cursor cursor=getReadableDatabase().rawQuery(selectMaxId,null);
        if (cursor.moveToFirst() && cursor.getCount()>0){
            _id=cursor.getInt(cursor.getColumnIndex("HighID"));
            _id++;
        }
        cursor.close();
        SQLiteDatabase database = getWritableDatabase();

        ContentValues CV = new ContentValues();
        CV.put("TaskTypeID", _id);
        CV.put("TaskTypeName", _taskTypeName);

        database.insert("MST_TaskType", null, CV);
        database.close();
        return _id;
    }
    /**
     * Matches on the name, passed as a bound argument, so every type sharing that name is removed
     * at once; a name with no match changes nothing.
     */
    public void deleteItem(String TaskTypeName){
        SQLiteDatabase database=getReadableDatabase();
        database.delete("MST_TaskType","TaskTypeName=?",new String[]{TaskTypeName});
    }
    public ArrayList<BeanTaskTypeSpinner> selectAllTaskType() {
        ArrayList<BeanTaskTypeSpinner> beanTaskTypeSpinnerArrayList = new ArrayList<>();
        String queryString = "Select * from  MST_TaskType";
        Cursor cursor = getReadableDatabase().rawQuery(queryString, null);
        Log.d("Position",String.valueOf(cursor.getColumnIndex("TaskTypeID")));
        if (cursor.moveToFirst()) {
            do {
                BeanTaskTypeSpinner beanTaskTypeSpinner = new BeanTaskTypeSpinner();
                // The integer ID is turned into text here because the bean stores it as a string.
                beanTaskTypeSpinner.setTaskTypeID(String.valueOf(cursor.getInt(cursor.getColumnIndex("TaskTypeID"))));
                beanTaskTypeSpinner.setTaskTypeName(cursor.getString(cursor.getColumnIndex("TaskTypeName")));
                beanTaskTypeSpinnerArrayList.add(beanTaskTypeSpinner);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return beanTaskTypeSpinnerArrayList;
    }
    /**
     * Returns an empty string when no type has this ID; otherwise returns the name from the first
     * matching row.
     */
    public String selectTaskTypeByID(int ID){
        String taskTypeName="";
        String queryString = "Select * from  MST_TaskType where TaskTypeID="+ID;
        Cursor cursor = getReadableDatabase().rawQuery(queryString, null);
        if (cursor.moveToFirst()){
            taskTypeName=cursor.getString(cursor.getColumnIndex("TaskTypeName"));
        }
        cursor.close();
        return taskTypeName;
    }
}
