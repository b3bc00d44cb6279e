package app.resource

data class Resource<T>(
    @JvmField val status: ResultState,
    @JvmField val data: T? = null,
    @JvmField val message: String? = null,
    @JvmField val httpCode: Int = -1
) {
    // Java callers read the fields; SettingsFragment reads data through its getter.
    fun getData(): T? = data

    /**
     * Factories callable on Resource itself.
     */
    companion object {
        fun <T> loading(data: T? = null): Resource<T> = Resource(ResultState.LOADING, data, null, -1)

        fun <T> success(data: T? = null): Resource<T> = Resource(ResultState.SUCCESS, data, null, -1)

        fun <T> error(message: String?, httpCode: Int = -1, data: T? = null): Resource<T> =
            Resource(ResultState.ERROR, data, message, httpCode)
    }
}
