package requests

/**
 * One request that a view model hands its repository through a live data: which call (apiType),
 * its JSON body, its query parameters, and, for the feed and campaign calls, the request data map.
 */
class ApiRequest {
    @JvmField var apiType: Any? = null
    @JvmField var body: Any? = null
    @JvmField var params: java.util.WeakHashMap<String, Any?>? = null
    @JvmField var Data: java.util.WeakHashMap<String, Any?>? = null
}
