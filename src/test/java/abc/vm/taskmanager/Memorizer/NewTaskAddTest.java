/*
 * Robolectric tests of Add Task, opened through the main screen's button. The first test fills in
 * a task through the real date and time pickers, saves it, and checks both the listed row and the
 * stored fields. The second test checks that a blank title is refused with nothing stored, and
 * that Up returns to the main screen.
 */
package abc.vm.taskmanager.Memorizer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abc.vm.taskmanager.Memorizer.Activity.MainActivity;
import abc.vm.taskmanager.Memorizer.Activity.NewTaskAddActivity;
import abc.vm.taskmanager.Memorizer.Bean.BeanNewTask;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_NewTaskAdd;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** J4: adding a task from the main screen's button. */
@RunWith(RobolectricTestRunner.class)
public class NewTaskAddTest {

    @Test
    public void savedTaskIsStoredAndListed() {
        NewTaskAddActivity add = Screens.openAddTask(Screens.start());
        // Tomorrow at 18:45, which is expected to be stored as "06:45 PM".
        Calendar when = Screens.daysFromNow(1, 18, 45);
        Screens.fillTask(add, "Dentist", when);

        MainActivity main = Screens.save(add);

        assertEquals(asList("Tomorrow", "Dentist"), Screens.listedRows(main));
        // The first task in a fresh database is expected to get id 1.
        BeanNewTask stored = new DB_NewTaskAdd(Screens.app()).selectNewTaskByID(1);
        assertEquals(Screens.DATE.format(when.getTime()), stored.getNtDate());
        assertEquals("06:45 PM", stored.getNtTime());
        // Calendar counts months from 0, so the stored month is expected one higher, e.g.
        // January's 0 is stored as 1.
        assertEquals(when.get(Calendar.MONTH) + 1, stored.getNtMonth());
        // With no type picked, the task is expected to get type 1.
        assertEquals(1, stored.getNtTypeID());
    }

    @Test
    public void blankTitleIsRefusedAndUpReturnsToTheList() {
        NewTaskAddActivity add = Screens.openAddTask(Screens.start());
        EditText title = add.findViewById(R.id.edt_taskTitle);
        // Spaces only, so the title should count as blank.
        title.setText("   ");

        Screens.clickMenu(add, R.id.menu_item_save);
        assertEquals("Add Title", title.getError().toString());
        assertTrue(new DB_NewTaskAdd(Screens.app()).selectAllTask().isEmpty());
        // Nothing was started, so the add screen stays in front.
        assertNull(shadowOf(Screens.app()).peekNextStartedActivity());

        Screens.clickMenu(add, android.R.id.home);
        assertTrue(add.isFinishing());
        assertEquals(MainActivity.class, Screens.openNext().getClass());
    }
}
