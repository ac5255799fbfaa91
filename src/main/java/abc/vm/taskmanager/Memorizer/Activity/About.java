package abc.vm.taskmanager.Memorizer.Activity;

import abc.vm.taskmanager.Memorizer.R;

import android.os.Bundle;

/**
 * Names the app and says what it does.
 */
public class About extends MenuScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setUpToolbar("About");
    }
}
