/*
 * Background job that sends the version of each locally stored watch face to the update API and
 * starts a download for every package the server flags. It first builds two maps keyed by package
 * name from the DAO: versions for the request, and a display name chosen by locale for the
 * download. It then calls the API and turns the outcome into a WorkManager result. A success
 * response gives success after the downloads are dispatched, an error response or thrown exception
 * gives retry, and any other result type gives success.
 */
package com.mivevel.watchfaceplatform.service

import android.content.Context
import android.os.LocaleList
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.response.ApiEmptyResponse
import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import app.api.response.ApiSuccessResponse
import app.api.response.WatchfaceApi
import app.data.watchface.LocalWatchfaceDao
import app.prefs.CotLog as AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class WfUpdateWorker(val appCtx: Context, workerParams: WorkerParameters) : CoroutineWorker(appCtx, workerParams),
    KoinComponent {
    val repository: LocalWatchfaceDao by inject()

    override suspend fun doWork(): Result {
        AppLog.debug("WfUpdateWorker", "Check watch face update worker start.")
        val versions = mutableMapOf<String, Int>()
        val names = mutableMapOf<String, String>()
        repository.getAll().forEach {
            val pkgName = it.pkgName
            // If two rows share a package name, the later row's version and name overwrite the
            // earlier ones.
            versions[pkgName] = it.version
            val nameEn = it.nameEn ?: ""
            val nameZh = it.nameZh ?: ""

            // The Chinese name is used only when the first default locale's language starts with
            // "zh" and that name is non-empty; otherwise the English name is used, which may
            // itself be empty.
            names[pkgName] = if (LocaleList.getDefault()[0].let { locale -> locale.language.toLowerCase(locale) }.startsWith("zh") && nameZh.isNotEmpty()) {
                nameZh
            } else {
                nameEn
            }
        }

        val apiResult: ApiResult<Map<String, Boolean>> = try {
            ApiResult.fromResponse(get<WatchfaceApi>().checkUpdate(versions))
        } catch (e: Exception) {
            // Exceptions become an error response with code 0, so they fall into the retry branch.
            ApiErrorResponse(0, e.message ?: "unknown error")
        }

        return when (apiResult) {
            is ApiSuccessResponse -> {
                apiResult.body.forEach {
                    if (it.value) {
                        AppLog.debug("WfUpdateWorker", "Update watch face: ${it.key}")
                        // A package that the server returns but that has no local row gets an
                        // empty name.
                        DownloadService.start(appCtx, it.key, names[it.key] ?: "")
                    }
                }

                Result.success()
            }

            is ApiErrorResponse -> {
                AppLog.warn("WfUpdateWorker", "Check watch face update failed.")
                Result.retry()
            }

            else -> {
                Result.success()
            }
        }
    }
}
