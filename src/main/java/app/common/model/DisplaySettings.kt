/*
 * Holds display and user settings as LiveData in a single shared instance, created lazily under a
 * lock on first access. Two MediatorLiveData values are derived from a user mode and an expected
 * value: langMatch from userLang and expectLang, and activateAnim from userActivateAnimation and
 * expectActivate. A change in either source recomputes its result. MediatorLiveData forwards
 * source changes only while it has an active observer.
 */
package app.common.model

import app.common.util.AppUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class DisplaySettings {
   companion object {
      private val dpLazy: Lazy<DisplaySettings> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, {
         DisplaySettings()
      })

      @get:JvmName("instance") val instance: DisplaySettings
         get() = dpLazy.value

      @JvmStatic
      fun getInstance(): DisplaySettings = instance

      /**
       * SYSTEM always matches, ENGLISH never does, and AUTO follows whether the language is
       * supported.
       */
      private fun resolveLang(mode: UserLang, supported: Boolean): Boolean {
         return when (mode) {
            UserLang.SYSTEM -> true
            UserLang.AUTO -> supported
            UserLang.ENGLISH -> false
         }
      }

      /**
       * PREFER is on unless startup is explicitly false, AUTO is on only when startup is true, and
       * DISABLE is always off. With startup null, PREFER gives true and AUTO gives false.
       */
      private fun resolveActivate(mode: SyncMode, startup: Boolean?): Boolean {
         return when (mode) {
            // an unset value counts as enabled here
            SyncMode.PREFER -> startup != false
            SyncMode.AUTO -> startup ?: false
            SyncMode.DISABLE -> false
         }
      }
   }

   val vWidth: MutableLiveData<Float> = MutableLiveData(0.0f)
   val vHeight: MutableLiveData<Float> = MutableLiveData(0.0f)

   val isDim: MutableLiveData<Boolean> = MutableLiveData(false)
   val is24Hour: MutableLiveData<Boolean> = MutableLiveData(false)

   val language: MutableLiveData<String> = MutableLiveData("")

   val isRound: MutableLiveData<Boolean> = MutableLiveData(false)
   val goalStep: MutableLiveData<Int> = MutableLiveData(10000)

   @JvmField val countLive: MutableLiveData<Int> = MutableLiveData(0)
   @JvmField val ratio: MutableLiveData<Double> = MutableLiveData(0.0)
   @JvmField val index: MutableLiveData<Int> = MutableLiveData(0)

   @JvmField val userLang: MutableLiveData<UserLang> = MutableLiveData(UserLang.AUTO)
   val expectLang: MutableLiveData<Boolean> = MutableLiveData(false)
   val langMatch: MediatorLiveData<Boolean> = MediatorLiveData()

   val expectActivate: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>((null as Boolean?))
   @JvmField val userActivateAnimation: MutableLiveData<SyncMode> = MutableLiveData(SyncMode.AUTO)
   val activateAnim: MediatorLiveData<Boolean> = MediatorLiveData()

   @JvmField var surfaceHeight: Int = 0

   /**
    * ResourceManager.loadScaledBitmap multiplies its target sizes by this value. At the default of
    * 0, that method keeps the source sizes.
    */
   var scale: Float = 0.0f
   @JvmField var surfaceWidth: Int = 0

   init {
      // An unset expectLang counts as supported, and the comparison skips writes that would repeat
      // the current value.
      this.langMatch.addSource(this.userLang, (Observer { mode ->
         val supported = this.expectLang.value ?: true
         val resolved = DisplaySettings.Companion.resolveLang(mode, supported)
         if (langMatch.value != resolved) {
            this.langMatch.value = resolved
         }
      }))
      this.langMatch.addSource(this.expectLang, SettingObserver(0, this))

      this.activateAnim.addSource(this.userActivateAnimation, (Observer { user ->
         AppUtils.setIfNot(this.activateAnim, DisplaySettings.Companion.resolveActivate(user, this.expectActivate.value))
      }))
      this.activateAnim.addSource(this.expectActivate, SettingObserver(1, this))
   }

   /**
    * One observer class serves both second sources: kind 0 is registered for expectLang and kind 1
    * for expectActivate. Each pairs the new value with the other source's current value.
    */
   private class SettingObserver(
      private val kind: Int,
      private val owner: DisplaySettings
   ) : Observer<Any?> {
      override fun onChanged(value: Any?) {
         when (this.kind) {
            0 -> {
               val supported = value as Boolean
               val mode = this.owner.userLang.value ?: UserLang.AUTO
               val resolved = DisplaySettings.Companion.resolveLang(mode, supported)
               if (this.owner.langMatch.value != resolved) {
                  this.owner.langMatch.value = resolved
               }
            }

            1 -> {
               val startup = value as Boolean?
               AppUtils.setIfNot(
                  this.owner.activateAnim,
                  DisplaySettings.Companion.resolveActivate(
                     this.owner.userActivateAnimation.value!!,
                     startup
                  )
               )
            }

            else -> throw NullPointerException()
         }
      }
   }
}

/**
 * The when in resolveLang lists SYSTEM, AUTO and ENGLISH with no else branch, so any new
 * LanguageMode entry needs a branch there before the code compiles.
 */
typealias UserLang = LanguageMode
