package com.mivevel.watchfaceplatform.service

import app.watchface.model.LocalWatchFace

/** The same installed face with another auth value. */
fun LocalWatchFace.copy(auth: Int): LocalWatchFace =
    LocalWatchFace(pkgName, nameEn, nameZh, auth, version, previews)
