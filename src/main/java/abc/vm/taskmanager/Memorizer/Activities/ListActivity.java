package abc.vm.taskmanager.Memorizer.Activities;

import abc.vm.taskmanager.Memorizer.Activity.MainActivity;
import abc.vm.taskmanager.Memorizer.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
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
public class ListActivity extends AppCompatActivity {

    SharedPreferences preferences;
    ArrayList<String> items = new ArrayList<>();
    ArrayAdapter<String> itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Grocery List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preferences = getSharedPreferences("grocery", MODE_PRIVATE);
        String saved = preferences.getString("items", "");
        if (!saved.isEmpty()) {
            items.addAll(Arrays.asList(saved.split("\n")));
        }

        itemAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        ListView groceryList = (ListView) findViewById(R.id.groceryList);
        groceryList.setAdapter(itemAdapter);
        groceryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                items.remove(position);
                saveItems();
            }
        });

        final EditText edtItem = (EditText) findViewById(R.id.edtItem);
        findViewById(R.id.btnAddItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        preferences.edit().putString("items", TextUtils.join("\n", items)).apply();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // CLEAR_TOP returns to an existing MainActivity instead of stacking a new one.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
