/*
 * Shows the privacy policy bundled in the app's assets in a WebView, with a back button that
 * finishes the activity. Before loading, it asks ConnectionDetector for the connection state and
 * shows a toast instead when the answer is "not". A hidden gift image runs the same repeating
 * pulse as MainActivity.
 */
package com.talvovan.speedmeter.speedtest.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvovan.speedmeter.speedtest.R;
import com.talvovan.speedmeter.speedtest.Utils.ConnectionDetector;

public class PrivacyPolicyActivity extends AppCompatActivity {

    WebView webView;
    ImageView gift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // Back only finishes, which returns to whichever activity started this one.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        gift=findViewById(R.id.gift);
        gift.setVisibility(View.GONE);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        webView=findViewById(R.id.webview);
        ConnectionDetector detector=new ConnectionDetector(this);
        if (!detector.isConnectingToInternet().equals("not")){
            String url="privacy_policy.html";
            webView.loadUrl("file:///android_asset/"+url);
        }else{
            Toast.makeText(this, "No network available", Toast.LENGTH_SHORT).show();
        }

        startAdAnim();
    }

    /**
     * Same pulse as MainActivity: 1000 ms down to 80% and back about the centre, restarted every
     * 2000 ms until the activity is destroyed.
     */
    private void startAdAnim() {
        ScaleAnimation scaleAnimation=new ScaleAnimation(1.0f,0.8f,1.0f,0.8f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);

        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);

        // Posting through runOnUiThread puts the new Handler below on the main looper, so each
        // delayed restart also runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gift.startAnimation(scaleAnimation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The isDestroyed() check ends the chain after finish(); a restart that
                        // was already posted may still fire once, and it schedules nothing
                        // further.
                        if (!isDestroyed()) startAdAnim();
                    }
                },2000);
            }
        });
    }
}
