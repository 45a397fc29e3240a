package cc.alvador.lib.route

import android.app.Application
import android.content.Context
import android.util.Log

/**
 * A service the app registers with [Router.registerService]. [init] runs once, with the
 * application context, when the service is first fetched after [Router.init].
 */
interface IServiceProvider {
    fun init(context: Context) = initialize(context)

    /** The same hook under the name some implementations override; [init] calls it. */
    fun initialize(context: Context) {}
}

/** `RouteManager.x(...)` is the same object as `Router.x(...)`. */
typealias RouteManager = Router

/**
 * Path → class table and service registry, both filled by the app at start:
 * `Router.register("/main/main", MainActivity::class.java)`,
 * `Router.registerService(IHomeService::class.java) { HomeServiceImpl() }`.
 * An unknown path or service gives null and a log line.
 */
object Router {
    private const val TAG = "Router"

    /** The `Router.RouteManager.x(...)` form. */
    @get:JvmName("getRouteManagerObject")
    val RouteManager: Router get() = this

    /** The `Router.routeManager.x(...)` form. */
    val routeManager: Router get() = this

    /** The application context given to [init]; null before it. */
    var context: Context? = null
        private set
    var debug = false
        private set

    private val routes = HashMap<String, Class<*>>()
    private val factories = HashMap<Class<*>, () -> Any>()
    private val services = HashMap<Class<*>, Any>()
    private val initialised = HashSet<Class<*>>()

    fun init(app: Application, debug: Boolean) {
        context = app
        this.debug = debug
    }

    /** Maps [path] to an Activity or androidx Fragment class. */
    @Synchronized
    fun register(path: String, target: Class<*>): Router = apply { routes[path] = target }

    /** Registers the factory for [service]; it is called once, on the first fetch. */
    @Synchronized
    fun <T : Any> registerService(service: Class<T>, factory: () -> T): Router = apply {
        factories[service] = factory
        services.remove(service)
        initialised.remove(service)
    }

    /** The one instance for [service], created and initialised on the first call; null if none is registered. */
    @Synchronized
    fun <T : Any> getService(service: Class<T>): T? {
        val instance = services[service] ?: factories[service]?.invoke()?.also { services[service] = it }
        if (instance == null) {
            Log.w(TAG, "no service registered for ${service.name}")
            return null
        }
        val ctx = context
        if (ctx != null && instance is IServiceProvider && initialised.add(service)) instance.init(ctx)
        return service.cast(instance)
    }

    /** The `Router.route(IFoo::class.java)` / `RouteManager.route(...)` form of [getService]. */
    fun <T : Any> route(service: Class<T>): T? = getService(service)

    /** The class registered for [path], or null (logged). */
    @Synchronized
    fun find(path: String): Class<*>? = routes[path] ?: null.also { Log.w(TAG, "no route registered for $path") }
}
