/*
 * Builds a banner with its indicator turned on through an attribute set and gives it three pages.
 * It checks that the indicator makes one title per page. After the current item moves, it checks
 * that the current title is white and the others are gray.
 */
package com.letv.leui.support.widget.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.leui.support.widget.banner.indicator.builtin.navigator.titles.SimpleTitleView;
import com.pritelor.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeBannerTest {
    @Test
    public void indicatorHasOneTitlePerPageAndMarksTheCurrentOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute is keyed by the pinned id from ResourceIds and given as the string "true",
        // as inflation from XML would hand it over.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(ResourceIds.AttrIds.isShowIndicator, "true")
                .build();
        LeBanner<String> banner = new LeBanner<String>(activity, attrs);
        activity.setContentView(banner);
        // The callback makes a plain TextView for each page and binds nothing, so only the page
        // count, three here, matters to the indicator.
        banner.setData(new LeBannerPagerAdapter.ItemCallback<String>() {
            @Override
            public View onCreateView(Context context) {
                return new TextView(context);
            }

            @Override
            public void onBindView(Context context, int position, String data) {
            }
        }, Arrays.asList("first", "second", "third"));

        LinearLayout titles = (LinearLayout) banner.findViewById(ResourceIds.ViewIds.title_container);
        assertEquals(3, titles.getChildCount());
        // Moving to index 2 makes the third title current; index 0 stands for any title that is
        // not current.
        banner.setCurrentItem(2);
        assertEquals(Color.WHITE, ((SimpleTitleView) titles.getChildAt(2)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((SimpleTitleView) titles.getChildAt(0)).getCurrentTextColor());
    }
}
