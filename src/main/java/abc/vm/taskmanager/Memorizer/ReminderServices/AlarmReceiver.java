/*
 * Sets and cancels a wake-up alarm for a task and posts a notification for it when the alarm's
 * broadcast arrives. setAlarm and cancelAlarm both go through reminderIntent, which builds a
 * broadcast back to this receiver carrying the task id. onReceive reads that id and loads the task
 * from DB_NewTaskAdd. It then notifies with the task's title and time, using the task id as the
 * notification id.
 */
package abc.vm.taskmanager.Memorizer.ReminderServices;

import abc.vm.taskmanager.Memorizer.Bean.BeanNewTask;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_NewTaskAdd;
import abc.vm.taskmanager.Memorizer.R;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

/**
 * Schedules one alarm per task, keyed by the task id, and posts the task's reminder when it
 * fires.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives 0.
        int taskID = intent.getIntExtra("TaskID", 0);
        // The title and time come from the stored task, not from the intent, so the task must
        // still exist when the alarm fires.
        BeanNewTask beanNewTask = new DB_NewTaskAdd(context).selectNewTaskByID(taskID);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later show a notification only through a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add a second one, so this can run on
            // every broadcast.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Task reminders", NotificationManager.IMPORTANCE_HIGH));
        }
        // Since the task id is the notification id, a second reminder for the same task replaces
        // the first.
        notificationManager.notify(taskID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(beanNewTask.getNtTitle())
                .setContentText(beanNewTask.getNtTime())
                .setAutoCancel(true)
                .build());
    }

    public void setAlarm(Context context, Calendar calendar, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP measures wall-clock time and wakes the device; the alarm fires once.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), reminderIntent(context, id));
    }

    public void cancelAlarm(Context context, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager cancels alarms whose PendingIntent matches. Extras are not part of that
        // match, so the request code is what tells one task's alarm from another's.
        alarmManager.cancel(reminderIntent(context, id));
    }

    /**
     * The same request code and intent in setAlarm and cancelAlarm, so that cancelAlarm finds the
     * alarm that setAlarm made for the task.
     */
    private PendingIntent reminderIntent(Context context, int id) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("TaskID", id);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent that already exists;
        // FLAG_IMMUTABLE states the mutability that recent Android versions require.
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
