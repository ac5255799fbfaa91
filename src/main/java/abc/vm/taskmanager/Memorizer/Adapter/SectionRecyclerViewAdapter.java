/*
 * Flattens a list of date sections into a single row list for a RecyclerView, where a String
 * stands for a header and a BeanNewTask for a task. The constructor builds that list once.
 * getItemViewType tells the row kind from the object's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the shared RowViewHolder. Only task rows get a click
 * listener, which opens the detail screen for that task's id.
 */
package abc.vm.taskmanager.Memorizer.Adapter;

import abc.vm.taskmanager.Memorizer.Activity.TaskDetailDisplayActivity;
import abc.vm.taskmanager.Memorizer.Bean.BeanNewTask;
import abc.vm.taskmanager.Memorizer.Bean.SectionModel;
import abc.vm.taskmanager.Memorizer.R;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each section as a header row followed by one row per task. Tapping a task opens its
 * detail screen.
 */
public class SectionRecyclerViewAdapter extends RecyclerView.Adapter<SectionRecyclerViewAdapter.RowViewHolder> {

    /**
     * Header rows use section_header and get no click listener; task rows use task_row.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_TASK = 1;

    private Context context;
    /**
     * The sections flattened: a String is a section title, a BeanNewTask a task row.
     */
    private ArrayList<Object> rows = new ArrayList<>();

    public SectionRecyclerViewAdapter(Context context, ArrayList<SectionModel> sectionModelArrayList) {
        this.context = context;
        // Example: sections ("Today", [A]) and ("Tomorrow", [B, C]) give rows [Today, A, Tomorrow,
        // B, C], so positions 0 and 2 are headers.
        for (SectionModel sectionModel : sectionModelArrayList) {
            rows.add(sectionModel.getSectionLabel());
            rows.addAll(sectionModel.getItemArrayList());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The kind is decided by instanceof, so section labels must be Strings and no task may be
        // one.
        return rows.get(position) instanceof String ? VIEW_TYPE_HEADER : VIEW_TYPE_TASK;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header fills only title, so section_header needs only rowTitle; task_row needs all
        // four ids.
        int layout = viewType == VIEW_TYPE_HEADER ? R.layout.section_header : R.layout.task_row;
        return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            // Headers return here, before any listener is set.
            holder.title.setText((String) rows.get(position));
            return;
        }
        final BeanNewTask beanNewTask = (BeanNewTask) rows.get(position);
        holder.title.setText(beanNewTask.getNtTitle());
        holder.time.setText(beanNewTask.getNtTime());
        holder.date.setText(beanNewTask.getNtDate());
        holder.day.setText(beanNewTask.getDisDay());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity passes the application context, which starts activities only in a
                // new task.
                Intent intent = new Intent(context, TaskDetailDisplayActivity.class);
                // The task id travels under the "TaskID" key, the same key that AlarmReceiver
                // reads.
                intent.putExtra("TaskID", beanNewTask.getNtTaskID());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Headers and tasks count together: 5 for the example above.
        return rows.size();
    }

    /**
     * One holder serves both layouts; a field whose id is missing from the inflated layout stays
     * null.
     */
    static class RowViewHolder extends RecyclerView.ViewHolder {
        TextView title, time, date, day;

        RowViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.rowTitle);
            time = itemView.findViewById(R.id.rowTime);
            date = itemView.findViewById(R.id.rowDate);
            day = itemView.findViewById(R.id.rowDay);
        }
    }
}
