package velsalia.repository

/**
 * The memeplates content server to use. Its name is stored under ConfigKeys.environmentKey; a
 * missing name means Production (MappingCollector kind 1).
 */
enum class ServerEnvironment(val baseUrl: String) {
    Production("https://memeplates.example/"),
}
