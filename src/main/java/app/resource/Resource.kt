package app.resource

data class Resource<T>(
    val status: ResultState,
    val data: T?,
    val message: String?,
    val httpCode: Int
) {
    /**
     * Empty companion lets extension functions add factories callable on Resource itself.
     */
    companion object
}
