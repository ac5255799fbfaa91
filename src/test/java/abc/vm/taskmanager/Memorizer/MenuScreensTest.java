/*
 * Robolectric tests that open each entry of the main screen's menu and check the screen behind it.
 * The helper menu clicks an item, expects the main screen to finish itself, and returns the screen
 * it started. Every test therefore begins with Screens.start and passes screens along through
 * Screens.openNext. The History and Grocery checks read rows straight from the ListView adapters,
 * not from views drawn on screen.
 */
package abc.vm.taskmanager.Memorizer;

import static abc.vm.taskmanager.Memorizer.Screens.daysFromNow;
import static abc.vm.taskmanager.Memorizer.Screens.storeTask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abc.vm.taskmanager.Memorizer.Activity.About;
import abc.vm.taskmanager.Memorizer.Activity.MainActivity;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_NewTaskAdd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8-J11: the main screen's menu: History, Grocery List, About and Share. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Test
    public void historyListsFinishedTasksAndDeletesOneOrAll() {
        // Three tasks: Wash car is finished through its detail screen, Water plants directly in
        // the database, and Pending stays open, so History should list two.
        storeTask("Wash car", daysFromNow(1, 9, 0), 1);
        DB_NewTaskAdd tasks = new DB_NewTaskAdd(Screens.app());
        tasks.UpdateFinishByID(storeTask("Water plants", daysFromNow(1, 10, 0), 1));
        storeTask("Pending", daysFromNow(1, 11, 0), 1);
        MainActivity main = Screens.start();
        Screens.click(Screens.openListedTask(main, "Wash car"), R.id.detailFinish);

        Activity history = menu((MainActivity) Screens.openNext(), R.id.menu_history);
        ListView list = history.findViewById(R.id.historyList);
        // Builds row 0 with no recycled view; Wash car is expected first, ahead of Water plants.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Wash car", text(row, R.id.historyTitle));
        // Date and time are joined by a space, as loadHistory joins them.
        assertEquals(Screens.DATE.format(daysFromNow(1, 9, 0).getTime()) + " 09:00 AM", text(row, R.id.historyDateTime));
        assertEquals("Default", text(row, R.id.historyType));
        assertEquals(2, list.getAdapter().getCount());

        // The row was built outside the list, but its listener still deletes Wash car and reloads,
        // leaving one row.
        row.findViewById(R.id.historyDelete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        Screens.click(history, R.id.btnDeleteAll);
        // Delete All empties the history, so the empty view should show.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.txtNoHistory).getVisibility());
        // Only finished tasks are deleted; Pending stays in the table.
        assertEquals(1, tasks.selectAllTask().size());
    }

    @Test
    public void groceryItemsAreAddedRemovedAndKept() {
        Activity grocery = menu(Screens.start(), R.id.grocery);
        for (String item : new String[] {"Milk", "Eggs", "Bread"}) {
            ((EditText) grocery.findViewById(R.id.edtItem)).setText(item);
            // Each add goes through the text field and the button, which also clears the field.
            Screens.click(grocery, R.id.btnAddItem);
        }
        ListView list = grocery.findViewById(R.id.groceryList);
        // Position 1 is Eggs, and ListActivity removes by position, so Milk and Bread remain.
        list.performItemClick(null, 1, 1);
        assertEquals("Milk, Bread", items(list.getAdapter()));

        // Up finishes the grocery screen. Opening it again builds a new ListActivity that reloads
        // from preferences, so the same two items must show.
        Screens.clickMenu(grocery, android.R.id.home);
        grocery = menu((MainActivity) Screens.openNext(), R.id.grocery);
        assertEquals("Milk, Bread", items(((ListView) grocery.findViewById(R.id.groceryList)).getAdapter()));
    }

    @Test
    public void aboutTellsWhatTheAppDoesAndUpReturnsToTheList() {
        Activity about = menu(Screens.start(), R.id.about);
        assertEquals(About.class, about.getClass());
        // The decor view is used as the root for finding aboutText.
        assertTrue(text(about.getWindow().getDecorView(), R.id.aboutText).contains("reminds you"));

        Screens.clickMenu(about, android.R.id.home);
        assertTrue(about.isFinishing());
        // Up is expected to finish About and start MainActivity again.
        assertEquals(MainActivity.class, Screens.openNext().getClass());
    }

    @Test
    public void shareOffersTheShareText() {
        MainActivity main = Screens.start();
        Screens.clickMenu(main, R.id.share);
        // Share is expected to start a chooser wrapping the send intent, which is read from the
        // application's queue of started activities.
        Intent chooser = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Memorizer, this application"));
        // Unlike the other entries, Share leaves the main screen open.
        assertFalse(main.isFinishing());
    }

    /**
     * Clicks a menu item, checks that the main screen finishes, and returns the screen that was
     * started.
     */
    private static Activity menu(MainActivity main, int item) {
        Screens.clickMenu(main, item);
        assertTrue(main.isFinishing());
        return Screens.openNext();
    }

    private static String items(ListAdapter adapter) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are joined with ", ", e.g. "Milk, Bread".
            items.append(i > 0 ? ", " : "").append(adapter.getItem(i));
        }
        return items.toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
