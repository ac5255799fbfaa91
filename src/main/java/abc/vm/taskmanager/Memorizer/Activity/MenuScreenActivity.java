package abc.vm.taskmanager.Memorizer.Activity;

import abc.vm.taskmanager.Memorizer.R;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * A screen that MainActivity opens: its Toolbar is the action bar, and Up returns to
 * MainActivity, to the one that is still there or, where it finished itself, to a new one.
 */
public abstract class MenuScreenActivity extends AppCompatActivity {

    protected void setUpToolbar(String title) {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
