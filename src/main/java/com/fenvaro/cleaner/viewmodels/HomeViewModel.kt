/*
 * Holds cleaning statistics as LiveData of three nullable Long values, alongside the
 * HomeRepository it is built with.
 */
package com.fenvaro.cleaner.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import repository.HomeRepository

/**
 * 首页界面的数据加载
 */
class HomeViewModel(val repository: HomeRepository) : ViewModel() {

    var cleanStats = MutableLiveData<Triple<Long?, Long?, Long?>>()

}
