package com.oblalin.aurora.feed.data

/** Retrofit service of the feed; endpoints are declared here as callers use them. */
interface FeedService
