/*
 * Builds a four-page onboarding pager with a row of indicator dots, one ImageView per page, under
 * it. onCreate creates the items, the adapter and the dots, then calls updateIndicators(0). That
 * call must come after the dots are added, because it only walks children that already exist.
 * updateIndicators marks the dot at the given position active and every other dot inactive. It
 * then labels the action button "get started" on the last page and "next" on the others. Page
 * changes are reported to a Provider built with this activity. The action and skip buttons get
 * listeners that receive the pager or the activity.
 */
package com.rentevan.gui.onboarding;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.mediarouter.app.SwitchingClickListener;
import androidx.viewpager2.widget.ViewPager2;

import app.tasks.ActivityBase;

import addons.MultiClickListener;

import com.rentevan.R;
import com.google.android.material.button.MaterialButton;

import java.util.Iterator;
import java.util.List;

import paging.Provider;

import kotlin.collections.IntIterator;

import slides.OnBoardingAdapter;
import slides.OnBoardingItem;

public final class OnBoardingActivity extends ActivityBase {
    public static final int startPosition = 0;
    public OnBoardingAdapter onboardingAdapter;
    public LinearLayout indicatorLayout;
    public MaterialButton actionButton;
    public Button skipButton;

    /**
     * Takes the zero-based page index and applies it to both the dot row and the action button
     * label.
     */
    public final void updateIndicators(int i) {
        ViewGroup viewGroup = this.indicatorLayout;
        if (viewGroup != null) {
            // Walks every child index from 0 to childCount minus one, with the end excluded by
            // until.
            Iterator it = kotlin.ranges.RangesKt.until(0, viewGroup.getChildCount()).iterator();
            while (it.hasNext()) {
                int index = ((IntIterator) it).nextInt();
                ViewGroup viewGroup2 = this.indicatorLayout;
                View childAt = viewGroup2 != null ? viewGroup2.getChildAt(index) : null;
                ImageView imageView = childAt instanceof ImageView ? (ImageView) childAt : null;
                // A child that is not an ImageView stops the method at once, so later dots and the
                // button label stay as they were.
                if (imageView == null) {
                    return;
                }
                imageView.setImageDrawable(getApplicationContext().getDrawable(index == i ? R.drawable.onboarding_indicator_active : R.drawable.onboarding_indicator_inactive));
            }
            OnBoardingAdapter adapter = this.onboardingAdapter;
            if (adapter != null) {
                MaterialButton button = this.actionButton;
                if (button == null) {
                    return;
                }
                // With four items the last index is 3: i = 3 shows the get-started text, while i =
                // 0, 1 or 2 shows next.
                button.setText(i == adapter.items.size() - 1 ? R.string.on_boarding_get_started : R.string.on_boarding_next);
            }
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_onboarding);
        this.indicatorLayout = (LinearLayout) findViewById(R.id.layoutOnboardingIndicators);
        this.actionButton = (MaterialButton) findViewById(R.id.buttonOnBoardingAction);
        this.skipButton = (Button) findViewById(R.id.buttonOnBoardingSkip);

        // The first item gives an image drawable and no raw resource; the other three give a null
        // image and a raw resource.
        final List<OnBoardingItem> items = kotlin.collections.CollectionsKt.listOf(new OnBoardingItem[]{new OnBoardingItem(getString(R.string.on_boarding_item1_title), getString(R.string.on_boarding_item1_description), R.drawable.app_icon, null, 8), new OnBoardingItem(getString(R.string.on_boarding_item2_title), getString(R.string.on_boarding_item2_description), null, R.raw.stream_video, 4), new OnBoardingItem(getString(R.string.on_boarding_item3_title), getString(R.string.on_boarding_item3_description), null, R.raw.subtitles, 4), new OnBoardingItem(getString(R.string.on_boarding_item4_title), getString(R.string.on_boarding_item4_description), null, R.raw.cast_tv, 4)});
        this.onboardingAdapter = new OnBoardingAdapter(items);
        ViewPager2 viewPager2 = (ViewPager2) findViewById(R.id.onboardingViewPager);
        viewPager2.setAdapter(this.onboardingAdapter);
        // One layout params object with 8-pixel left and right margins is shared by every dot.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(8, 0, 8, 0);
        OnBoardingAdapter adapter = this.onboardingAdapter;
        if (adapter != null) {
            // Adds one dot per adapter item, each starting inactive, so the dot count always
            // equals the page count.
            Iterator it = kotlin.ranges.RangesKt.until(0, adapter.items.size()).iterator();
            while (it.hasNext()) {
                ((IntIterator) it).nextInt();
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setImageDrawable(getApplicationContext().getDrawable(R.drawable.onboarding_indicator_inactive));
                imageView.setLayoutParams(layoutParams);
                ViewGroup viewGroup = this.indicatorLayout;
                if (viewGroup != null) {
                    viewGroup.addView(imageView);
                }
            }
        }
        // Activates the first dot and sets the label for page 0 before any page change callback
        // has fired.
        updateIndicators(0);
        final Provider pageCallback = new Provider(this);
        viewPager2.registerOnPageChangeCallback(pageCallback);
        MaterialButton materialButton = this.actionButton;
        if (materialButton != null) {
            // The action button's listener receives selector 3 and the pager, which lets it act on
            // the current page.
            materialButton.setOnClickListener(new MultiClickListener(this, 3, viewPager2));
        }
        Button button = this.skipButton;
        if (button != null) {
            button.setOnClickListener(new SwitchingClickListener(2, this));
        }
    }
}
