/*
 * Pairs a task type's ID and name for a list; DB_TaskTypeSpinner fills it, turning the integer
 * table ID into a string first.
 */
package abc.vm.taskmanager.Memorizer.Bean;

public class BeanTaskTypeSpinner {
    private String TaskTypeID;

    public String getTaskTypeID() {
        return TaskTypeID;
    }

    public void setTaskTypeID(String taskTypeID) {
        TaskTypeID = taskTypeID;
    }

    private String TaskTypeName;

    public String getTaskTypeName() {
        return TaskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        TaskTypeName = taskTypeName;
    }
}
