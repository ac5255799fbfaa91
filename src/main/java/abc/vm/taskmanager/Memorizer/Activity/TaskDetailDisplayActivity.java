/*
 * Shows one stored task, chosen by the id in the "TaskID" extra, and lets the user delete it or
 * mark it finished. onCreate parses that id and loads the BeanNewTask through DB_NewTaskAdd. It
 * then fills the read-out fields, resolving the type name through DB_TaskTypeSpinner. Both buttons
 * act on the same parsed id and then return to MainActivity.
 */
package abc.vm.taskmanager.Memorizer.Activity;

import abc.vm.taskmanager.Memorizer.Bean.BeanNewTask;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_NewTaskAdd;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_TaskTypeSpinner;
import abc.vm.taskmanager.Memorizer.R;
import abc.vm.taskmanager.Memorizer.ReminderServices.AlarmReceiver;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class TaskDetailDisplayActivity extends MenuScreenActivity {

    EditText edtTitle, edtDate, edtTime, edtType;
    Button btnFinish, btnDelete;
    Toolbar toolbar;
    AdView mAdView;
    String taskID;
    BeanNewTask bnNewTask;

    DB_NewTaskAdd dbNewTask;
    DB_TaskTypeSpinner dbSpinnerCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail_display);

        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Task Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        edtTitle = findViewById(R.id.detailTitle);
        edtDate = findViewById(R.id.detailDate);
        edtTime = findViewById(R.id.detailTime);
        edtType = findViewById(R.id.detailType);

        btnDelete = findViewById(R.id.detailDelete);
        btnFinish = findViewById(R.id.detailFinish);

        mAdView = findViewById(R.id.adView_taskdetail);
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.appid));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        dbNewTask = new DB_NewTaskAdd(this);
        dbSpinnerCategory = new DB_TaskTypeSpinner(this);

        // The extra is a String. A missing or non-numeric value makes parseInt below throw
        // NumberFormatException, so the screen fails to open.
        taskID = getIntent().getStringExtra("TaskID");

        bnNewTask = dbNewTask.selectNewTaskByID(Integer.parseInt(taskID));

        edtTitle.setText(bnNewTask.getNtTitle());
        edtDate.setText(bnNewTask.getNtDate());
        edtTime.setText(bnNewTask.getNtTime());
        // The type shown is looked up by the stored type id, not taken from the type text saved
        // with the task.
        edtType.setText(dbSpinnerCategory.selectTaskTypeByID(bnNewTask.getNtTypeID()));

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dbNewTask.deleteTaskByID(Integer.parseInt(taskID));
                AlarmReceiver cancelAlarm = new AlarmReceiver();
                // Uses the same task id that NewTaskAddActivity passed to setAlarm when the task
                // was saved.
                cancelAlarm.cancelAlarm(getApplicationContext(),Integer.parseInt(taskID));

                Toast.makeText(getApplicationContext(), "Task Deleted", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // With CLEAR_TOP, a MainActivity already in the back stack is brought forward and
                // the activities above it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }
        });

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the task through UpdateFinishByID. This path makes no cancelAlarm call and
                // starts MainActivity without CLEAR_TOP.
                dbNewTask.UpdateFinishByID(Integer.parseInt(taskID));
                    Toast.makeText(getApplicationContext(), "Task Finished", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
            }
        });
    }
}
