package com.peltenia.ptphoto.app.network

// The code reaches the service under these names as well as the val apiService.
fun apiService(): ApiService = apiService

fun getApiService(): ApiService = apiService

fun networkApi(): ApiService = apiService
