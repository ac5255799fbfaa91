/*
 * Collects a new task's title, type, date and time, stores it through DB_NewTaskAdd and schedules
 * a reminder for it through AlarmReceiver. onCreate sets the date and time labels to the current
 * moment, fills the type spinner from DB_TaskTypeSpinner and wires the date and time rows to
 * showDialog. onCreateDialog then builds pickers seeded from the nt_ fields. The two picker
 * listeners write the chosen values back into those fields and labels, and the spinner listener
 * sets type and taskTypeID. The save menu item runs submitForm, which validates the form, inserts
 * the row, sets the alarm from the nt_ fields and returns to MainActivity.
 */
package abc.vm.taskmanager.Memorizer.Activity;

import abc.vm.taskmanager.Memorizer.Adapter.TaskTypeSpinnerAdapter;
import abc.vm.taskmanager.Memorizer.Bean.BeanNewTask;
import abc.vm.taskmanager.Memorizer.Bean.BeanTaskTypeSpinner;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_NewTaskAdd;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_TaskTypeSpinner;
import abc.vm.taskmanager.Memorizer.R;
import abc.vm.taskmanager.Memorizer.ReminderServices.AlarmReceiver;
import abc.vm.taskmanager.Memorizer.Utility.QustomDialogBuilder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NewTaskAddActivity extends MenuScreenActivity {

    Toolbar toolbar;
    EditText edtTaskTitle;
    ImageView imgDate, imgTime, imgAddCat;
    //the variable below holds the current date and time
    Calendar nt_calendar;
    /**
     * Holds the picked time. After onTimeSet its date fields are set to zero values, so only its
     * hour, minute and AM/PM are meaningful. submitForm takes the hour and minute from nt_hour and
     * nt_minute, not from this calendar.
     */
    Calendar nt_time_calendar;

    LinearLayout ll_dateLayout, ll_timeLayout;

    TextView tvDate, tvTime;

    /**
     * Read only in onCreate, to format the starting date and time labels. The pickers change
     * nt_calendar and nt_time_calendar instead.
     */
    Calendar nt_reset_calendar, nt_reset_time_calendar;

    //this is the variable for storing the current date and time
    int nt_year, nt_month, nt_day;

    //this is new variable for storing the time
    int nt_hour, nt_minute;
    /**
     * Holds the AM/PM marker of the shown time. onCreate sets it for the preset time and
     * onTimeSet for a picked one.
     */
    String format = "";

    //this is the tag defined to uniquely identify the two types of pickers

    static final int DATE_PICKER_ID = 1111;
    /**
     * Both ids are passed to showDialog and matched in onCreateDialog; any other id gets a null
     * dialog.
     */
    static final int TIME_PICKER_ID = 2222;
    LinearLayout nt_main_linearLayout;

    QustomDialogBuilder qustomDialogBuilder;
    Spinner spTaskType;
    ArrayList<BeanTaskTypeSpinner> arrayTaskType;
    DB_TaskTypeSpinner dbTaskTypeSpinner;
    int pos = 0;
    int selectedPosition = 0;
    /**
     * Stored as the task's type text. It is replaced with the selected spinner item's toString
     * when the first row is selected or when Select is pressed.
     */
    String type = "Default";
    DB_NewTaskAdd dbNewTaskAdd;
    AdView mAdView;
    Date date;
    /**
     * Parsed to an int on save. It changes when "Select" is pressed in the type dialog, or when
     * the first row, which offers no dialog, is picked. Picking another row without pressing
     * Select keeps the previous id.
     */
    String taskTypeID = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_task_add);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add Task");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        edtTaskTitle = findViewById(R.id.edt_taskTitle);
        tvDate = findViewById(R.id.tv_date);
        tvTime = findViewById(R.id.tv_time);

        spTaskType = findViewById(R.id.sp_TaskType);
        imgDate = findViewById(R.id.img_date);
        imgTime = findViewById(R.id.img_time);
        imgAddCat = findViewById(R.id.imgAddCategory);
        mAdView = findViewById(R.id.adView_newtask);
        // The ad view is loaded once here; onPause, onResume and onDestroy pass the lifecycle on
        // to it.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.appid));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imgAddCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap, with only the title and colours set here.
                qustomDialogBuilder = new QustomDialogBuilder(NewTaskAddActivity.this).
                        setTitle("Add Task Type").
                        setTitleColor("#303F9F").
                        setDividerColor("#303F9F");

                qustomDialogBuilder.show();
            }
        });

        //in the below lines, we are getting the layouts that open the date and time pickers
        ll_dateLayout = findViewById(R.id.date_linearlayout);
        ll_timeLayout = findViewById(R.id.time_linearlayout);

        //here we have retrieved the current date
        nt_calendar = Calendar.getInstance();
        nt_year = nt_calendar.get(Calendar.YEAR);
        nt_month = nt_calendar.get(Calendar.MONTH);
        nt_day = nt_calendar.get(Calendar.DAY_OF_MONTH);

        nt_reset_calendar = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // The labels start at the current date and time, so checkDate and checkTime pass even if
        // no picker is ever opened.
        tvDate.setText(dateFormat.format(nt_reset_calendar.getTime()));

        //here we are getting the time
        nt_time_calendar = Calendar.getInstance();
        nt_hour = nt_time_calendar.get(Calendar.HOUR_OF_DAY);
        nt_minute = nt_time_calendar.get(Calendar.MINUTE);

        nt_reset_time_calendar = Calendar.getInstance();

        // Example: at 14:05 the label shows "02:05 PM" and format becomes "PM".
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        tvTime.setText(timeFormat.format(nt_reset_time_calendar.getTime()));
        format = new SimpleDateFormat("a", Locale.US).format(nt_reset_time_calendar.getTime());

        //here we are writing the code for initializing the DB_NewTaskAdd
        dbNewTaskAdd = new DB_NewTaskAdd(this);
        dbTaskTypeSpinner = new DB_TaskTypeSpinner(this);
        // The list is read once. After a type is deleted, the screen restarts so that a new list
        // is read.
        arrayTaskType = dbTaskTypeSpinner.selectAllTaskType();

        TaskTypeSpinnerAdapter taskTypeSpinnerAdapter = new TaskTypeSpinnerAdapter(NewTaskAddActivity.this,
                arrayTaskType);
        spTaskType.setAdapter(taskTypeSpinnerAdapter);
        spTaskType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id text is read from the selected row's view. It becomes taskTypeID, which
                // submitForm parses to an int.
                TextView txtID = view.findViewById(R.id.task_type_inflate_tv_id);
                // Delete indexes arrayTaskType by the spinner position: ids leave gaps once a
                // type is deleted, so they do not follow list order.
                selectedPosition = position;
                // The spinner reports position 0 when it is first laid out, so this check keeps
                // the dialog from opening on arrival. It also means the first entry never offers
                // Select or Delete: picking it makes it the task's type at once.
                if (position>0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(NewTaskAddActivity.this).create();
                    alertDialog.setTitle("Alert Dialog");
                    alertDialog.setMessage("Choose one option");
                    alertDialog.setIcon(R.drawable.logo);
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Select", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // txtID was captured when this selection was made, so Select stores
                            // the id of the row that opened the dialog.
                            taskTypeID = txtID.getText().toString();
                            type = spTaskType.getSelectedItem().toString();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            DB_TaskTypeSpinner db = new DB_TaskTypeSpinner(NewTaskAddActivity.this);
                            db.deleteItem(arrayTaskType.get(selectedPosition).getTaskTypeName());

                            Toast toast = Toast.makeText(NewTaskAddActivity.this, "deleted", Toast.LENGTH_SHORT);
                            toast.show();
                            // Finishing and restarting with the same intent reloads the spinner
                            // from the database. The overridePendingTransition(0, 0) calls around
                            // both steps suppress the exit and enter animations. The title and the
                            // picked date and time are not carried over, so the new screen starts
                            // again from the current moment.
                            finish();
                            overridePendingTransition(0, 0);
                            startActivity(getIntent());
                            overridePendingTransition(0, 0);
                        }
                    });
                    alertDialog.show();

                } else {
                    taskTypeID = txtID.getText().toString();
                    type = spTaskType.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //we will add the dialog listener to the layouts
        ll_dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog calls onCreateDialog only the first time for each id and reuses that
                // dialog afterwards. Later openings therefore show the dialog's own last state
                // instead of being seeded again from the nt_ fields.
                showDialog(DATE_PICKER_ID);
            }
        });

        ll_timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(TIME_PICKER_ID);
            }
        });


    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                return new DatePickerDialog(this, pickerListener, nt_year, nt_month, nt_day);
            case TIME_PICKER_ID:
                // false selects the 12-hour clock, matching the "hh:mm a" labels. The hour passed
                // to onTimeSet is still 0 to 23.
                return new TimePickerDialog(this, timePickerListener, nt_hour, nt_minute, false);
        }
        return null;
    }

    private TimePickerDialog.OnTimeSetListener timePickerListener =
            new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int selectedHour,
                                      int selectedMinute) {
                    nt_hour = selectedHour;
                    nt_minute = selectedMinute;

                    SimpleDateFormat dfTime = new SimpleDateFormat("hh:mm a", Locale.US);
                    SimpleDateFormat dfTimeZone = new SimpleDateFormat("a", Locale.US);

                    // Year, month and day are set to zero values because only the time part is
                    // formatted. The hour and minute are also kept separately in nt_hour and
                    // nt_minute.
                    nt_time_calendar.set(0, 0, 0, nt_hour, nt_minute);
                    tvTime.setText(dfTime.format(nt_time_calendar.getTime()));
                    // Example: selectedHour 0 and selectedMinute 30 show "12:30 AM" and set format
                    // to "AM".
                    format = dfTimeZone.format(nt_time_calendar.getTime());
                }
            };

    private DatePickerDialog.OnDateSetListener pickerListener =
            new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker datePicker, int selectedYear,
                                      int selectedMonth, int selectedDay) {

                    // selectedMonth is zero-based like Calendar.MONTH; submitForm adds one when
                    // storing it.
                    nt_year = selectedYear;
                    nt_month = selectedMonth;
                    nt_day = selectedDay;

                    SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

                    nt_calendar.set(selectedYear, selectedMonth, selectedDay);
                    // Example: selectedMonth 2 and selectedDay 7 show "07-03-" followed by the
                    // year. Only the date fields of nt_calendar change here; submitForm later
                    // overwrites its time fields.
                    tvDate.setText(dfDate.format(nt_calendar.getTime()));

                }
            };

    /**
     * Runs only from the save menu item. Each check shows its own error, and the method stops at
     * the first failure. Nothing is stored unless the title is non-blank and both labels differ
     * from their placeholder words.
     */
    private void submitForm() {
        if (!checkTitle()) {
            return;
        }

        if (!checkDate()) {
            return;
        }

        if (!checkTime()) {
            return;
        }

        BeanNewTask beanNewTask = new BeanNewTask();

        beanNewTask.setNtType(type);
        boolean isValid = true;

        if (edtTaskTitle.getText().length() > 0) {
            beanNewTask.setNtTitle(edtTaskTitle.getText().toString());

        } else {
            isValid = false;
        }

        beanNewTask.setNtDescription(null);

        if (tvDate.getText().length() > 0) {
            beanNewTask.setNtDate(tvDate.getText().toString());
            beanNewTask.setNtDay(nt_day);
            // Calendar months are zero-based, so the stored month is one more: March arrives as 2
            // and is stored as 3.
            beanNewTask.setNtMonth(nt_month + 1);
            beanNewTask.setNtYear(nt_year);
        } else {
            isValid = false;
        }

        if (tvTime.getText().length() > 0) {
            beanNewTask.setNtTime(tvTime.getText().toString());
            beanNewTask.setNtHour(nt_hour);
            beanNewTask.setNtMinute(nt_minute);
            // format is the AM/PM marker of the shown time, stored alongside the 24-hour nt_hour.
            beanNewTask.setNtTimeZone(format);
        } else {
            isValid = false;
        }

        // taskTypeID comes from a row's TextView text. Text that is not a whole number makes
        // parseInt throw NumberFormatException before anything is inserted.
        beanNewTask.setNtTypeID(Integer.parseInt(taskTypeID));

        beanNewTask.setNtIsFinish(0);

        if (isValid == true) {

            // The id returned by insertData keys the alarm, and TaskDetailDisplayActivity later
            // cancels the alarm by the same id.
            int taskID = dbNewTaskAdd.insertData(beanNewTask);

            // nt_calendar already holds the picked date, or today's date from onCreate. Setting
            // the date fields again, then the hour, the minute and zero seconds, gives the alarm
            // moment. For example, day 7, month 2, hour 14 and minute 5 give 14:05:00 on 7 March.
            nt_calendar.set(Calendar.MONTH, nt_month);
            nt_calendar.set(Calendar.YEAR, nt_year);
            nt_calendar.set(Calendar.DAY_OF_MONTH, nt_day);

            nt_calendar.set(Calendar.HOUR_OF_DAY, nt_hour);
            nt_calendar.set(Calendar.MINUTE, nt_minute);
            nt_calendar.set(Calendar.SECOND, 0);


            AlarmReceiver alarmReceiver = new AlarmReceiver();
            alarmReceiver.setAlarm(getApplicationContext(), nt_calendar, taskID);

            Toast.makeText(getApplicationContext(), "Task Saved ", Toast.LENGTH_SHORT).show();
            // The new MainActivity starts and this screen finishes, so Back from MainActivity does
            // not return to the form.
            Intent intnt = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intnt);
            finish();
        }
    }

    private boolean checkTitle() {
        // Trimming makes a title of only spaces count as missing.
        if (edtTaskTitle.getText().toString().trim().isEmpty()) {

            edtTaskTitle.setError("Add Title");
            requestFocus(edtTaskTitle);
            return false;
        } else {
            edtTaskTitle.setError(null);
            return true;
        }
    }

    private boolean checkDate() {
        // Fails only while the label still reads "Date", ignoring case; any formatted date such as
        // "07-03-…" passes.
        if (tvDate.getText().toString().equalsIgnoreCase("Date")) {
            tvDate.setError("Select Date");
            return false;
        } else {
            tvDate.setError(null);
            return true;
        }
    }

    private boolean checkTime() {
        if (tvTime.getText().toString().equalsIgnoreCase("Time")) {
            tvTime.setError("Select Time");
            return false;
        } else {
            tvTime.setError(null);
            return true;
        }
    }

    /**
     * If the view takes focus, the soft keyboard is set to stay visible for this window, so the
     * missing title can be typed at once.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.newtask_menu_option, menu);
        // Adds this screen's menu, which includes the save item handled below, and then returns
        // the superclass result.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_item_save:
                submitForm();
                return true;

            default:
                // Other items, including the Up arrow enabled in onCreate, go to the superclass
                // handler.
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onPause() {
        // Each ad lifecycle call is made before the matching superclass call.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
