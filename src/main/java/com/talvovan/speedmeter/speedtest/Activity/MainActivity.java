/*
 * Hosts the app's four-tab screen: a ViewPager filled by ViewPagerAdapter, a TabLayout bound to
 * it, and a toolbar title. Choosing a tab tints its icon orange, turns the icon it leaves light
 * gray, and sets the title for that page. The page-0 fragment receives handlerToolbarTxt and can
 * send it what-10 messages that replace the page-0 title. A gift image pulses on a timer that
 * reposts itself, and onStop clears pending work on the two static handlers in MyApplication.
 */
package com.talvovan.speedmeter.speedtest.Activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvovan.speedmeter.speedtest.Adapter.ViewPagerAdapter;
import com.talvovan.speedmeter.speedtest.MyApplication;
import com.talvovan.speedmeter.speedtest.R;

public class MainActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    TextView toobarTxt;
    final int[] tabList={
            R.drawable.ic_wifi,
            R.drawable.ic_network_report,
            R.drawable.ic_history,
            R.drawable.ic_settings
    };
    /**
     * Holds the page-0 title in a field, so returning to that tab restores the last text sent
     * through the handler instead of a fixed label.
     */
    String toolTxt="TEST NETWORK";
    Handler handlerToolbarTxt;
    ImageView gift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Created on the main thread with no Looper argument, so messages are handled there and
        // can touch views directly; returning false lets the Handler's own handleMessage run as
        // well.
        handlerToolbarTxt=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // Only what == 10 is acted on, and obj must be non-null because toString() is
                // called on it.
                if (message.what==10){
                    toolTxt=message.obj.toString();
                    toobarTxt.setText(toolTxt);
                }
                return false;
            }
        });

        RelativeLayout bannerAdsLayout=findViewById(R.id.layout_bannerAds);

        tabLayout=findViewById(R.id.tabLayout);
        toobarTxt=findViewById(R.id.toobarTxt);
        viewPager=findViewById(R.id.viewPager);
        gift=findViewById(R.id.gift);

        // The handler is passed through so the page-0 fragment can change the toolbar title.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),MainActivity.this,handlerToolbarTxt));

        // setupWithViewPager builds one tab per adapter page, so the four getTabAt calls below
        // depend on getCount() returning 4.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setIcon(tabList[0]);
        tabLayout.getTabAt(1).setIcon(tabList[1]);
        tabLayout.getTabAt(2).setIcon(tabList[2]);
        tabLayout.getTabAt(3).setIcon(tabList[3]);

        int defColor=ContextCompat.getColor(this, R.color.colorLightGray);
        // Page 0 is shown first, so its icon starts orange and the others gray; the listener below
        // keeps the tints in step after that.
        tabLayout.getTabAt(0).getIcon().setColorFilter(ContextCompat.getColor(this, R.color.colorOrange), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).getIcon().setColorFilter(defColor, PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(2).getIcon().setColorFilter(defColor, PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(3).getIcon().setColorFilter(defColor, PorterDuff.Mode.SRC_IN);

        startAdAnim();
        gift.setVisibility(View.GONE);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Because this extends ViewPagerOnTabSelectedListener, the super calls move the pager to
        // the tapped page, so getCurrentItem() below already reflects the new tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager){
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            super.onTabSelected(tab);

            int color=ContextCompat.getColor(MainActivity.this, R.color.colorOrange);
            tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);

            // Page 0 reuses toolTxt, so a title pushed earlier through the handler is not lost
            // when switching back.
            switch (viewPager.getCurrentItem()){
                case 0:toobarTxt.setText(toolTxt);break;
                case 1:toobarTxt.setText("NETWORK REPORT");break;
                case 2:toobarTxt.setText("SUMMARY REPORT");break;
                case 3:toobarTxt.setText("SETTING");break;
                default:
                    break;
                }
            }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            super.onTabUnselected(tab);

            int color=ContextCompat.getColor(MainActivity.this, R.color.colorLightGray);

             tab.getIcon().setColorFilter(color,PorterDuff.Mode.SRC_IN);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            super.onTabReselected(tab);
        }
    });

    }

    private void startAdAnim() {
        // Shrinks to 80% about the view's centre; with one reverse repeat a cycle lasts 1000 ms,
        // so the 2000 ms repost leaves about 1000 ms at rest.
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
                // Each run posts the next one, until the activity is destroyed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) startAdAnim();
                    }
                },2000);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears pending posts on the two app-wide handlers when this screen stops; with a
        // non-null token, Android removes only entries whose obj matches that token.
        MyApplication.handlerLoading.removeCallbacksAndMessages(MyApplication.handlerLoading);
        MyApplication.handlerAds.removeCallbacksAndMessages(MyApplication.handlerAds);
    }
}
