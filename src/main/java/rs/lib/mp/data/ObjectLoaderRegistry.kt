package rs.lib.mp.data

/** Object loaders by name, so that a task can find the loader of a file format. */
class ObjectLoaderRegistry {
    private val loaders = HashMap<String, Any>()

    fun register(name: String, loader: Any) {
        loaders[name] = loader
    }

    fun get(name: String): Any? = loaders[name]

    companion object {
        private val instance = ObjectLoaderRegistry()

        fun getInstance(): ObjectLoaderRegistry = instance
    }
}
