package abc.vm.taskmanager.Memorizer.Utility;

import abc.vm.taskmanager.Memorizer.DBHelper.DB_TaskTypeSpinner;
import abc.vm.taskmanager.Memorizer.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Builds the "Add Task Type" dialog: a title and a divider line in the given colours over a field
 * for the new type's name. Add stores the name and restarts the calling screen, so that its type
 * spinner reloads from the database.
 */
public class QustomDialogBuilder extends AlertDialog.Builder {

    private TextView mTitle;
    private View mDivider;

    public QustomDialogBuilder(final Context context) {
        super(context);

        View mDialogView = LayoutInflater.from(context).inflate(R.layout.qustom_dialog_layout, null);
        mTitle = mDialogView.findViewById(R.id.alertTitle);
        mDivider = mDialogView.findViewById(R.id.titleDivider);
        final EditText edtTaskTypeName = mDialogView.findViewById(R.id.edtTaskTypeName);
        setView(mDialogView);

        setNegativeButton("Cancel", null);
        setPositiveButton("Add", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new DB_TaskTypeSpinner(context).insertData(edtTaskTypeName.getText().toString());
                Activity activity = (Activity) context;
                activity.finish();
                activity.startActivity(activity.getIntent());
            }
        });
    }

    @Override
    public QustomDialogBuilder setTitle(CharSequence text) {
        mTitle.setText(text);
        return this;
    }

    /**
     * Takes a colour string such as "#303F9F", as Color.parseColor reads it.
     */
    public QustomDialogBuilder setTitleColor(String colorString) {
        mTitle.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public QustomDialogBuilder setDividerColor(String colorString) {
        mDivider.setBackgroundColor(Color.parseColor(colorString));
        return this;
    }
}
