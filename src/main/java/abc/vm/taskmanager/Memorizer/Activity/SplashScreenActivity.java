/*
 * Plays a zoom-in animation on the splash image, then after SPLASH_TIME_OUT milliseconds opens
 * MainActivity and finishes itself. onCreate posts the delayed start on handler, and onDestroy
 * removes it.
 */
package abc.vm.taskmanager.Memorizer.Activity;

import abc.vm.taskmanager.Memorizer.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SplashScreenActivity extends AppCompatActivity {

    ImageView img;
    /**
     * 5000 ms, so the splash lasts five seconds unless the user leaves first.
     */
    private static int SPLASH_TIME_OUT = 5000 ;
    Animation zoomin,zoomout;
    /**
     * Created when the activity is constructed on the main thread, so the posted Runnable runs on
     * the UI thread.
     */
    Handler handler = new Handler();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        img=findViewById(R.id.imgSplash);
        zoomin=AnimationUtils.loadAnimation(this,R.anim.anim_zommin);
        img.setAnimation(zoomin);
        img.startAnimation(zoomin);


        LoadScreen();

    }


    private void LoadScreen() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                startActivity(i);
                // finish removes the splash from the back stack, so Back in MainActivity does not
                // return here.
                finish();
            }
        }, SPLASH_TIME_OUT);

    }

    @Override
    protected void onDestroy() {
        // Leaving during the splash, with Back for example, drops the pending start of MainActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private class Zoom implements Runnable
    {

        @Override
        public void run() {
            while(true)
            {
                img.startAnimation(zoomin);
                try {
                    Thread.sleep(8000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                img.startAnimation(zoomout);
            }

        }

    }

}
