package app.common.model

import app.common.util.AppUtils
import h.o.v
import h.o.x
import h.o.y

class DisplaySettings {
   companion object {
      private val dpLazy: Lazy<DisplaySettings> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, {
         DisplaySettings()
      })

      val instance: DisplaySettings
         get() = dpLazy.value

      /**
       * Maps a language mode to a flag: ON and OFF ignore support, and AUTO follows it, so
       * resolveLang(AUTO, false) gives false.
       */
      private fun resolveLang(mode: UserLang, supported: Boolean): Boolean {
         return when (mode) {
            UserLang.ON -> true
            UserLang.AUTO -> supported
            UserLang.OFF -> false
         }
      }

      /**
       * AUTO with an unset startup value gives false, while ON with the same unset value gives
       * true.
       */
      private fun resolveActivate(mode: SyncMode, startup: Boolean?): Boolean {
         return when (mode) {
            // an unset value counts as enabled here
            SyncMode.ON -> startup != false
            SyncMode.AUTO -> startup ?: false
            SyncMode.OFF -> false
         }
      }
   }

   val widthScale: x<Float> = x(0.0f)
   val heightScale: x<Float> = x(0.0f)

   val enabled: x<Boolean> = x(false)
   val visible: x<Boolean> = x(false)

   val title: x<String> = x("")

   val active: x<Boolean> = x(false)
   val timeoutMs: x<Int> = x(10000)

   val countLive: x<Int> = x(0)
   val ratio: x<Double> = x(0.0)
   val index: x<Int> = x(0)

   val userLang: x<UserLang> = x(UserLang.AUTO)
   val expectLang: x<Boolean> = x(false)
   val langMatch: v<Boolean> = v()

   val expectActivate: x<Boolean?> = x<Boolean?>((null as Boolean?))
   val userActivateAnimation: x<SyncMode> = x(SyncMode.AUTO)
   val activateAnim: v<Boolean> = v()

   var version: Int = 0

   var scale: Float = 0.0f
   var count: Int = 0

   init {
      // When userLang changes, langMatch is recomputed against expectLang. A missing expectLang
      // counts as supported, and the value is written only when it differs.
      this.langMatch.m(this.userLang, (y { mode ->
         val supported = this.expectLang.d() ?: true
         val resolved = DisplaySettings.Companion.resolveLang(mode, supported)
         if (langMatch.d() != resolved) {
            this.langMatch.l(resolved)
         }
      }))
      // Kind 0 handles a change of expectLang. It recomputes langMatch the same way, with a
      // missing userLang counting as AUTO.
      this.langMatch.m(this.expectLang, SettingObserver(0, this))

      this.activateAnim.m(this.userActivateAnimation, (y { user ->
         AppUtils.setIfNot(this.activateAnim, DisplaySettings.Companion.resolveActivate(user, this.expectActivate.d()))
      }))
      // Kind 1 handles a change of expectActivate. It recomputes activateAnim from the current
      // userActivateAnimation.
      this.activateAnim.m(this.expectActivate, SettingObserver(1, this))
   }

   private class SettingObserver(
      private val kind: Int,
      private val owner: DisplaySettings
   ) : y<Any?> {
      override fun c(value: Any?) {
         // kind chooses which input changed, 0 for expectLang and 1 for expectActivate. Any other
         // value throws.
         when (this.kind) {
            0 -> {
               val supported = value as Boolean
               val mode = this.owner.userLang.d() ?: UserLang.AUTO
               val resolved = DisplaySettings.Companion.resolveLang(mode, supported)
               if (this.owner.langMatch.d() != resolved) {
                  this.owner.langMatch.l(resolved)
               }
            }

            1 -> {
               val startup = value as Boolean?
               AppUtils.setIfNot(
                  this.owner.activateAnim,
                  DisplaySettings.Companion.resolveActivate(
                     this.owner.userActivateAnimation.d()!!,
                     startup
                  )
               )
            }

            else -> throw NullPointerException()
         }
      }
   }
}
