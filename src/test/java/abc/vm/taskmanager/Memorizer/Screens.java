/*
 * Test helpers that drive the app the way a user would. Each screen change follows one pattern: an
 * action makes the app call startActivity, Robolectric queues that intent on the application's
 * shadow, and openNext takes it and builds the named activity through its full lifecycle. Helpers
 * that click or open a screen idle the main looper afterwards, so posted work runs before the
 * caller checks anything. storeTask and daysFromNow let tests seed tasks at times relative to now
 * without going through the UI.
 */
package abc.vm.taskmanager.Memorizer;

import static org.robolectric.Shadows.shadowOf;

import abc.vm.taskmanager.Memorizer.Activity.MainActivity;
import abc.vm.taskmanager.Memorizer.Activity.NewTaskAddActivity;
import abc.vm.taskmanager.Memorizer.Bean.BeanNewTask;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_NewTaskAdd;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Drives the app as a user does, screen after screen, from its launcher activity.
 */
public final class Screens {

    /**
     * The same text formats as the stored task dates and times, so tests can build expected
     * strings; Locale.US keeps "AM" and "PM" independent of the default locale.
     */
    public static final SimpleDateFormat DATE = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    public static final SimpleDateFormat TIME = new SimpleDateFormat("hh:mm a", Locale.US);

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Intent launcherIntent() {
        // Resolves the launcher activity from the package, so start begins where a user would.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Starts the launcher activity and waits out the splash: the main screen it opens. */
    public static MainActivity start() {
        open(launcherIntent());
        // Runs what the launcher screen posted within the next 5000 ms of looper time, such as its
        // delayed start of the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        return (MainActivity) openNext();
    }

    /** Opens the screen that the app started last. */
    public static Activity openNext() {
        // Takes the intent off the queue. If nothing was started it is null, and open then throws
        // a NullPointerException that fails the test.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return open(intent);
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs the activity up to resumed and visible, with this intent as its
            // getIntent().
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes a test failure.
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        // Runs only tasks that are due now; delayed ones wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    public static void clickMenu(Activity screen, int id) {
        shadowOf(screen).clickMenuItem(id);
        idle();
    }

    /** Stores a pending task straight through the app's database helper; returns its id. */
    public static int storeTask(String title, Calendar when, int typeID) {
        BeanNewTask task = new BeanNewTask();
        task.setNtTitle(title);
        // Formats the task as the app stores it, e.g. 18:45 becomes "06:45 PM"; the returned id is
        // the result of the insert.
        task.setNtDate(DATE.format(when.getTime()));
        task.setNtTime(TIME.format(when.getTime()));
        task.setNtTypeID(typeID);
        return new DB_NewTaskAdd(app()).insertData(task);
    }

    /** Opens Add Task from the main screen's button. */
    public static NewTaskAddActivity openAddTask(MainActivity main) {
        click(main, R.id.fab);
        return (NewTaskAddActivity) openNext();
    }

    /** Fills in a task on Add Task through its pickers. */
    public static void fillTask(NewTaskAddActivity add, String title, Calendar when) {
        ((EditText) add.findViewById(R.id.edt_taskTitle)).setText(title);
        click(add, R.id.date_linearlayout);
        // The picker is the latest dialog shown after the click. updateDate takes Calendar's
        // 0-based month, and the positive button runs the screen's date listener.
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(add, R.id.time_linearlayout);
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is given on the 24-hour clock.
        timePicker.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Saves the filled-in task: the main screen that opens then. */
    public static MainActivity save(NewTaskAddActivity add) {
        clickMenu(add, R.id.menu_item_save);
        return (MainActivity) openNext();
    }

    /** The main list's rows in order: each section's title, then its tasks' titles. */
    public static List<String> listedRows(MainActivity main) {
        List<String> rows = new ArrayList<>();
        for (RecyclerView.ViewHolder row : boundRows(main)) {
            rows.add(((TextView) row.itemView.findViewById(R.id.rowTitle)).getText().toString());
        }
        return rows;
    }

    public static List<RecyclerView.ViewHolder> boundRows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.sectioned_recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a fresh holder for each position instead of reading laid-out
            // children, so rows off screen are included and the order follows adapter positions.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add(row);
        }
        return rows;
    }

    /** Taps the listed task with this title: the detail screen that opens. */
    public static Activity openListedTask(MainActivity main, String title) {
        for (RecyclerView.ViewHolder row : boundRows(main)) {
            // Header rows carry rowTitle too, so the title passed must not equal a section label.
            if (((TextView) row.itemView.findViewById(R.id.rowTitle)).getText().toString().equals(title)) {
                row.itemView.performClick();
                return openNext();
            }
        }
        throw new AssertionError(title + " is not listed");
    }

    public static Calendar daysFromNow(int days, int hour, int minute) {
        Calendar when = Calendar.getInstance();
        // Adding days rolls over month and year, e.g. December 31 plus one day gives January 1.
        when.add(Calendar.DATE, days);
        when.set(Calendar.HOUR_OF_DAY, hour);
        when.set(Calendar.MINUTE, minute);
        // Zeroing seconds and milliseconds puts every seeded time on a whole minute.
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        return when;
    }
}
