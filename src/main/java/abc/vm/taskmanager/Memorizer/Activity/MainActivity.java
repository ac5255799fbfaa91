/*
 * Shows the user's unfinished tasks grouped into dated sections in a sectioned RecyclerView, along
 * with an ad banner, a task-type filter spinner, a button to add a task and an options menu.
 * onCreate sets up the views and calls setUpRecyclerView and then populateRecyclerView. The
 * spinner then switches between populateRecyclerView for all types and filterRecyclerView for a
 * single type name. Both rebuild methods read every task from DB_NewTaskAdd, parse its date and
 * time strings and sort each unfinished task into one of seven static lists. dataFilled then turns
 * the non-empty lists into SectionModel entries, and a new SectionRecyclerViewAdapter displays
 * them. The views, lists and database helper are static fields so these public static methods can
 * rebuild the screen, which means onCreate must have run before either is called.
 */
package abc.vm.taskmanager.Memorizer.Activity;

import abc.vm.taskmanager.Memorizer.Activities.ListActivity;
import abc.vm.taskmanager.Memorizer.Adapter.SectionRecyclerViewAdapter;
import abc.vm.taskmanager.Memorizer.Adapter.TaskTypeSpinnerAdapter;
import abc.vm.taskmanager.Memorizer.Bean.BeanNewTask;
import abc.vm.taskmanager.Memorizer.Bean.BeanTaskTypeSpinner;
import abc.vm.taskmanager.Memorizer.Bean.SectionModel;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_NewTaskAdd;
import abc.vm.taskmanager.Memorizer.DBHelper.DB_TaskTypeSpinner;
import abc.vm.taskmanager.Memorizer.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;


/**
 * Each menu item and the add button start another screen and finish this one, so the sections are
 * built again in onCreate whenever a new MainActivity is opened.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Application context kept for the static methods, which pass it to SectionRecyclerViewAdapter
     * and DB_TaskTypeSpinner; it stays null until onCreate runs.
     */
    static Context con;
    /**
     * Empty-state text and image. They start visible, and dataFilled hides them once any section
     * has at least one task.
     */
    static TextView txtnot;
    static ImageView img;
    /**
     * One list per section, static so that the public static rebuild methods share them. Every
     * rebuild clears all seven lists before sorting, so no task is left over from an earlier pass.
     * Each list holds new BeanNewTask copies, not the beans read from the database.
     */
    private static ArrayList<BeanNewTask> allTaskListToday = new ArrayList<>();
    private static ArrayList<BeanNewTask> allTaskListOverdue = new ArrayList<>();
    private static ArrayList<BeanNewTask> allTaskListTomorrow = new ArrayList<>();
    private static ArrayList<BeanNewTask> allTaskListWeek = new ArrayList<>();
    private static ArrayList<BeanNewTask> allTaskListLater = new ArrayList<>();
    private static ArrayList<BeanNewTask> allTaskListNextMonth = new ArrayList<>();
    private static ArrayList<BeanNewTask> allTaskListNextYear = new ArrayList<>();
    /**
     * Tasks read from the database by the most recent rebuild; it is replaced on each call to
     * populateRecyclerView or filterRecyclerView.
     */
    static ArrayList<BeanNewTask> arrayAllTask;


    static RecyclerView recyclerView;
    /**
     * Sections handed to the adapter, in the order dataFilled adds them.
     * filterSectionModelArrayList receives a matching SectionModel for each section, and both
     * lists are cleared at the start of every rebuild.
     */
    static ArrayList<SectionModel> sectionModelArrayList = new ArrayList<>();
    static ArrayList<SectionModel> testsectionModelArrayList = new ArrayList<>();
    static ArrayList<SectionModel> filterSectionModelArrayList = new ArrayList<>();
    /**
     * Replaced by a new adapter on every rebuild rather than updated in place.
     */
    public static SectionRecyclerViewAdapter adapter;

    /**
     * Static helper used by the static rebuild methods. It is assigned in onCreate, so those
     * methods need onCreate to have run. dbNewTaskAdd below is a second instance held by the
     * activity itself.
     */
    static DB_NewTaskAdd dbNewTask;

    public static Spinner spFilter;
    public static TextView filterTitle;
    public static LinearLayout dispositionLayout;

    /**
     * Task types shown in spFilter, in the order selectAllTaskType returns them. The spinner
     * listener reads the name at the selected position, so this list must stay in step with the
     * spinner's adapter.
     */
    public static ArrayList<BeanTaskTypeSpinner> arrayTaskType;

    DB_NewTaskAdd dbNewTaskAdd;
    DB_TaskTypeSpinner dbTaskTypeSpinner;

    String taskTypeID = "1";

    FloatingActionButton fab;

    private ShareActionProvider mShareActionProvider;

    RecyclerView rcToday, rcOverdue, rcTomorrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView adView = findViewById(R.id.adView_main);
        // The ads SDK is initialised with the app id string resource before the banner makes its
        // first request.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.appid));
        adView.loadAd(new AdRequest.Builder().build());

        Toolbar toolbar = findViewById(R.id.toolbar);
        img = findViewById(R.id.imgNothing);
        txtnot = findViewById(R.id.txtNothing);

        setSupportActionBar(toolbar);

        // The empty-state views start visible, so the screen is not blank before
        // populateRecyclerView decides whether any section has tasks.
        img.setVisibility(View.VISIBLE);
        txtnot.setVisibility(View.VISIBLE);

        // Stored before setUpRecyclerView and populateRecyclerView run, because the rebuild builds
        // its adapter from this context.
        con = getApplicationContext();

        dbNewTask = new DB_NewTaskAdd(this);

        spFilter = findViewById(R.id.spFilter);

        dbNewTaskAdd = new DB_NewTaskAdd(this);
        dbTaskTypeSpinner = new DB_TaskTypeSpinner(this);
        // The type list is read before the spinner adapter is built and is kept in arrayTaskType
        // for the selection listener.
        arrayTaskType = dbTaskTypeSpinner.selectAllTaskType();
        spFilter.setAdapter(new TaskTypeSpinnerAdapter(this, arrayTaskType));

        // setUpRecyclerView must run first: it assigns recyclerView, filterTitle and
        // dispositionLayout, which populateRecyclerView uses straight away.
        setUpRecyclerView();
        populateRecyclerView();

        spFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 rebuilds the unfiltered list. Any other position filters by the type
                // name at that position: ids leave gaps once a type is deleted, so they do not
                // follow arrayTaskType order.
                if (i == 0)
                    populateRecyclerView();
                else
                    filterRecyclerView(arrayTaskType.get(i).getTaskTypeName());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        fab = findViewById(R.id.fab);
        // Opens the add-task screen and finishes this activity, so it is not left on the back
        // stack; its sections are built again only when a new MainActivity is created.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), NewTaskAddActivity.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Stores the list and header views in the static fields and gives the RecyclerView a vertical
     * LinearLayoutManager. setHasFixedSize tells the view that adapter changes do not change its
     * own size.
     */
    private void setUpRecyclerView() {
        recyclerView = findViewById(R.id.sectioned_recycler_view);
        filterTitle = findViewById(R.id.filterTitle);
        dispositionLayout = findViewById(R.id.dispositionLayout);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Rebuilds every section from scratch. It hides the list, shows the empty state and clears all
     * lists, then reads all tasks and sorts each unfinished one into a section. Finally it calls
     * dataFilled and installs a new adapter. It uses the static views and dbNewTask, so onCreate
     * must have run first.
     */
    public static void populateRecyclerView() {

        recyclerView.setVisibility(View.GONE);
        filterTitle.setVisibility(View.GONE);
        dispositionLayout.setVisibility(View.GONE);

        img.setVisibility(View.VISIBLE);
        txtnot.setVisibility(View.VISIBLE);

        // Both section lists and all seven task lists are cleared first, because the sorting below
        // and dataFilled only ever append to them.
        sectionModelArrayList.clear();
        filterSectionModelArrayList.clear();

        allTaskListOverdue.clear();
        allTaskListToday.clear();
        allTaskListLater.clear();
        allTaskListNextMonth.clear();
        allTaskListNextYear.clear();
        allTaskListWeek.clear();
        allTaskListTomorrow.clear();

        Calendar c = Calendar.getInstance();

        // The current time is formatted and parsed back with the same patterns as the tasks, so
        // dtcurrent drops its seconds and comparisons are made to the minute; hh is a 12-hour hour
        // read together with the a marker. For example, at 10:15:40 AM dtcurrent is 10:15 AM, so a
        // task at 10:15 AM is not yet before now.
        SimpleDateFormat formattertoday = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        String datetimecurrent = formattertoday.format(c.getTime());

        SimpleDateFormat formattertoday2 = new SimpleDateFormat("dd-MM-yyyy");
        String datecurrent = formattertoday2.format(c.getTime());

        // Tomorrow is today plus one calendar day, so it rolls over at the end of a month or year;
        // on the last day of a month it gives the first day of the next month.
        Calendar tomoroow = Calendar.getInstance();
        tomoroow.add(Calendar.DATE, 1);
        String datetomorrow = formattertoday2.format(tomoroow.getTime());

        Calendar weeks = Calendar.getInstance();

        // week comes from weekOf, while month and year are calendar values. month is shifted to 1
        // to 12 with + 1 so that it matches monthSchedule below.
        int week = weekOf(weeks);
        int month = weeks.get(Calendar.MONTH) + 1;
        int year = weeks.get(Calendar.YEAR);

        // Reused for every task through setTime to read that task's week, month and year.
        Calendar instance = Calendar.getInstance();

        // Read fresh on each call, so tasks saved by other screens appear at the next rebuild.
        arrayAllTask = dbNewTask.selectAllTask();

        // Walk the tasks from newest to oldest and sort each pending one into a date section
        for (int y = arrayAllTask.size() - 1; y >= 0; y--) {

            // The date must match dd-MM-yyyy and the time hh:mm a, for example 05:30 PM. If either
            // fails to parse, the exception is caught below before any list is touched, so that
            // task appears in no section.
            String dateTime = arrayAllTask.get(y).getNtDate() + " " + arrayAllTask.get(y).getNtTime();
            String dateScedule = arrayAllTask.get(y).getNtDate();


            // These start as placeholders; each one is overwritten by a parse in the try block
            // before it is used.
            Date taskDateTime = new Date();
            Date dtcurrent = new Date();
            Date taskDate = new Date();
            Date tomorrowDate = new Date();
            Date todays = new Date();

            try {
                dtcurrent = formattertoday.parse(datetimecurrent);
                taskDateTime = formattertoday.parse(dateTime);
                todays = formattertoday2.parse(datecurrent);
                // taskDate, todays and tomorrowDate carry only a day, each at midnight under the
                // same pattern, so equals compares whole days.
                taskDate = formattertoday2.parse(dateScedule);
                tomorrowDate = formattertoday2.parse(datetomorrow);

                instance.setTime(taskDate);
                int weeksSchedule = weekOf(instance);
                int monthSchedule = instance.get(Calendar.MONTH) + 1;
                int yearSchedule = instance.get(Calendar.YEAR);

                // The E pattern formats the task date as a short weekday name in the default
                // locale, which is stored on each copy as its display day.
                SimpleDateFormat sdf = new SimpleDateFormat("E");
                String dayOfTheWeek = sdf.format(taskDate);

                // Marks the task as placed by the today, tomorrow or current-week rules, so the
                // later rules skip it. The Later, Next Month, Next Year and final Overdue rules do
                // not set it, but they differ in their week, month or year comparison, so a task
                // meets at most one of them.
                boolean today = false;

                // A task due today goes to Overdue if its time is before now to the minute, and to
                // Today otherwise. For example, at 10:15 AM a task at 09:00 AM is Overdue and one
                // at 10:15 AM is Today.
                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (taskDate.equals(todays)) {
                        if (arrayAllTask.get(y).getNtIsFinish() == 0)
                            if (taskDateTime.before(dtcurrent)) {
                                // Copies the id, title, time, date and type id into a new bean and
                                // adds the weekday. The finish flag is not copied, since only
                                // unfinished tasks reach this point.
                                BeanNewTask beanNewTask = new BeanNewTask();
                                beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                                beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                                beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                                beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                                beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                                beanNewTask.setDisDay(dayOfTheWeek);

                                allTaskListOverdue.add(beanNewTask);
                                today = true;
                            } else {
                                BeanNewTask beanNewTask = new BeanNewTask();
                                beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                                beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                                beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                                beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                                beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                                beanNewTask.setDisDay(dayOfTheWeek);

                                allTaskListToday.add(beanNewTask);
                                today = true;
                            }

                    }

                // Tomorrow's tasks set today as well, so a tomorrow that falls in the current week
                // is not also listed under This Week.
                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (taskDate.equals(tomorrowDate)) {

                        BeanNewTask beanNewTask = new BeanNewTask();
                        beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                        beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                        beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                        beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                        beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                        beanNewTask.setDisDay(dayOfTheWeek);

                        allTaskListTomorrow.add(beanNewTask);
                        today = true;
                    }

                // Covers the rest of the current week for days that are neither today nor
                // tomorrow. Earlier days are before now and go to Overdue; later days go to This
                // Week. Both sides must also share the calendar year.
                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (week == weeksSchedule && year == yearSchedule && today != true) {
                        if (arrayAllTask.get(y).getNtIsFinish() == 0)
                            if (taskDateTime.before(dtcurrent)) {
                                BeanNewTask beanNewTask = new BeanNewTask();
                                beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                                beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                                beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                                beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                                beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                                beanNewTask.setDisDay(dayOfTheWeek);

                                allTaskListOverdue.add(beanNewTask);
                                today = true;

                            } else {
                                BeanNewTask beanNewTask = new BeanNewTask();
                                beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                                beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                                beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                                beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                                beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                                beanNewTask.setDisDay(dayOfTheWeek);

                                allTaskListWeek.add(beanNewTask);
                                today = true;

                            }
                    }

                // A later week in the same month and year goes to Later. For example, if today is
                // in week W, a task in week W + 2 of the same month lands here.
                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (week < weeksSchedule && month == monthSchedule && year == yearSchedule && today != true) {
                        BeanNewTask beanNewTask = new BeanNewTask();
                        beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                        beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                        beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                        beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                        beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                        beanNewTask.setDisDay(dayOfTheWeek);

                        allTaskListLater.add(beanNewTask);

                    }

                // A later month of the same year goes to Next Month whatever its week; for
                // example, a task in month 5 seen during month 3.
                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (month < monthSchedule && year == yearSchedule && today != true) {
                        BeanNewTask beanNewTask = new BeanNewTask();
                        beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                        beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                        beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                        beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                        beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                        beanNewTask.setDisDay(dayOfTheWeek);

                        allTaskListNextMonth.add(beanNewTask);
                    }

                // Any later calendar year goes to Next Year, regardless of month or week.
                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (year < yearSchedule && today != true) {
                        BeanNewTask beanNewTask = new BeanNewTask();
                        beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                        beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                        beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                        beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                        beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                        beanNewTask.setDisDay(dayOfTheWeek);

                        allTaskListNextYear.add(beanNewTask);
                    }

                // An earlier week of the current year, or any earlier year, goes to Overdue. These
                // weeks are never the current week of the current year, so they cannot collide with
                // the rule above.
                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if ((week > weeksSchedule && year == yearSchedule || year > yearSchedule) && today != true) {
                        BeanNewTask beanNewTask = new BeanNewTask();
                        beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                        beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                        beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                        beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                        beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                        beanNewTask.setDisDay(dayOfTheWeek);

                        allTaskListOverdue.add(beanNewTask);
                    }


            } catch (Exception e) {
                // A parse failure, or any other exception in the rules, skips only this task, and
                // the loop goes on with the next one.
                e.printStackTrace();
            }

        }
        // dataFilled adds sections only for non-empty lists, and the new adapter replaces the one
        // set by the previous rebuild.
        dataFilled();
        adapter = new SectionRecyclerViewAdapter(con, sectionModelArrayList);
        recyclerView.setAdapter(adapter);

    }

    /**
     * The calendar's week, counted on from its week year. Late December can be week 1 of the next
     * year, so the week of the year alone does not compare across a year's end. A week year has
     * at most 53 weeks, so the numbers keep the weeks' order.
     */
    private static int weekOf(Calendar calendar) {
        // For example, week 52 of week year Y gives 53Y + 52, and week 1 of Y + 1 gives 53Y + 54,
        // so the order holds across the boundary.
        return calendar.getWeekYear() * 53 + calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Whole days from startDate to endDate: the millisecond difference is divided by 86,400,000
     * and truncated toward zero, so 36 hours gives 1 and minus 36 hours gives -1. A 23-hour span
     * across a daylight-saving change gives 0.
     */
    public static int printDifference(Date startDate, Date endDate) {
        //milliseconds
        long differrence = endDate.getTime() - startDate.getTime();

        long differrencedays = differrence / (1000 * 60 * 60 * 24);

        return (int) differrencedays;
    }

    /**
     * Turns the seven lists into sections in a fixed order: Overdue, Today, Tomorrow, This Week,
     * Later, Next Month, Next Year, skipping any empty list. Each section goes into both
     * sectionModelArrayList and filterSectionModelArrayList, and both SectionModels are built from
     * the same list object.
     */
    public static void dataFilled() {
        if (allTaskListOverdue.size() > 0) {
            SectionModel model = new SectionModel("Overdue", allTaskListOverdue);
            sectionModelArrayList.add(model);
            filterSectionModelArrayList.add(new SectionModel("Overdue", allTaskListOverdue));
        }

        if (allTaskListToday.size() > 0) {
            SectionModel model1 = new SectionModel("Today", allTaskListToday);
            sectionModelArrayList.add(model1);
            filterSectionModelArrayList.add(new SectionModel("Today", allTaskListToday));
        }

        if (allTaskListTomorrow.size() > 0) {
            SectionModel model2 = new SectionModel("Tomorrow", allTaskListTomorrow);
            sectionModelArrayList.add(model2);
            filterSectionModelArrayList.add(new SectionModel("Tomorrow", allTaskListTomorrow));
        }

        if (allTaskListWeek.size() > 0) {
            SectionModel model3 = new SectionModel("This Week", allTaskListWeek);
            sectionModelArrayList.add(model3);
            filterSectionModelArrayList.add(new SectionModel("This Week", allTaskListWeek));
        }

        if (allTaskListLater.size() > 0) {
            SectionModel model4 = new SectionModel("Later", allTaskListLater);
            sectionModelArrayList.add(model4);
            filterSectionModelArrayList.add(new SectionModel("Later", allTaskListLater));
        }

        if (allTaskListNextMonth.size() > 0) {
            SectionModel model5 = new SectionModel("Next Month", allTaskListNextMonth);
            sectionModelArrayList.add(model5);
            filterSectionModelArrayList.add(new SectionModel("Next Month", allTaskListNextMonth));
        }
        if (allTaskListNextYear.size() > 0) {
            SectionModel model6 = new SectionModel("Next Year", allTaskListNextYear);
            sectionModelArrayList.add(model6);
            filterSectionModelArrayList.add(new SectionModel("Next Year", allTaskListNextYear));
        }

        // When at least one section has tasks, this shows the list and its header views and hides
        // the empty state. With no tasks it changes no visibility, so whatever the caller set
        // beforehand stays in place.
        if (allTaskListToday.size() > 0 || allTaskListTomorrow.size() > 0 || allTaskListWeek.size() > 0 || allTaskListLater.size() > 0 || allTaskListOverdue.size() > 0 || allTaskListNextMonth.size() > 0 || allTaskListNextYear.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            filterTitle.setVisibility(View.VISIBLE);
            dispositionLayout.setVisibility(View.VISIBLE);

            img.setVisibility(View.GONE);
            txtnot.setVisibility(View.GONE);

        }


    }

    /**
     * Sorts only tasks whose type name, looked up by id through DB_TaskTypeSpinner, equals filter
     * exactly; equals is case-sensitive. The list, title and layout are shown at the start along
     * with the empty state, and dataFilled hides the empty state when any section has tasks.
     */
    public static void filterRecyclerView(String filter) {

        recyclerView.setVisibility(View.VISIBLE);
        filterTitle.setVisibility(View.VISIBLE);
        dispositionLayout.setVisibility(View.VISIBLE);

        img.setVisibility(View.VISIBLE);
        txtnot.setVisibility(View.VISIBLE);

        sectionModelArrayList.clear();
        filterSectionModelArrayList.clear();

        allTaskListOverdue.clear();
        allTaskListToday.clear();
        allTaskListLater.clear();
        allTaskListNextMonth.clear();
        allTaskListNextYear.clear();
        allTaskListWeek.clear();
        allTaskListTomorrow.clear();

        Calendar c = Calendar.getInstance();

        SimpleDateFormat formattertoday = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        String datetimecurrent = formattertoday.format(c.getTime());

        SimpleDateFormat formattertoday2 = new SimpleDateFormat("dd-MM-yyyy");
        String datecurrent = formattertoday2.format(c.getTime());

        Calendar tomoroow = Calendar.getInstance();
        tomoroow.add(Calendar.DATE, 1);
        String datetomorrow = formattertoday2.format(tomoroow.getTime());

        Calendar weeks = Calendar.getInstance();

        int week = weekOf(weeks);
        int month = weeks.get(Calendar.MONTH) + 1;
        int year = weeks.get(Calendar.YEAR);

        Calendar instance = Calendar.getInstance();

        // Read again on every filter change, so the filter always works on the current data.
        arrayAllTask = dbNewTask.selectAllTask();

        // Created with the application context from con because this method is static. It serves
        // every type-name lookup in the loop below.
        DB_TaskTypeSpinner typeSpinner = new DB_TaskTypeSpinner(con);

        // Same sorting as populateRecyclerView, limited to tasks of the selected type
        for (int y = arrayAllTask.size() - 1; y >= 0; y--) {

            String dateTime = arrayAllTask.get(y).getNtDate() + " " + arrayAllTask.get(y).getNtTime();
            String dateScedule = arrayAllTask.get(y).getNtDate();


            Date taskDateTime = new Date();
            Date dtcurrent = new Date();
            Date taskDate = new Date();
            Date tomorrowDate = new Date();
            Date todays = new Date();

            try {
                dtcurrent = formattertoday.parse(datetimecurrent);
                taskDateTime = formattertoday.parse(dateTime);
                todays = formattertoday2.parse(datecurrent);
                taskDate = formattertoday2.parse(dateScedule);
                tomorrowDate = formattertoday2.parse(datetomorrow);

                instance.setTime(taskDate);
                int weeksSchedule = weekOf(instance);
                int monthSchedule = instance.get(Calendar.MONTH) + 1;
                int yearSchedule = instance.get(Calendar.YEAR);

                SimpleDateFormat sdf = new SimpleDateFormat("E");
                String dayOfTheWeek = sdf.format(taskDate);

                boolean today = false;

                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (taskDate.equals(todays)) {
                        // In the today rule, the type check sits inside the date branch; the other
                        // rules check the type before their date test.
                        if (arrayAllTask.get(y).getNtIsFinish() == 0 && typeSpinner.selectTaskTypeByID(arrayAllTask.get(y).getNtTypeID()).equals(filter))
                            if (taskDateTime.before(dtcurrent)) {
                                BeanNewTask beanNewTask = new BeanNewTask();
                                beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                                beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                                beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                                beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                                beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                                beanNewTask.setDisDay(dayOfTheWeek);

                                allTaskListOverdue.add(beanNewTask);
                                today = true;
                            } else if (!typeSpinner.selectTaskTypeByID(arrayAllTask.get(y).getNtTypeID()).equals(filter)) {

                            } else {
                                BeanNewTask beanNewTask = new BeanNewTask();
                                beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                                beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                                beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                                beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                                beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                                beanNewTask.setDisDay(dayOfTheWeek);

                                allTaskListToday.add(beanNewTask);
                                today = true;
                            }

                    }

                // The filtered tomorrow rule also sets today, so a matching task is not listed
                // again under This Week.
                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (typeSpinner.selectTaskTypeByID(arrayAllTask.get(y).getNtTypeID()).equals(filter))
                        if (taskDate.equals(tomorrowDate)) {

                            BeanNewTask beanNewTask = new BeanNewTask();
                            beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                            beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                            beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                            beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                            beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                            beanNewTask.setDisDay(dayOfTheWeek);

                            allTaskListTomorrow.add(beanNewTask);
                            today = true;
                        }
                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (typeSpinner.selectTaskTypeByID(arrayAllTask.get(y).getNtTypeID()).equals(filter))
                        if (week == weeksSchedule && year == yearSchedule && today != true) {
                            if (arrayAllTask.get(y).getNtIsFinish() == 0)
                                if (taskDateTime.before(dtcurrent)) {
                                    BeanNewTask beanNewTask = new BeanNewTask();
                                    beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                                    beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                                    beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                                    beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                                    beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                                    beanNewTask.setDisDay(dayOfTheWeek);

                                    allTaskListOverdue.add(beanNewTask);
                                    today = true;

                                } else {
                                    BeanNewTask beanNewTask = new BeanNewTask();
                                    beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                                    beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                                    beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                                    beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                                    beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                                    beanNewTask.setDisDay(dayOfTheWeek);

                                    allTaskListWeek.add(beanNewTask);
                                    today = true;

                                }
                        }

                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (typeSpinner.selectTaskTypeByID(arrayAllTask.get(y).getNtTypeID()).equals(filter))
                        if (month < monthSchedule && year == yearSchedule && today != true) {
                            BeanNewTask beanNewTask = new BeanNewTask();
                            beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                            beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                            beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                            beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                            beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                            beanNewTask.setDisDay(dayOfTheWeek);

                            allTaskListNextMonth.add(beanNewTask);
                        }

                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (typeSpinner.selectTaskTypeByID(arrayAllTask.get(y).getNtTypeID()).equals(filter))
                        if (year < yearSchedule && today != true) {
                            BeanNewTask beanNewTask = new BeanNewTask();
                            beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                            beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                            beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                            beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                            beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                            beanNewTask.setDisDay(dayOfTheWeek);

                            allTaskListNextYear.add(beanNewTask);
                        }

                // This filtered pass tests Overdue before Later. The two rules need opposite week
                // comparisons, so the order does not change the result.
                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (typeSpinner.selectTaskTypeByID(arrayAllTask.get(y).getNtTypeID()).equals(filter))
                        if ((week > weeksSchedule && year == yearSchedule || year > yearSchedule) && today != true) {
                            BeanNewTask beanNewTask = new BeanNewTask();
                            beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                            beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                            beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                            beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                            beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                            beanNewTask.setDisDay(dayOfTheWeek);

                            allTaskListOverdue.add(beanNewTask);
                        }
                if (arrayAllTask.get(y).getNtIsFinish() == 0)
                    if (typeSpinner.selectTaskTypeByID(arrayAllTask.get(y).getNtTypeID()).equals(filter))
                        if (week < weeksSchedule && month == monthSchedule && year == yearSchedule && today != true) {
                            BeanNewTask beanNewTask = new BeanNewTask();
                            beanNewTask.setNtTaskID(arrayAllTask.get(y).getNtTaskID());
                            beanNewTask.setNtTitle(arrayAllTask.get(y).getNtTitle());
                            beanNewTask.setNtTime(arrayAllTask.get(y).getNtTime());
                            beanNewTask.setNtDate(arrayAllTask.get(y).getNtDate());
                            beanNewTask.setNtTypeID(arrayAllTask.get(y).getNtTypeID());
                            beanNewTask.setDisDay(dayOfTheWeek);

                            allTaskListLater.add(beanNewTask);
                        }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Uses dataFilled, so the filtered result can also include the Next Month and Next Year
        // sections.
        dataFilled();
        adapter = new SectionRecyclerViewAdapter(con, sectionModelArrayList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Works like dataFilled but builds only the first five sections, Overdue to Later, and its
     * visibility check ignores the Next Month and Next Year lists.
     */
    public static void dataFilledFilter() {
        if (allTaskListOverdue.size() > 0) {
            SectionModel model = new SectionModel("Overdue", allTaskListOverdue);
            sectionModelArrayList.add(model);
            filterSectionModelArrayList.add(new SectionModel("Overdue", allTaskListOverdue));
        }

        if (allTaskListToday.size() > 0) {
            SectionModel model1 = new SectionModel("Today", allTaskListToday);
            sectionModelArrayList.add(model1);
            filterSectionModelArrayList.add(new SectionModel("Today", allTaskListToday));
        }

        if (allTaskListTomorrow.size() > 0) {
            SectionModel model2 = new SectionModel("Tomorrow", allTaskListTomorrow);
            sectionModelArrayList.add(model2);
            filterSectionModelArrayList.add(new SectionModel("Tomorrow", allTaskListTomorrow));
        }

        if (allTaskListWeek.size() > 0) {
            SectionModel model3 = new SectionModel("This Week", allTaskListWeek);
            sectionModelArrayList.add(model3);
            filterSectionModelArrayList.add(new SectionModel("This Week", allTaskListWeek));
        }

        if (allTaskListLater.size() > 0) {
            SectionModel model4 = new SectionModel("Later", allTaskListLater);
            sectionModelArrayList.add(model4);
            filterSectionModelArrayList.add(new SectionModel("Later", allTaskListLater));
        }

        if (allTaskListToday.size() > 0 || allTaskListTomorrow.size() > 0 || allTaskListWeek.size() > 0 || allTaskListLater.size() > 0 || allTaskListOverdue.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            filterTitle.setVisibility(View.VISIBLE);
            dispositionLayout.setVisibility(View.VISIBLE);

            img.setVisibility(View.GONE);
            txtnot.setVisibility(View.GONE);

        }


    }

    /**
     * Inflates main_action into the action bar and then defers to the default menu handling.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The about, history and grocery items each start their screen, finish this activity and
     * return true. Share opens a chooser for a plain-text ACTION_SEND and then breaks out to
     * return the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                Intent i = new Intent(getApplicationContext(), About.class);
                startActivity(i);
                finish();
                return true;
            case R.id.menu_history:
                Intent history = new Intent(getApplicationContext(), CompletedTaskActivity.class);
                startActivity(history);
                finish();
                return true;
            case R.id.grocery:
                Intent g = new Intent(getApplicationContext(), ListActivity.class);
                startActivity(g);
                finish();
                return true;
            case R.id.share:
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "Memorizer, this application is very helpful so that you can't forget any of your days" + "\n\n" + "https://play.google.com/store/apps/details?id=abc.vm.taskmanager.Memorizer");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "intent");
                startActivity(Intent.createChooser(intent, "Share"));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
