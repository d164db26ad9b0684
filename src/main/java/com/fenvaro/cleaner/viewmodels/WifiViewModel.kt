/*
 * Holds Wi-Fi state as three independent public LiveData fields (signal level, SSID, last scan
 * time) next to its WifiRepository.
 */
package com.fenvaro.cleaner.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import repository.WifiRepository

import app.cleaner.misc.WifiSignalLevel

class WifiViewModel(val repository: WifiRepository) : ViewModel() {
    val wifiInfo = MutableLiveData<WifiSignalLevel>()
    val ssid = MutableLiveData<String>()
    val lastScanTime = MutableLiveData<Long>()
}
