/*
 * Full-screen image pager. It reads the URL array from the "imageUrls" extra and builds a
 * ViewPager whose pages are ImageViews loaded through the shared ImageLoader. The pager opens on
 * the page whose URL equals "curImageUrl", and tapping any image closes the screen.
 */
package com.jalravio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalravio.MyApplication;

import java.util.Arrays;

/**
 * 大图浏览：左右滑动查看所有图片，从点击的那张开始
 */
public class PhotoBrowserActivity extends Activity {
    public String[] imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrls = getIntent().getStringArrayExtra("imageUrls");
        ViewPager pager = new ViewPager(this);
        // Pages are created on demand and removed when the pager discards them. The ImageView
        // itself is the page key, so isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // imageUrls must be non-null for the count to be read.
                return imageUrls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoBrowserActivity.this);
                MyApplication.getImageLoader(PhotoBrowserActivity.this).displayImage(imageUrls[position], imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // indexOf returns -1 when the clicked URL is missing from the list or the extra is absent,
        // and that value is clamped to the first page; clicking the third URL gives index 2.
        pager.setCurrentItem(Math.max(0, Arrays.asList(imageUrls).indexOf(getIntent().getStringExtra("curImageUrl"))));
        // The pager becomes the whole content view, with no layout file.
        setContentView(pager);
    }
}
