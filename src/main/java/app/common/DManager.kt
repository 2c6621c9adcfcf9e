package app.common

/** Holder of the timeline's item list, read by BaseGroupView subclasses through DManager.get. */
class DManager {
    @JvmField val data = Data()

    class Data {
        @JvmField val list = ArrayList<Any>()
    }

    companion object {
        /**
         * Built once, on first read; every reader shares the same list.
         */
        val get by lazy { DManager() }
    }
}
