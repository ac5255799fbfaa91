/*
 * Keeps a grocery list in memory and mirrors it to a private preferences file. onCreate loads the
 * stored string into items, and the ArrayAdapter shows that same list. Adding from the text field
 * and tapping a row both edit items first and then call saveItems. saveItems refreshes the list
 * view and writes the whole list back as one newline-joined string.
 */
package abc.vm.taskmanager.Memorizer.Activities;

import abc.vm.taskmanager.Memorizer.Activity.MenuScreenActivity;
import abc.vm.taskmanager.Memorizer.R;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grocery list: items are added from the text field and removed with a tap. They are kept in the
 * app's preferences, one item a line.
 */
public class ListActivity extends MenuScreenActivity {

    SharedPreferences preferences;
    /**
     * The adapter is built over this list, so any change here shows on screen after
     * notifyDataSetChanged; items keep the order in which they were added.
     */
    ArrayList<String> items = new ArrayList<>();
    ArrayAdapter<String> itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setUpToolbar("Grocery List");

        preferences = getSharedPreferences("grocery", MODE_PRIVATE);
        String saved = preferences.getString("items", "");
        // An empty stored string means there are no items; without this check, "".split("\n")
        // would give one empty item.
        if (!saved.isEmpty()) {
            // Each stored line becomes one item, e.g. "Milk\nBread" gives [Milk, Bread].
            items.addAll(Arrays.asList(saved.split("\n")));
        }

        itemAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        ListView groceryList = findViewById(R.id.groceryList);
        groceryList.setAdapter(itemAdapter);
        groceryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes items directly, because the adapter shows items in the same
                // order.
                items.remove(position);
                saveItems();
            }
        });

        final EditText edtItem = findViewById(R.id.edtItem);
        findViewById(R.id.btnAddItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes "   " count as empty and stores " Eggs " as "Eggs".
                String item = edtItem.getText().toString().trim();
                // A blank line would not survive the one-item-a-line storage.
                if (item.isEmpty()) {
                    return;
                }
                items.add(item);
                edtItem.setText("");
                saveItems();
            }
        });
    }

    private void saveItems() {
        itemAdapter.notifyDataSetChanged();
        // Joining with "\n" is the inverse of the split in onCreate, e.g. [Milk, Bread] is written
        // as "Milk\nBread"; apply writes in the background.
        preferences.edit().putString("items", TextUtils.join("\n", items)).apply();
    }
}
