/*
 * Stand-in for the com.maning.imagebrowserlibrary image browser (not served by any registry): the
 * full-screen screen MNImageBrowser opens, a ViewPager of ImageViews with a "2/5" indicator.
 * Tapping a picture tells the OnClickListener and closes the screen.
 * Registered in the app's AndroidManifest.xml.
 */
package com.maning.imagebrowserlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MNImageBrowserActivity extends FragmentActivity {

    private MNImageBrowser config;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = MNImageBrowser.current;
        if (config == null || config.imageList == null || config.imageList.isEmpty()) {
            finish();
            return;
        }
        if (config.fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        indicator.setVisibility(config.indicatorHide || config.imageList.size() < 2 ? View.GONE : View.VISIBLE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                FrameLayout page = new FrameLayout(MNImageBrowserActivity.this);
                final ImageView imageView = new ImageView(MNImageBrowserActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                View progress = null;
                if (config.progressLayoutId != 0) {
                    progress = LayoutInflater.from(MNImageBrowserActivity.this).inflate(config.progressLayoutId, page, false);
                    FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    page.addView(progress, plp);
                }
                final String url = config.imageList.get(position);
                config.imageEngine.loadImage(MNImageBrowserActivity.this, url, imageView, progress);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (config.onClickListener != null) {
                            config.onClickListener.onClick(MNImageBrowserActivity.this, imageView, position, url);
                        }
                        finish();
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
                if (config.onPageChangeListener != null) {
                    config.onPageChangeListener.onPageSelected(position);
                }
            }
        });
        int position = Math.max(0, Math.min(config.currentPosition, config.imageList.size() - 1));
        pager.setCurrentItem(position, false);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        indicator.setText((position + 1) + "/" + config.imageList.size());
    }

    @Override
    public void finish() {
        super.finish();
        if (config != null && config.exitAnim != 0) {
            overridePendingTransition(0, config.exitAnim);
        }
    }
}
