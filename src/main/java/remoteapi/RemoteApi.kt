package remoteapi

import app.velsalia.api.MemeplatesApi

/**
 * The Retrofit service ObjectHolder kind 8 builds for the account component: the memeplates API,
 * whose base URL comes from [baseurl.BaseUrlLoader]. It declares nothing of its own, so the
 * instance is the [MemeplatesApi] that VelsaliaRepository calls.
 */
interface RemoteApi : MemeplatesApi
