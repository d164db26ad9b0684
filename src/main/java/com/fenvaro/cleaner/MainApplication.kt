/*
 * Sets up the application process. It installs MultiDex when the base context attaches, then in
 * onCreate stores the instance in a static field, forces light mode and fills the shared
 * ContextHolder context if it is still unset. getModules builds one AppModule whose sections map
 * holds four sections under keys 0 to 3. Each section carries its own feature objects keyed by
 * numeric id. The three init hooks are left empty.
 */
package com.fenvaro.cleaner

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import common.ContextHolder
import config.AppModule
import module.Feature100
import module.Feature102
import module.Feature103
import module.Feature200
import module.Feature201
import module.Feature202
import module.Feature203
import module.Feature204
import module.Feature300
import module.Feature301
import module.Feature302
import module.Feature303
import module.Feature304
import module.Feature305
import module.Feature306
import module.Feature308
import module.Feature400
import module.FirstSection
import module.FourthSection
import module.Module
import module.SecondSection
import module.ThirdSection
import app.cleaner.ui.HiltApplicationBase
import java.util.Objects

class MainApplication : HiltApplicationBase() {

    companion object {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var app: MainApplication
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs right after the base context is attached, so classes outside the primary dex can be
        // loaded before onCreate runs.
        MultiDex.install(this)
    }

    override fun onCreate() {
        Log.d("zhangsan", "张三Displayed app super onCreate")
        super.onCreate()
        // Set after super.onCreate(), so code run inside the base class's onCreate cannot read app
        // yet.
        app = this
        Log.d("zhangsan", "张三Displayed app  onCreate")
        // Keeps the app in the light theme whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Only fills an empty holder, so a context stored earlier is left in place.
        if (ContextHolder.context == null) {
            val context = applicationContext
            // If the application context were null, this throws a NullPointerException carrying
            // this message.
            Objects.requireNonNull(context, "Null context!?!?!?")
            ContextHolder.context = context
        }
    }

    override fun initExtras() {
    }

    override fun initServices() {
    }

    override fun initComponents() {
    }

    // Sections are keyed by position; each one holds its features by id
    override fun getModules(): List<Module> {
        // Features go into each section's features map under their numeric id, and each section
        // goes into the module's sections map under its position.
        val module = AppModule()
        val sections = module.sections
        val first = FirstSection()
        val firstFeatures = first.features
        firstFeatures.put(200, Feature200())
        firstFeatures.put(201, Feature201())
        firstFeatures.put(202, Feature202())
        firstFeatures.put(203, Feature203())
        firstFeatures.put(204, Feature204())
        sections.put(0, first)
        val second = SecondSection()
        second.features.put(100, Feature100())
        second.features.put(102, Feature102())
        second.features.put(103, Feature103())
        sections.put(1, second)
        val third = ThirdSection()
        third.features.put(301, Feature301())
        third.features.put(302, Feature302())
        third.features.put(303, Feature303())
        third.features.put(300, Feature300())
        third.features.put(304, Feature304())
        third.features.put(308, Feature308())
        third.features.put(305, Feature305())
        third.features.put(306, Feature306())
        sections.put(2, third)
        val fourth = FourthSection()
        fourth.features.put(400, Feature400())
        sections.put(3, fourth)
        // The returned list always holds exactly this one module.
        return mutableListOf(module)
    }
}
