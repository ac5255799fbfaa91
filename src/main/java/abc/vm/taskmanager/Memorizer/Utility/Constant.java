package abc.vm.taskmanager.Memorizer.Utility;

/**
 * The database that DB_NewTaskAdd and DB_TaskTypeSpinner open through SQLiteAssetHelper, shipped
 * as assets/databases/Memorizer.db.
 */
public class Constant {
    public static final String dbName = "Memorizer.db";
    public static final int dbVersion = 1;
}
