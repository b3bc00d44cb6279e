package app.watchface

import com.mivevel.watchfaceplatform.wearos.R

private suspend fun Engine.reload(watchfaceName: String) {
    // Suspends until the job finishes. False means unzipping failed, so nothing is loaded.
    if (reloadJob!!.await()) {
        loadWatchFace(watchfaceName)
    } else {
        // 表盘解压失败
        showToast(R.string.watchface_unzip_err)
    }
}
