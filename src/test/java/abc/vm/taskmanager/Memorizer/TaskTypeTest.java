/*
 * Tests task types on the Add Task screen and the type filter on the main screen. Types are either
 * added through Add Task's dialog or written straight to the database with DB_TaskTypeSpinner, and
 * tasks are stored before or after. Results are checked both on screen and in the stored rows. The
 * private helpers drive the add-type dialog, pick a spinner row and answer the Select or Delete
 * dialog, or read the spinner's entries. Each helper idles the main looper before returning so
 * posted work has run before the next assertion.
 */
package abc.vm.taskmanager.Memorizer;

import static abc.vm.taskmanager.Memorizer.Screens.daysFromNow;
import static abc.vm.taskmanager.Memorizer.Screens.storeTask;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import abc.vm.taskmanager.Memorizer.Activity.MainActivity;
import abc.vm.taskmanager.Memorizer.Activity.NewTaskAddActivity;
import abc.vm.taskmanager.Memorizer.Bean.BeanNewTask;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_NewTaskAdd;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_TaskTypeSpinner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** J5 and J6: task types on Add Task, and filtering the main list by type. */
@RunWith(RobolectricTestRunner.class)
public class TaskTypeTest {

    @Test
    public void addedTypeCanBeDeletedOrSelectedForATask() {
        // Each addType call returns the reopened Add Task screen, so the calls nest to add Work
        // and then Home after the existing Default entry.
        NewTaskAddActivity add = addType(addType(Screens.openAddTask(Screens.start()), "Work"), "Home");
        assertEquals(asList("Default", "Work", "Home"), types(add));

        // The negative button deletes the type at row 1, Work. The screen is then replaced, which
        // is why the next started activity is taken.
        add = answer(add, 1, DialogInterface.BUTTON_NEGATIVE);
        add = (NewTaskAddActivity) Screens.openNext();
        assertEquals(asList("Default", "Home"), types(add));

        // After the delete, row 1 is Home, so the positive button selects Home for the task.
        answer(add, 1, DialogInterface.BUTTON_POSITIVE);
        Screens.fillTask(add, "Laundry", daysFromNow(1, 8, 0));
        TextView type = Screens.openListedTask(Screens.save(add), "Laundry").findViewById(R.id.detailType);
        assertEquals("Home", type.getText().toString());
        // The only stored task has id 1.
        assertEquals("Home", new DB_NewTaskAdd(Screens.app()).selectNewTaskByID(1).getNtType());
    }

    @Test
    public void pickingTheFirstTypeAgainMakesItTheTasksType() {
        // Work is inserted before the screen opens, so it sits at row 1.
        new DB_TaskTypeSpinner(Screens.app()).insertData("Work");
        NewTaskAddActivity add = answer(Screens.openAddTask(Screens.start()), 1, DialogInterface.BUTTON_POSITIVE);
        // Switching back to row 0 after Work was chosen must make Default the task's type again,
        // with type id 1.
        select(add.findViewById(R.id.sp_TaskType), 0);
        Screens.fillTask(add, "Laundry", daysFromNow(1, 8, 0));
        Screens.save(add);

        BeanNewTask stored = new DB_NewTaskAdd(Screens.app()).selectNewTaskByID(1);
        assertEquals(1, stored.getNtTypeID());
        assertEquals("Default", stored.getNtType());
    }

    @Test
    public void filterListsOnlyTheChosenTypeAndTheFirstEntryListsAll() {
        DB_TaskTypeSpinner taskTypes = new DB_TaskTypeSpinner(Screens.app());
        // The value insertData returns is stored as each task's type.
        storeTask("Report", daysFromNow(1, 9, 0), taskTypes.insertData("Work"));
        storeTask("Laundry", daysFromNow(1, 10, 0), taskTypes.insertData("Home"));
        MainActivity main = Screens.start();

        // Row 2 of the filter is Home, so only Laundry is listed under its day heading.
        select(main.findViewById(R.id.spFilter), 2);
        assertEquals(asList("Tomorrow", "Laundry"), Screens.listedRows(main));
        // Row 0 of the filter lists every task.
        select(main.findViewById(R.id.spFilter), 0);
        assertEquals(asList("Tomorrow", "Laundry", "Report"), Screens.listedRows(main));
    }

    /** Type ids leave a gap once a type is deleted: both screens go by the row's position. */
    @Test
    public void typesAfterADeletedOneAreFilteredAndDeletedByPosition() {
        DB_TaskTypeSpinner taskTypes = new DB_TaskTypeSpinner(Screens.app());
        taskTypes.insertData("Work");
        storeTask("Laundry", daysFromNow(1, 10, 0), taskTypes.insertData("Home"));
        // Report is stored under type id 1.
        storeTask("Report", daysFromNow(1, 9, 0), 1);
        taskTypes.deleteItem("Work");
        MainActivity main = Screens.start();

        // Once Work is deleted, Home moves up to row 1.
        select(main.findViewById(R.id.spFilter), 1);
        assertEquals(asList("Tomorrow", "Laundry"), Screens.listedRows(main));

        // The negative button deletes the type at row 1, now Home, which leaves only Default.
        NewTaskAddActivity add = answer(Screens.openAddTask(main), 1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(asList("Default"), types((NewTaskAddActivity) Screens.openNext()));
    }

    /**
     * Opens the add-type dialog from the add-category icon and checks its title text and colour.
     * It enters the name and confirms, then returns the Add Task screen that was started next.
     */
    private static NewTaskAddActivity addType(NewTaskAddActivity add, String name) {
        Screens.click(add, R.id.imgAddCategory);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView title = dialog.findViewById(R.id.alertTitle);
        assertEquals("Add Task Type", title.getText().toString());
        assertEquals(Color.parseColor("#303F9F"), title.getCurrentTextColor());
        ((EditText) dialog.findViewById(R.id.edtTaskTypeName)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the confirm button run before the next screen is taken.
        Screens.idle();
        return (NewTaskAddActivity) Screens.openNext();
    }

    /** Picks a type in Add Task's spinner and answers the dialog that offers Select and Delete. */
    private static NewTaskAddActivity answer(NewTaskAddActivity add, int position, int button) {
        select(add.findViewById(R.id.sp_TaskType), position);
        // The latest dialog is the one the spinner selection just opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Screens.idle();
        return add;
    }

    /**
     * Idling lets the spinner's selection callbacks run before the caller asserts.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        Screens.idle();
    }

    /**
     * Collects each spinner entry's text in row order.
     */
    private static List<String> types(NewTaskAddActivity add) {
        Spinner spinner = add.findViewById(R.id.sp_TaskType);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            names.add(spinner.getItemAtPosition(i).toString());
        }
        return names;
    }
}
