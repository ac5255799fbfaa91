package abc.vm.taskmanager.Memorizer.Adapter;

import abc.vm.taskmanager.Memorizer.Bean.BeanTaskTypeSpinner;
import abc.vm.taskmanager.Memorizer.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row a task type, for the closed spinner and its drop-down alike. The row keeps the type id
 * as text in task_type_inflate_tv_id, where the screens read it back; the item is the type name.
 */
public class TaskTypeSpinnerAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BeanTaskTypeSpinner> taskTypeList;

    public TaskTypeSpinnerAdapter(Context context, ArrayList<BeanTaskTypeSpinner> taskTypeList) {
        this.context = context;
        this.taskTypeList = taskTypeList;
    }

    @Override
    public int getCount() {
        return taskTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskTypeList.get(position).getTaskTypeName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.task_type_inflate, parent, false);
        }
        TextView txtID = convertView.findViewById(R.id.task_type_inflate_tv_id);
        TextView txtName = convertView.findViewById(R.id.task_type_inflate_tv_name);
        txtID.setText(taskTypeList.get(position).getTaskTypeID());
        txtName.setText(taskTypeList.get(position).getTaskTypeName());
        return convertView;
    }
}
