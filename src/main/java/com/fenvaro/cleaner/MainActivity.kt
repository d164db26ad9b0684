package com.fenvaro.cleaner

import android.os.Bundle
import app.cleaner.ui.HiltActivityBase
import app.ui.binding.FragmentContainerBinding

/**
 * Hosts the navigation graph; its start destination is the main view pager.
 */
class MainActivity : HiltActivityBase() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No parent is given; setContentView supplies the root's layout params.
        binding = FragmentContainerBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
    }
}
