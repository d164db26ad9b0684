/*
 * Builds the main tab screen from a ViewPager2 and a row of three tab layouts. The adapter creates
 * HomeFragment, FunctionFragment and MeFragment for pages 0, 1 and 2. Clicks on the tab layouts go
 * to the listener classes. Every page change, whether it comes from a swipe or from code, runs
 * updateTabs, so the marked tab follows the current page.
 */
package com.fenvaro.cleaner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.cleaner.ui.FunctionFragment
import app.cleaner.ui.HiltHomeViewPagerFragmentBase
import app.cleaner.ui.HomeFragment
import app.cleaner.ui.MeFragment
import app.cleaner.ui.MultiActionClickListener
import app.cleaner.ui.TabClickListener
import app.cleaner.ui.UninstallClickListener
import app.ui.binding.MainTabBinding

/**
 * The main screen: Home, Tools and Me pages with a tab row each.
 */
class HomeViewPagerFragment : HiltHomeViewPagerFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MainTabBinding.inflate(inflater, container, false)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // The count is fixed at three pages; createFragment maps any position past 1 to
            // MeFragment, so the count and the when branches must change together.
            override fun getItemCount() = 3

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeFragment()
                1 -> FunctionFragment()
                else -> MeFragment()
            }
        }
        // A page reached by a tab row or a swipe marks its tab.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabs(binding)
            }
        })
        binding.homeLayout.setOnClickListener(TabClickListener(binding, this))
        binding.functionLayout.setOnClickListener(UninstallClickListener(binding, 0))
        binding.meLayout.setOnClickListener(MultiActionClickListener(binding, 0))
        return binding.root
    }

    /**
     * Reads currentItem instead of taking a position, so it can also be called directly; for
     * example, page 1 selects only functionLayout.
     */
    fun updateTabs(binding: MainTabBinding) {
        val current = binding.viewPager.currentItem
        binding.homeLayout.isSelected = current == 0
        binding.functionLayout.isSelected = current == 1
        binding.meLayout.isSelected = current == 2
    }
}
