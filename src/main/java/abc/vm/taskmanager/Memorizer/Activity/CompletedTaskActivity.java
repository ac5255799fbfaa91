/*
 * Shows the finished tasks from the database in a ListView and lets the user delete one or all of
 * them. loadHistory is the only path that fills the adapter. It clears the adapter, reads every
 * completed task through DB_NewTaskAdd, and turns each into a BeanCompletedTaskHistory with a
 * joined date and time and a type name looked up through DB_TaskTypeSpinner. Both delete actions
 * change the database first and then call loadHistory, so the list is rebuilt from the stored rows
 * instead of being edited in place.
 */
package abc.vm.taskmanager.Memorizer.Activity;

import abc.vm.taskmanager.Memorizer.Bean.BeanCompletedTaskHistory;
import abc.vm.taskmanager.Memorizer.Bean.BeanNewTask;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_NewTaskAdd;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_TaskTypeSpinner;
import abc.vm.taskmanager.Memorizer.R;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * History of the finished tasks: each can be deleted, or all of them at once.
 */
public class CompletedTaskActivity extends MenuScreenActivity {

    DB_NewTaskAdd dbNewTask;
    DB_TaskTypeSpinner dbTaskType;
    ArrayAdapter<BeanCompletedTaskHistory> historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_task);
        setUpToolbar("History");

        dbNewTask = new DB_NewTaskAdd(this);
        dbTaskType = new DB_TaskTypeSpinner(this);

        // No backing list is passed, so clear and add in loadHistory work on the adapter's own
        // list. getView is overridden because each row has three text fields and a delete button.
        historyAdapter = new ArrayAdapter<BeanCompletedTaskHistory>(this, R.layout.completed_task_row) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row keeps its views; the texts and the click listener are set again
                // on every call, so the row points at its current item.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.completed_task_row, parent, false);
                }
                final BeanCompletedTaskHistory history = getItem(position);
                ((TextView) convertView.findViewById(R.id.historyTitle)).setText(history.getTitle());
                ((TextView) convertView.findViewById(R.id.historyDateTime)).setText(history.getDateTime());
                ((TextView) convertView.findViewById(R.id.historyType)).setText(history.getTaskType());
                convertView.findViewById(R.id.historyDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean holds the id as a string, so it is parsed back to an int for
                        // the delete; a non-numeric id would throw NumberFormatException here.
                        dbNewTask.deleteCompletedTaskByID(Integer.parseInt(history.getTaskID()));
                        loadHistory();
                    }
                });
                return convertView;
            }
        };
        ListView historyList = findViewById(R.id.historyList);
        // The empty view is shown while the adapter has no rows, e.g. after Delete All.
        historyList.setEmptyView(findViewById(R.id.txtNoHistory));
        historyList.setAdapter(historyAdapter);

        findViewById(R.id.btnDeleteAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbNewTask.deleteAllCompletedTask();
                loadHistory();
            }
        });

        // This is the first fill, made after the adapter is attached.
        loadHistory();
    }

    private void loadHistory() {
        // Clearing first keeps a reload after a delete from showing rows twice.
        historyAdapter.clear();
        for (BeanNewTask beanNewTask : dbNewTask.selectAllCompletedTask()) {
            BeanCompletedTaskHistory history = new BeanCompletedTaskHistory();
            history.setTaskID(beanNewTask.getNtTaskID());
            history.setTitle(beanNewTask.getNtTitle());
            // Date and time are joined with a single space, so the date is followed by text such
            // as "09:00 AM".
            history.setDateTime(beanNewTask.getNtDate() + " " + beanNewTask.getNtTime());
            // Each row does one lookup to turn the type id into its name.
            history.setTaskType(dbTaskType.selectTaskTypeByID(beanNewTask.getNtTypeID()));
            historyAdapter.add(history);
        }
    }
}
