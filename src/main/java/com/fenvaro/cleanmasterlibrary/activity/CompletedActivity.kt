/*
 * Result screen shown after a cleaning run: onCreate lays the content out edge to edge, picks the
 * title from the shared titleType value and wires each tool shortcut to a click listener. Once
 * every view field is assigned, a CompletedLayoutListener is registered on viewFlag's layout pass.
 * playResultAnimation reads those public views, so it must run only after onCreate. It loads an ad
 * into one of two containers, slides the tool and other sections to viewFlag's position and fades
 * in the top tip. onDestroy empties both ad containers.
 */
package com.fenvaro.cleanmasterlibrary.activity

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.widget.TextView

import clean.phonecleaner.R

import com.fenvaro.promotion.ads.helper.AdsHelper

import app.clean.ui.CompletedLayoutListener
import app.clean.ui.EmptyAnimatorListener
import app.clean.ui.IdleAnimationListener

import app.cleaner.ui.CleanClickListener
import app.cleaner.ui.HomeActionClickListener
import app.cleaner.ui.ScanClickListener
import app.cleaner.ui.ToolClickListener

import base.BaseActivity

import reporting.ActionReporter

import promotion.PromotionHelper

/**
 * 清理完成结果界面
 */
class CompletedActivity : BaseActivity() {

    /**
     * Ad containers: playResultAnimation fills one of them, and onDestroy empties both.
     */
    private lateinit var layoutAd1: ViewGroup
    private lateinit var layoutAd2: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_completed)
        // Cutout mode exists only from API 28, so older versions skip it; short-edges mode lets
        // content draw into a cutout along the short screen edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val wlp = window.attributes
            wlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = wlp
        }

        // Together these make the status bar transparent and let the layout extend beneath it
        // while keeping insets stable.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = ((View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))

        PromotionHelper.check(this)

        layoutAd1 = findViewById(R.id.layout_ad1)
        layoutAd2 = findViewById(R.id.layout_ad2)
        titleTv = findViewById(R.id.title_tv)
        layoutOther = findViewById(R.id.layout_other)
        // titleType is read once here: 1, 2 and 3 pick the rubbish_clean, big_file and
        // app_memory_clean strings, and any other value keeps the layout's own text.
        when (titleType) {
            1 -> titleTv.setText(R.string.rubbish_clean)
            2 -> titleTv.setText(R.string.big_file)
            3 -> titleTv.setText(R.string.app_memory_clean)
        }
        layoutCleanSuccess = findViewById(R.id.layout_clean_success)
        layoutTopTip = findViewById(R.id.layout_top_tip)
        layoutTool = findViewById(R.id.layout_tool)
        viewFlag = findViewById(R.id.view_flag)
        // These shortcut views are stored because playResultAnimation checks layoutJunk's
        // visibility to choose the ad slot.
        layoutJunk = findViewById<View>(R.id.layout_junk).apply {
            setOnClickListener(ToolClickListener(this@CompletedActivity, 1))
        }
        layoutFile = findViewById<View>(R.id.layout_file).apply {
            setOnClickListener(HomeActionClickListener(this@CompletedActivity, 1))
        }
        layoutBoost = findViewById<View>(R.id.layout_boost).apply {
            setOnClickListener(CleanClickListener(this@CompletedActivity, 1))
        }
        findViewById<View>(R.id.backImg).setOnClickListener(ScanClickListener(this, 1))
        // The CPU entry only reports the CPU_COOL action and closes this screen.
        findViewById<View>(R.id.layout_cpu).setOnClickListener {
            ActionReporter.report(this, ActionReporter.CPU_COOL)
            finish()
        }

        // Registered last, after every view field is set; global layout callbacks come after views
        // are measured and placed, and the y-based offsets in playResultAnimation depend on that.
        viewFlag.viewTreeObserver.addOnGlobalLayoutListener(CompletedLayoutListener(this@CompletedActivity))
    }

    /**
     * Clears any ad view that playResultAnimation placed into either container.
     */
    override fun onDestroy() {
        super.onDestroy()
        layoutAd1.removeAllViews()
        layoutAd2.removeAllViews()
    }

    companion object {

        @JvmField
        var titleType = 3

        /**
         * Takes the activity explicitly and dereferences its lateinit views, so it fails if called
         * before onCreate has assigned them.
         */
        fun playResultAnimation(activity: CompletedActivity) {
            // The ad goes into layoutAd1 while the junk shortcut is visible and into layoutAd2
            // otherwise; the empty lambda ignores the ad callback.
            if (activity.layoutJunk.visibility == View.VISIBLE) {
                AdsHelper.getInstance(activity.application).showAd(activity, activity.layoutAd1, {})
            } else {
                AdsHelper.getInstance(activity.application).showAd(activity, activity.layoutAd2, {})
            }
            // The target offset is the vertical distance from layoutTool to viewFlag. For example,
            // viewFlag.y 900 and layoutTool.y 1200 give -300, so the section moves up 300 px over
            // 500 ms.
            val translationAnimator1 = ObjectAnimator.ofFloat(activity.layoutTool, "translationY", (activity.viewFlag.y - activity.layoutTool.y))
            translationAnimator1.duration = 500
            translationAnimator1.start()

            // layoutOther moves to the same target over 700 ms, so it arrives 200 ms after
            // layoutTool.
            val translationAnimator2 = ObjectAnimator.ofFloat(activity.layoutOther, "translationY", (activity.viewFlag.y - activity.layoutOther.y))
            translationAnimator2.duration = 700
            translationAnimator2.start()
            translationAnimator2.addListener(EmptyAnimatorListener())

            // The cast holds because the platform fade_in resource is an alpha animation; the
            // listener is attached before the animation starts.
            val alphaAnimation: AlphaAnimation = AnimationUtils.loadAnimation(activity.context, android.R.anim.fade_in) as AlphaAnimation
            alphaAnimation.setAnimationListener(IdleAnimationListener())
            activity.layoutTopTip.startAnimation(alphaAnimation)
        }
    }

    /**
     * These public lateinit views are assigned in onCreate and read by the companion's
     * playResultAnimation.
     */
    lateinit var titleTv: TextView// 标题
    lateinit var layoutCleanSuccess: View// 完成内容布
    lateinit var layoutTopTip: View// 完成提示
    lateinit var layoutTool: View// 工具
    lateinit var viewFlag: View
    lateinit var layoutJunk: View
    lateinit var layoutFile: View
    lateinit var layoutBoost: View
    lateinit var layoutOther: View

}
