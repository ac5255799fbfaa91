/*
 * Holds one completed-task history entry as four string values (task ID, date-time text, title and
 * task type), each read and written through plain getters and setters, with no checks or
 * conversion.
 */
package abc.vm.taskmanager.Memorizer.Bean;

public class BeanCompletedTaskHistory {
    String TaskID;
    String DateTime;
    String Title;
    String TaskType;
    public String getTaskType() {
        return TaskType;
    }

    public void setTaskType(String taskType) {
        TaskType = taskType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }
}
