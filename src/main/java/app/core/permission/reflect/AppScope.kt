package app.core.permission.reflect

import java.lang.reflect.Method

/**
 * Activity's permission methods, looked up by reflection once (Ticwear) and kept here.
 */
object AppScope {
    @JvmStatic
    var requestPermissionsMethod: Method? = null

    @JvmStatic
    var shouldShowRationaleMethod: Method? = null
}
