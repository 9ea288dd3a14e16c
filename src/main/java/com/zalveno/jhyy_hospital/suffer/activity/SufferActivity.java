/*
 * Shows two patient-list fragments in a ViewPager kept in step with a two-button RadioGroup.
 * Swiping checks the button at the same index in rbs. Checking a button moves the pager to that
 * index and recolours every button: the checked one in the highlight colour, the others in grey.
 * The fragments list and rbs must therefore keep the same length and order.
 */
package com.zalveno.jhyy_hospital.suffer.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;
import com.zalveno.jhyy_hospital.suffer.fargment.OtherSufferFragment;
import com.zalveno.jhyy_hospital.suffer.fargment.SwipeRefreshFragment;

import java.util.ArrayList;

public class SufferActivity extends CusTomTitleActionBar {
    private RadioGroup radioGroup;
	private ViewPager viewPager;
    /**
     * Index i pairs with fragments index i: the left button with SwipeRefreshFragment, the right
     * button with OtherSufferFragment.
     */
    private int[] rbs = { R.id.sufferleft, R.id.sufferright };
	private FragmentPagerAdapter mAdapter;
    private Fragment leftFragment;
    private Fragment rightFragment;
    /**
     * Backs the pager adapter; it is filled in initContentView before initviewPager, so getCount
     * sees both pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_sufferer;
    }

    @Override
    public void initContentView() {
    	title.setText("患者清单");
        radioGroup = (RadioGroup) findViewById(R.id.ereagroup);
        viewPager = (ViewPager) findViewById(R.id.suffviewp);
        leftFragment = new SwipeRefreshFragment();
        rightFragment = new OtherSufferFragment();
        fragments.add(leftFragment);
        fragments.add(rightFragment);
        initviewPager();
        initListener();
    }

    private void initListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // arg0 indexes rbs, so a page without a matching button would run past the array.
            // Checking the button also fires onCheckedChanged, which sets the pager to the same
            // page and recolours all buttons.
            @Override
            public void onPageSelected(int arg0) {
                ((RadioButton) radioGroup.findViewById(rbs[arg0])).setChecked(true);
                ((RadioButton) radioGroup.findViewById(rbs[arg0])).setTextColor(Color.parseColor("#3b5182"));
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For the right button's checkedId, i = 1 matches: the pager moves to page 1 and
                // button 0 turns grey.
                for (int i = 0; i < rbs.length; i++) {
                    if (rbs[i] == checkedId) {
                        // When the check came from a swipe, this targets the page already shown.
                        viewPager.setCurrentItem(i);
                        ((RadioButton) radioGroup.findViewById(rbs[i])).setTextColor(Color.parseColor("#3b5182"));
                    } else {
                        ((RadioButton) radioGroup.findViewById(rbs[i])).setTextColor(Color.parseColor("#888888"));
                    }
                }
            }
        });
    }

    private void initviewPager() {
        // The adapter hands out fragments from the list by position, and the support
        // FragmentManager holds the fragments it has created.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(mAdapter);
        // Runs before initListener attaches the page listener, so this call neither checks nor
        // recolours any button.
        viewPager.setCurrentItem(0);
    }

}
