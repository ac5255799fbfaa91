/*
 * Robolectric tests of the main list and the task detail screen. Each test seeds tasks straight
 * into the database through Screens.storeTask, starts the app from its launcher, and reads the
 * list back through Screens.listedRows as section titles and task titles in display order. The
 * first two tests check which section a task lands in, including around the year's end. The third
 * opens a listed task's detail screen and checks that Finish and Delete take the task off the
 * list.
 */
package abc.vm.taskmanager.Memorizer;

import static abc.vm.taskmanager.Memorizer.Screens.daysFromNow;
import static abc.vm.taskmanager.Memorizer.Screens.listedRows;
import static abc.vm.taskmanager.Memorizer.Screens.storeTask;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import abc.vm.taskmanager.Memorizer.Activity.MainActivity;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_NewTaskAdd;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** J2 and J3: the main list in date sections, and a task's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MainListTest {

    @Test
    public void pendingTasksAreListedInDateSections() {
        // Today at 10:00, moved forward one year, so it belongs under "Next Year".
        Calendar nextYear = daysFromNow(0, 10, 0);
        nextYear.add(Calendar.YEAR, 1);
        storeTask("Renew passport", nextYear, 1);
        storeTask("Call bank", daysFromNow(1, 9, 0), 1);
        // Midnight today has already passed when the test runs, so it is expected under Overdue,
        // while 23:59 today stays under Today.
        storeTask("Breakfast", daysFromNow(0, 0, 0), 1);
        storeTask("Sleep", daysFromNow(0, 23, 59), 1);
        // storeTask returns the new id, which is marked finished at once; "Paid rent" is missing
        // from the expected rows, so finished tasks are expected to be left off the list.
        new DB_NewTaskAdd(Screens.app()).UpdateFinishByID(storeTask("Paid rent", daysFromNow(1, 8, 0), 1));

        MainActivity main = Screens.start();

        // Only sections that have tasks get a header, and sections follow in time order.
        assertEquals(asList("Overdue", "Breakfast", "Today", "Sleep", "Tomorrow", "Call bank",
                "Next Year", "Renew passport"), listedRows(main));
        // txtNothing is expected to be hidden while any task is listed.
        assertEquals(View.GONE, main.findViewById(R.id.txtNothing).getVisibility());
    }

    /** An earlier year's task is Overdue; one on the year's last day, in a week that late December
     * can number 1, is listed once and not as Overdue. */
    @Test
    public void tasksAroundTheYearsEndKeepTheirSection() {
        Calendar lastYear = daysFromNow(0, 9, 0);
        lastYear.add(Calendar.YEAR, -1);
        storeTask("Old invoice", lastYear, 1);
        // The last day of the current year at 23:59.
        Calendar yearEnd = daysFromNow(0, 23, 59);
        yearEnd.set(Calendar.MONTH, Calendar.DECEMBER);
        yearEnd.set(Calendar.DAY_OF_MONTH, 31);
        storeTask("Fireworks", yearEnd, 1);

        List<String> rows = listedRows(Screens.start());

        assertEquals(asList("Overdue", "Old invoice"), rows.subList(0, 2));
        // Everything from index 3 on must be just "Fireworks", so it is listed exactly once. The
        // header at index 2 is not checked, since it depends on today's date.
        assertEquals(asList("Fireworks"), rows.subList(3, rows.size()));
    }

    @Test
    public void detailShowsTheTaskAndFinishOrDeleteTakesItOffTheList() {
        // Tomorrow at 9:30, which the detail screen is expected to show as "09:30 AM".
        Calendar tomorrow = daysFromNow(1, 9, 30);
        storeTask("Buy milk", tomorrow, 1);
        storeTask("Pay bills", daysFromNow(1, 10, 0), 1);

        Activity detail = Screens.openListedTask(Screens.start(), "Buy milk");
        assertEquals("Buy milk", text(detail, R.id.detailTitle));
        assertEquals(Screens.DATE.format(tomorrow.getTime()), text(detail, R.id.detailDate));
        assertEquals("09:30 AM", text(detail, R.id.detailTime));
        // Type id 1 is expected to be named "Default".
        assertEquals("Default", text(detail, R.id.detailType));

        Screens.click(detail, R.id.detailFinish);
        // Finish leads the app to start the main screen again, which openNext picks up.
        MainActivity main = (MainActivity) Screens.openNext();
        assertEquals(asList("Tomorrow", "Pay bills"), listedRows(main));

        Screens.click(Screens.openListedTask(main, "Pay bills"), R.id.detailDelete);
        main = (MainActivity) Screens.openNext();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtNothing).getVisibility());
        // Finished "Buy milk" stays stored while the deleted "Pay bills" is gone, so one stored
        // task is expected to remain.
        assertEquals(1, new DB_NewTaskAdd(Screens.app()).selectAllTask().size());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
