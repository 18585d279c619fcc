package com.oblalin.aurora.zeus.network

/** The listener-suit REST service (its Retrofit comes from RetrofitFactory kind 7). */
interface IListenerSuitService
