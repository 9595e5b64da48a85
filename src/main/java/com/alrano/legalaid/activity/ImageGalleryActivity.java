/*
 * Pages through the images listed in the images extra, starting at the index in the position
 * extra. The ViewPager builds one ImageView per page through ImageAdapter, and every page change
 * rewrites the title from the shared images list.
 */
package com.alrano.legalaid.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through images: extra images (a list of http URLs or local file paths) starting at extra
 * position. The title shows which one of how many.
 */
public class ImageGalleryActivity extends BaseActivity {
    /**
     * Read once in onCreate; the title and the adapter both use it for the count and the entries.
     */
    private ArrayList<String> images;
    private TextView textHeadTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        images = getIntent().getStringArrayListExtra("images");

        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewPager vpImages = (ViewPager) findViewById(R.id.vpImages);
        vpImages.setAdapter(new ImageAdapter());
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // The pager's page-selected listener is already attached here, so a start at another page
        // retitles through showTitle.
        vpImages.setCurrentItem(getIntent().getIntExtra("position", 0));
        // A start at page 0 is already the current page, so no page-selected event fires; this
        // call sets the first title, e.g. index 2 of 5 gives "3/5".
        showTitle(vpImages.getCurrentItem());
    }

    private void showTitle(int position) {
        textHeadTitle.setText("查看图片 " + (position + 1) + "/" + images.size());
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageGalleryActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String image = images.get(position);
            // An empty entry shows the default image without starting a load.
            if (TextUtils.isEmpty(image)) {
                imageView.setImageResource(R.drawable.default_image);
            } else {
                // Entries starting with "http" (https too) load over the network; anything else is
                // read as a local file path.
                Picasso picasso = Picasso.with(ImageGalleryActivity.this);
                (image.startsWith("http") ? picasso.load(image) : picasso.load(new File(image)))
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(imageView);
            }
            // The pager only shows pages added to its container, and the returned view is the key
            // that isViewFromObject compares by identity.
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page that instantiateItem added; the object is that same ImageView.
            container.removeView((View) object);
        }
    }
}
