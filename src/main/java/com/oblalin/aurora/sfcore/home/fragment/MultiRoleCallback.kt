/*
 * One class stands in for many callback and functional interfaces, and the constructor's mode
 * picks what each method does. Each method reads mode on its own, so one value can mean different
 * things per interface: mode 1 pairs content with a carousel in the two-argument apply but returns
 * an executor in create. Activity results are relayed through the shared FeedEventDispatcher,
 * which is created on first use. The Rx combiners merge up to three responses into a HomeModel.
 * The remaining methods emit cached values, clear stored preferences, build Firebase components or
 * act as commons-io functions.
 */
package com.oblalin.aurora.sfcore.home.fragment

import android.content.Context.MODE_PRIVATE
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import appcontext.AppContextHolder
import app.prefs.AppPreferences
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.gson.Gson
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.DbEventListener
import com.oblalin.aurora.commons.model.SimpplrModel
import com.oblalin.aurora.commons.model.common_models.ListOfItem
import com.oblalin.aurora.commons.model.common_models.feed.Carousal_new.CarousalNew
import com.oblalin.aurora.sfcore.modelnew.home.HomeModel
import com.oblalin.aurora.zeus.model.Activity.Carousal_new.CarousalModel
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import db.SitePostItem
import app.core.Feed2Event
import app.core.FeedEventDispatcher
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject
import listing.ListingResponse
import content.ContentResponse
import org.apache.commons.io.function.IOBiConsumer
import org.apache.commons.io.function.IOBiFunction
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOPredicate
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.IOUnaryOperator
import registrar.Registrar
import registrar.RegistrarBundle
import registrar.RegistrarComponent
import account.AccountSession
import sites.SiteResponse
import app.prefs.DrawableFactory
import app.prefs.UserPrefs as UserPreferences
import ui.DrawableUtils
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService
import com.oblalin.aurora.zeus.utils.AppUtils

/** Shared callback whose behaviour is selected by [mode]. */
class MultiRoleCallback(val mode: Int) : ActivityResultCallback<ActivityResult>, BiFunction<Any, Any, Any>, ObservableOnSubscribe<Any>, DbEventListener, Function3<Any, Any, Any, Any>, IOFunction<Any?, Any?>, IOBiConsumer<Any?, Any?>, IOBiFunction<Any, Any, Any>, IOPredicate<Any?>, IOTriConsumer<Any?, Any?, Any?>, IOUnaryOperator<Any?>, ComponentFactory<Any> {
    /**
     * Only mode 11 and modes outside 0, 7 and 11 forward anything, and only when the result
     * carries an Intent. Mode 11 sends the Intent as is, tagged "ZeusFeedListing". The fallback
     * branch first rewrites its "fileresult" extra.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            7 -> {
                val ZEUS_REQUEST_CODE = com.oblalin.aurora.zeus.home.fragment.HomeNewFragment.ZEUS_REQUEST_CODE
            }

            0 -> {
                val REQUEST_CODE = HomeNewFragment.REQUEST_CODE
            }

            11 -> {
                val REQUEST_CODE = FeedBaseActivity.REQUEST_CODE
                if (result.data != null) {
                    // Creates the dispatcher with a fresh PublishSubject on first use, so the
                    // dispatch below always has an instance.
                    if (FeedEventDispatcher.instance == null) {
                        val dispatcher = FeedEventDispatcher(0)
                        val subject = PublishSubject.create<Any>()
                        dispatcher.subject = subject
                        FeedEventDispatcher.instance = dispatcher
                    }
                    FeedEventDispatcher.instance!!
                        .dispatchFeedEvent(Feed2Event(result.data, "ZeusFeedListing"))
                }
            }

            else -> {
                val REQUEST_CODE = FeedBaseActivity.REQUEST_CODE
                if (result.data != null) {
                    val data = result.data!!
                    // The extra holds a JSON array of SitePostItem. Each item is copied field by
                    // field into a ListOfItem, which keeps list order.
                    val filelist = data.getStringExtra("fileresult")
                    val retMediaArr = Gson().fromJson(
                        filelist, Array<SitePostItem>::class.java
                    )
                    val retMedialist = retMediaArr.toList()
                    val mediaitemlist = ArrayList<ListOfItem>()
                    for (mediaitem in retMedialist) {
                        mediaitem.let { mediaitem ->
                            val model = ListOfItem()
                            model.isImage = mediaitem.getIsImage()
                            model.thumbnailImg = mediaitem.getThumbnailImg()
                            model.type = mediaitem.getType()
                            model.title = mediaitem.getTitle()
                            model.size = mediaitem.getSize()
                            model.uniqueId = mediaitem.getUniqueId()
                            model.id = mediaitem.getId()
                            model.url = mediaitem.getUrl()
                            mediaitemlist.add(model)
                        }
                    }
                    // Replaces the extra in place with the converted list. For example, two
                    // SitePostItems in give a JSON array of two ListOfItem objects carrying the
                    // same eight fields, and receivers of "ZeusAttachmentListing" read that array.
                    data.putExtra("fileresult", Gson().toJson(mediaitemlist))
                    if (FeedEventDispatcher.instance == null) {
                        val dispatcher = FeedEventDispatcher(0)
                        val subject = PublishSubject.create<Any>()
                        dispatcher.subject = subject
                        FeedEventDispatcher.instance = dispatcher
                    }
                    FeedEventDispatcher.instance!!
                        .dispatchFeedEvent(Feed2Event(data, "ZeusAttachmentListing"))
                }
            }
        }
    }

    /**
     * Three-way zip combiner that ignores mode. Each argument must be a zeus BaseModel, or the
     * cast throws ClassCastException.
     */
    override fun apply(data1: Any, data2: Any, data3: Any): Any {
        var data1 = data1
        data1 =
            data1 as com.oblalin.aurora.zeus.model.BaseModel
        var data2 = data2
        data2 =
            data2 as com.oblalin.aurora.zeus.model.BaseModel
        var data3 = data3
        data3 =
            data3 as com.oblalin.aurora.zeus.model.BaseModel
        val finaldata = com.oblalin.aurora.zeus.modelnew.home.HomeModel()
        // Each slot is checked for its own expected type, so a listing passed as the second
        // argument is silently dropped and its HomeModel field stays unset.
        if (data1 is ListingResponse) {
            finaldata.setListingData(data1)
        }
        if (data2 is SiteResponse) {
            finaldata.setSiteModel(data2.getResult())
        }
        if (data3 is CarousalModel) {
            finaldata.setCarousalData(data3)
        }
        return finaldata
    }

    /**
     * Mode 8 pairs listing with carousel, mode 9 pairs listing with site, and mode 1 uses the
     * SimpplrModel types with the sfcore HomeModel. Other modes have no result (RxJava takes no null).
     */
    override fun apply(data1: Any, data2: Any): Any {
        when (mode) {
            8 -> {
                // The casts throw ClassCastException for anything that is not a BaseModel. A
                // BaseModel of the wrong subtype only leaves that part of the HomeModel empty.
                val data = data1 as com.oblalin.aurora.zeus.model.BaseModel
                val sitedata = data2 as com.oblalin.aurora.zeus.model.BaseModel
                val finaldata = com.oblalin.aurora.zeus.modelnew.home.HomeModel()

                if (data is ListingResponse) {
                    finaldata.setListingData(data)
                }
                if (sitedata is CarousalModel) {
                    finaldata.setCarousalData(sitedata)
                }
                return finaldata
            }

            9 -> {
                val data = data1 as com.oblalin.aurora.zeus.model.BaseModel
                val data2 = data2 as com.oblalin.aurora.zeus.model.BaseModel
                val finaldata = com.oblalin.aurora.zeus.modelnew.home.HomeModel()
                if (data is ListingResponse) {
                    finaldata.setListingData(data)
                }

                if (data2 is SiteResponse) {
                    finaldata.setSiteModel(data2.getResult())
                }

                return finaldata
            }

            1 -> {
                // Mode 1 casts to SimpplrModel instead and builds the sfcore HomeModel rather than
                // the zeus one.
                val data = data1 as SimpplrModel
                val data2 = data2 as SimpplrModel
                val finaldata = HomeModel()

                if (data is ContentResponse) {
                    finaldata.setListingData(data)
                }
                if (data2 is CarousalNew) {
                    finaldata.setCarousalData(data2)
                }
                return finaldata
            }
        }
        // Reached by every mode without a branch above. When the combiner is run by an Rx
        // operator, the exception becomes that stream's onError.
        throw NullPointerException("MultiRoleCallback($mode) pairs nothing")
    }

    override fun accept(t1: Any?, t2: Any?) {

    }

    override fun accept(t: Any?, u: Any?, v: Any?) {

    }

    /**
     * Each branch emits a single value and never calls onComplete. A null behind a !! throws from
     * subscribe, which Observable.create delivers to the subscriber as onError.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (mode) {
            3 -> {
                emitter.onNext(
                    org.slf4j.helpers.g_2.videoSession!!
                )
            }
            4 -> {
                emitter.onNext(
                    org.slf4j.helpers.g_2.videoSession!!
                )
            }
            2 -> {
                // Its result is discarded, so the call only runs for its side effects before the
                // database is queried.
                AppPreferences.getInstance()
                emitter.onNext(
                    AppDatabase.getInstance(AppContextHolder.context)
                        .getDbQueries()
                        .getRecentlyVisitedSites(8)
                )
            }

            else -> {
                // Every mode other than 2, 3 and 4 emits the cached DrawableUtils value, failing
                // as above when it is null.
                emitter.onNext(
                    DrawableUtils.cachedValue!!
                )
            }
        }
    }

    /**
     * Mode 17 returns its argument directly, and the identity operator does the same for every
     * other mode, so the input always comes back unchanged.
     */
    override fun apply(data1: Any?): Any? {
        when (mode) {
            17 -> {
                return data1
            }
        }
        return IOUnaryOperator.identity<Any?>().apply(data1)
    }

    /**
     * Mode 5 resets the splash image URL and the bundle code and empties the
     * "NextPageTokenPopular" preferences. It can also blank AccountSession.peopleId. Other modes
     * only reset the splash URL and the preferences.
     */
    override fun dbCallback(obj: Any?) {
        when (mode) {
            5 -> {
                UserPreferences.getSharedInstance()
                UserPreferences.setSplashImgUrl("")

                val preferenceSp =
                    AppContextHolder.context.getSharedPreferences("NextPageTokenPopular", MODE_PRIVATE)
                val isDatasaveSp = preferenceSp.edit()
                isDatasaveSp.clear()
                // commit writes synchronously and returns false on failure. In that case apply
                // queues an asynchronous write of the same cleared editor.
                if (!isDatasaveSp.commit()) {
                    isDatasaveSp.apply()
                }

                UserPreferences.getSharedInstance()
                UserPreferences.setBundleCode("")

                UserPreferences.getSharedInstance()
                // When this condition holds, peopleId is blanked in memory. The persisted
                // "peopleId" value is overwritten only for a logged-in user.
                if (AppUtils.isEmptyString("") &&
                    (!AppUtils.isEmptyString(AccountSession.peopleId) || !AccountSession.peopleId.equals(""))
                ) {
                    AccountSession.peopleId = ""
                    if (UserPreferences.isUserLoggedIn()) {
                        DrawableFactory.putValue(
                            "peopleId",
                            ""
                        )
                    }
                }
            }
            else -> {
                // Unlike mode 5, failures here are caught and handed to logException instead of
                // reaching the database caller.
                try {
                    UserPreferences.getSharedInstance()
                    UserPreferences.setSplashImgUrl("")

                    val preferenceSp =
                        AppContextHolder.context.getSharedPreferences("NextPageTokenPopular", MODE_PRIVATE)
                    val isDatasaveSp = preferenceSp.edit()
                    isDatasaveSp.clear()
                    if (!isDatasaveSp.commit()) {
                        isDatasaveSp.apply()
                    }
                } catch (e: Exception) {
                    com.google.firebase.b_2.logException(e)
                }
            }
        }
    }

    /**
     * Modes 0 to 9 each return an object taken from a Firebase registrar or from
     * ExecutorsRegistrar. Every other mode returns a RegistrarBundle of the container's
     * RegistrarComponent set and the shared Registrar.
     */
    override fun create(container: ComponentContainer): Any {
        when (mode) {
            0 -> return AbtRegistrar.a(container)
            1 -> return ExecutorsRegistrar.a_2.get() as ScheduledExecutorService
            2 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            3 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            // Reads a_2 but returns the UiExecutor singleton instead.
            4 -> {
                val lazyExecutor = ExecutorsRegistrar.a_2
                return UiExecutor.INSTANCE
            }
            5 -> return TransportRegistrar.c(container)
            6 -> return TransportRegistrar.b(container)
            7 -> return TransportRegistrar.a(container)
            8 -> return FirebaseInstallationsRegistrar.a(container)
            9 -> return FirebasePerfRegistrar.a(container)
            else -> {
                val set = container.setOf(RegistrarComponent::class.java)
                var registrar: Registrar? = Registrar.instance
                if (registrar == null) {
                    // Lazily creates the shared registrar under a class lock
                    synchronized(Registrar::class.java) {
                        // Re-reading inside the lock lets a thread that lost the race reuse the
                        // instance the other thread stored. Only one Registrar, starting with an
                        // empty entries set, is published.
                        registrar = Registrar.instance
                        if (registrar == null) {
                            val created = Registrar()
                            created.entries = HashSet()
                            registrar = created
                            Registrar.instance = created
                        }
                    }
                }
                return RegistrarBundle(set, registrar)
            }
        }
    }

    /**
     * Mode 18 rejects every input and mode 19 accepts every input. All other modes accept only
     * null.
     */
    override fun test(data1: Any?): Boolean {
        return when (mode) {
            18 -> false
            19 -> true
            else -> Objects.isNull(data1)
        }
    }

    // IOFunction and IOBiFunction both declare andThen(IOFunction): the composed result is both.
    override fun <V> andThen(after: IOFunction<in Any?, out V>): AndThen<V> =
        AndThen({ after.apply(apply(it)) }, { t, u -> after.apply(apply(t!!, u!!)) })

    /** This callback's one- and two-argument apply, each followed by a further function. */
    class AndThen<V>(private val one: (Any?) -> V, private val two: (Any, Any) -> V) :
        IOFunction<Any?, V>, IOBiFunction<Any, Any, V> {
        // Each wrapper forwards to the callback's own apply, then feeds that result to the added
        // function.
        override fun apply(t: Any?): V = one(t)
        override fun apply(t: Any, u: Any): V = two(t, u)
        // Chaining nests the functions. For f.andThen(g).andThen(h), the one-argument apply
        // computes h(g(f(x))), and the two-argument apply computes h(g(f(x, y))).
        override fun <W> andThen(after: IOFunction<in V, out W>): AndThen<W> =
            AndThen({ after.apply(one(it)) }, { t, u -> after.apply(two(t, u)) })
    }

}
