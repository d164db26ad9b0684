/*
 * ViewModel that keeps a private LiveData list of FunctionItem and takes a FunctionRepository when
 * constructed.
 */
package com.fenvaro.cleaner.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import repository.FunctionRepository

class FunctionViewModel(functionRepository: FunctionRepository) : ViewModel() {
    private val hourLiveData = MutableLiveData<List<FunctionItem>>()
}
