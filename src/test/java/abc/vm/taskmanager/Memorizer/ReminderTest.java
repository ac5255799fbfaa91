/*
 * Follows one reminder from saving to notification to cancellation. The alarm that Add Task
 * schedules is read from the shadow AlarmManager and fired by sending its PendingIntent. The test
 * then checks the posted notification and expects deleting the task to clear the alarm.
 */
package abc.vm.taskmanager.Memorizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abc.vm.taskmanager.Memorizer.Activity.MainActivity;
import abc.vm.taskmanager.Memorizer.Activity.NewTaskAddActivity;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** J7: a saved task's reminder, its notification, and its cancellation. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void savedTaskIsRemindedAtItsTimeAndDeletingItCancelsTheReminder() throws Exception {
        NewTaskAddActivity add = Screens.openAddTask(Screens.start());
        Calendar when = Screens.daysFromNow(2, 7, 15);
        Screens.fillTask(add, "Flight", when);
        MainActivity main = Screens.save(add);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) Screens.app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Compared in whole minutes: dividing by 60000 drops seconds and milliseconds, so only the
        // minute must agree.
        assertEquals(when.getTimeInMillis() / 60000, alarm.getTriggerAtMs() / 60000);

        // Sending delivers the broadcast to AlarmReceiver; idling runs it before the notification
        // is read.
        alarm.operation.send();
        Screens.idle();
        NotificationManager notifications = (NotificationManager) Screens.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Flight", reminder.extras.getString(Notification.EXTRA_TITLE));

        Screens.click(Screens.openListedTask(main, "Flight"), R.id.detailDelete);
        // Deleting the task is expected to leave no scheduled alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
