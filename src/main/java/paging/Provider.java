package paging;

import androidx.viewpager2.widget.ViewPager2;

import com.rentevan.gui.onboarding.OnBoardingActivity;

/** The onboarding pager's page listener: the indicator dots and the button follow the page shown. */
public final class Provider extends ViewPager2.OnPageChangeCallback {
    public final OnBoardingActivity activity;

    public Provider(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateIndicators(position);
    }
}
